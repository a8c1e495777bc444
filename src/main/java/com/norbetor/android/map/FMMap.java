/*
 * Drives one indoor map view by turning calls into native JniView and JniScene operations on the
 * renderer's view handle, plus a few Java-side state fields. Opening a map checks permission and
 * validates any local file. The path then goes to a download through the data manager, or is
 * queued on the renderer's queueOpenMap followed by a frame request. Outcomes come back as codes
 * on messageHandler, which loads files, updates theme state and calls listeners. Theme files are
 * found, unpacked or downloaded, and loadThemeNow applies them only when themeReady is set and
 * themeLoading is clear. Camera and floor changes use named animations from the factory, and
 * onDestroy tears down listeners, caches and native handles, ending with a task on the GL thread.
 */
package com.norbetor.android.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.navi.FMNaviAnalyserCache;
import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.analysis.search.FMSearchAnalyserCache;
import com.norbetor.android.data.FMDataManager;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.data.FMThemeDataManager;
import com.norbetor.android.data.OnFMDownloadProgressListener;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMAnimationFactory;
import com.norbetor.android.map.animator.FMDecelerateInterpolator;
import com.norbetor.android.map.animator.FMInterpolator;
import com.norbetor.android.map.animator.FMLinearInterpolator;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.event.OnFMCameraChangedListener;
import com.norbetor.android.map.event.OnFMCompassListener;
import com.norbetor.android.map.event.OnFMMapChangeListener;
import com.norbetor.android.map.event.OnFMMapClickListener;
import com.norbetor.android.map.event.OnFMMapDataVersionCheckListener;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMMapLongPressListener;
import com.norbetor.android.map.event.OnFMMapThemeListener;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.event.OnFMSwitchGroupListener;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;
import com.norbetor.android.map.layer.FMGroup;
import com.norbetor.android.map.layer.FMGroupProxy;
import com.norbetor.android.map.layer.FMLabelLayer;
import com.norbetor.android.map.layer.FMLayer;
import com.norbetor.android.map.layer.FMLayerProxy;
import com.norbetor.android.map.layer.FMLineLayer;
import com.norbetor.android.map.marker.FMFacility;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMLocationMarker;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;
import com.norbetor.android.map.marker.FMTextMarker;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.norbetor.android.utils.FMMath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FMMap是整个地图模块的核心类之一。负责地图数据文件的加载。
 * 主题包的加载。图层管理。[创建图层{@link FMLayerProxy}]，
 * [创建楼层组{@link FMGroupProxy}]，地图视图的主要操作（缩放、旋转、倾斜、移动等）。
 * 回收内存等操作。FMMap持有FMMapView和FMGLView的引用。
 * 通过getFMLayerProxy().getFMLabelLayer(groupId)可以获取标签图层。
 */
public class FMMap {
    /**
     * 值：0，{@link #setAvoidancePriority(int)} 函数的参数值，标签图形避让模式。
     */
    @SuppressWarnings("unused")
    public static final int AVOIDANCE_LABEL = 0;       //标签图形避让
    /**
     * 值：1，{@link #setAvoidancePriority(int)} 函数的参数值，设施3D模型避让模式。
     */
    @SuppressWarnings("unused")
    public static final int AVOIDANCE_FACILITY = 1;    //设施3D模型避让
    /**
     * 地图view
     */
    private FMMapView mapView;
    /**
     * GLSurfaceView的封装
     */
    private FMGLView glView;
    /**
     * 地图变化监听接口
     */
    private OnFMMapChangeListener mapChangeListener;
    /**
     * 指南针
     */
    protected volatile FMCompass mCompass;

    /**
     * 地图加载 View模式，默认3D
     */
    private FMViewMode viewMode = FMViewMode.FMVIEW_MODE_3D;

    /**
     * 地图加载 渲染器模式，默认RENDER_MODE_NORMAL
     */
    private FMRenderMode renderMode = FMRenderMode.RENDER_MODE_NORMAL;

    /**
     * 场景背景色
     */
    private AtomicInteger backgroundColor = new AtomicInteger(0xfff1f2f7);

    /**
     * 背景图。
     */
    private Bitmap backgroundImage;

    /**
     * 显示的楼层ID数组。
     */
    private int[] displayGroupIds = null;

    /**
     * 焦点楼层在显示楼层中的序号
     */
    private int groupIndex = -1;
    /**
     * Path and id of the theme to apply. loadThemeById, loadThemeByPath and handler cases 20 to 23
     * rewrite both together, and failure cases restore them from previousThemeId when it is set.
     */
    private volatile String currentThemePath = null;
    private String currentThemeId = null;

    //地图数据所在路径.
    private String currentMapPath = null;
    //地图Id
    private String currentMapId = null;

    //地图下载中的地图
    private String downloadingMapId = null;

    //地图 楼层切换过程
    private boolean groupSwitching = false;
    //动画个数
    private int animatedGroupCount = 0;

    //多层叠加参数，小于0表示使用默认值
    private float groupsSpace = -1;
    /**
     * Alpha array from the last alpha-based setMultiDisplay, or null. Together with groupsSpace it
     * decides which setMultiDisplay overload setDisplayGroups calls to re-apply the display.
     */
    private float[] groupAlphas = null;

    /**
     * 叠加图层跟图层代理。
     */
    private FMLayerProxy layerProxy = null;

    /**
     * Built by reflection in the constructor together with layerProxy. An exception there is only
     * logged, and the field keeps its null initial value.
     */
    private FMGroupProxy groupProxy = null;

    /**
     * 切换楼层时重绘的线条
     */
    private ArrayList<FMLineMarker> lineMarkers;
    /**
     * 动画工厂
     */
    private FMAnimationFactory animationFactory = null;
    /**
     * 闪烁中的模型
     */
    private HashMap<String, FMModel> flashModels;

    /**
     * Each slot holds one listener, and a setter replaces the previous one. onDestroy sets all
     * eight listener fields to null, so handler callbacks that check for null are skipped after
     * that.
     */
    private OnFMMapClickListener clickListener = null;
    private OnFMMapLongPressListener longPressListener = null;
    private OnFMMapUpdateEvent updateListener = null;
    private OnFMMapInitListener initListener = null;
    private OnFMMapThemeListener themeListener = null;
    private OnFMCompassListener compassListener = null;
    private OnFMCameraChangedListener cameraChangedListener = null;

