/*
 * Front end for getting, creating and registering the layers of one map. Each getter searches the
 * registry's per-group lists for the first layer of the wanted type, and otherwise builds a new
 * one through that type's static factory. A layer built this way is not registered here, so
 * callers pass it to addLayer. The create methods check the group id against the map's group ids
 * and return null with a log entry when it is absent. Registry changes go to LayerGroupManager,
 * while the query methods call straight into native code with the map's view and database handles.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMExternalModel;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 图层代理类，在地图上创建和管理多个图层。
 */
public final class FMLayerProxy {
    private final FMMap map;
    /**
     * Its layerGroups field maps a group id to the list of layers in that group; the getters and
     * clearAll read it directly.
     */
    private final LayerGroupManager layerRegistry;

    protected FMLayerProxy(FMMap map) {
        this.map = map;
        layerRegistry = new LayerGroupManager(map);
    }

    /**
     * 获取一个面结构数据图层。
     *
     * @return 面结构数据图层
     */
    public FMFacilityLayer getFMFacilityLayer(int groupId) {
        // A null list means the group has no registered layers. Otherwise the first
        // FMFacilityLayer in list order wins.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(groupId);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMFacilityLayer) {
                    return (FMFacilityLayer) l;
                }
            }
        }
        // Nothing is registered here, so each call returns a fresh layer until the caller adds one
        // with addLayer.
        FMFacilityLayer layer = FMFacilityLayer.getFMFacilityLayer(map, groupId);
        return layer;
    }

    /**
     * 获取FMLineLayer图层。如不存在FMLineLayer图层，将自动创建。
     * 可通过{@link FMLineLayer#addMarker(ArrayList)}方法添加线标注。
     *
     * @return FMLineLayer图层, GroupID等于-1
     */
    public FMLineLayer getFMLineLayer() {
        // Line layers are looked up in group -1, which is the default groupId of FMLayer and is
        // never changed by FMLineLayer.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(-1);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMLineLayer)
                    return (FMLineLayer) l;
            }
        }
        // The layer is built with handle 0 and layer id 1; its native handle is assigned later.
        FMLineLayer layer = FMLineLayer.getFMLineLayer(map);
        return layer;
    }

    /**
     * 获取FMLocationLayer图层。如不存在{@link FMLocationLayer}图层，将自动创建。
     * 可通过FMLocationLayer.addMarker()方法增加定位点，用于绘制当前位置标识。
     *
     * @return FMLocationLayer图层
     */
    public FMLocationLayer getFMLocationLayer() {
        // Location layers are also looked up in group -1, so this method and getFMLineLayer scan
        // the same list.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(-1);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMLocationLayer)
                    return (FMLocationLayer) l;
            }
        }
        // Unregistered as well, so repeated calls return different objects until one is added.
        FMLocationLayer layer = FMLocationLayer.getFMLocationLayer(map);
        return layer;
    }

    /**
     * 获取一个模型图层。
     *
     * @return 模型图层
     */
    public FMModelLayer getFMModelLayer(int groupId) {
        // Same lookup pattern as the other getters: the first FMModelLayer registered under
        // groupId is returned.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(groupId);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMModelLayer) {
                    return (FMModelLayer) l;
                }
            }
        }
        FMModelLayer layer = FMModelLayer.getFMModelLayer(map, groupId);
        return layer;
    }

    /**
     * 获取一个外部模型图层。
     *
     * @return 外部模型图层
     */
    public FMExternalModelLayer getFMExternalModelLayer(int groupId) {
        // The first FMExternalModelLayer under groupId wins; an absent group falls through to the
        // factory.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(groupId);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMExternalModelLayer) {
                    return (FMExternalModelLayer) l;
                }
            }
        }
        FMExternalModelLayer layer = FMExternalModelLayer.getFMExternalModelLayer(map, groupId);
        return layer;
    }

    /**
     * 获取面结构扩展数据图层
     *
     * @return 面结构扩展数据图层
     */
    public FMExtentLayer getFMExtentLayer(int groupId) {
        // The first FMExtentLayer under groupId wins; an absent group falls through to the
        // factory.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(groupId);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMExtentLayer) {
                    return (FMExtentLayer) l;
                }
            }
        }
        FMExtentLayer layer = FMExtentLayer.getFMExtentLayer(map, groupId);
        return layer;
    }

    /**
     * 获取一个底图图层。
     *
     * @return 底图图层
     */
    public FMGroundLayer getFMGroundLayer(int groupId) {
        // The first FMGroundLayer under groupId wins; an absent group falls through to the
        // factory.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(groupId);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMGroundLayer) {
                    return (FMGroundLayer) l;
                }
            }
        }
        FMGroundLayer layer = FMGroundLayer.getFMGroundLayer(map, groupId);
        return layer;
    }

    /**
     * 获取文字标注图层FMLabelLayer。
     *
     * @return FMLabelLayer图层
     */
    public FMLabelLayer getFMLabelLayer(int groupId) {
        // The first FMLabelLayer under groupId wins; an absent group falls through to the factory.
        ArrayList<FMLayer> arrayList = layerRegistry.layerGroups.get(groupId);
        if (arrayList != null) {
            Iterator<FMLayer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                FMLayer l = iterator.next();
                if (l instanceof FMLabelLayer) {
                    return (FMLabelLayer) l;
                }
            }
        }
        FMLabelLayer layer = FMLabelLayer.getFMLabelLayer(map, groupId);
        return layer;
    }

    /**
     * 生成一个自定义图片图层。需指定地图组Id, 如不存在则返回null。
     *
     * @param groupId 楼层ID
     */
    public FMImageLayer createFMImageLayer(int groupId) {
        // Only group ids reported by the map are accepted. For example, with map group ids {1, 2},
        // groupId 3 logs an error and the method returns null.
        if (hasGroupId(groupId)) {
            FMImageLayer layer = new FMImageLayer(map, groupId);
            return layer;
        } else {
            FMLog.e("FMTextLayer creat wrong", "map is not contains this groupId");
        }
        return null;
    }

    /**
     * 创建FMTextLayer图层，用于在地图上加入文字。需指定地图组Id，如不存在则返回null。
     */
    public FMTextLayer createFMTextLayer(int groupId) {
        // Same group check as createFMImageLayer. The layer is not registered, so it must be
        // passed to addLayer.
        if (hasGroupId(groupId)) {
            FMTextLayer layer = new FMTextLayer(map, groupId);
            return layer;
        } else {
            FMLog.e("FMTextLayer creat wrong", "map is not contains this groupId");
        }
        return null;
    }

    /**
     * 创建FMPolygonLayer图层，用于绘制简单面。需指定地图组Id，如不存在则返回null。
     */
    public FMPolygonLayer createFMPolygonLayer(int groupId) {
        // Same group check; a null result means the map has no such group.
        if (hasGroupId(groupId)) {
            FMPolygonLayer layer = new FMPolygonLayer(map, groupId);
            return layer;
        } else {
            FMLog.e("FMPolygonLayer creat wrong", "map is not contains this groupId");
        }
        return null;
    }

    /**
     * 新增一个图层。
     */
    public void addLayer(FMLayer layer) {
        // Registration is delegated to the registry, which files the layer under its group.
        layerRegistry.add(layer);
    }

    /**
     * 在指定位置插入某个图层。
     *
     * @param index 插入位置
     * @param layer 插入的图层
     */
    public void addLayer(int index, FMLayer layer) {
        // The index is handed to the registry's insert unchanged.
        layerRegistry.insert(index, layer);
    }

    /**
     * 判断图层对象是否已加在到前地图中
     *
     * @param layer fmlayer 对象
     * @return true: 已加在到地图; false: 未加在到地图
     */
    public boolean isContainFMLayer(FMLayer layer) {
        // Membership is answered by the registry, not by scanning layerGroups here.
        return layerRegistry.contains(layer);
    }

    /**
     * 根据楼层组ID获得对应地图图层对象。
     *
     * @param groupId 地图图层组ID
     * @return 地图图层对象
     */
    public ArrayList<FMLayer> layers(int groupId) {
        // Delegates to the registry; what it returns for an unknown group is decided there.
        return layerRegistry.getLayers(groupId);
    }

    /**
     * 移除指定的图层。
     *
     * @param layer 待移除的图层。
     */
    public boolean removeLayer(FMLayer layer) {
        // Returns the registry's result, so false means the registry did not remove the layer.
        return layerRegistry.remove(layer);
    }

    /**
     * 移除所有图层。
     */
    public void removeAll() {
        // Goes through the registry's clear. clearAll below instead empties each group list and
        // then the map directly.
        layerRegistry.clear();
    }

    /**
     * 清空所有图层组
     */
    public void clearAll() {
        // Each list is emptied before the map itself is cleared, so a list reference taken earlier
        // from layerGroups also ends up empty.
        for (Map.Entry<Integer, ArrayList<FMLayer>> arrayListEntry : layerRegistry.layerGroups.entrySet()) {
            arrayListEntry.getValue().clear();
        }
        layerRegistry.layerGroups.clear();
    }

    /**
     * 通过图层组ID查询对应组下的所有FMModel模型对象
     *
     * @param groupId 图层组ID
     * @return ArrayList<FMModel>
     */
    public ArrayList<FMModel> queryFMModels(int groupId) {
        // Models come from the native side using the view and database handles, not from
        // registered layers, so they are found even if no FMModelLayer was added here.
        return JniLayer.getModels(map.getViewHandle(), map.getDBHandle(), groupId);
    }

    /**
     * 根据模型fid 查询FMModelLayer图层的模型对象
     *
     * @param fid fid
     */
    public FMModel queryFMModelByFid(String fid) {
        return JniLayer.getModelWithFid(map.getViewHandle(), map.getDBHandle(), fid);
    }

    /**
     * 根据模型fid 查询FMExternalModelLayer图层的外部模型对象
     *
     * @param fid fid
     */
    public FMExternalModel queryFMExternalModelByFid(String fid) {
        return JniLayer.getExternalModelWithFid(map.getViewHandle(), map.getDBHandle(), fid);
    }

    /**
     * 通过图层组ID和地理坐标查询当前范围内的外部模型fid集合
     *
     * @param groupId    图层组ID
     * @param zoneCoords 地理坐标集合
     * @return 外部模型id集合
     */
    public ArrayList<String> queryFMExternalModelByZone(int groupId, ArrayList<FMMapCoord> zoneCoords) {
        // Only the database handle is passed here. The zone is given as a list of map coordinates
        // and the result is a list of fid strings.
        return JniLayer.getExternalModelIdsByZone(map.getDBHandle(), groupId, zoneCoords);
    }

    /**
     * 判断地图是否包含指定的图层组Id。
     */
    private boolean hasGroupId(int groupId) {
        // Linear scan over the map's group ids; an empty array yields false.
        int[] ids = map.getMapGroupIds();
        for (int id : ids) {
            if (id == groupId) {
                return true;
            }
        }
        return false;
    }

}
