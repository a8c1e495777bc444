/*
 * Drives the native map view from the GL thread and reports results back through a Handler.
 * createView creates the native view handle, and resizeView updates the viewport and the overlays.
 * onDrawFrame first applies only the background, then on later frames opens the newest queued map
 * path, toggles scene visibility around theme loading, repositions a newly created compass and
 * renders. loadMap runs native initialisation and posts message 1 with the outcome; the handler
 * finishes setup or reports failure, then sets mapReady so the next queued map can open. Atomic
 * flags and volatile handles carry state between the GL thread and the handler's thread.
 */
package com.norbetor.android.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.data.FMDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.opengles.GL10;

/**
 * 地图渲染器
 */
public class FMMapRenderer {
    // 地图在OpenGL中的句柄
    protected volatile long viewHandle = 0;
    // 地图场景在OpenGL中的句柄
    protected volatile long sceneHandle = 0;
    // 地图主题指针
    protected volatile long themeAdapter = 0;
    // 渲染每帧耗时
    private AtomicLong frameTime = new AtomicLong(24L);
    // 背景是否需要更新
    private AtomicBoolean backgroundPending = new AtomicBoolean(true);
    // 是否加载成功地图
    protected AtomicBoolean initMapSuccessful = new AtomicBoolean(false);
    // 是否可以加载下一张地图
    private AtomicBoolean mapReady = new AtomicBoolean(false);
    // 场景是否显示
    private AtomicBoolean sceneVisible = new AtomicBoolean(true);
    // 场景是否刚刚显示
    private AtomicBoolean sceneShown = new AtomicBoolean(false);
    // 地图场景是否准备好
    AtomicBoolean sceneReady = new AtomicBoolean(false);
    // 第一帧是否渲染完成
    AtomicBoolean firstRenderCompleted = new AtomicBoolean(false);
    // 指南针刚创建，下一帧更新其位置
    private AtomicBoolean compassPending = new AtomicBoolean(false);
    // 处理地图消息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Message codes: 1 reports a load result with the path in obj and an error code in arg1, 2
        // marks the scene ready, and 3 carries the last frame's duration in milliseconds; any
        // other code clears mapReady. The no-argument Handler binds to the Looper of the thread
        // that constructs the renderer, so these run there, not on the GL thread.
        public void handleMessage(android.os.Message msg) {
            // Once resizeView or onDrawFrame find no view handle they set map to null, and any
            // message arriving after that is dropped here.
            if (map == null) return;
            switch (msg.what) {
                case 1:
                    String path = (String) msg.obj;
                    map.setCurrentMapPath(path);
                    String fid = FMFileUtils.getFMapId(path);
                    map.setCurrentMapId(fid);
                    // loadMap writes initMapSuccessful on the GL thread before it posts this
                    // message, so the flag reflects that load.
                    if (initMapSuccessful.get()) {
                        // 地图初始化成功后一系列操作
                        map.resetMapState();
                        map.addGroupLayers();

                        // 显示指北针
                        map.showCompass();

                        if (map.getOnMapInitListener() != null)
                            map.getOnMapInitListener().onMapInitSuccess(path);

                        // mapReady is set only after the listener call and themeReady, and it is
                        // what lets onDrawFrame open the next queued map.
                        map.themeReady.set(true);
                        // 地图加载完成
                        mapReady.set(true);

                        // A snapshot of the native state taken right after loading, tagged with
                        // the current map id when one is returned.
                        initMapStatues = JniScene.getFMMapStatues(viewHandle);
                        if (initMapStatues != null) {
                            initMapStatues.mapId = map.getCurrentMapId();
                        }
                        map.updateMap();
                    } else {
                        // arg1 holds the code set on the GL thread: 10 when the file is missing or
                        // not found, and 2062 when native initialisation returned no usable
                        // handles.
                        int errorCode = msg.arg1;
                        OnFMMapInitListener listener = map.getOnMapInitListener();
                        if (listener != null) {
                            listener.onMapInitFailure(path, errorCode);
                        }
                        // mapReady is set on failure too, so a path queued later still gets
                        // opened.
                        mapReady.set(true);
                        FMLog.le("FMMap", "Failed to load map !");
                    }
                    FMLog.li("OnMapInitListener", "OnMapInitListener: " + mapReady);
                    break;
                case 2:
                    sceneReady.set(true);
                    break;
                // 通知每帧渲染耗时
                case 3:
                    OnFMMapUpdateEvent listener = map.getOnMapUpdateEvent();
                    if (listener != null) {
                        listener.onMapUpdate(msg.arg1);
                    }
                    // Every registered update event receives the same duration, after the single
                    // OnFMMapUpdateEvent listener has.
                    for (OnFMMapUpdateEvent update : map.updateEvents) {
                        update.onMapUpdate(msg.arg1);
                    }
                    break;
                default:
                    mapReady.set(false);
                    break;
            }
        }
    };
    // 待打开的地图路径队列
    protected Vector<String> queueOpenMap = new Vector<String>();
    /**
     * Filled by the handler after a successful load.
     */
    protected FMMapStatus initMapStatues;
    // 当前设备上下文
    protected Context context;
    protected FMMap map;

    FMMapRenderer(Context context, FMMap map) {
        this.map = map;
        this.context = context;
    }

    // 创建地图视图
    void createView() {
        // The native view is keyed by the context's hash code; a handle of 0 means creation
        // failed, and resizeView and onDrawFrame treat that as a dead view.
        viewHandle = JniView.createView(context.hashCode());
        FMLog.i("create GL View", "handle: "
                + viewHandle);

        if (viewHandle == 0) {
            FMLog.le("create GL View", "error!!!");
        }

        JniView.setScalePointPixel(viewHandle, FMDevice.getDeviceDensity());
    }

    // 调用JNI函数重置视口大小
    void resizeView(int width, int height) {
        // Without a native view the renderer detaches itself: pending messages are removed and map
        // and context are dropped, so later calls and messages do nothing.
        if (viewHandle == 0) {
            handler.removeCallbacksAndMessages(null);
            map = null;
            context = null;
            return;
        }

        GLES20.glViewport(0, 0, width, height);
        float x1 = 0;
        float y1 = 0;
        // The viewport is passed in density units; for example, 1080 by 1920 pixels at density 3
        // becomes 360 by 640.
        float x2 = width / FMDevice.getDeviceDensity();
        float y2 = height / FMDevice.getDeviceDensity();
        JniView.setViewPort(viewHandle, x1, y1, x2, y2);
        // The DPI is divided by the density, so 480 at density 3 passes 160.
        JniView.setDPI(viewHandle, FMDevice.getDeviceDensityDpi()
                / FMDevice.getDeviceDensity());

        // map can already be null here after a detach.
        if (map != null) {
            updateWaterMarker();
            updateCompass();
            map.updateMap();
        }
    }

    void onDrawFrame(GL10 gl) {
        if (viewHandle == 0) {
            handler.removeCallbacksAndMessages(null);
            map = null;
            context = null;
            return;
        }
        long l1 = System.currentTimeMillis();
        // The first frame only applies the background colour, marks mapReady, renders once and
        // returns, so map loading starts on the following frame.
        if (backgroundPending.get()) {
            JniView.setBackgroundColor(viewHandle, map.getBackgroundColor());
            backgroundPending.set(false);
            mapReady.set(true);
            JniView.render(viewHandle);
            firstRenderCompleted.set(true);
            map.updateMap();
            return;
        }

        // 加载其它地图
        if (!queueOpenMap.isEmpty() && mapReady.get()) {
            mapReady.set(false);
            // The scene stays hidden until the new map and its theme are ready.
            sceneVisible.set(false);
            int index= queueOpenMap.size();
            String fname = queueOpenMap.get(index-1);
            queueOpenMap.clear();
            try {
                loadMap(fname);
            } catch (FileNotFoundException e) {
                FMLog.le("FMMapRender#loadMap", e.getMessage());
                initMapSuccessful.set(false);
                // This sends the same message a missing file produces, with what 1, arg1 10 and
                // the path in obj; initMapSuccessful is false, so the handler takes its failure
                // branch.
                handler.sendMessage(handler.obtainMessage(1, 10, 0, fname));
            } catch (FMObjectException e) {
                FMLog.le("FMMap#openMapById", e.getMessage());
                // Object errors go to the map's own message handler as code 12 with the path, not
                // to this renderer's handler.
                Message message = map.messageHandler.obtainMessage(12);
                message.obj = fname;
                map.messageHandler.sendMessage(message);
            }
        }
        // A loaded but hidden scene becomes visible only once mapReady is back and no theme is
        // loading; sceneShown then makes the next successful render post message 2. loadThemeNow
        // runs on every frame in every branch.
        if (sceneHandle != 0 && !sceneVisible.get()) {
            if (mapReady.get() && !map.themeLoading.get()) {
                JniView.setVisible(sceneHandle, 1);
                sceneVisible.set(true);
                sceneShown.set(true);
                map.loadThemeNow();
            } else {
                JniView.setVisible(sceneHandle, 0);
                sceneVisible.set(false);
                map.loadThemeNow();
            }
        } else {
            map.loadThemeNow();
        }

        // getAndSet clears the flag in the same step, so each onCompassCreated causes exactly one
        // reposition.
        if (compassPending.getAndSet(false)) {
            updateCompass();
        }

        // When render returns false, the frame is not timed and no message is posted, and
        // sceneShown stays set for a later frame.
        if (!JniView.render(viewHandle))
            return;
        if (sceneShown.get()) {
            handler.sendEmptyMessage(2);
            sceneShown.set(false);
        }
        // The duration, in milliseconds, covers everything done in this call, including any map
        // load, not only the render.
        long duration = System.currentTimeMillis() - l1;
        frameTime.set(duration);

        Message msg = handler.obtainMessage(3);
        msg.arg1 = (int) duration;
        handler.sendMessage(msg);
    }

    // 加载地图
    private void loadMap(String fname) throws FileNotFoundException, FMObjectException {
        FMSearchAnalyser mapSearch;

        //地图加载情况标识初始化
        initMapSuccessful.set(false);

        // One message is built up front and filled in along each path; when map is null, no
        // message is sent at all.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = fname;

        File mapFile = new File(fname);
        // A missing file resets both native handles to 0 and reports arg1 10 without throwing.
        if (!mapFile.exists()) {
            initMapSuccessful.set(false);
            sceneHandle = 0;
            themeAdapter = 0;
            msg.arg1 = 10;
            handler.sendMessage(msg);
            return;
        }

        if (map == null) {
            return;
        }

        mapSearch = FMSearchAnalyser.getFMSearchAnalyserByPath(fname);
        // Native initialisation receives the view handle, the search database handle, the current
        // theme adapter, the path, the SDK key, and the SHA-1 value joined to the package name.
        long[] handles = JniView.initView(viewHandle, mapSearch.getDBHandle(),
                themeAdapter, fname, FMMapSDK.getSDKKey(), FMMapSDK.getSha1Value()
                        + FMMapSDK.getPackageName(), 1);


        // Success needs a non-null array whose first two handles, scene and theme adapter, are
        // both non-zero. Any other result leaves initMapSuccessful false and sets arg1 to 2062.
        if (handles != null && handles[0] != 0 && handles[1] != 0) {
            initMapSuccessful.set(true);

            sceneHandle = handles[0];
            themeAdapter = handles[1];

            // The watermark is positioned only if the native side accepted it.
            if (JniView.addWaterMarker(viewHandle, "pic/watermarker.png")) {
                updateWaterMarker();
            }

            // Theme 2001 is made present on disk before the camera callback is registered.
            initThemeResources(FMDataManager.getFMThemeResourceDirectory(), "2001");
            JniView.registerCameraChangedCallback(viewHandle, map);
        } else {
            msg.arg1 = 2062;
        }
        handler.sendMessage(msg);
    }

    /**
     * 获取渲染每帧耗时
     */
    public long getFrameTime() {
        // Returns the duration of the last timed frame, or 24 before any frame has been timed.
        return frameTime.get();
    }


    private void updateWaterMarker() {
        int width;
        int height;
        float density;
        float mapViewWidth, mapViewHeight;
        float x, y, xi, yi;
        int sizes[] = JniView.getWaterMartSize(viewHandle);
        if (sizes.length == 0)
            return;
        width = map.getFMGLView().getWidth();
        height = map.getFMGLView().getHeight();

        density = FMDevice.getDeviceDensity();

        // xi and yi are always 0, so they add no offset.
        xi = (0 * density);
        yi = (0 * density);

        mapViewWidth = (float) width;
        mapViewHeight = (float) height;

        // Each coordinate is the view size minus half the watermark size in pixels; for example,
        // width 1080, sizes[0] 100 and density 3 give 1080 − 150 = 930.
        x = mapViewWidth - sizes[0] * density / 2.0f - xi;
        y = mapViewHeight - sizes[1] * density / 2.0f - yi;

        // In each dimension where the view is larger than the device screen, the coordinate is
        // measured from the device width or height instead of the view's.
        if (mapViewWidth > FMDevice.getDeviceWidth() && mapViewHeight > FMDevice.getDeviceHeight()) {
            x = FMDevice.getDeviceWidth() - sizes[0] * density / 2.0f - xi;
            y = FMDevice.getDeviceHeight() - sizes[1] * density / 2.0f - yi;
        } else if (mapViewWidth > FMDevice.getDeviceWidth()) {
            x = FMDevice.getDeviceWidth() - sizes[0] * density / 2.0f - xi;
        } else if (mapViewHeight > FMDevice.getDeviceHeight()) {
            y = FMDevice.getDeviceHeight() - sizes[1] * density / 2.0f - yi;
        }

        // The (int) cast applies to x and y before the float division by density, so 930 becomes
        // 930 / 3 = 310 density units.
        JniView.setWaterMartPosition(viewHandle, (int) x / density, (int) y / density);
    }


    // 指南针创建后调用（GL线程）
    void onCompassCreated() {
        // Only raises a flag, so the compass is repositioned during the next onDrawFrame.
        compassPending.set(true);
    }

    // 指南针
    void updateCompass() {
        // Returns without doing anything until the compass and its native handle exist.
        if (map.mCompass == null || map.mCompass.mHandle == 0)
            return;
        int sizes[] = JniView.getCompassSize(viewHandle, map.mCompass.mHandle);
        if (sizes.length == 0)
            return;
        float density = FMDevice.getDeviceDensity();
        // Half the compass size in pixels plus 32; for example, sizes[0] 40 at density 2 gives 32
        // + 40 = 72, which is passed as 72 / 2 = 36.
        float x = 32 + (sizes[0] * density / 2.0f);    // 距离左侧边32像素
        float y = 32 + (sizes[1] * density / 2.0f);                // 距离顶部32像素

        JniView.setCompassPosition(map.mCompass.mHandle, (int) x / density, (int) y / density);
    }

    // 检查地图主题包是否存在，不存在则从assets中解压出来
    private void initThemeResources(String directory, String themDir) {
        // With directory D/ and theme 2001, the code checks D/2001/2001.theme. If that file is
        // absent, the asset theme/2001.zip is copied to D/2001.zip, unpacked into D/2001 and the
        // zip is deleted.
        directory += (themDir + "/");
        File temp = new File(directory + themDir + ".theme");
        if (temp.exists())
            return;

        try {
            Context ctx = map.getFMMapView().getContext().getApplicationContext();
            String des = directory.substring(0, directory.length() - 1) + ".zip";
            String fname = themDir + ".zip";
            String src = "theme/" + fname;
            FMFileUtils.copyFileFromAssets(ctx, src, des);
            File file = new File(des);
            if (file.exists()) {
                FMFileUtils.decompressionZipFile(file, directory.substring(0, directory.length() - 1));
                file.delete();
            } else {
                FMLog.le("initialize resouces", "theme package errors!");
            }
        } catch (Exception e) {
            FMLog.le("initialize resouces", "theme package errors!");
        }
    }
}