    /**
     * Instance of the widget observable class, created by reflection each time a map is opened. It
     * stays null when that class cannot be built, and then the notify, register and unregister
     * helpers return at once.
     */
    private Object componentObservable = null;
    /**
     * Render-completion events registered through registerMapUpdateEvent. Duplicates are rejected
     * by contains, and onDestroy clears the list.
     */
    ArrayList<OnFMMapUpdateEvent> updateEvents = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Code 0 carries a Bundle with MAP_ID and notify/upgrade flags, and code 1 carries a
            // file path to load. Codes 20 to 23 report theme outcomes, and the remaining codes are
            // passed to onMapInitFailure with a path.
            switch (msg.what) {
                case 0:
                    Bundle b = msg.getData();
                    String id = b.getString("MAP_ID");

                    if (FMMap.this.initListener != null) {
                        boolean bNeedNotify = b.getBoolean("MAP_NEED_NOTIFY");
                        boolean bNeedUpgrade = b.getBoolean("MAP_NEED_UPGRADE");
                        // With an init listener and the notify flag set, an upgrade case lets
                        // onUpgrade return true to stop the load. Every other outcome loads the
                        // local file for the id. Example: notify true and upgrade false loads at
                        // once, and onUpgrade is never asked.
                        if (bNeedNotify) {
                            FMMapUpgradeInfo pInfo = new FMMapUpgradeInfo();
                            pInfo.needUpgrade = bNeedUpgrade;
                            pInfo.mapId = id;
                            pInfo.version = b.getInt("MAP_VERSION");
                            if (bNeedUpgrade
                                    && FMMap.this.initListener.onUpgrade(pInfo)) {
                                return;
                            } else {
                                // 加载 FMMapUpgradeInfo 标识的地图文件
                                loadMapFile(FMMapDataManager.getFMMapFilePath(id));
                                return;
                            }
                        }
                    }
                    // Reached when there is no init listener or the notify flag is false; the map
                    // file for the id is loaded without consulting anyone.
                    loadMapFile(FMMapDataManager.getFMMapFilePath(id));
                    break;
                case 1:
                    String path = (String) msg.obj;
                    // 加载下载好的数据
                    loadMapFile(path);
                    break;
                case 20://主题下载失败
                    // Clearing both flags makes loadThemeNow return false. The last theme that
                    // resolved locally, if any, is restored before code 20 and the path are
                    // reported.
                    themeReady.set(false);
                    themeLoading.set(false);
                    if (previousThemeId != null) {
                        currentThemeId = previousThemeId;
                        currentThemePath = FMThemeDataManager.getFMThemeFilePath(currentThemeId);
                    }
                    path = (String) msg.obj;
                    if (themeListener != null) {
                        themeListener.onFailure(path, 20);
                    }
                    break;
                // On theme switch failure the message carries the theme path, which is passed to
                // the listener as is.
                case 21://主题切换失败
                    // Same rollback as case 20, but themeLoading is cleared after the restore and
                    // the listener gets code 21.
                    themeReady.set(false);
                    if (previousThemeId != null) {
                        currentThemeId = previousThemeId;
                        currentThemePath = FMThemeDataManager.getFMThemeFilePath(currentThemeId);
                    }
                    themeLoading.set(false);
                    path = (String) msg.obj;
                    if (themeListener != null) {
                        themeListener.onFailure(path, 21);
                    }
                    break;
                case 22://主题下载成功
                    path = (String) msg.obj;
                    // The theme file is now on disk, so the path and id are set, the theme is
                    // marked ready and not loading, and a frame is requested. The next
                    // loadThemeNow applies it and posts 23 or 21.
                    currentThemePath = path;
                    currentThemeId = themeIdFromPath(path);
                    themeReady.set(true);
                    themeLoading.set(false);
                    updateMap();
                    break;
                case 23://主题切换成功
                    // Posted by loadThemeNow after the native load returned true. That method
                    // already cleared both flags, and here the path and id are confirmed and the
                    // listener is told.
                    path = (String) msg.obj;
                    currentThemePath = path;
                    currentThemeId = themeIdFromPath(path);
                    themeReady.set(false);
                    themeLoading.set(false);
                    if (themeListener != null) {
                        themeListener.onSuccess(path);
                    }
                    break;
                case 30:// no permission
                    // Posted by the openMapById variants when hasWritePermission is false. msg.obj
                    // is the map path.
                    path = (String) msg.obj;
                    if (initListener != null) {
                        initListener.onMapInitFailure(path, 30);
                    }
                    break;
                case 10:
                    path = (String) msg.obj;
                    if (initListener != null) {
                        initListener.onMapInitFailure(path, 10);
                    }
                    break;
                case 100:
                    // Unlike the other failure codes, msg.obj here is a map id, so the path
                    // reported to the listener is rebuilt from it.
                    id = (String) msg.obj;
                    if (initListener != null) {
                        initListener.onMapInitFailure(FMMapDataManager.getFMMapFilePath(id), 100);
                    }
                    break;
                case 11:
                    // Reports code 11 with the path, then continues into default, which only
                    // breaks.
                    path = (String) msg.obj;
                    if (initListener != null) {
                        initListener.onMapInitFailure(path, 11);
                    }
                default:
                    break;
                case 2069:
                    path = (String) msg.obj;
                    if (initListener != null) {
                        initListener.onMapInitFailure(path, 2069);
                    }
                    break;
                // These five codes share one branch and pass msg.what straight to the listener.
                // 2062 and 2065 also write the SDK key, SHA1 and package name to the log first.
                // The open methods post 2062 themselves when an existing local file cannot be
                // opened through FMSearchAnalyser.
                case 2062:
                case 2066:
                case 2064:
                case 2065:
                case 2063:
                    if (msg.what == 2062 || msg.what == 2065) {
                        logAuthenticationError();
                    }
                    path = (String) msg.obj;
                    if (initListener != null) {
                        initListener.onMapInitFailure(path, msg.what);
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Label field applied to label layers by setMapLanguage; resetMapState puts it back to NAME.
     */
    private FMLableField labelField = FMLableField.NAME;

    /**
     * Gate read by loadThemeNow: it applies a theme only when themeReady is true and themeLoading
     * is false, and after applying it clears both.
     */
    AtomicBoolean themeReady = new AtomicBoolean(false);
    AtomicBoolean themeLoading = new AtomicBoolean(false);
    /**
     * Id of the last theme download requested, or the constructor's initial id. It is cancelled
     * before another theme download starts or before the themed openMapById downloads a map.
     */
    private String pendingThemeId;
    /**
     * Last theme id whose file was found locally, or the current id saved by loadThemeByPath on a
     * missing file. Theme failure cases restore currentThemeId and currentThemePath from it.
     */
    private String previousThemeId = null;

    public FMAnimationFactory getAnimationFactory() {
        return animationFactory;
    }

    /**
     * Builds both proxies through constructors that take this FMMap, adds a full-size FMGLView to
     * the map view, and sets the initial theme id and path. It then registers native function
     * pointers and takes the animation factory. No map is opened here; one of the open methods
     * must follow.
     */
    public FMMap(FMMapView mapView) {
        String fmLayerProxyClz = "com.norbetor.android.map.layer.FMLayerProxy";
        String fmGroupProxyClz = "com.norbetor.android.map.layer.FMGroupProxy";
        try {
            Class clz = Class.forName(fmLayerProxyClz);
            Constructor con = clz.getDeclaredConstructor(FMMap.class);
            con.setAccessible(true);
            this.layerProxy = (FMLayerProxy) con.newInstance(this);

            Class clzGroup = Class.forName(fmGroupProxyClz);
            Constructor conGroup = clzGroup.getDeclaredConstructor(FMMap.class);
            conGroup.setAccessible(true);
            this.groupProxy = (FMGroupProxy) conGroup.newInstance(this);
        } catch (Exception e) {
            FMLog.le("FMMap#Construct", e.getMessage());
        }
        this.mapView = mapView;
        // 初始化绘图。
        glView = new FMGLView(this.mapView.getContext(), this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The GL view must be attached before work is queued to it. updateMap and
        // batchExecuteInGLThread do nothing while glView is null.
        this.mapView.addView(glView, params);
        // 主题初始化地址。
        currentThemePath = FMThemeDataManager.getFMThemeFilePath("2001");
        // 主题初始化Id.
        currentThemeId = "2001";
        pendingThemeId = "2001";

        // 加载JNI中的方法指针。
        JniView.setAllLoadFuc();
        //构建FMAnimationFactory
        animationFactory = FMAnimationFactory.getFactory();

    }

    /**
     * 获取MapView。
     *
     * @return {@link FMMapView}
     */
    public FMMapView getFMMapView() {
        return this.mapView;
    }

    /**
     * 获取地图信息。
     *
     * @return FMMapInfo{@link FMMapInfo}
     */
    public FMMapInfo getFMMapInfo() {
        return JniScene.getFMMapInfo(getDBHandle());
    }

    /**
     * 判断视图的第一帧是否渲染完成。
     */
    public boolean getMapFirstRenderCompleted() {
        // Stays false when no renderer is reachable, for example once onDestroy's GL task has
        // cleared glView.
        boolean ret = false;

        if (getRender() != null)
            ret = getRender().firstRenderCompleted.get();
        return ret;
    }

    /**
     * 请求重新渲染地图。
     */
    public void updateMap() {
        // Only asks for a frame. Native work that must run on the GL thread goes through
        // batchExecuteInGLThread instead.
        if (glView != null) {
            glView.requestRender();
        }
    }

    /**
     * app resume时调用，重新设置当前主题目录。
     */
    public void onResume() {
        // Sends currentThemePath to the renderer's theme adapter. It dereferences glView directly,
        // so it needs the view that onDestroy's GL task clears.
        setThemeDirectory(currentThemePath);
    }

    /**
     * app destroy 时调用回收绘图JNI和地图JNI中的指针等相关资源清理
     */
    public void onDestroy() {
        // Teardown order matters: listeners first, so no callback fires during teardown; then
        // downloads, animations and layers; then caches; then the handler queue. The native
        // release runs last on the GL thread.
        if (flashModels != null) {
            flashModels.clear();
        }

        clickListener = null;
        longPressListener = null;
        updateListener = null;
        initListener = null;
        themeListener = null;
        compassListener = null;
        cameraChangedListener = null;
        mapChangeListener = null;
        FMMapDataManager.getDataManager().cancelAllDownloadTask();
        FMThemeDataManager.getDataManager().cancelAllDownloadTask();
        animationFactory.clear();
        updateEvents.clear();
        // resetMapState only acts while the view handle is non-zero, so it must run before the GL
        // task below zeroes the handles.
        resetMapState();
        removeAll();
        groupProxy.clear();
        mapView.clearView();

        FMNaviAnalyserCache.getFMNaviAnalyserCache().clear();
        FMSearchAnalyserCache.getFMSearchAnalyserCache().clear();
        messageHandler.removeCallbacksAndMessages(null);
        // 清理控件泄露IMM键盘
        mapView.fixInputMethodManagerLeak(mapView.getContext());

        // This native clear goes onto the same GL queue as the release task below and is queued
        // ahead of it.
        clearMapView();

        unregisterComponentObserver();
        componentObservable = null;

        // 手动调用GC
        System.gc();

        // 绘制线程为异步，将JNI内存回收放到GLThread中执行
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.release(glView.getRender().viewHandle,
                        glView.getRender().themeAdapter);
                FMLog.i("onDestroy", "map is destroyed!");
                glView.getRender().viewHandle = 0;
                glView.getRender().themeAdapter = 0;
                glView.getRender().sceneHandle = 0;
                mCompass = null;
                glView = null;
                mapView = null;
            }
        });
    }

    public FMLayerProxy getFMLayerProxy() {
        return layerProxy;
    }

    public FMGroupProxy getFMGroupProxy() {
        return groupProxy;
    }

    /**
     * 向地图添加一个图层。
     *
     * @param layer 图层
     */
    public void addLayer(FMLayer layer) {
        if (layer == null) {
            FMLog.e("map add layer wrong", "layer is null");
            return;
        }
        layerProxy.addLayer(layer);
    }

    /**
     * 向第i层添加一个图层。
     *
     * @param index 第i层
     * @param layer 图层
     */
    public void addLayer(int index, FMLayer layer) {
        // Unlike the single-argument form, a null layer is dropped here without a log entry.
        if (layer == null) {
            return;
        }
        layerProxy.addLayer(index, layer);
    }

    /**
     * 根据组Id，获取集合下的所有图层。
     *
     * @param groupId 组id
     * @return 该组所有的FMLayer
     */
    public ArrayList<FMLayer> layers(int groupId) {
        return layerProxy.layers(groupId);
    }

    /**
     * 移除一个图层。
     *
     * @param layer 图层对象
     * @return true|false。
     */
    public boolean removeLayer(FMLayer layer) {
        return layerProxy.removeLayer(layer);
    }

    /**
     * 删除叠加的所有图层。
     */
    public void removeAll() {
        layerProxy.removeAll();
    }

    /**
     * 是否包含图层。
     *
     * @param layer 图层。
     * @return true|false
     */
    public boolean isContainFMLayer(FMLayer layer) {
        return getFMLayerProxy().isContainFMLayer(layer);
    }

    /**
     * 根据{@link FMMapInfo}添加每个楼层的主要图层
     */
    void addGroupLayers() {
        // For every group in the map info, the group is first requested from the group proxy, and
        // its return value is not kept. Six per-group layers are then added in a fixed order:
        // extent, ground, model, label, facility and external model. An empty group list adds
        // nothing.
        ArrayList<FMGroupInfo> groupInfos = getFMMapInfo().getGroups();
        int total = groupInfos.size();
        int groupId = 0;
        for (int i = 0; i < total; i++) {
            FMGroupInfo info = groupInfos.get(i);
            groupId = info.getGroupId();
            groupProxy.getFMGroup(groupId);
            addLayer(layerProxy.getFMExtentLayer(groupId));

            addLayer(layerProxy.getFMGroundLayer(groupId));
            addLayer(layerProxy.getFMModelLayer(groupId));
            addLayer(layerProxy.getFMLabelLayer(groupId));
            addLayer(layerProxy.getFMFacilityLayer(groupId));
            //外部模型图层
            addLayer(layerProxy.getFMExternalModelLayer(groupId));
        }
    }

