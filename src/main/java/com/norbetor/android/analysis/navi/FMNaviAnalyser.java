/*
 * Wraps a native routing engine. The constructor loads three native handles from a map file.
 * `analyzeNavi` computes a route into those handles and copies per-segment results into
 * `naviResults`, and group ids, length and guidance text are then read from that state. Guidance
 * text is built lazily by the description builder and cached until the next route calculation
 * clears it. Analysers are created either fresh through the `init` methods or shared per map id
 * through `FMNaviAnalyserCache`. `release` zeroes the handles, and the same zero test marks an
 * analyser as unusable in the constructor, in `release` and in cache lookup.
 */
package com.norbetor.android.analysis.navi;

import android.content.Context;

import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.layer.FMLineLayer;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 路线分析计算模块
 */
public class FMNaviAnalyser {

    /**
     * 地图ID
     **/
    private String mapId = "";
    /**
     * 终点模式
     **/
    private int endPointMode = 0;
    /**
     * 导航内核句柄
     **/
    private long naviHandle = 0;
    /**
     * 寻路所需要的内核句柄
     **/
    private long dijkstraHandle = 0;
    /**
     * 计算路径结果所需要的内核句柄
     **/
    private long resultHandle = 0;
    /**
     * 计算结果
     **/
    private ArrayList<FMNaviResult> naviResults = new ArrayList<FMNaviResult>(0);
    /**
     * 描述生成标记
     **/
    private boolean descriptionGenerated = false;
    /**
     * 描述集合
     **/
    private ArrayList<NaviDescriptionItem> descriptionItems = new ArrayList<NaviDescriptionItem>(0);
    /**
     * FMNaviDescriptionData集合
     **/
    private ArrayList<FMNaviDescriptionData> descriptionDataList = new ArrayList<FMNaviDescriptionData>(descriptionItems.size());
    /**
     * 路线计算结果
     **/
    private int routeResult = -2;
    /**
     * 地图检索分析对象
     **/
    private FMSearchAnalyser searchAnalyser;
    /**
     * 导航描述生成器
     **/
    private NaviGuideBuilder descriptionBuilder;

    /**
     * 构造函数,初始化内核句柄和地图ID
     *
     * @param path 分析文件路径
     * @throws java.io.FileNotFoundException
     * @throws com.norbetor.android.exception.FMObjectException
     */
    FMNaviAnalyser(String path)
            throws FileNotFoundException, FMObjectException {
        // `initDIJ` returns the handles in a fixed order: navigation, path-finding, then result.
        long[] arrHandles = JniNavi.initDIJ(path);

        naviHandle = arrHandles[0];
        dijkstraHandle = arrHandles[1];
        resultHandle = arrHandles[2];

        // Creation fails when the path-finding handle is zero or when both of the other two are
        // zero. One non-zero handle among navigation and result is enough.
        if (dijkstraHandle == 0 || (naviHandle == 0 && resultHandle == 0)) {
            throw new FMObjectException(FMNaviAnalyser.class,
                    "fail to initialise the resource...");
        }
        // The map id derived from the path is the key under which `FMNaviAnalyserCache` stores
        // this analyser.
        mapId = FMFileUtils.getFMapId(path);
        searchAnalyser = FMSearchAnalyser.getFMSearchAnalyserByPath(path);

        descriptionBuilder = new NaviGuideBuilder(searchAnalyser);
    }

    /**
     * 初始化FMNaviAnalyser文件，使用当前地图路径
     *
     * @param map
     * @return FMNaviAnalyser
     * @throws java.io.FileNotFoundException
     * @throws com.norbetor.android.exception.FMObjectException
     */
    public static FMNaviAnalyser init(FMMap map)
            throws FileNotFoundException, FMObjectException {
        // Unlike `initByPath`, this does no file existence check before the native load.
        return new FMNaviAnalyser(map.getCurrentMapPath());
    }

    /**
     * 初始化FMNaviAnalyser文件，地图id
     *
     * @param mapId 地图id
     * @return FMNaviAnalyser
     * @throws java.io.FileNotFoundException
     * @throws com.norbetor.android.exception.FMObjectException
     */
    public static FMNaviAnalyser initById(String mapId)
            throws FileNotFoundException, FMObjectException {
        return initByPath(FMMapDataManager.getFMMapFilePath(mapId));
    }

