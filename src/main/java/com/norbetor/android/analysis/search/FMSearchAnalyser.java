/*
 * Opens a native search resource for one offline map file and runs queries for models, facilities
 * and external models against it. The static factories turn a map, map id or path into a file
 * path; the init methods always open a new handle, while the getFMSearchAnalyser methods first
 * look in FMSearchAnalyserCache under the map id derived from that path. executeFMSearchRequest
 * picks a JniSearch call from the request's table and its concrete request class, queries once per
 * group id, and passes each batch of rows through buildResults to get FMSearchResult objects.
 * Every query uses the shared dbHandle, which release closes and sets to zero.
 */
package com.norbetor.android.analysis.search;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.search.externalmodel.FMSearchExternalModelByIdRequest;
import com.norbetor.android.analysis.search.externalmodel.FMSearchExternalModelByKeywordRequest;
import com.norbetor.android.analysis.search.externalmodel.FMSearchExternalModelByPolygonRequest;
import com.norbetor.android.analysis.search.externalmodel.FMSearchExternalModelByTypeRequest;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByCircleRequest;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByTypeRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByCircleRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByIdRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByKeywordRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByTypeRequest;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.FMLableField;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检索分析，Entry
 *
 */
public class FMSearchAnalyser {
    /**
     * Native handle returned by JniSearch.initRC and passed to every query. Zero means the handle
     * is closed, and the cache lookup rebuilds an analyser whose handle is zero. It is volatile,
     * so a zero written by release on one thread is seen by threads that read it later.
     */
    private volatile long dbHandle = 0;
    /**
     * Map id taken from the file path, used as this analyser's key in FMSearchAnalyserCache.
     */
    private String mapId = "";

    /**
     * Package-private, so outside callers go through the static factories. initRC receives the
     * path, the SDK key, the SHA-1 value joined directly to the package name, and mode 1. A zero
     * handle makes the constructor throw, so every constructed instance starts with a non-zero
     * handle.
     */
    FMSearchAnalyser(String path) throws FMObjectException {
        this.dbHandle = JniSearch.initRC(path, FMMapSDK.getSDKKey(), FMMapSDK.getSha1Value() + FMMapSDK.getPackageName(), 1);
        if(this.dbHandle == 0){
            throw new FMObjectException(FMSearchAnalyser.class,
                    "fail to initialise the resource...");
        }
        // The map id is set only after the handle opens, so a failed open never leaves a keyed
        // instance behind.
        mapId = FMFileUtils.getFMapId(path);
    }

    /**
     * 初始化检索资源
     *
     * @param map 指定离线地图数据
     * @return FMSearchAnalyser的实例对象
     */
    public static FMSearchAnalyser init(FMMap map) throws FMObjectException {
        // No file check and no cache: every call opens a new handle on the map's current file, and
        // the caller must release it.
        return new FMSearchAnalyser(map.getCurrentMapPath());
    }

    /**
     * 初始化检索资源
     *
     * @param mapId 指定离线地图数据
     * @return FMSearchAnalyser的实例对象
     */
    public static FMSearchAnalyser initById(String mapId) throws FileNotFoundException, FMObjectException {
        // The id is first turned into a file path by FMMapDataManager; from there it behaves
        // exactly like initByPath.
        String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
        return initByPath(mapPath);
    }

    /**
     * 初始化检索资源
     *
     * @param mapPath 指定离线地图路径
     * @return FMSearchAnalyser的实例对象
     */
    public static FMSearchAnalyser initByPath(String mapPath) throws FileNotFoundException, FMObjectException {
        File file = new File(mapPath);
        // A missing file is reported as FileNotFoundException here, before the path reaches
        // initRC.
        if (!file.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }

        // This is always a fresh instance that is never added to the cache, so the caller owns it
        // and must call release.
        return new FMSearchAnalyser(mapPath);
    }