    /**
     * 打开一个指定id的地图数据。
     *
     * @param mapId
     * @param autoUpgradeMap
     */
    public void openMapById(String mapId, boolean autoUpgradeMap) {
        // The order of steps is: check permission, record path and id, build the observable and
        // validate any existing local file. Then cancel the previous download, and either hand the
        // map to the data manager for download with this handler or, when offline, queue the local
        // file.
        String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
        if (hasWritePermission()) {
            currentMapPath = mapPath;
            currentMapId = mapId;
            componentObservable = createComponentObservable();

            // A file that exists but fails to open through FMSearchAnalyser is reported as 2062,
            // and nothing is loaded. A missing file goes on to the download, or to loadMapFile,
            // which posts 10.
            if (new File(mapPath).exists()) {

                //验证文件是否错误
                try {
                    FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath);
                } catch (Exception e) {
                    Message msg = messageHandler.obtainMessage(2062);
                    msg.obj = mapPath;
                    messageHandler.sendMessage(msg);
                    return;
                }

            }

            FMMapDataManager manager = FMMapDataManager.getDataManager();
            Context context = mapView.getContext();
            if (downloadingMapId != null) {
                //取消下载中的地图
                manager.cancelDownloadTask(downloadingMapId);
            }
            // getVersion gives 0 for a missing or unreadable file, so the manager receives version
            // 0 when nothing usable is local.
            if (manager.isNetworkAvailable(context)) {
                manager.download(context, mapId, getVersion(mapPath),
                        autoUpgradeMap, messageHandler);
            } else {
                loadMapFile(mapPath);
            }
            // Stored on the offline path too, so the next open cancels a download under this id.
            downloadingMapId = mapId;
        } else {
            Message msg = messageHandler.obtainMessage(30);
            msg.obj = mapPath;
            messageHandler.sendMessage(msg);
            FMLog.le("Open map ERROR",
                    "NO Manifest.permission.WRITE_EXTERNAL_STORAGE");
        }

    }

    /**
     * Same as the public variant, but also loads a theme. It marks a theme load as in progress
     * first, so loadThemeNow does nothing until the theme is resolved. It then loads the given
     * theme, or "2001" when null.
     */
    protected void openMapById(String mapId, boolean autoUpgradeMap, String themeId) {
        // Set before every branch, so it stays true even when the permission check fails or the
        // file check returns early. It is cleared only by a theme that resolves locally, a theme
        // handler message, or a later theme load.
        themeLoading.set(true);
        String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
        if (hasWritePermission()) {
            currentMapPath = mapPath;
            currentMapId = mapId;
            componentObservable = createComponentObservable();

            if (new File(mapPath).exists()) {

                //验证文件是否错误
                try {
                    FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath);
                } catch (Exception e) {
                    Message msg = messageHandler.obtainMessage(2062);
                    msg.obj = mapPath;
                    messageHandler.sendMessage(msg);
                    return;
                }

            }

            FMMapDataManager manager = FMMapDataManager.getDataManager();
            Context context = mapView.getContext();
            if (downloadingMapId != null) {
                //取消下载中的地图
                manager.cancelDownloadTask(downloadingMapId);
            }
            // The pending theme download is cancelled through the theme data manager.
            if (pendingThemeId != null) {
                FMThemeDataManager.getDataManager().cancelDownloadTask(pendingThemeId);
            }
            // The theme is loaded both online and offline, which clears themeLoading once it is
            // resolved.
            if (manager.isNetworkAvailable(context)) {
                manager.download(context, mapId, getVersion(mapPath),
                        autoUpgradeMap, messageHandler);
            } else {
                loadMapFile(mapPath);
            }
            if (themeId == null) {
                loadThemeById("2001");
            } else {
                loadThemeById(themeId);
            }
            downloadingMapId = mapId;
        } else {
            Message msg = messageHandler.obtainMessage(30);
            msg.obj = mapPath;
            messageHandler.sendMessage(msg);
            FMLog.le("Open map ERROR",
                    "NO Manifest.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Looks for the theme in three places in order: the installed theme file, then a bundled zip
     * in the theme resource directory, which is unpacked and deleted, then a download. The id and
     * path change before the check, so a failed download leaves them on the new id until case 20
     * or 21 restores them.
     */
    public void loadThemeById(String themeId) {
        currentThemePath = FMThemeDataManager.getFMThemeFilePath(themeId);
        currentThemeId = themeId;
        if (new File(currentThemePath).exists()) {
            previousThemeId = themeId;
            themeReady.set(true);
            themeLoading.set(false);
            updateMap();
            return;
        }

        File zip = new File(FMDataManager.getFMThemeResourceDirectory(), themeId + ".zip");
        if (zip.exists()) {
            try {
                FMFileUtils.decompressionZipFile(zip, FMThemeDataManager.getFMThemeFileDirectory(themeId));
                // The zip is deleted only when unpacking did not throw. The existence check below
                // decides whether the unpacked theme counts as found.
                zip.delete();
            } catch (IOException e) {
                FMLog.le("FMMap#loadThemeById", e.getMessage());
            }
            if (new File(currentThemePath).exists()) {
                previousThemeId = themeId;
                themeReady.set(true);
                themeLoading.set(false);
                updateMap();
                return;
            }
        }
        // Ready and loading are both true here, so loadThemeNow stays blocked by the loading flag
        // until case 22 or 20 clears it.
        themeLoading.set(true);
        themeReady.set(true);
        FMThemeDataManager manager = FMThemeDataManager.getDataManager();
        // Only one theme download is kept: the previous pending id is cancelled before the new
        // request is issued and recorded.
        if (pendingThemeId != null) {
            manager.cancelDownloadTask(pendingThemeId);
        }
        manager.download(mapView.getContext(), themeId, messageHandler);
        pendingThemeId = themeId;
    }

    /**
     * 根据路径加载一个主题。
     *
     * @param path 主题文件路径。
     */
    public void loadThemeByPath(String path) {
        // A missing file is reported as switch failure 21 with the path. The message handler then
        // passes that path to the theme listener.
        if (!(new File(path).exists())) {
            Message msg = messageHandler.obtainMessage(21);
            msg.obj = path;
            messageHandler.sendMessage(msg);
            // The message is handled later, so previousThemeId is already set to the current theme
            // when case 21 runs. The rollback there therefore leaves the current theme in place.
            previousThemeId = currentThemeId;
        } else {
            // The id is derived from the file name, and ready-but-not-loading lets the next
            // loadThemeNow apply this file.
            currentThemePath = path;
            currentThemeId = themeIdFromPath(path);
            themeLoading.set(false);
            themeReady.set(true);
            updateMap();
        }
    }

    private boolean hasWritePermission() {
        // Checks the first entry of FMMapSDK.SDK_PERMISSIONS for this app or its caller. The open
        // methods log this as the missing write-storage permission.
        return this.getFMMapView()
                .getContext()
                .checkCallingOrSelfPermission(FMMapSDK.SDK_PERMISSIONS[0])
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开指定路径的地图
     *
     * @param mapPath 地图的路径
     */
    public void openMapByPath(final String mapPath) {
        // Opens a local file without downloading it. A missing file posts 10 and an unreadable
        // file posts 2062. A readable file is queued on the renderer at once when offline, or
        // after a server version check when online.
        if (hasWritePermission()) {
            currentMapPath = mapPath;
            String mapId = FMFileUtils.getFMapId(mapPath);
            currentMapId = mapId;
            componentObservable = createComponentObservable();

            if (!(new File(mapPath).exists())) {
                Message msg = messageHandler.obtainMessage(10);
                msg.obj = mapPath;
                messageHandler.sendMessage(msg);
            } else {
                //验证文件是否错误
                try {
                    FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath);
                } catch (Exception e) {
                    FMLog.le("FMMap#openMapByPath", e.getMessage());
                    Message msg = messageHandler.obtainMessage(2062);
                    msg.obj = mapPath;
                    messageHandler.sendMessage(msg);
                    return;
                }

                FMMapDataManager manager = FMMapDataManager.getDataManager();
                if (manager.isNetworkAvailable(mapView.getContext())) {
                    manager.checkDataVersion(mapView.getContext(), mapPath, new OnFMMapDataVersionCheckListener() {
                        @Override
                        public void onMapDataCheck(int result, int netVersion) {
                            // Result 0 means the check succeeded. If the server version is newer
                            // and onUpgrade returns true, the open stops there so the caller can
                            // upgrade. Example: local 3 and server 5 asks the listener, while
                            // local 5 and server 5 queues the file directly. Any other result is
                            // posted as its own message code.
                            if (result == 0) {
                                int localVersion = getVersion(mapPath);
                                if (localVersion < netVersion) {
                                    if (initListener != null) {
                                        FMMapUpgradeInfo info = new FMMapUpgradeInfo();
                                        info.needUpgrade = true;
                                        info.mapId = FMFileUtils.getFMapId(mapPath);
                                        info.version = netVersion;
                                        if (initListener.onUpgrade(info)) {
                                            return;
                                        }
                                    }
                                }
                                // After onDestroy glView is null and nothing is queued.
                                if (glView != null) {
                                    glView.getRender().queueOpenMap.add(mapPath);
                                }
                                updateMap();
                            } else {
                                Message msg = messageHandler.obtainMessage(result);
                                msg.obj = mapPath;
                                messageHandler.sendMessage(msg);
                            }
                        }
                    });
                    // Recorded although no download is started here, so a later openMapById
                    // cancels a task under this id.
                    downloadingMapId = mapId;
                } else {
                    glView.getRender().queueOpenMap.add(mapPath);
                    updateMap();
                }
            }
        } else {
            // Unlike openMapById, this path posts no code-30 message; the missing permission shows
            // up only in the log.
            FMLog.le("Open map ERROR",
                    "NO Manifest.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * 地图升级
     *
     * @param pInfo
     * @param pProgressListener
     */
    public void upgrade(FMMapUpgradeInfo pInfo,
                        OnFMDownloadProgressListener pProgressListener) {
        FMMapDataManager manager = FMMapDataManager.getDataManager();
        Context context = mapView.getContext();
        // When the network is unavailable this returns without any callback or message.
        if (manager.isNetworkAvailable(context)) {
            manager.upgrade(context, pInfo, pProgressListener, messageHandler);
        }
    }

    /**
     * 获取地图数据的版本号。
     *
     * @param mapPath 二进制地图文件路径。
     */
    public static int getVersion(String mapPath) {
        // Returns 0 when the file is missing or when opening or reading it throws. Example: no
        // local file gives 0, which is lower than any positive server version, so the compare in
        // openMapByPath treats it as outdated.
        int version = 0;
        if (new File(mapPath).exists()) {
            try {
                FMSearchAnalyser analyser = FMSearchAnalyser
                        .getFMSearchAnalyserByPath(mapPath);
                version = JniScene.getMapDataVersion(analyser.getDBHandle(), mapPath);
            } catch (Exception e) {
            }
        }
        return version;
    }

    /**
     * 加载地图文件，若有异常会回调{@link OnFMMapInitListener}相关错误处理接口.
     *
     * @param mapPath 二进制文件路径
     */
    private void loadMapFile(String mapPath) {
        // Loading is asynchronous: the path is added to the renderer's queueOpenMap and a frame is
        // requested. A missing file is reported through the handler as code 10 instead.
        if (!(new File(mapPath).exists())) {
            Message msg = messageHandler.obtainMessage(10);
            msg.obj = mapPath;
            messageHandler.sendMessage(msg);
        } else {
            if (glView != null) {
                glView.getRender().queueOpenMap.add(mapPath);
            }
            updateMap();
        }
    }

    /**
     * 获取当前楼层组显示ID.
     */
    public int[] getDisplayGroupIds() {
        // Until a setMultiDisplay call stores an array, this returns a new one-element array
        // holding the current focus group id.
        if (displayGroupIds == null) {
            return new int[]{getFocusGroupId()};
        }
        return displayGroupIds;
    }

    /**
     * 获取地图所有的组Id.包括未加载和已加载的.与getDisplayGroupIds().{@link #getDisplayGroupIds()}
     * 返回的是已显示的组Id.值可以参考{@link FMGroupInfo}和{@link JniView#getFocusGroupID(long)}
     *
     * @return int[]
     */
    public int[] getMapGroupIds() {
        ArrayList<FMGroupInfo> groups = getFMMapInfo().getGroups();
        int length = groups.size();
        int[] ids = new int[length];
        for (int i = 0; i < length; i++) {
            ids[i] = groups.get(i).getGroupId();
        }
        return ids;
    }

    /**
     * 获取当前焦点的楼层的id。{@link JniView#getFocusGroupID(long)}
     */
    public int getFocusGroupId() {
        long viewHandle = getViewHandle();
        return JniView.getFocusGroupID(viewHandle);
    }

    /**
     * 获取焦点楼层在显示楼层中的序列（从零开始）
     */
    public int getFocus() {
        // Example: with groupIndex still -1 and focus group id 3, this returns 2. After any
        // multi-display call it returns the stored index instead.
        if (groupIndex == -1) {
            return getFocusGroupId() - 1;
        }
        return groupIndex;
    }

    /**
     * 叠加显示多楼层，不使用缓动动画
     *
     * @param groupIds 需要显示的楼层Id数组
     * @param focus    重点显示楼层
     */
    public void setMultiDisplay(int[] groupIds, int focus, OnFMSwitchGroupListener listener) {
        // Resets space and alphas, so setDisplayGroups picks this overload again later. focus is
        // not written to groupIndex; setFocusByGroupId sets groupIndex before calling.
        // groupSwitching is true only while this call runs, so an animated switch started from a
        // listener callback returns early.
        displayGroupIds = groupIds;
        groupsSpace = -1;
        groupAlphas = null;
        groupSwitching = true;

        if (listener != null) {
            listener.beforeGroupChanged();
        }

        // Steps run in this order: listener before, native switch, drop line markers, listener
        // after, frame request, observer notification, camera update.
        JniView.setMultiDisplay(getViewHandle(), groupIds, focus);
        removeLineMarkers();

        if (listener != null) {
            listener.afterGroupChanged();
        }

        updateMap();
        groupSwitching = false;
        notifySwitchFloor();
        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 叠加显示多楼层，不使用缓动动画
     *
     * @param groupIds   需要显示的楼层Id数组
     * @param groupSpace 显示楼层间距
     * @param focus      重点显示楼层
     */
    public void setMultiDisplay(int[] groupIds, float groupSpace, int focus, OnFMSwitchGroupListener listener) {
        displayGroupIds = groupIds;
        // Unlike the first overload, this one stores focus as groupIndex and keeps the given space
        // for later re-applies.
        groupIndex = focus;
        groupsSpace = groupSpace;
        groupAlphas = null;
        if (listener != null) {
            listener.beforeGroupChanged();
        }
        JniView.setMultiDisplayWithSpace(getViewHandle(), groupIds, groupSpace, focus);
        removeLineMarkers();
        if (listener != null) {
            listener.afterGroupChanged();
        }
        updateMap();
        notifySwitchFloor();
        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 叠加显示多楼层，不使用缓动动画
     *
     * @param groupIds    需要显示的楼层Id数组
     * @param groupAlphas 各个楼层的透明度 0.0-1.0
     */
    public void setMultiDisplay(final int[] groupIds,
                                final float[] groupAlphas, final OnFMSwitchGroupListener listener) {
        displayGroupIds = groupIds;
        // groupIndex starts at 0 and becomes the position of the current focus group in groupIds.
        // The focus is therefore kept rather than passed in. Example: ids {1, 2, 3} with focus
        // group 2 gives index 1, and a focus group not in the list keeps index 0.
        groupIndex = 0;
        groupsSpace = -1;
        this.groupAlphas = groupAlphas;

        if (listener != null) {
            listener.beforeGroupChanged();
        }

        for (int i = 0; i < groupIds.length; i++) {
            if (groupIds[i] == getFocusGroupId()) {
                groupIndex = i;
                break;
            }
        }
        JniView.setMultiDisplayWithAlpha(getViewHandle(), groupIds, groupAlphas, groupIndex);
        removeLineMarkers();

        if (listener != null) {
            listener.afterGroupChanged();
        }

        updateMap();
        notifySwitchFloor();
        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 叠加显示多楼层，不使用缓动动画
     *
     * @param groupIds    需要显示的楼层Id数组
     * @param groupAlphas 各个楼层的透明度 0.0-1.0
     * @param groupSpace  显示楼层间距
     */
    public void setMultiDisplay(int[] groupIds, float[] groupAlphas, float groupSpace, OnFMSwitchGroupListener listener) {
        this.displayGroupIds = groupIds;
        this.groupIndex = 0;
        this.groupsSpace = groupSpace;
        this.groupAlphas = groupAlphas;

        if (listener != null) {
            listener.beforeGroupChanged();
        }

        // Same focus lookup as the alpha-only overload; index 0 is used when the focus group is
        // not listed.
        for (int i = 0; i < groupIds.length; i++) {
            if (groupIds[i] == getFocusGroupId()) {
                groupIndex = i;
                break;
            }
        }
        JniView.setMultiDisplayWithAlphaWithSpace(getViewHandle(), groupIds, groupSpace, groupAlphas, groupIndex);
        removeLineMarkers();

        if (listener != null) {
            listener.afterGroupChanged();
        }

        updateMap();
        notifySwitchFloor();
        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 快速切换楼层
     *
     * @param groupId 要切换的目标楼层
     */
    public void setFocusByGroupId(int groupId, OnFMSwitchGroupListener listener) {

        // The early return applies only to ids at or below zero that equal the current focus.
        // Positive ids always go on, even when they are already focused.
        if (groupId <= 0) {
            if (groupId == getFocusGroupId()) {
                return;
            }
        }
        mapView.stopGestureAnimation();

        // groupIndex keeps its old value when groupId is not among the displayed ids.
        int[] groupIds = getDisplayGroupIds();
        int length = groupIds.length;
        for (int i = 0; i < length; i++) {
            if (groupIds[i] == groupId) {
                groupIndex = i;
                break;
            }
        }
        // With one displayed group, the display is replaced by the target group through
        // setDisplayGroups, which keeps the current space and alpha options. With several, the
        // same list is shown again with the new focus index.
        if (length < 2) {
            setDisplayGroups(new int[]{groupId}, groupIndex, listener);
        } else {
            setMultiDisplay(getDisplayGroupIds(), groupIndex, listener);
        }
    }

    /**
     * 切换至任意楼层
     *
     * @param groupId       楼层id
     * @param pInterpolator 楼层运动的插值器
     */
    public void setFocusByGroupIdAnimated(int groupId, FMInterpolator pInterpolator, OnFMSwitchGroupListener listener) {
        if (groupId <= 0) {
            if (groupId == getFocusGroupId()) {
                return;
            }
        }

        mapView.stopGestureAnimation();

        // A switch already in progress turns this call into a no-op; groupSwitching is cleared by
        // the last group's afterAnimation.
        if (groupSwitching) {
            return;
        }

        int[] groupIds = getDisplayGroupIds();
        final int count = groupIds.length;
        int focus = groupIndex;

        for (int i = 0; i < count; i++) {
            if (groupIds[i] == groupId) {
                focus = i;
                break;
            }
        }

        // A single displayed group is switched without animation, through the same path as
        // setFocusByGroupId.
        if (count < 2) {
            setDisplayGroups(new int[]{groupId}, focus, listener);
            groupSwitching = false;
            return;
        }

        groupSwitching = true;

        // Poses are computed natively for the same group list, once with the old focus index and
        // once with the new one. Both lists are read by position i, the same order as groupIds.
        ArrayList<FMGroupStatus> prevPose = JniScene.getStatuesForGroups(getViewHandle(), groupIds, groupsSpace, groupIndex);
        ArrayList<FMGroupStatus> currentPose = JniScene.getStatuesForGroups(getViewHandle(), groupIds, groupsSpace, focus);

        // Each group's afterAnimation adds one to this counter. The callback that brings it to
        // count runs the cleanup once: markers, listener, flag, observers and camera.
        animatedGroupCount = 0;

        if (listener != null) {
            listener.beforeGroupChanged();
        }

        for (int i = 0; i < count; i++) {
            final FMGroup group = getFMGroupProxy().getFMGroup(groupIds[i]);
            // Animations are named per group id. Each is destroyed at the end of its
            // afterAnimation, so a fresh one normally gets this interpolator and listener.
            FMValueAnimation animation = animationFactory.getFMValueAnimation("anim_fm_floor_" + group.getGroupId());
            if (animation == null) {
                animation = animationFactory.createFMValueAnimation("anim_fm_floor_" + group.getGroupId());
                animation.setInterpolator(pInterpolator);
                animation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
                    @Override
                    public void beforeAnimation(String pName) {
                    }

                    @Override
                    public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                        // The coordinate only carries values: x holds the group's alpha, z its
                        // vertical offset, and y is unused.
                        FMMapCoord pos = (FMMapCoord) pCurrentValue;
                        JniScene.groupTranslate(group.getHandle(), 0, 0, (float) pos.z);
                        JniScene.alpha(group.getHandle(), (float) pos.x);
                        updateMap();
                    }

                    @Override
                    public void afterAnimation(String pName) {
                        animatedGroupCount++;
                        if (animatedGroupCount >= count) {
                            removeLineMarkers();
                            if (listener != null) {
                                listener.afterGroupChanged();
                            }
                            groupSwitching = false;
                            notifySwitchFloor();
                            JniView.updateCameraInfo(getViewHandle());
                        }
                        animationFactory.destroyFMValueAnimation(pName);
                    }
                });
            }
            // Groups farther from the old focus index run longer: 500 ms plus 50 ms per index
            // step. Example: old index 1 and a group at index 3 gives 600 ms.
            animation.setDuration(Math.abs(i - groupIndex) * 50 + 500);
            animation.ofPosition(
                    new FMMapCoord(prevPose.get(i).alpha, 0,
                            prevPose.get(i).position.z),
                    new FMMapCoord(currentPose.get(i).alpha, 0,
                            currentPose.get(i).position.z)).start();
        }
        prevPose.clear();
        currentPose.clear();

        // Observers are notified once as the animations start and again from the last
        // afterAnimation. groupIndex takes the new focus now, while the groups are still moving.
        notifySwitchFloor();
        groupIndex = focus;
    }

    /**
     * 切换显示楼层
     *
     * @param groupIds 楼层id数组
     * @param focus    重点楼层
     */
    private void setDisplayGroups(int[] groupIds, int focus, OnFMSwitchGroupListener listener) {
        // Picks the setMultiDisplay overload that matches the last options used: a negative space
        // means default spacing, null alphas means no per-group alpha. Example: after an
        // alpha-only call, space is -1 and alphas are set, so the ids-and-alphas overload runs and
        // derives focus from the current focus group instead of the argument.
        if (groupsSpace < 0) {
            if (groupAlphas == null) {
                setMultiDisplay(groupIds, focus, listener);
            } else {
                setMultiDisplay(groupIds, groupAlphas, listener);
            }
        } else {
            if (groupAlphas == null) {
                setMultiDisplay(groupIds, groupsSpace, focus, listener);
            } else {
                setMultiDisplay(groupIds, groupAlphas, groupsSpace, listener);
            }
        }
    }

    /**
     * 在View坐标下使第一个点（pt1）移动到第二点（pt2）
     *
     * @param pt1 操作的屏幕坐标。
     * @param pt2 移动到此屏幕坐标。
     */
    void translateView(FMScreenCoord pt1, FMScreenCoord pt2) {
        // Screen-space pan that moves the content at pt1 to pt2. The change listener is called
        // synchronously, and no frame is requested here.
        JniView.translate(getViewHandle(), pt1, pt2);
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 地图默认缓动移动
     * 在地图地理坐标下将第一点p1移动至p2
     */
    public void move(final FMMapCoord p1, final FMMapCoord p2,
                     boolean animated) {
        moveWithAnimation(p1, p2, animated, null);
    }

    /**
     * 地图缓动移动。
     * 可通过{@link OnFMAnimationEvent}对动画开始和结束进行监听
     */
    public void move(final FMMapCoord p1, final FMMapCoord p2, OnFMAnimationEvent event) {
        moveWithAnimation(p1, p2, true, event);
    }

    private void moveWithAnimation(final FMMapCoord p1, final FMMapCoord p2,
                                   boolean animated, final OnFMAnimationEvent event) {
        mapView.stopGestureAnimation();
        if (animated) {
            // 移动地图。
            FMValueAnimation animation = animationFactory.getFMValueAnimation("anim_fm_move");
            if (animation != null) {
                animation.stop();
                animationFactory.destroyFMValueAnimation(animation.getName());
            }

            animation = animationFactory.createFMValueAnimation("anim_fm_move");
            animation.setInterpolator(new FMDecelerateInterpolator());
            animation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
                @Override
                public void beforeAnimation(String pName) {
                    if (event != null) {
                        event.onAnimationStart();
                    }
                }

                @Override
                public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                    // Each frame translates by the difference between the previous and current
                    // interpolated points, so over 800 ms the steps add up to p2 minus p1.
                    FMMapCoord pointStart = (FMMapCoord) pLastValue;
                    FMMapCoord pointEnd = (FMMapCoord) pCurrentValue;
                    JniView.translateWithChangedMapCoord(getViewHandle(), FMMath.subtract(pointEnd, pointStart));
                    updateMap();
                }

                @Override
                public void afterAnimation(String pName) {
                    if (event != null) {
                        event.onAnimationEnd();
                    }
                }
            });

            animation.ofPosition(p1, p2).setDuration(800L).start();
        } else {
            // Without animation the whole difference is applied at once, using the renderer's view
            // handle directly.
            JniView.translateWithChangedMapCoord(glView.getRender().viewHandle, FMMath.subtract(p2, p1));
            updateMap();
        }
        // In the animated case this fires as the animation starts, not per frame or at the end.
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 瞬间或者缓动移动
     *
     * @param point    目标位置
     * @param animated 缓动
     */
    public void moveToCenter(final FMMapCoord point, final boolean animated) {
        // The task runs on the GL thread, so the center is read from the renderer's current state.
        // The animated case calls move(point, center), which translates by center minus point. The
        // change listener below is called before the queued task runs.
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                if (animated) {
                    FMMapCoord center = JniView.getMapCenter(getViewHandle());
                    move(point, center, true);
                } else {
                    JniView.translateTo(getViewHandle(), point);
                    updateMap();
                }
            }
        });
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 缓动移动，可监听动画事件
     *
     * @param point    目标位置
     * @param listener 动画事件监听
     */
    public void animateMoveToCenter(final FMMapCoord point, final OnFMAnimationEvent listener) {
        // Unlike moveToCenter, the center is read on the calling thread before the animation is
        // built.
        moveWithAnimation(point, JniView.getMapCenter(getViewHandle()), true, listener);
    }

    /**
     * 设置地图中心点
     *
     * @param pMapCenter
     */
    public void setMapCenter(FMMapCoord pMapCenter) {
        moveToCenter(pMapCenter, false);
    }

    /**
     * 获取地图地理坐标中心点
     */
    public FMMapCoord getMapCenter() {
        return JniView.getMapCenter(getViewHandle());
    }


    /**
     * 旋转地图。
     *
     * @param angle 旋转角度
     */
    void rotateMap(float angle) {
        JniView.rotate(getViewHandle(), angle);

        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 倾斜地图。
     *
     * @param pTiltAngle 倾斜角度
     */
    void inclineMap(final float pTiltAngle) {
        JniView.incline(getViewHandle(), pTiltAngle);
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }


    /**
     * 画面地图内容进行缩放。
     *
     * @param ratio 缩放的相对值。
     */
    void zoomMap(float ratio) {
        JniView.zoom(getViewHandle(), ratio);
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 单击调用缩小
     */
    public void zoomOut() {
        // Halves the scale over the animation, while zoomIn multiplies it by 1.5. Both use ratios
        // relative to the view's current state.
        animateZoomRatio(1.0, 0.5, null);
    }

    /**
     * 单击调用放大
     */
    public void zoomIn() {
        animateZoomRatio(1.0, 1.5, null);
    }

    /**
     * 具备动画效果放大缩小地图
     */
    private void animateZoomRatio(double from, double to, final OnFMAnimationEvent event) {
        mapView.stopGestureAnimation();
        //缩放地图
        FMValueAnimation animation = animationFactory.getFMValueAnimation("anim_fm_zoom");
        if (animation != null) {
            animation.stop();
            animationFactory.destroyFMValueAnimation(animation.getName());
        }

        animation = animationFactory.createFMValueAnimation("anim_fm_zoom");
        animation.setInterpolator(new FMDecelerateInterpolator());
        animation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {
                if (event != null) {
                    event.onAnimationStart();
                }
            }

            @Override
            public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                // Frames apply the ratio between consecutive values, so the ratios multiply to
                // to/from. Example: 1.0 to 0.5 through 0.8 gives 0.8 and then 0.625, which
                // multiply to 0.5. zoomMap also calls the change listener on every frame.
                float from = ((Double) pLastValue).floatValue();
                float to = ((Double) pCurrentValue).floatValue();
                float ratio = to / from;
                zoomMap(ratio);
                updateMap();
            }

            @Override
            public void afterAnimation(String pName) {
                if (event != null) {
                    event.onAnimationEnd();
                }
            }
        });

        animation.ofDouble(from, to).setDuration(500L).start();
    }

    /**
     * Shares the anim_fm_zoom name with animateZoomRatio, so starting either one stops the other.
     * Frames set an absolute level instead of applying a ratio.
     */
    private void animateZoomValue(double from, double to, final OnFMAnimationEvent event) {
        mapView.stopGestureAnimation();
        //缩放地图
        FMValueAnimation animation = animationFactory.getFMValueAnimation("anim_fm_zoom");
        if (animation != null) {
            animation.stop();
            animationFactory.destroyFMValueAnimation(animation.getName());
        }

        animation = animationFactory.createFMValueAnimation("anim_fm_zoom");
        animation.setInterpolator(new FMDecelerateInterpolator());
        animation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {
                if (event != null) {
                    event.onAnimationStart();
                }
            }

            @Override
            public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                float value = ((Double) pCurrentValue).floatValue();
                JniView.setZoomLevel(getViewHandle(), value);
                updateMap();
            }

            @Override
            public void afterAnimation(String pName) {
                if (event != null) {
                    event.onAnimationEnd();
                }
            }
        });

        animation.ofDouble(from, to).setDuration(500L).start();
    }

    /**
     * 指定等级缩放，可选择动画或直接放大等级数
     *
     * @param pLevel    级别数
     * @param animation 选择动画或直接放大等级数
     */
    public void setZoomLevel(float pLevel, boolean animation) {
        // Equality is checked before clamping, so a request outside the range still goes ahead and
        // is clamped. Example: range [15, 22], current 22 and request 25 clamps to 22 and sets it
        // again.
        float currentLevel = JniView.getZoomLevel(getViewHandle());
        if (currentLevel == pLevel) {
            return;
        }

        float[] levelRange = JniView.getZoomLevelRange(getViewHandle());
        float level = (float) FMMath.clamp(pLevel, levelRange[0],
                levelRange[1]);

        if (animation) {
            animateZoomValue(currentLevel, level, null);
        } else {
            JniView.setZoomLevel(getViewHandle(), level);
            updateMap();
        }
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 缓动缩放地图，可监听动画事件
     *
     * @param pLevel 目标级别
     * @param event  动画事件监听
     */
    public void animateZoomLevel(float pLevel, OnFMAnimationEvent event) {
        // When already at the level, onAnimationEnd fires without a matching onAnimationStart.
        float currentLevel = JniView.getZoomLevel(getViewHandle());
        if (currentLevel == pLevel) {
            if (event != null) {
                event.onAnimationEnd();
            }
            return;
        }

        float[] levelRange = JniView.getZoomLevelRange(getViewHandle());
        float level = (float) FMMath.clamp(pLevel, levelRange[0],
                levelRange[1]);

        animateZoomValue(currentLevel, level, event);
    }

    /**
     * 缓动缩放地图并且移动至指定的点
     *
     * @param pLevel  缩放级别
     * @param pPrevPt 开始地图坐标点
     * @param pEndPt  结束地图坐标点
     * @param event   动画事件监听
     */
    public void animateZoomAndMove(float pLevel, final FMMapCoord pPrevPt, final FMMapCoord pEndPt, final OnFMAnimationEvent event) {
        mapView.stopGestureAnimation();
        final float currentLevel = JniView.getZoomLevel(getViewHandle());
        final float[] levelRange = JniView.getZoomLevelRange(getViewHandle());
        final float level = (float) FMMath.clamp(pLevel, levelRange[0],
                levelRange[1]);
        // The zoom level rides in z of the start and end points, so one position animation drives
        // both pan and zoom. Example: level 18 to 20 from A to B sets the level from z each frame
        // and translates by the planar step.
        FMMapCoord prev = new FMMapCoord(pPrevPt.x, pPrevPt.y, currentLevel);
        FMMapCoord end = new FMMapCoord(pEndPt.x, pEndPt.y, level);

        FMValueAnimation animation = animationFactory.getFMValueAnimation("anim_fm_zoom_move");
        if (animation != null) {
            animation.stop();
            animationFactory.destroyFMValueAnimation(animation.getName());
        }

        animation = animationFactory.createFMValueAnimation("anim_fm_zoom_move");
        animation.setInterpolator(new FMDecelerateInterpolator());
        animation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {
                if (event != null) {
                    event.onAnimationStart();
                }
            }

            @Override
            public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                FMMapCoord pointStart = (FMMapCoord) pLastValue;
                FMMapCoord pointEnd = (FMMapCoord) pCurrentValue;
                double currentZoom = pointEnd.z;
                // Both z values must be zeroed before subtract, so the translation carries no zoom
                // part; currentZoom was taken before zeroing.
                pointStart.z = 0;
                pointEnd.z = 0;
                JniView.setZoomLevel(getViewHandle(),
                        (float) currentZoom);
                JniView.translateWithChangedMapCoord(getViewHandle(),
                        FMMath.subtract(pointEnd, pointStart));
                if (mapChangeListener != null) {
                    mapChangeListener.onMapChange(FMMap.this);
                }
                updateMap();
            }

            @Override
            public void afterAnimation(String pName) {
                if (event != null) {
                    event.onAnimationEnd();
                }
            }
        });

        animation.ofPosition(prev, end).setDuration(800L).start();
    }

    /**
     * 设置比例尺。
     *
     * @param pRulerRatio 屏距比。
     */
    public void setRulerRatio(float pRulerRatio) {
        // Unlike setZoomRange, this requests a frame and calls the change listener.
        JniView.setRulerRatio(getViewHandle(), pRulerRatio);
        updateMap();
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 获取缩放级别。
     */
    public float getZoomLevel() {
        return JniView.getZoomLevel(getViewHandle());
    }

    /**
     * 获取比例尺。
     */
    public float getRulerRatio() {
        return JniView.getRulerRatio(getViewHandle());
    }

    /**
     * 设置视图缩放 的级别范围。
     *
     * @param pMin
     * @param pMax
     */
    public void setZoomLevelRange(float pMin, float pMax) {
        JniView.setZoomLevelRange(getViewHandle(), pMin, pMax);
    }

    /**
     * 设置视图比例 的比例范围。
     *
     * @param pMin
     * @param pMax
     */
    public void setRulerRatioRange(float pMin, float pMax) {
        JniView.setRulerRatioRange(getViewHandle(), pMin, pMax);
    }

    /**
     * 地图支持的最大、最小缩放级别。
     *
     * @return 返回两个值： [0]:最小缩放级别；[1]:最大缩放级别。
     */
    public float[] getZoomLevelRange() {
        return JniView.getZoomLevelRange(getViewHandle());
    }

    /**
     * 地图支持的比例尺范围。
     */
    public float[] getRulerRatioRange() {
        return JniView.getRulerRatioRange(getViewHandle());
    }

    public final float getTiltAngle() {
        return JniView.getTiltAngle(getViewHandle());
    }

    /**
     * 设定地图倾斜角度，2D模式下无效。
     *
     * @param angle 角度制。
     */
    public void setTiltAngle(final float angle) {
        // Degrees in, radians to native. The call is ignored in 2D mode, so applyMapStatus
        // restores no tilt while the view is 2D.
        if (viewMode == FMViewMode.FMVIEW_MODE_2D) {
            return;
        }
        JniView.setInclineAngle(getViewHandle(),
                (float) FMMath.degreeToRad(angle));
        updateMap();
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 获取地图绕Z轴的旋转角度
     */
    public final float getRotateAngle() {
        return JniView.getRotateAngle(getViewHandle());
    }

    /**
     * 设定地图绕Z轴的旋转角度。
     *
     * @param angle 角度制。
     */
    public void setRotateAngle(final float angle) {
        // Degrees in, radians to native; resetCompassToNorth calls this once per animation frame.
        JniView.setRotateAngle(getViewHandle(), (float) FMMath.degreeToRad(angle));
        updateMap();
        if (mapChangeListener != null) {
            mapChangeListener.onMapChange(this);
        }
    }

    /**
     * 设置2D/3D模式
     *
     * @param mode 参数为枚举值 FMVIEW_MODE_2D 表示2D模式；
     *             FMVIEW_MODE_3D表示3D模式
     */
    public final void setFMViewMode(final FMViewMode mode) {
        // 2D turns off tilt gestures and uses a 90-degree projection angle, while 3D turns them on
        // and uses 30 degrees. The projection is set on the GL thread, but the frame request and
        // observer notification happen right away on the calling thread.
        viewMode = mode;
        final float projAngle;
        if (viewMode == FMViewMode.FMVIEW_MODE_2D) {
            mapView.getFMMapGestureEnableController().setEnableMapTilt(false);
            projAngle = (float) FMMath.degreeToRad(90);
        } else {
            mapView.getFMMapGestureEnableController().setEnableMapTilt(true);
            projAngle = (float) FMMath.degreeToRad(30);
        }

        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.setProjection(getViewHandle(), mode.getMode(), projAngle);
            }
        });
        updateMap();
        notifyViewModeChanged();
    }

    /**
     * 获取当前的FMMapViewMode
     *
     * @return FMMapViewMode
     */
    public final FMViewMode getCurrentFMViewMode() {
        return viewMode;
    }

    /**
     * 图标避让优先级,{@link FMMap#AVOIDANCE_LABEL} 或 {@link FMMap#AVOIDANCE_FACILITY}
     *
     * @param priority
     */
    public void setAvoidancePriority(int priority) {
        // Expects AVOIDANCE_LABEL or AVOIDANCE_FACILITY. The value goes to native code unchecked,
        // and no frame is requested.
        JniScene.setMarkerAvoidancePriority(getViewHandle(), priority);
    }

    /**
     * 获取当前主题包路径。
     *
     * @return 路径名
     */
    public final String getCurrentThemePath() {
        return currentThemePath;
    }

    /**
     * 获取当前主题包Id
     *
     * @return 主题Id
     */
    public final String getCurrentThemeId() {
        return currentThemeId;
    }

    /**
     * 获取当前加载的地图路径
     *
     * @return 文件路径
     */
    public final String getCurrentMapPath() {
        return this.currentMapPath;
    }

    /*
     * 获取当前地图Id
     */
    public String getCurrentMapId() {
        return currentMapId;
    }

    /**
     * 懒加载显示模式
     *
     * @param enabled 是否启用懒加载
     */
    public void enableLazyCreateMode(boolean enabled) {
        JniView.enabledFrustumCull(getViewHandle());
    }

    /**
     * 使地图视图适配给定的坐标点集合
     *
     * @param coords 地理坐标点集合
     */
    public void setFitView(final ArrayList<FMMapCoord> coords) {
        // Needs at least two coordinates. On the GL thread, native code returns the bounds-center
        // offset and a zoom factor. The offset is scaled by device density to pixels, the view is
        // panned so that point lands on the view center, and then it is zoomed. The pass runs
        // twice, each time measuring from the view left by the previous pass.
        if (coords == null || coords.size() < 2) {
            FMLog.le("FMMap setAdaptiveView Error", "setFitView at least two point!");
            return;
        }

        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                //执行两次偏移与缩放
                for (int l_fixLoop = 0; l_fixLoop < 2; l_fixLoop++){
                    float[] tpoints = JniView.setAdaptiveView(getViewHandle(), coords);
                    float boundToCenterOffsetX = tpoints[0];
                    float boundToCenterOffsetY = tpoints[1];
                    float zoomScale = tpoints[2];
                    // Integer division of the view size: a width of 1081 gives a center of 540.
                    float vCenterX = mapView.getWidth() / 2;
                    float vCenterY = mapView.getHeight() / 2;

                    translateView(new FMScreenCoord(boundToCenterOffsetX * FMDevice.getDeviceDensity(), boundToCenterOffsetY * FMDevice.getDeviceDensity(), 0), new FMScreenCoord(vCenterX, vCenterY, 0));
                    zoomMap(zoomScale);

                }

            }
        });
        updateMap();
    }


    public void setMapLanguage(FMLableField field) {
        // For each map group, the label layer's private setLableFiled is called by reflection. A
        // group whose call throws only prints the stack trace, and the loop goes on. The field is
        // stored for getMapLanguage even if every call failed.
        int[] mapGroupIds = getMapGroupIds();
        for (int i = 0; i < mapGroupIds.length; i++) {
            FMLabelLayer layer = getFMLayerProxy().getFMLabelLayer(mapGroupIds[i]);
            try {
                Method setLang = layer.getClass().getDeclaredMethod("setLableFiled", FMLableField.class);
                setLang.setAccessible(true);
                setLang.invoke(layer, field);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        labelField = field;
        updateMap();
    }

    public FMLableField getMapLanguage(){
        return labelField;
    }

    /*
     * 设置当前地图Id
     */
    void setCurrentMapId(String mapId) {
        currentMapId = mapId;
    }

    /*
     * 设置当前地图路径
     */
    void setCurrentMapPath(String mapPath) {
        currentMapPath = mapPath;
    }

    /*
    * 传入全path获取id
    * */
    final String themeIdFromPath(String path) {

        // Takes the last path segment and drops its final six characters. Example:
        // "/data/themes/abc.theme" gives "abc.theme", then "abc". A name shorter than six
        // characters makes substring throw.
        String[] compotent = path.split(File.separator);
        String fileName = compotent[compotent.length - 1];
        return fileName.substring(0, fileName.length() - 6);
    }

    // 主题已就绪且不在加载中时，加载主题文件
    boolean loadThemeNow() {
        // Returns false without side effects when not ready or still loading. A missing theme
        // file, or a directory at that path, also returns false and leaves both flags unchanged.
        // Otherwise the native load runs with the theme adapter, both flags clear, a frame is
        // requested, and the outcome is posted as 23 or 21 for the handler thread.
        if (!this.themeReady.get() || this.themeLoading.get()) {
            return false;
        }

        File theme = new File(currentThemePath);
        if (!theme.exists() || theme.isDirectory()) {
            FMLog.le("realLoadTheme", "can't find the theme file(*.theme): " + this.currentThemePath);
            return false;
        }
        boolean success = JniView.loadTheme(this.getViewHandle(), this.glView.getRender().themeAdapter, this.currentThemePath);
        FMLog.e("FMMap#realLoadTheme", "theme: " + this.currentThemePath);
        this.themeReady.set(false);
        this.themeLoading.set(false);
        this.updateMap();
        if (success) {
            Message msg = messageHandler.obtainMessage(23);
            msg.obj = this.currentThemePath;
            messageHandler.sendMessage(msg);
            return true;
        } else {
            Message msg = messageHandler.obtainMessage(21);
            msg.obj = this.currentThemePath;
            messageHandler.sendMessage(msg);
            return false;
        }
    }

    /**
     * 获取屏幕坐标处的地图坐标值。
     */
    public FMPickMapCoordResult pickMapCoord(float x, float y) {
        return JniView.pickMapCoor(getViewHandle(), x, y);
    }

    /**
     * 拾取屏幕坐标处的对象。
     */
    public Object pick(float x, float y) {
        return JniView.pick(getViewHandle(),
                getDBHandle(), x, y);
    }

    /**
     * 设置背景颜色。
     *
     * @param color 颜色值
     */
    public void setBackgroundColor(final int color) {
        // The atomic copy lets getBackgroundColor answer on any thread, while the native color is
        // set later on the GL thread.
        this.backgroundColor.set(color);
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.setBackgroundColor(getViewHandle(), color);
            }
        });
        updateMap();
    }

    /**
     * 获取地图渲染器的背景色。
     */
    public int getBackgroundColor() {
        return this.backgroundColor.get();
    }

    /**
     * 添加地图背景图片。
     */
    public void addBackgroudImage(final Bitmap bitmap) {
        // The previous bitmap is recycled on the GL thread after the new one has been handed over.
        final Bitmap previous = backgroundImage;
        // The field is switched at once; the old bitmap is recycled on the GL thread only if it is
        // a different bitmap and not already recycled.
        backgroundImage = bitmap;
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.addBackgroundImage(getViewHandle(), bitmap);
                if (previous != null && previous != bitmap && !previous.isRecycled()) {
                    previous.recycle();
                }
            }
        });
        updateMap();
    }

    /**
     * 移除背景图片。
     */
    public void removeBackgroundImage() {
        final Bitmap previous = backgroundImage;
        // The field is cleared at once, and the old bitmap is recycled on the GL thread after the
        // native image is removed.
        backgroundImage = null;

        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.removeBackgroundImage(getViewHandle());
                if (previous != null && !previous.isRecycled()) {
                    previous.recycle();
                }
            }
        });
        updateMap();
    }

    /**
     * 显示指南针。
     */
    public void showCompass() {
        // Uses the default asset paths shown in showCompassFromAssets.
        showCompassFromAssets("pic/plate.png", "pic/compass.png");
    }

    /**
     * 显示指南针。
     *
     * @param compassBashMapPath 指南针底盘图片的Assets路径. pic/plate.png
     * @param pinMapPath         指南针指针图片的Assets路径. pic/compass.png
     */
    public void showCompassFromAssets(String compassBashMapPath, String pinMapPath) {
        // The null check is repeated on the GL thread, where mCompass is set, so two quick calls
        // create only one compass.
        if (mCompass == null) {
            batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    if (mCompass != null) {
                        return;
                    }
                    long handle = JniView.createCompass(getViewHandle(),
                            compassBashMapPath, pinMapPath);

                    // The renderer is told before mCompass is assigned, so hiddenCompass running
                    // later on this thread finds the compass.
                    glView.getRender().onCompassCreated();
                    // 在GL线程中创建后才持有FMCompass引用
                    mCompass = new FMCompass(handle);
                }
            });

        }
    }

    /**
     * 隐藏指南针。
     */
    public void hiddenCompass() {
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the compass has not been created yet; the compass handle is
                // hidden, not released.
                if (mCompass == null) {
                    return;
                }
                JniView.setVisible(mCompass.mHandle, 0);
            }
        });
    }

    /**
     * 执行一个GLThread中的方法。
     *
     * @param task
     */
    public void batchExecuteInGLThread(Runnable task) {
        // Tasks are silently dropped once glView is null, so work queued after onDestroy's GL task
        // never runs.
        if (glView != null) {
            glView.queueEvent(task);
        }
    }

    /**
     * 获取FMGLView
     *
     * @return {@link FMGLView}
     */
    public FMGLView getFMGLView() {
        return glView;
    }

    public FMGLRenderer getRender() {
        return glView != null ? glView.getRender() : null;
    }

    public long getViewHandle() {
        // Returns 0 without a view or renderer, including after onDestroy. Native calls in this
        // class then receive 0 as their handle.
        return glView != null && glView.getRender() != null ? glView.getRender().viewHandle : 0;
    }

    public long getDBHandle() {
        // Looks up the analyser for currentMapPath on every call. It returns 0 when the file is
        // not found or the analyser throws FMObjectException.
        try {
            return FMSearchAnalyser
                    .getFMSearchAnalyserByPath(currentMapPath).getDBHandle();
        } catch (FileNotFoundException e) {
            FMLog.le("FMMap#getDBHandle", e.getMessage());
        } catch (FMObjectException e) {
            FMLog.le("FMMap#getDBHandle", e.getMessage());
        }
        return 0;
    }

    public FMMapExtent getFMMapExtent() {
        return JniView.getMapExtent(getViewHandle());
    }

    /**
     * 全局模式。
     */
    public void setFullScreen() {
        JniView.fullScreen(getViewHandle());
    }

    /**
     * 由屏幕坐标系转换到地图坐标系
     *
     * @param screenCoor 待转换的坐标
     * @return 转化后结果
     */
    public FMMapCoord toFMMapCoord(int groupId, FMScreenCoord screenCoor) {
        return JniView.toFMMapCoord(getViewHandle(), groupId, screenCoor);
    }

    /**
     * 由地图坐标系转换到屏幕坐标系
     *
     * @param mapCoor 待转换的坐标
     * @return 转化后结果
     */
    public FMScreenCoord toFMScreenCoord(int groupId,
                                         FMMapCoordZType zType, FMMapCoord mapCoor) {
        return JniView.toFMScreenCoord(getViewHandle(), groupId,
                zType.getType(), mapCoor);
    }

    public FMScreenCoord toFMScreenCoord(int groupId,
                                         double zValue, FMMapCoord mapCoor) {
        return JniView.toFMScreenCoordByZValue(getViewHandle(), groupId, zValue, mapCoor);
    }

    public static double getZValueByZType(FMMapCoordZType type) {
        return JniView.getZValue(type.getType());
    }

    /**
     * 设置地图缩放范围。
     *
     * @param min
     * @param max
     */
    public void setMapScaleRange(float min, float max) {
        JniScene.setSceneScaleRange(getViewHandle(), min, max);
    }

    public float[] getMapScaleRange() {
        return JniScene.getSceneScaleRange(getViewHandle());
    }

    /*
     * 获取当前地图参数。
     */
    public FMMapStatus getCurrentMapStatues() {
        // mapId is not part of the native state, so it is filled from currentMapId after the read.
        FMMapStatus status = JniScene.getFMMapStatues(getViewHandle());
        status.mapId = this.currentMapId;
        return status;
    }

    /**
     * 清空所有在场景上元素。
     */
    public void clearMapView() {
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.clearMap(getViewHandle());
            }
        });
        updateMap();
    }

    /**
     * 派发地图上各类型的手势事件
     */
    public boolean dispatchGesture(FMGesture gesture, Object tag, MotionEvent e1, MotionEvent e2,
                                   float distanceX, float distanceY,
                                   float velocityX, float velocityY) {
        // tag must be an FMNode. For the five listed node type codes the group id comes from the
        // matching subclass, and any other type uses group 0. That group's layers are searched
        // from last to first for the one whose handle equals the node's layer handle. A visible
        // match with a node listener handles the gesture; otherwise false is returned.
        FMNode node = (FMNode) tag;
        long type = node.getFMNodeType();
        long handle = node.getLayerHandle();
        int groupId = 0;

        if (type == 524288L) {
            groupId = ((FMFacility) node).getGroupId();
        } else if (type == 16L) {
            groupId = ((FMModel) node).getGroupId();
        } else if (type == 32768L) {
            groupId = ((FMImageMarker) node).getGroupId();
        } else if (type == 131072L) {
            groupId = ((FMLocationMarker) node).getGroupId();
        } else if (type == 256L) {
            groupId = ((FMTextMarker) node).getGroupId();
        }
        ArrayList<FMLayer> layers = layers(groupId);
        for (int i = layers.size() - 1; i >= 0; i--) {
            FMLayer layer = layers.get(i);
            if (layer.getLayerHandle() == handle) {
                if (layer.isVisible() && layer.getOnFMNodeListener() != null) {
                    return layer.onGesture(gesture, node, e1, e2,
                            velocityX, velocityY, distanceX, distanceY);
                }
            }
        }
        return false;
    }

    /**
     * 地图单击事件。
     *
     * @param listener
     */
    public void setOnFMMapClickListener(
            OnFMMapClickListener listener) {
        clickListener = listener;
    }

    public OnFMMapClickListener getOnMapClickListener() {
        return clickListener;
    }

    /**
     * 地图长按事件。
     *
     * @param listener
     */
    public void setOnFMMapLongPressListener(
            OnFMMapLongPressListener listener) {
        longPressListener = listener;
    }

    public OnFMMapLongPressListener getOnMapLongPressListener() {
        return longPressListener;
    }

    /**
     * 地图渲染完成回调。
     *
     * @param listener
     */
    public void setOnFMMapUpdateEvent(
            OnFMMapUpdateEvent listener) {
        updateListener = listener;
    }

    public OnFMMapUpdateEvent getOnMapUpdateEvent() {
        return updateListener;
    }

    /**
     * 地图加载完成回调。
     *
     * @param listener
     */
    public void setOnFMMapInitListener(
            OnFMMapInitListener listener) {
        initListener = listener;
    }

    public OnFMMapInitListener getOnMapInitListener() {
        return initListener;
    }

    /**
     * 地图主题切换回调。
     *
     * @param listener
     */
    public void setOnFMMapThemeListener(
            OnFMMapThemeListener listener) {
        themeListener = listener;
    }

    public OnFMMapThemeListener getOnFMMapThemeListener() {
        return themeListener;
    }

    /**
     * 指南针回调。
     *
     * @param listener
     */
    public void setOnFMCompassListener(OnFMCompassListener listener) {
        compassListener = listener;
    }

    /**
     * 地图摄像头变化监听。
     *
     * @param listener
     */
    public void setOnFMCameraChangedListener(
            OnFMCameraChangedListener listener) {
        cameraChangedListener = listener;
    }

    public OnFMCameraChangedListener getOnFMCameraChangedListener() {
        return cameraChangedListener;
    }

    public OnFMCompassListener getOnFMCompassListener() {
        return compassListener;
    }

    public void setOnFMMapChangeListener(
            OnFMMapChangeListener listener) {
        mapChangeListener = listener;
    }

    public OnFMMapChangeListener getOnFMMapChangedListener() {
        return mapChangeListener;
    }

    /**
     * 注册地图渲染完成事件
     *
     * @param pOnFMMapUpdateEvent {@link OnFMMapUpdateEvent}
     */
    public void registerMapUpdateEvent(OnFMMapUpdateEvent pOnFMMapUpdateEvent) {
        // Duplicates are detected with equals and only logged; the list keeps the first
        // registration.
        if (updateEvents.contains(pOnFMMapUpdateEvent)) {
            FMLog.le("registerMapUpdateEvent", "register twice...");
            return;
        }
        updateEvents.add(pOnFMMapUpdateEvent);
    }

    /**
     * 移除地图渲染完成事件
     *
     * @param pOnFMMapUpdateEvent {@link OnFMMapUpdateEvent}
     */
    public void removeMapUpdateEvent(OnFMMapUpdateEvent pOnFMMapUpdateEvent) {
        if (updateEvents.contains(pOnFMMapUpdateEvent)) {
            updateEvents.remove(pOnFMMapUpdateEvent);
        }
    }

    /*
     * 保存地图状态
     */
    public void saveMapStatus(FMMapStatus status) {
        // Saved as a JSON string under the map id in the private preferences file fm_status, one
        // entry per map, and overwritten on each save. commit writes synchronously on the calling
        // thread.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("MAPID", status.getMapId());
        data.put("ROTATE", status.getRotateAngle());
        data.put("TILT", status.getTiltAngle());
        data.put("ZOOM", status.getZoomLevel());

        JSONObject object = new JSONObject(data);
        // 按地图Id保存当前地图的状态数据。
        SharedPreferences preferences = this.mapView.getContext()
                .getSharedPreferences("fm_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(status.getMapId(), object.toString());
        editor.commit();
    }

    /*
     * 读取当前地图状态
     */
    public FMMapStatus readMapStatus() {
        FMMapStatus status = null;
        // The key comes from currentMapPath through getFMapId, so this reads the open map's entry.
        // It returns null when nothing is saved or the stored text is not valid JSON. If a field
        // is missing after the object is created, the status comes back with only the fields read
        // so far.
        String mapId = FMFileUtils.getFMapId(currentMapPath);

        SharedPreferences preferences = this.mapView.getContext()
                .getSharedPreferences("fm_status", Context.MODE_PRIVATE);
        String value = preferences.getString(mapId, null);
        if (value != null) {
            try {
                JSONObject object = new JSONObject(value);
                status = new FMMapStatus();
                status.mapId = object.getString("MAPID");
                status.rotateAngle = (float) object.getDouble("ROTATE");
                status.tiltAngle = (float) object.getDouble("TILT");
                // Zoom is read back as a double, so a saved level such as 17.6 is kept.
                status.zoomLevel = (float) object.getDouble("ZOOM");
            } catch (JSONException e1) {
                FMLog.le("FMMap#FMMapStatus", e1.getMessage());
            }

        }
        return status;
    }

    public void applyMapStatus(FMMapStatus status) {
        // Tilt, rotation and zoom are applied in that order, each calling the change listener.
        // Tilt is skipped in 2D, and an unchanged zoom level is skipped.
        setTiltAngle(status.getTiltAngle());
        setRotateAngle(status.getRotateAngle());
        setZoomLevel(status.zoomLevel, false);
    }

    public void clearAllMapStatus() {
        // Clears saved status for every map, not just the open one.
        SharedPreferences preferences = this.mapView.getContext()
                .getSharedPreferences("fm_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 缓动复原地图指北状态.
     */
    public void resetCompassToNorth() {
        // Brings the start angle within 180 degrees of 0 before animating linearly to 0 over 800
        // ms. Example: 350 gives offset -350, so 350 - 360 = -10 and the animation runs from -10
        // to 0. -350 gives offset 350, so it becomes 10. Each frame calls setRotateAngle, which
        // requests a frame and notifies the change listener.
        float current = getCurrentMapStatues().rotateAngle;
        float rotate = 0f;
        float offset = rotate - current;
        if (offset > 180) {
            current = current + 360;
        } else if (offset < -180) {
            current = current - 360;
        }

        final float stdAngle = 0f;
        final float angle = current % 360;
        mapView.stopGestureAnimation();
        FMValueAnimation animation = animationFactory.getFMValueAnimation("anim_fm_compass");
        if (animation != null) {
            animation.stop();
            animationFactory.destroyFMValueAnimation(animation.getName());
        }

        animation = animationFactory.createFMValueAnimation("anim_fm_compass");
        animation.setInterpolator(new FMLinearInterpolator());
        animation.setDuration(800L);
        animation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {

            }

            @Override
            public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                Double rotateAngle = (Double) pCurrentValue;
                setRotateAngle(rotateAngle.floatValue());
            }

            @Override
            public void afterAnimation(String pName) {

            }
        });
        animation.ofDouble(angle, stdAngle).start();
    }

    /**
     * 初始化地图的参数。
     * 在回收绘图资源的时候会调用此方法。
     */
    void resetMapState() {
        // Does nothing once the view handle is 0, as after onDestroy's GL task. Otherwise it
        // restores defaults for label field, displayed groups, focus index, alphas, view mode and
        // render mode, re-enables tilt gestures and clears both proxies. groupsSpace is left as it
        // was.
        if (getViewHandle() == 0) {
            return;
        }
        this.labelField = FMLableField.NAME;
        this.displayGroupIds = null;
        this.groupIndex = -1;
        this.groupAlphas = null;
        this.viewMode = FMViewMode.FMVIEW_MODE_3D;
        this.renderMode = FMRenderMode.RENDER_MODE_NORMAL;
        this.mapView.getFMMapGestureEnableController().setEnableMapTilt(true);
        layerProxy.clearAll();
        groupProxy.clear();
    }

    /**
     * 设置主题目录。
     */
    private void setThemeDirectory(String themePath) {
        JniView.setThemeDirectory(
                glView.getRender().themeAdapter, themePath);
    }


    // 切换楼层的时候对轨迹相关的线条删除.
    synchronized void removeLineMarkers() {
        // A copy of all line markers is handed to deleteAndDrawLine and kept in lineMarkers until
        // the next call. The method is synchronized on this FMMap.
        FMLineLayer lineLayer = layerProxy.getFMLineLayer();
        lineMarkers = new ArrayList<FMLineMarker>();
        lineMarkers.addAll(lineLayer.getAll());
        lineLayer.deleteAndDrawLine(lineMarkers);
    }

    /**
     * Returns null, without logging, when the class or its FMMap constructor cannot be used; the
     * helpers below then do nothing.
     */
    Object createComponentObservable() {
        String fmComponentObservableClz = "com.norbetor.android.widget.FMComponentObservable";
        Object componentObservable = null;
        try {
            Class clz = Class.forName(fmComponentObservableClz);
            Constructor con = clz.getDeclaredConstructor(FMMap.class);
            con.setAccessible(true);
            componentObservable = con.newInstance(this);
        } catch (Exception ignore) {

        }
        return componentObservable;
    }

    void notifyViewModeChanged() {
        invokeObserverMethod("notifyObserversViewMode");
    }

    void notifySwitchFloor() {
        invokeObserverMethod("notifyObserversSwitchFloor");
    }

    /**
     * Looks up the named no-argument method by reflection on every call, and ignores any failure.
     */
    void invokeObserverMethod(String methodName) {
        if (componentObservable == null) {
            return;
        }
        final String fmComponentObservableClz = "com.norbetor.android.widget.FMComponentObservable";

        try {
            Class clz = Class.forName(fmComponentObservableClz);
            Method notifyView = clz.getDeclaredMethod(methodName);
            notifyView.invoke(componentObservable);
        } catch (Exception ignore) {
        }
    }

    void registerComponentObserver(View observer) {
        if (componentObservable == null) {
            return;
        }

        String fmComponentObservableClz = "com.norbetor.android.widget.FMComponentObservable";
        try {
            Class clz = Class.forName(fmComponentObservableClz);
            Method register = clz.getDeclaredMethod("registerComponentObserver", View.class);
            register.invoke(componentObservable, observer);
        } catch (Exception ignore) {
        }
    }

    /**
     * Calls the observable's no-argument unregister method. onDestroy then drops the instance, so
     * later notifications stop.
     */
    void unregisterComponentObserver() {
        if (componentObservable == null) {
            return;
        }
        String fmComponentObservableClz = "com.norbetor.android.widget.FMComponentObservable";
        try {
            Class clz = Class.forName(fmComponentObservableClz);
            Method register = clz.getDeclaredMethod("unRegisterComponetObserver");
            register.invoke(componentObservable);
        } catch (Exception ignore) {
        }
    }

    private void logAuthenticationError() {
        // Writes the SDK key, SHA1 and package name to the error log so they can be compared with
        // the console settings.
        String key = "key: " + FMMapSDK.getSDKKey() + "\n";
        String sha1 = "sha1: " + FMMapSDK.getSha1Value() + "\n";
        String pkg = "packageName: " + FMMapSDK.getPackageName() + "\n";
        String msg = "Authentication Error\n" +
                "=============================================\n" +
                "----------------- 鉴权错误信息 ------------\n" +
                key + sha1 + pkg +
                "请仔细核查 SHA1、packageName、key与控制台填写信息是否对应\n" +
                "=============================================";

        Log.e("FMMapSDK", msg);
    }

    /**
     * 设置渲染器模式
     */
    public void setRenderMode(FMRenderMode pMode) {
        renderMode = pMode;
        // Uses the scene handle directly on the calling thread, not through the GL queue, and
        // dereferences glView.
        JniView.setRenderMode(glView.getRender().sceneHandle, renderMode.getMode());
        updateMap();
    }

    /**
     * 返回渲染器模式
     */
    public FMRenderMode getRenderMode() {

        return this.renderMode;
    }

    /**
     * 添加需要闪烁的模型
     * */
    protected HashMap<String, FMModel> addFlashModel(FMModel model, int oldColor, int newColor){
        // Created on first use. The old and new colors are stored in the model's bundle, and the
        // model is keyed by FID, so adding the same FID again replaces the entry and its colors.
        // The returned map is the live one.
        if (flashModels == null){
            flashModels = new HashMap<>();
        }

        Bundle data = new Bundle();
        data.putInt("oldColor", oldColor);
        data.putInt("newColor", newColor);
        model.setBundle(data);

        flashModels.put(model.getFID(), model);

        return flashModels;
    }

    /***
     * 去除闪烁中的模型，并还原原有颜色
     */
    protected HashMap<String, FMModel> removeFlashModel(FMModel model){
        // Returns null when nothing has been added. Otherwise the old color saved in the stored
        // entry's bundle is applied to the given model, and the entry is removed. An FID not in
        // the map changes nothing.
        if (flashModels == null){
            FMLog.le("FMModel flash ERROR", "No flashing FMModel now");
            return null;
        }

        if (flashModels.containsKey(model.getFID()) && flashModels != null){
            int oldColor = flashModels.get(model.getFID()).getBundle().getInt("oldColor");
            model.setColor(oldColor);
            flashModels.remove(model.getFID());
        }

        return flashModels;
    }


}