    /**
     * 初始化FMNaviAnalyser文件，使用绝对路径
     *
     * @param path fmap资源路径
     * @return FMNaviAnalyser
     * @throws java.io.FileNotFoundException
     * @throws com.norbetor.android.exception.FMObjectException
     */
    public static FMNaviAnalyser initByPath(String path)
            throws FileNotFoundException, FMObjectException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }
        return new FMNaviAnalyser(path);
    }

    /**
     * Reuses the cached analyser for the file's map id. A new one is built and stored when the
     * entry is missing or its handles were zeroed by `release`, which overwrites the stale entry
     * under the same key.
     */
    public static FMNaviAnalyser getFMNaviAnalyserByPath(String path) throws FileNotFoundException, FMObjectException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }
        String fMapId = FMFileUtils.getFMapId(path);
        FMNaviAnalyserCache cache = FMNaviAnalyserCache.getFMNaviAnalyserCache();
        FMNaviAnalyser naviAnalyser = cache.get(fMapId);
        if (naviAnalyser == null || naviAnalyser.dijkstraHandle == 0 || (naviAnalyser.naviHandle == 0 && naviAnalyser.resultHandle == 0)) {
            naviAnalyser = new FMNaviAnalyser(path);
            cache.addAnalyser(naviAnalyser);
        }
        return naviAnalyser;
    }

    public static FMNaviAnalyser getFMNaviAnalyserById(String mapId) throws FileNotFoundException, FMObjectException {
        return getFMNaviAnalyserByPath(FMMapDataManager.getFMMapFilePath(mapId));
    }

    /**
     * 返回地图ID
     *
     * @return mapId 地图ID
     */
    public String getMapId() {
        return mapId;
    }

    /**
     * 释放句柄
     */
    public void release() {
        // Java-side state is cleared even when the handles are already zero, so a second call only
        // logs and returns.
        descriptionItems.clear();
        naviResults.clear();
        descriptionBuilder.clear();
        if (dijkstraHandle == 0 || (naviHandle == 0 && resultHandle == 0)) {
            FMLog.i("FMNaviAnalyser#release", "already released...");
            return;
        }

        JniNavi.closeRC(naviHandle, dijkstraHandle, resultHandle);
        // Zeroing the handles makes later `release` calls and cache lookups treat this analyser as
        // released.
        naviHandle = 0;
        dijkstraHandle = 0;
        resultHandle = 0;
    }

    /**
     * 计算路径
     *
     * @param startPointId 起点的组ID
     * @param startCoord   起点(非吸附)
     * @param endPointId   终点组ID
     * @param endCoord     终点(非吸附)
     * @param module       计算路径模式
     * @return 计算结果，参照
     * {@link com.norbetor.android.analysis.navi.FMNaviAnalyser.FMRouteCalcuResult}
     */
    public int analyzeNavi(int startPointId,
                           FMMapCoord startCoord,
                           int endPointId,
                           FMMapCoord endCoord,
                           FMNaviModule module) {
        // Group ids below 1 are rejected before anything is cleared. The previous route, its
        // descriptions and `routeResult` stay as they were.
        if (startPointId < 1 || endPointId < 1) {
            return FMRouteCalcuResult.ROUTE_PARAM_ERROR;
        }

        // Clearing the description caches and the generated flag forces guidance text to be
        // rebuilt for the new route on the next request.
        naviResults.clear();
        descriptionDataList.clear();
        descriptionGenerated = false;
        descriptionItems.clear();

        // This overload passes 0 as the cross-group priority, which equals `ROUTE_CGP_DEFAULT`.
        routeResult = JniNavi.calcuMixRouteEx(naviHandle, resultHandle,
                startPointId, startCoord,
                endPointId, endCoord,
                0,
                module.getNaviModule()
        );

        // Only the database error skips result building. Every other code, including the failure
        // codes, still goes through `buildNaviResults`.
        if (routeResult == FMRouteCalcuResult.ROUTE_DATABASE_ERROR) {
            return FMRouteCalcuResult.ROUTE_DATABASE_ERROR;
        }

        // `naviResults` is replaced by a new list, so copies returned earlier by `getNaviResults`
        // keep the old route.
        naviResults = buildNaviResults(startCoord, endCoord);

        return routeResult;
    }

    /**
     * 根据计算选项计算路径
     *
     * @param startPointId 起点的组ID
     * @param startCoord   起点(非吸附)
     * @param endPointId   终点组ID
     * @param endCoord     终点(非吸附)
     * @param setting      计算选项设置
     * @return 计算结果，参照
     * {@link com.norbetor.android.analysis.navi.FMNaviAnalyser.FMRouteCalcuResult}
     */
    public int analyzeNavi(int startPointId, FMMapCoord startCoord,
                           int endPointId, FMMapCoord endCoord,
                           FMRouteSetting setting) {

        if (startPointId < 1 || endPointId < 1) {
            return FMRouteCalcuResult.ROUTE_PARAM_ERROR;
        }

        naviResults.clear();
        descriptionDataList.clear();
        descriptionGenerated = false;
        descriptionItems.clear();

        // Same flow as the module-only overload, except that the cross-group priority comes from
        // the setting.
        routeResult = JniNavi.calcuMixRouteEx(naviHandle, resultHandle,
                startPointId, startCoord,
                endPointId, endCoord,
                setting.getRouteCrossGroupPriority(),
                setting.getNaviModule().getNaviModule()
        );

        if (routeResult == FMRouteCalcuResult.ROUTE_DATABASE_ERROR) {
            return FMRouteCalcuResult.ROUTE_DATABASE_ERROR;
        }

        naviResults = buildNaviResults(startCoord, endCoord);

        return routeResult;
    }

    /**
     * 设置语音提示语言，"CH"或"EN"
     *
     * @param context  应用上下文
     * @param language 语音提示语言
     */
    public boolean setNaviLanguage(Context context, String language) {
        if (descriptionBuilder != null) {
            // The input is upper-cased first, so "en" and "ch" are accepted as "EN" and "CH".
            language = language.toUpperCase();
            if (!language.equals("CH") && !language.equals("EN")) {
                FMLog.le("FMNaviAnalyser setNaviLanguage ERROR", "language must equals 'CH' or 'EN'");
                return false;
            }

            return descriptionBuilder.setLanguage(context, language);
        } else {
            FMLog.le("FMNaviAnalyser ERROR", "FMNaviAnalyser is not init");
            return false;
        }
    }

    /**
     * 获得导航计算结果
     *
     * @return 导航计算结果
     */
    public ArrayList<FMNaviResult> getNaviResults() {
        // The clone is shallow. The list is new, but the `FMNaviResult` objects and their point
        // lists are shared with this analyser.
        return (ArrayList<FMNaviResult>) naviResults.clone();
    }

    /**
     * 获得导航经过的组ID
     *
     * @return 导航组ID数组，计算未成功时返回null
     */
    public int[] getNaviGroupIds() {
        int[] ids = null;
        // The engine is queried only after a successful calculation; in any other state the method
        // returns null.
        if (routeResult == FMRouteCalcuResult.ROUTE_SUCCESS) {
            ids = JniNavi.getNaviGroups(naviHandle, resultHandle);
        } else {
            FMLog.le("getNaviGroupIds ERROR", "check you analyzeNavi success or failure");
        }

        return ids;
    }

    /**
     * 根据终点模式构建路线
     *
     * @return
     */
    private ArrayList<FMNaviResult> buildNaviResults(FMMapCoord startCoord, FMMapCoord endCoord) {
        // With `endPointMode` 0 and three segments, `startCoord` is inserted at index 0 of segment
        // 0's points and `endCoord` is appended to segment 2's. With a single segment, both go
        // into the same list. An empty result is returned unchanged.
        ArrayList<FMNaviResult> mixResults =
                JniNavi.getNaviResults(naviHandle, resultHandle);
        int recalcuteResultSize = mixResults.size();

        switch (endPointMode) {
            case 0: // 起点和终点都加入路线
                if (recalcuteResultSize > 0) {
                    mixResults.get(0).getPointList().add(0, startCoord);
                    mixResults.get(recalcuteResultSize - 1).getPointList().add(endCoord);
                }
                break;

            case 1: // 只加入终点
                if (recalcuteResultSize > 0) {
                    mixResults.get(recalcuteResultSize - 1).getPointList().add(endCoord);
                }
                break;

            case 2: // 只加入起点
                if (recalcuteResultSize > 0) {
                    mixResults.get(0).getPointList().add(0, startCoord);
                }
                break;

            default:
                break;
        }

        return mixResults;
    }

    /**
     * 路线总长度
     *
     * @return 路线总长度
     */
    public double getSceneRouteLength() {
        double res = 0;
        if (routeResult != FMRouteCalcuResult.ROUTE_SUCCESS) {
            FMLog.le("getNaviGroupIds ERROR", "check you analyzeNavi success or failure");
        } else {
            // The length comes from the engine's result handle; before a successful calculation
            // the method returns 0.
            res = JniNavi.getRouteLengthEx(naviHandle, resultHandle);
        }
        return res;
    }

    /**
     * 路径吸附
     *
     * @param groupId      点所在的组ID
     * @param lastCoord    上次定位点坐标
     * @param currentCoord 实际定位点
     * @return 吸附后的坐标，吸附失败时返回currentCoord
     */
    public FMMapCoord pathConstraint(int groupId,
                                      FMMapCoord lastCoord,
                                      FMMapCoord currentCoord) {
        FMMapCoord res = JniNavi.pathConstraint(
                dijkstraHandle,
                groupId,
                lastCoord,
                currentCoord);
        // When the engine gives no constrained point, the raw fix is returned unchanged.
        return null == res ? currentCoord : res;
    }

	/**
	 * A null map does nothing. `layer` must be non-null, because its handle is read inside the
	 * runnable on the GL thread.
	 */
	protected void showAllPath(final FMMap map, final String path, final FMLineLayer layer, final int groupId){
        if (map == null) {
            return;
        }
        map.batchExecuteInGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        JniNavi.showAllPath(map.getViewHandle(), path, layer.getLayerHandle(), groupId);
                    }
                }
        );
        map.updateMap();
    }

    /**
     * 导航吸附
     *
     * @param groupId      定位点所在的组ID
     * @param points       计算路线的path上的坐标集合
     * @param lastCoord    上次定位点坐标
     * @param currentCoord 当前定位点坐标
     * @return 数组0位点x轴坐标，数组1位点y轴坐标
     */
    public double[] naviConstraint(int groupId,
                               ArrayList<FMMapCoord> points,
                               FMMapCoord lastCoord,
                               FMMapCoord currentCoord) {
        // Unlike `pathConstraint`, there is no fallback here. Whatever the engine returns,
        // including null, reaches the caller.
        double[] coord = JniNavi.naviConstraint(
                dijkstraHandle,
                points,
                groupId,
                lastCoord,
                currentCoord);
        return coord;
    }

    /**
     * 获得语音提示的文本内容
     *
     * @return 语音提示的文本内容
     */
    public ArrayList<String> getNaviDescription() {
        if (naviResults.isEmpty()) {
            return new ArrayList<String>(0);
        }

        // The builder receives the route once per calculation. `analyzeNavi` resets the flag, so
        // each new route is handed over again.
        if (!descriptionGenerated) {
            descriptionBuilder.setNaviResults(naviResults);
            descriptionGenerated = true;
        }

        // Items are built once and reused until they are cleared by `analyzeNavi`.
        if (descriptionItems.isEmpty()) {
            descriptionItems = descriptionBuilder.buildGuides();
        }

        ArrayList<String> result = new ArrayList<String>(descriptionItems.size());
        for (NaviDescriptionItem item : descriptionItems) {
            result.add(item.getDescription());
        }
        return result;
    }

    /**
     * 获得语音提示的文本内容数据
     *
     * @return 语音提示的文本内容数据
     */
    public ArrayList<FMNaviDescriptionData> getNaviDescriptionData() {
        if (naviResults.isEmpty()) {
            return new ArrayList<FMNaviDescriptionData>(0);
        }

        if (!descriptionGenerated) {
            descriptionBuilder.setNaviResults(naviResults);
            descriptionGenerated = true;
        }

        // 语言变化后重新生成描述数据
        if (descriptionDataList.isEmpty() ||
                descriptionItems.isEmpty() ||
                !descriptionBuilder.getLanguage().equals(descriptionBuilder.lastLanguage)) {
            // The items are rebuilt here as well, so the data list and the string list from
            // `getNaviDescription` share the same item set.
            descriptionItems = descriptionBuilder.buildGuides();
            descriptionDataList.clear();
            for (NaviDescriptionItem item : descriptionItems) {
                FMNaviDescriptionData data = new FMNaviDescriptionData();
                data.startGroupId = item.startGroupId;
                data.startCoord = item.startCoord;
                data.endGroupId = item.endGroupId;
                data.endCoord = item.endCoord;
                data.distance = item.distance;
                data.description = item.description;
                data.action = item.action;
                data.direction = item.direction;
                descriptionDataList.add(data);
            }
        }

        // This returns the internal list rather than a copy, and the next `analyzeNavi` empties
        // it.
        return descriptionDataList;
    }

    /**
     * 计算路径模式
     */
    public enum FMNaviModule {
        /**
         * The numeric values 1 and 2 are what `getNaviModule` passes to the engine.
         */
        MODULE_SHORTEST(1),//最短路线
        MODULE_BEST(2);//最优路线
        private int value = 0;

        private FMNaviModule(int value) {
            this.value = value;
        }

        /**
         * 返回计算路径模式值
         *
         * @return 模式值
         */
        public int getNaviModule() {
            return this.value;
        }
    }

    /**
     * 计算路径进行结果，取值-1到9
     */
    public static class FMRouteCalcuResult {
        /**
         * 路径请求参数错误
         */
        public static final int ROUTE_PARAM_ERROR = 0;
        /**
         * 路径计算成功
         */
        public static final int ROUTE_SUCCESS = 1;
        /**
         * 路径请求无fmdb内核
         */
        public static final int ROUTE_FAILURE_NO_FMDBKERNEL = 2;
        /**
         * 起点终点太近
         */
        public static final int ROUTE_FAILURE_TOO_CLOSE = 3;
        /**
         * 起点错误，无法匹配到相关点
         */
        public static final int ROUTE_FAILURE_NO_START = 4;
        /**
         * 终点错误，无法匹配到相关点
         */
        public static final int ROUTE_FAILURE_NO_END = 5;
        /**
         * 无可选择的电梯或楼梯点
         */
        public static final int ROUTE_FAILURE_NO_STAIR_FLOORS = 6;
        /**
         * 不支持的楼层
         */
        public static final int ROUTE_FAILURE_NOTSUPPORT_FLOORS = 7;
        /**
         * 无法计算路径结果
         */
        public static final int ROUTE_FAILURE_CANNOT_CALCULATE = 8;
        /**
         * 查询的起终点不可达
         */
        public static final int ROUTE_FAILURE_CANNOT_ARRIVE = 9;

        /**
         * 数据库发生错误
         */
        public static final int ROUTE_DATABASE_ERROR = -1;
    }

    /**
     * 设置跨层路径模式，包含ROUTE_CGP_DEFAULT、ROUTE_CGP_LIFT_FIRST、ROUTE_CGP_ESCALATOR_FIRST、
     * ROUTE_CGP_STAIR_FIRST、ROUTE_CGP_LIFT_ONLY、ROUTE_CGP_ESCALATOR_ONLY、ROUTE_CGP_STAIR_ONLY
     */
    public static class FMRouteCrossGroupPriority {
        /**
         * 默认跨楼层方式
         */
        public static final int ROUTE_CGP_DEFAULT = 0;
        /**
         * 跨楼层优先使用电梯
         */
        public static final int ROUTE_CGP_LIFT_FIRST = 1;
        /**
         * 跨楼层优先使用扶梯
         */
        public static final int ROUTE_CGP_ESCALATOR_FIRST = 2;
        /**
         * 跨楼层优先使用楼梯
         */
        public static final int ROUTE_CGP_STAIR_FIRST = 3;
        /**
         * 跨楼层只使用电梯
         */
        public static final int ROUTE_CGP_LIFT_ONLY = 4;
        /**
         * 跨楼层只使用扶梯
         */
        public static final int ROUTE_CGP_ESCALATOR_ONLY = 5;
        /**
         * 跨楼层只使用楼梯
         */
        public static final int ROUTE_CGP_STAIR_ONLY = 6;
    }
}