    /**
     * 根据指定地图数据路径获取检索资源，优先使用缓存
     *
     * @param mapPath 指定离线地图数据的路径
     * @return FMSearchAnalyser FMSearchAnalyser的实例对象
     */
    public static FMSearchAnalyser getFMSearchAnalyserByPath(String mapPath) throws FileNotFoundException, FMObjectException {
        File file = new File(mapPath);
        if (!file.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }

        // The cache key is the map id derived from the path, so two paths that yield the same id
        // share one analyser.
        FMSearchAnalyser analyser = FMSearchAnalyserCache.getFMSearchAnalyserCache().get(FMFileUtils.getFMapId(mapPath));
        // A cached analyser whose handle was zeroed by release is replaced. add then overwrites
        // the old entry under the same map id.
        if (analyser == null || analyser.dbHandle == 0) {
            analyser = new FMSearchAnalyser(mapPath);
            FMSearchAnalyserCache.getFMSearchAnalyserCache().add(analyser);
        }

        return analyser;
    }

    /**
     * 根据指定地图数据id获取检索资源
     *
     * @param mapId 离线地图数据id
     * @return FMSearchAnalyser FMSearchAnalyser的实例对象
     */
    public static FMSearchAnalyser getFMSearchAnalyserById(String mapId) throws FileNotFoundException, FMObjectException {
        String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
        return getFMSearchAnalyserByPath(mapPath);
    }

