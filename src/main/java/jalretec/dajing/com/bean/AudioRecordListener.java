/*
 * A callback that receives the recorded file path and its length once a voice recording finishes.
 */
package jalretec.dajing.com.bean;

public interface AudioRecordListener {
    void audioRecordListener(String audioPath,long voiceLenght);//当语音录制完成返回参数
}
