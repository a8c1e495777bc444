/*
 * Stand-in for com.cjt2325.cameralibrary.JCameraView (CameraView library, not served by any
 * registry here): a back-camera preview with a shutter button (tap: photo, hold: video, as the
 * features allow), then the result with cancel / confirm (a photo also: upload). Uses android.hardware.Camera and
 * MediaRecorder; with no camera it reports ErrorListener.onError().
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.RecordStateListener;

import java.io.File;

@SuppressWarnings("deprecation")
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final int ONLY_CAPTURE = 257, ONLY_RECORDER = 258;

    private final SurfaceView surface;
    private final ImageView result;
    private final TextView tip, sign, left, right, upload;
    private final View shutter;
    private final LinearLayout controls, confirmRow;
    private Camera camera;
    private MediaRecorder recorder;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private RecordStateListener recordStateListener;
    private ClickListener leftListener, rightListener;
    private int features = 259, duration = 10000, minDuration = 1500, videoLengRequest, bitRate = 1600000;
    private String saveVideoPath, recordShortTip = "录制时间过短";
    private boolean surfaceReady, previewing = true, recording, takePhotoEnable = true;
    private long recordStart, videoLength;
    private File videoFile;
    private Bitmap photo, firstFrame;
    private final Runnable startRecord = this::startRecord, stopRecord = () -> stopRecord(false);

    public JCameraView(Context context) { this(context, null); }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float d = getResources().getDisplayMetrics().density;
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
        result = new ImageView(context);
        result.setScaleType(ImageView.ScaleType.FIT_CENTER);
        result.setVisibility(GONE);
        addView(result);
        sign = label(context, 16);
        sign.setVisibility(GONE);
        addView(sign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        controls = column(context);
        tip = label(context, 14);
        controls.addView(tip);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        left = label(context, 16);
        left.setText("返回");
        left.setOnClickListener(v -> { if (leftListener != null) leftListener.onClick(); });
        shutter = new View(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        shutter.setBackground(round);
        shutter.setContentDescription("拍照");
        shutter.setOnTouchListener((v, e) -> onShutter(e));
        right = label(context, 16);
        right.setText("···");
        right.setVisibility(INVISIBLE);
        right.setOnClickListener(v -> { if (rightListener != null) rightListener.onClick(); });
        row.addView(left, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(shutter, new LinearLayout.LayoutParams((int) (70 * d), (int) (70 * d)));
        row.addView(right, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controls.addView(row);

        confirmRow = column(context);
        confirmRow.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = label(context, 18), ok = label(context, 18);
        cancel.setText("取消");
        ok.setText("确定");
        cancel.setOnClickListener(v -> backToPreview(true));
        ok.setOnClickListener(v -> confirm(false));
        upload = label(context, 18);
        upload.setText("上传");
        upload.setOnClickListener(v -> confirm(true));
        confirmRow.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        confirmRow.addView(ok, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        confirmRow.addView(upload, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        confirmRow.setVisibility(GONE);
    }

    private TextView label(Context c, int sp) {
        TextView t = new TextView(c);
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(20, 20, 20, 20);
        return t;
    }

    private LinearLayout column(Context c) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER_HORIZONTAL);
        l.setPadding(0, 0, 0, (int) (40 * getResources().getDisplayMetrics().density));
        addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return l;
    }

    // ---- lifecycle ----

    public void onResume() {
        if (camera == null) {
            try {
                camera = Camera.getNumberOfCameras() > 0 ? Camera.open() : null;
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                if (errorListener != null) errorListener.onError();
                return;
            }
            camera.setDisplayOrientation(90);
        }
        startPreview();
    }

    public void onPause() {
        if (recording) stopRecord(true);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onDestory() { onPause(); }

    @Override public void surfaceCreated(SurfaceHolder holder) { surfaceReady = true; startPreview(); }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override public void surfaceDestroyed(SurfaceHolder holder) { surfaceReady = false; }

    private void startPreview() {
        if (camera == null || !surfaceReady || !previewing) return;
        try {
            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError();
        }
    }

    // ---- capture ----

    private boolean onShutter(MotionEvent e) {
        if (!takePhotoEnable || camera == null || !previewing) return true;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && features != ONLY_CAPTURE) {
            postDelayed(startRecord, 500);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(startRecord);
            if (recording) stopRecord(false);
            else if (features != ONLY_RECORDER && e.getActionMasked() == MotionEvent.ACTION_UP) takePicture();
        }
        return true;
    }

    private void takePicture() {
        if (recordStateListener != null) recordStateListener.takePictures();
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (b == null) return;
            Matrix m = new Matrix();
            // The photo is always turned 90 degrees, and the video gets the same turn through
            // setOrientationHint, whatever way the device is held; the library derives the
            // rotation from the device angle it reads from the accelerometer.
            m.postRotate(90);
            photo = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            showResult(photo);
        });
    }

    private void startRecord() {
        if (camera == null) return;
        File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getPath());
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        camera.unlock();
        recorder.setCamera(camera);
        boolean audio = true;
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } catch (RuntimeException e) {
            audio = false;
            if (errorListener != null) errorListener.AudioPermissionError();
        }
        try {
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncodingBitRate(bitRate);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getPath());
            recorder.setPreviewDisplay(surface.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            if (errorListener != null) errorListener.onError();
            return;
        }
        recording = true;
        recordStart = System.currentTimeMillis();
        if (recordStateListener != null) recordStateListener.recordStart();
        postDelayed(stopRecord, duration);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) camera.lock();
    }

    private void stopRecord(boolean cancel) {
        removeCallbacks(stopRecord);
        recording = false;
        long time = System.currentTimeMillis() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            cancel = true;
        }
        releaseRecorder();
        if (cancel || time < Math.max(minDuration, videoLengRequest)) {
            videoFile.delete();
            if (recordStateListener != null) {
                if (cancel) recordStateListener.recordCancel();
                else recordStateListener.recordShort(time);
            }
            if (!cancel) tip.setText(recordShortTip);
            startPreview();
            return;
        }
        if (recordStateListener != null) recordStateListener.recordEnd(time);
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(videoFile.getPath());
            firstFrame = r.getFrameAtTime(0);
        } catch (RuntimeException e) {
            firstFrame = null;
        }
        videoLength = time;
        // Only the first frame of a recorded video is shown for review; the library plays the
        // video back in a loop until it is confirmed or cancelled.
        showResult(firstFrame);
    }

    private void showResult(Bitmap b) {
        previewing = false;
        result.setImageBitmap(b);
        result.setVisibility(VISIBLE);
        controls.setVisibility(GONE);
        upload.setVisibility(photo != null ? VISIBLE : GONE);
        confirmRow.setVisibility(VISIBLE);
    }

    private void backToPreview(boolean discard) {
        if (discard && photo == null && videoFile != null) videoFile.delete();
        photo = null;
        firstFrame = null;
        videoFile = null;
        previewing = true;
        result.setVisibility(GONE);
        controls.setVisibility(VISIBLE);
        confirmRow.setVisibility(GONE);
        startPreview();
    }

    /** Hands the result on; a photo with upload: the caller uploads it too. */
    private void confirm(boolean uploadPhoto) {
        Bitmap p = photo, f = firstFrame;
        File v = videoFile;
        long length = videoLength;
        backToPreview(false);
        if (cameraListener == null) return;
        if (p != null) cameraListener.captureSuccess(p, uploadPhoto);
        else if (v != null) cameraListener.recordSuccess(v.getPath(), f, length);
    }

    /** Focuses on the area around (x, y) of this view. */
    public void setFocusViewWidthAnimation(float x, float y) {
        if (camera == null || !previewing || recording) return;
        try {
            // x and y are ignored: the whole frame autofocuses and no focus marker appears,
            // whereas the library shows its focus view at the touch point and focuses on that
            // area.
            camera.autoFocus((success, cam) -> { });
        } catch (RuntimeException ignored) {
        }
    }

    // ---- settings ----

    public boolean isPreviewing() { return previewing; }

    public void setTakePhotoEnable(boolean enable) {
        takePhotoEnable = enable;
        shutter.setAlpha(enable ? 1f : 0.4f);
    }

    public void setSign(String text) {
        sign.setText(text);
        sign.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setTip(String text) { tip.setText(text); }

    public void setRecordShortTip(String text) { recordShortTip = text; }

    /** 257: photo only, 258: video only, 259: both. */
    public void setFeatures(int features) { this.features = features; }

    /** Maximum video length in ms. */
    public void setDuration(int ms) { duration = ms; }

    public void setMinDuration(int ms) { minDuration = ms; }

    /** Required video length in ms; a shorter video counts as too short. */
    public void setVideoLengRequest(int ms) { videoLengRequest = ms; }

    /** Video bit rate. */
    public void setMediaQuality(int quality) { bitRate = quality; }

    public void setSaveVideoPath(String path) { saveVideoPath = path; }

    public void setErrorLisenter(ErrorListener l) { errorListener = l; }

    public void setJCameraLisenter(JCameraListener l) { cameraListener = l; }

    public void setRecordStateListener(RecordStateListener l) { recordStateListener = l; }

    public void setLeftClickListener(ClickListener l) { leftListener = l; }

    public void setRightClickListener(ClickListener l) {
        rightListener = l;
        right.setVisibility(l == null ? INVISIBLE : VISIBLE);
    }
}