    /**
     * 执行检索请求
     *
     * @param request 检索请求
     */
    public ArrayList<FMSearchResult> executeFMSearchRequest(FMSearchRequest request) {
        // This empty list is what gets returned when the request class matches no branch for its
        // table, or when a polygon has too few points.
        ArrayList<FMSearchResult> results = new ArrayList<FMSearchResult>();
        FMSearchAnalysisTable table = request.getTable();
        // A NONE table is rejected before any native call. The throw is an IllegalAccessError,
        // which is an Error, so callers that catch only Exception will not catch it.
        if (table == FMSearchAnalysisTable.NONE) {
            throw new IllegalAccessError("executeFMSearchRequest：there\'s no table to analyze!");
        }

        ArrayList<HashMap<Object, Object>> innerSearchResults = null;
        switch (table) {
            case FMMODEL:
                if (request instanceof FMSearchModelByIdRequest) {//"根据模型的fid查询"
                    FMSearchModelByIdRequest r = (FMSearchModelByIdRequest)request;
                    int[] groupIds = r.getGroupIds();
                    // Each group id is queried separately and the batches are appended in the
                    // order of groupIds. For example, groupIds {1, 2} returning 3 rows and then 0
                    // rows gives 3 results, all tagged groupId 1. An empty array gives an empty
                    // list.
                    for (int groupId : groupIds) {
                        innerSearchResults = JniSearch.analyzeModelByFid(dbHandle, groupId, r.getFID());
                        results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMMODEL, innerSearchResults));
                    }
                } else if (request instanceof FMSearchModelByTypeRequest) {//"根据模型的type查询";
                    FMSearchModelByTypeRequest r = (FMSearchModelByTypeRequest) request;
                    int[] groupIds = r.getGroupIds();
                    for (int groupId : groupIds) {
                        innerSearchResults = JniSearch.analyzeModelType(dbHandle,groupId, r.getType());
                        results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMMODEL, innerSearchResults));
                    }
                } else if (request instanceof FMSearchModelByKeywordRequest) {//"根据模型的关键字查询";
                    FMSearchModelByKeywordRequest r = (FMSearchModelByKeywordRequest)request;
                    boolean isOnlyName = false;
                    // The modes are compared numerically. When the label field's mode equals
                    // NAME's mode, useLableField is passed as false; for any other label field it
                    // is passed as true.
                    if (r.getLableField().getMode() == FMLableField.NAME.getMode()) {
                        isOnlyName = true;
                    }

                    if (isOnlyName) {
                        int[] groupIds = r.getGroupIds();
                        for (int groupId : groupIds) {
                            innerSearchResults =
                                    JniSearch.analyzeModelByKeyword(dbHandle, groupId, r.getKeyword(), r.isIgnoreCase(), false);
                            results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMMODEL, innerSearchResults));
                        }
                    } else {
                        int[] groupIds = r.getGroupIds();
                        for (int groupId : groupIds) {
                            innerSearchResults =
                                    JniSearch.analyzeModelByKeyword(dbHandle, groupId, r.getKeyword(), r.isIgnoreCase(), true);
                            results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMMODEL, innerSearchResults));
                        }
                    }
                } else if (request instanceof FMSearchModelByCircleRequest) {//"圆查询";
                    FMSearchModelByCircleRequest r = (FMSearchModelByCircleRequest)request;
                    // A circle query covers the single group from getGroupId, so its list replaces
                    // the empty results instead of being appended to it.
                    innerSearchResults =
                            JniSearch.analyzeModelByCircle(dbHandle, r.getGroupId(), r.getCenterCoord(), r.getRadius());
                    results = buildResults(r.getGroupId(), FMSearchAnalysisTable.FMMODEL, innerSearchResults);
                }
                break;
            case FMFACILITY:
                if (request instanceof FMSearchFacilityByTypeRequest) {//"根据设施的type查询";
                    FMSearchFacilityByTypeRequest r = (FMSearchFacilityByTypeRequest)request;
                    int[] groupIds = r.getGroupIds();
                    for (int groupId : groupIds) {
                        innerSearchResults = JniSearch.analyzeFacilityByType(dbHandle, groupId, r.getType());
                        results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMFACILITY, innerSearchResults));
                    }
                } else if (request instanceof FMSearchFacilityByCircleRequest) {//"圆查询";
                    FMSearchFacilityByCircleRequest r = (FMSearchFacilityByCircleRequest)request;
                    innerSearchResults =
                            JniSearch.analyzeFacilityByCircle(dbHandle, r.getGroupId(), r.getCenterCoord(), r.getRadius());
                    results = buildResults(r.getGroupId(), FMSearchAnalysisTable.FMFACILITY, innerSearchResults);
                }
                break;
            case FMEXTERNALMODEL:
                if (request instanceof FMSearchExternalModelByIdRequest) {//"根据FID查询";
                    FMSearchExternalModelByIdRequest r = (FMSearchExternalModelByIdRequest)request;
                    int[] groupIds = r.getGroupIds();
                    for (int groupId : groupIds) {
                        innerSearchResults =
                                JniSearch.analyzeExternalModelByFID(dbHandle, groupId, r.getFid());
                        results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMEXTERNALMODEL, innerSearchResults));
                    }
                } else if (request instanceof FMSearchExternalModelByTypeRequest) {//"根据type查询";
                    FMSearchExternalModelByTypeRequest r = (FMSearchExternalModelByTypeRequest)request;
                    int[] groupIds = r.getGroupIds();
                    for (int groupId : groupIds) {
                        innerSearchResults =
                                JniSearch.analyzeExternalModelByType(dbHandle, groupId, r.getType());
                        results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMEXTERNALMODEL, innerSearchResults));
                    }
                } else if (request instanceof FMSearchExternalModelByKeywordRequest) {//"根据关键字查询";
                    FMSearchExternalModelByKeywordRequest r = (FMSearchExternalModelByKeywordRequest)request;
                    int[] groupIds = r.getGroupIds();
                    for (int groupId : groupIds) {
                        innerSearchResults =
                                JniSearch.analyzeExternalModelByKeyword(dbHandle, groupId, r.getKeyword());
                        results.addAll(buildResults(groupId, FMSearchAnalysisTable.FMEXTERNALMODEL, innerSearchResults));
                    }
                } else if (request instanceof FMSearchExternalModelByPolygonRequest) {//"设置多边形查询";
                    FMSearchExternalModelByPolygonRequest r = (FMSearchExternalModelByPolygonRequest)request;

                    // Fewer than three points cannot form a polygon. The error is logged, and the
                    // break leaves the whole switch, so no native call is made and an empty list
                    // is returned.
                    if (r.getPoints().size() < 3) {
                        FMLog.le("FMSearchExternalModelByPolygonRequest ERROR", "points size at least 3");
                        break;
                    }

                    innerSearchResults =
                            JniSearch.queryExternalModelInfoByPolygon(dbHandle, r.getGroupId(), r.getPoints());
                    // As with circle queries, this targets one group and replaces the result list.
                    results = buildResults(r.getGroupId(), FMSearchAnalysisTable.FMEXTERNALMODEL, innerSearchResults);
                }
                break;
            default:
                break;
        }

        return results;
    }

    public String getMapId() {
        return mapId;
    }

    public long getDBHandle() {
        return dbHandle;
    }

    /**
     * Calling release more than once is harmless: later calls only log and return. The analyser is
     * not removed from FMSearchAnalyserCache, but its zero handle makes getFMSearchAnalyserByPath
     * build a new one in its place.
     */
    public void release() {
        if (dbHandle == 0) {
            FMLog.i("FMSearchAnalyser#release", "already released...");
            return;
        }

        JniSearch.closeRC(dbHandle);
        // Zeroing the handle after closeRC is what makes a second release call a no-op and marks
        // the cached entry as stale.
        dbHandle = 0;
    }

    /**
     * Each native row map is changed in place by adding a "groupId" entry, then wrapped together
     * with the table, keeping row order. An empty info list gives an empty result, and a null info
     * throws NullPointerException in the for-each loop.
     */
    private ArrayList<FMSearchResult> buildResults(int groupId, FMSearchAnalysisTable table, ArrayList<HashMap<Object, Object>> info) {
        ArrayList<FMSearchResult> results = new ArrayList<FMSearchResult>();
        FMSearchResult result;
        for (HashMap<Object, Object> map : info) {
            map.put("groupId", groupId);
            result = new FMSearchResult();
            result.setTable(table);
            result.setValues(map);
            results.add(result);
        }

        return results;
    }

    /**
     * 获取模型的坐标
     *
     * @param groupId 楼层的groupId
     * @param eid     模型的EID
     */
    public FMMapCoord getModelCoord(int groupId, int eid) {
        // The eid is forwarded as the third native argument along with the current handle. The
        // same pattern holds for the facility and external model versions below.
        return JniSearch.getModelCoord(dbHandle, groupId, eid);
    }

    /**
     * 获取设施的坐标
     *
     * @param groupId 楼层的groupId
     * @param eid     设施的EID
     */
    public FMMapCoord getFacilityCoord(int groupId, int eid) {
        return JniSearch.getFacilityCoord(dbHandle, groupId, eid);
    }

    /**
     * 获取外置模型的坐标
     *
     * @param groupId 楼层的groupId
     * @param eid     外置模型的EID
     */
    public FMMapCoord getExternalModelCoord(int groupId, int eid) {
        return JniSearch.getExternalModelCoord(dbHandle, groupId, eid);
    }

    /**
     * 获取楼层Model模型所有信息
     *
     * @param groupId 楼层的groupId
     * @return 符合条件的Model模型集合
     */
    public ArrayList<FMSearchResult> getModels(int groupId) {
        // Returns every model row of one group, tagged with the groupId and table the same way
        // search results are.
        ArrayList<HashMap<Object, Object>> info = JniSearch.getAllModel(dbHandle, groupId);
        return buildResults(groupId, FMSearchAnalysisTable.FMMODEL, info);
    }

    /**
     * 获取楼层facility设施所有信息
     *
     * @param groupId 楼层的groupId
     * @return 符合条件的facility设施集合
     */
    public ArrayList<FMSearchResult> getFacilities(int groupId) {
        ArrayList<HashMap<Object, Object>> info = JniSearch.getAllFacility(dbHandle, groupId);
        return buildResults(groupId, FMSearchAnalysisTable.FMFACILITY, info);
    }

    /**
     * 获取楼层外置模型所有信息
     *
     * @param groupId 楼层的groupId
     * @return 符合条件的外置模型集合
     */
    public ArrayList<FMSearchResult> getExternalModel(int groupId) {
        ArrayList<HashMap<Object, Object>> info = JniSearch.getAllExternalModel(dbHandle, groupId);
        return buildResults(groupId, FMSearchAnalysisTable.FMEXTERNALMODEL, info);
    }

    /**
     * 获取楼层名称
     *
     * @param groupId 楼层ID
     */
    public String getGroupName(int groupId) {
        // The native call reads the group name through the current handle.
        return JniSearch.queryGroupName(dbHandle, groupId);
    }
}
