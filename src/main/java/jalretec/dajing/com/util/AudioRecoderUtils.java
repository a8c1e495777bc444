/*
 * Records 16 kHz mono 16-bit PCM from the voice-communication source into a timestamped .pcm file,
 * then post-processes it into an AMR or MP3 file. startRecord opens an AudioRecord and submits a
 * read loop to a three-thread pool; the loop writes each buffer to disk and posts a volume and
 * elapsed-time update on the handler's thread. stopRecord clears the shared volatile isRecording
 * flag, releases the recorder and queues process, which waits on the recording future, reads the
 * file back, boosts quiet samples and encodes. cancelRecord stops the same way but deletes the
 * file instead. A listener must be set before startRecord, since updates and onStop call it
 * directly.
 */
package jalretec.dajing.com.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.jiangdg.lametomp3.LameMp3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AudioRecoderUtils {

    public static String path;
    private File mFile;
    /**
     * When true, process writes 8 kHz PCM and converts it to AMR; when false, it encodes the 16
     * kHz samples to MP3.
     */
    public    boolean               isTmpConversition;
    public Context mContext;
    private String FolderPath; //文件路径
    /**
     * Volatile because the read loop on a pool thread polls it while stopRecord and cancelRecord
     * clear it from the caller's thread.
     */
    private volatile boolean isRecording; //是否录音中
    /**
     * Written by getVolume on the worker thread and read later by the Runnables posted to handler.
     */
    private double           volume;
    private Timer            timer;
    private long             startTime;
    private long             endTime;
    /**
     * Full path of the current .pcm file, set by startRecord, read by process, and reset to empty
     * by cancelRecord.
     */
    private String           filePath = ""; //录音文件路径
    /**
     * Created with the constructing thread's Looper, so listener callbacks run on that thread; the
     * constructor therefore needs a thread that has a Looper.
     */
    private Handler handler;
    private ExecutorService mThreadExecutor;
    /**
     * Future of the latest read loop; process waits on it before reading the file.
     */
    private Future<?> mRecordFuture;
    private final String TAG = "AudioRecoderUtils";

    private String voicePath = Environment.getExternalStorageDirectory()+"/dajing/audio/pcm/";
    /**
     * Default name, replaced by a fresh timestamped name on each startRecord.
     */
    private String voiceName = TimeUtils.getCurrentTime()+".pcm";
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    public final static int MAX_LENGTH = 1000 * 1000000;

    /**
     * Computed once per instance for 16 kHz mono 16-bit; used both as the AudioRecord buffer size
     * and as the byte count of every read.
     */
    int nMinBufSize = AudioRecord.getMinBufferSize(16000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT);
    AudioRecord audioRecord;

    /**
     * 录音文件
     * @param filePath
     */
    public AudioRecoderUtils(String filePath) {
        File path = new File(filePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        this.FolderPath = filePath;
        // A trailing separator is added so file names can be appended directly.
        this.voicePath = path.getPath() + File.separator;
        handler = new Handler();
        // Both constructors create the executor here, before startRecord and process use it.
        mThreadExecutor = Executors.newScheduledThreadPool(3);
    }

    public AudioRecoderUtils() {
        this(Environment.getExternalStorageDirectory()+"/dajing/audio/pcm/");
    }

    static AudioRecoderUtils audioRecoderUtils_p;

    /**
     * Lazily creates one shared instance with the default directory; after cleanRecoderUtils the
     * next call builds a new instance with its own executor and handler.
     */
    public static AudioRecoderUtils getInstance() {
        if (audioRecoderUtils_p == null) {
            audioRecoderUtils_p = new AudioRecoderUtils();
        }
        return audioRecoderUtils_p;
    }

    public static void cleanRecoderUtils() {
        audioRecoderUtils_p = null;
    }


    /**
     * 开始录音
     */
    public void startRecord() {
        // A new AudioRecord per recording, because stopRecord and cancelRecord release and null
        // the previous one.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT,nMinBufSize);
        File file=new File(voicePath);
        voiceName = TimeUtils.getCurrentTime()+".pcm";
        File fileaudio=new File(voicePath+voiceName);
        filePath = voicePath+voiceName;
        // An existing file of the same name is deleted so the recording starts empty.
        if(fileaudio.exists())
        {
            fileaudio.delete();
        }

        if(!file.exists())
        {
            file.mkdirs();
        }
        audioRecord.startRecording();
        isRecording = true;
        startTime = System.currentTimeMillis();
        // The loop keeps its own reference, so stopRecord setting audioRecord to null does not
        // change the recorder being read.
        final AudioRecord recorder = audioRecord;
        mRecordFuture = mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                byte[] data = new byte[nMinBufSize];
                try {
                    fos = new FileOutputStream(fileaudio);// 建立一个可存取字节的文件
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // If the file could not be opened the loop is skipped and the task ends at once;
                // process then fails to open the file and reaches its outer catch without calling
                // onStop.
                if(null != fos){


                    while(isRecording){
                        int read = recorder.read(data, 0, nMinBufSize);
                        volume=getVolume(read,data.clone());
                        // One update per buffer read; the elapsed time is measured when the
                        // Runnable runs on the handler's thread, not when the buffer was read.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                audioStatusUpdateListener.onUpdate(volume,System.currentTimeMillis() - startTime);
                            }
                        });

                        // Only the bytes that read returned are written; error codes write
                        // nothing.
                        if(read > 0){
                            try {
                                fos.write(data, 0, read);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Closing after the loop ends is what lets process's recordTask.get() return
                    // with the file complete.
                    try{
                        fos.close();//关闭写入流

                    }catch(IOException e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Treats buffer as little-endian 16-bit samples, folds each to a magnitude (values of 32768
     * and above become 65535 minus the value), sums them, divides by the byte count and again by
     * 2, and returns 10*log10(v+1), also storing it in volume. Example: magnitudes 100 and 300 in
     * 4 bytes give 400, 400/4=100, 100/2=50, 10*log10(51)≈17.1.
     */
    private double getVolume(int r , byte[] buffer){
        int v = 0;
        // 将 buffer 内容取出，累加各采样的绝对值
        for (int i = 0; i < buffer.length; i+=2) {
            int a=buffer[i]&0xFF;
            int b=buffer[i+1]&0xFF;
            int sample=((b<<8)+(a))&0xffff;
            if(sample>=32768) sample=65535-sample;
            v +=Math.abs(sample);
        }

        v=v/buffer.length/2;

        // 绝对值之和除以数据总长度，换算成音量大小。
        volume = 10 * Math.log10(v + 1);
        return volume;
    }


    /**
     * 停止录音
     *
     * @return 录音时长
     */
    public Long stopRecord() {
        // Cleared before the recorder stops so the loop ends after its current read.
        isRecording = false;

        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        endTime = System.currentTimeMillis();
        // process runs asynchronously; the returned duration spans startRecord to this call.
        process();
        return (endTime - startTime);
    }

    /**
     * Field initializers run before the constructor body, so this uses the default pcm directory
     * rather than the constructor argument, and its timestamp is fixed per instance, so every AMR
     * conversion by one instance reuses this path.
     */
    private String processPath=voicePath+System.currentTimeMillis()+"process.pcm";

    private void process(){
        // Captured now so the Runnable waits for the loop stopRecord just ended, even if a later
        // startRecord replaces mRecordFuture.
        final Future<?> recordTask = mRecordFuture;
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mFile = new File(filePath);
                try {
                    if (recordTask != null) {
                        // Blocks until the read loop has closed its stream, so the file length
                        // read below is final.
                        recordTask.get();
                    }
                    FileInputStream ins = new FileInputStream(mFile);
                    // The whole file is loaded at once; the int cast limits it to files under 2
                    // GB.
                    byte[] pcmBytes = new byte[(int) mFile.length()];
                    int size=ins.read(pcmBytes);
                    ins.close();
                    Log.i(TAG,"读取pcm数据流，大小为："+size);

                    //对数据进行处理
                    int sl=pcmBytes.length/2;
                    short[] sbuf=new short[sl];
                    for(int i=0;i<sl;++i){
                        // Rebuilds signed shorts from little-endian pairs: low byte first, high
                        // byte shifted up 8.
                        sbuf[i]=(short)((pcmBytes[2*i]&0xff)|(pcmBytes[2*i+1]&0xff)<<8);
                    }
                    float loudSum=0;
                    int count=0;
                    for(int i=0;i<sl;++i){
                        // Only positive samples above 1800 count as loud, so loudAverage ignores
                        // negative peaks.
                        if(sbuf[i]>1800){
                            loudSum+=sbuf[i];
                            count++;
                        }
                    }
                    // Example: loudAverage 2000 gives 32000/2000/2.5=6.4; loudAverage 4000 gives
                    // 8/6.5≈1.23; results below 1 are clamped to 1, and no loud samples at all
                    // gives 6.
                    float multiple=1;
                    if(loudSum!=0&&count!=0)
                    {
                        float loudAverage=loudSum/count;
                        if(loudAverage<2500){
                            multiple=(float)((32000/loudAverage)/2.5);
                        }
                        else {
                            multiple=(float)((32000/loudAverage)/6.5);
                        }
                        if(multiple<1) multiple=1;
                    }
                    else {
                        multiple=6;
                    }


                    for(int i=0;i<sl;++i){
                        // Only samples with magnitude under 32000/multiple are scaled, keeping the
                        // product within ±32000; with multiple 6.4 the limit is 5000, and a sample
                        // of 6000 is left unchanged.
                        if(Math.abs(sbuf[i])<32000/multiple)
                        {
                            sbuf[i]=(short)((sbuf[i]*multiple));
                        }
                    }

                    for(int i=0;i<sl;++i){
                        // Writes the boosted samples back in the same little-endian order so both
                        // encoders get the amplified audio.
                        pcmBytes[2*i]=(byte)(sbuf[i]>>0);
                        pcmBytes[2*i+1]=(byte)(sbuf[i]>>8);
                    }

                    //更改采样率为8000
                    byte[] downsampledBytes=new byte[pcmBytes.length/2];
                    int t2=0;
                    for(int t1=0;t1<pcmBytes.length;++t1)
                    {
                        if(t1%4==0) {
                            downsampledBytes[t2] = pcmBytes[t1];
                            downsampledBytes[t2+1] = pcmBytes[t1+1];
                            t2=t2+2;
                        }
                    }

                    try{
                        String tmp_path = "";
                        if(isTmpConversition){
                            // The 8 kHz bytes go to processPath for AmrEncoder.pcm2Amr, whose
                            // return value becomes the path passed to onStop.
                            OutputStream outs=new FileOutputStream(processPath);
                            outs.write(downsampledBytes);
                            outs.close();

                            tmp_path = AmrEncoder.pcm2Amr(processPath, Environment.getExternalStorageDirectory()+"/dajing/audio/amr/");
                        }else {

                            //mp3
                            LameMp3.lameInit(16000, 16,16000, 32, 5);
                            // Sized to the PCM byte count, which bounds what lameEncode and
                            // lameFlush may write into it; ml bytes of it are encoded frames.
                            byte[] mp3buf = new byte[pcmBytes.length];
                            int ml=LameMp3.lameEncode(sbuf,sbuf,sbuf.length,mp3buf);
                            Log.i(TAG,"lame编码，大小为："+ml);

                            //创建文件夹
                            final String mp3Path = Environment.getExternalStorageDirectory()+"/dajing/audio/mp3/"+ System.currentTimeMillis() +".mp3";
                            File mp3Folder=new File(Environment.getExternalStorageDirectory()+"/dajing/audio/mp3/");
                            if(!mp3Folder.exists())
                            {
                                mp3Folder.mkdirs();
                            }
                            OutputStream outs = null;
                            try {
                                outs = new FileOutputStream(mp3Path);
                                outs.write(mp3buf, 0, ml);
                                // The flushed tail reuses mp3buf once the encoded frames are saved.
                                int flush=LameMp3.lameFlush(mp3buf);
                                Log.i(TAG,"录制完毕，大小为："+flush);
                                outs.write(mp3buf, 0, flush);
                                outs.close();
                                // Set only after both writes succeed; on failure it stays empty
                                // and onStop receives an empty string.
                                tmp_path = mp3Path;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (outs != null) {
                                    try {
                                        outs.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        final String finalPath = tmp_path;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                audioStatusUpdateListener.onStop(finalPath);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // lameClose runs after either branch, including AMR, and even when
                        // encoding throws.
                        LameMp3.lameClose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        });
    }

    /**
     * Reads the first readBytes bytes as little-endian shorts; an odd trailing byte is dropped by
     * the integer division, so 7 bytes give 3 shorts.
     */
    private short[] transferByte2Short(byte[] data,int readBytes){
        int shortLen=readBytes/2;
        ByteBuffer byteBuffer=ByteBuffer.wrap(data,0,readBytes);
        ShortBuffer sbb=byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] shortData=new short[shortLen];
        sbb.get(shortData,0,shortLen);
        return shortData;
    }



    /**
     * 取消录音
     */
    public void cancelRecord() {
        isRecording = false;
        try {
            // Throws NullPointerException if no recording was started; the catch then releases
            // only a recorder that exists.
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        } catch (RuntimeException e){
            if (audioRecord != null) audioRecord.release();
        } finally {
            audioRecord = null;
        }

        // Deletes the partly written recording; filePath stays empty until the next startRecord.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        filePath = "";

    }

    /**
     * onUpdate receives the getVolume level and milliseconds since startRecord; onStop receives
     * the encoded file path, or an empty string when MP3 writing failed.
     */
    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String string);
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * 更新麦克状态
     */
    private void updateMicStatus() {
        // Polls the current recorder every 100 ms after a 100 ms delay; ratio divides volume by
        // 600 when it lies strictly between 0 and 1000 and by 4000 otherwise, and db is computed
        // only when ratio exceeds 1. Example: volume 900 gives ratio 1.5 and db≈3.5.
        if (audioRecord != null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try{
                        byte[] data = new byte[nMinBufSize];
                        int read = audioRecord.read(data, 0, nMinBufSize);
                        volume  = getVolume(read,data.clone());
                        Log.e("reaudioTime", "time 3 = " + volume);
                        double ratio = volume / 600;
                        if (volume < 1000 && volume > 0){
                            ratio = volume / 600;
                        }else{
                            ratio = volume / 4000;
                        }
                        if (ratio > 1) {
                            double db = 20 * Math.log10(ratio);
                            if (null != audioStatusUpdateListener) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });

                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 100, 100);
        }
    }

}
