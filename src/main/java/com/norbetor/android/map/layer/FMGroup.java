/*
 * Represents one map group by its native handle and id. It gives lazy access to the group's info
 * and toggles visibility through JNI. It hands out the group's layers by passing the group id to
 * the map's layer proxy. The static factory shares a single most recent instance.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMap;

import java.util.Iterator;

/**
 * 群组数据，主要用于以地图的形式显示
 * 
 *	 对象可获取群组的扩展对象如楼面面集合，文字标注集合，模型集合，设施点集合等
 *	 {@link #getFMExtentLayer()};{@link #getFMLabelLayer()};{@link #getFMModelLayer()};
 *	{@link #getFMFacilityLayer()}
 */
public final class FMGroup {
	private long handle = 0;

	private int groupId;

	private FMGroupInfo groupInfo = null;

	private FMMap map = null;

	/**
	 * Holds only the last group built or reused by getFMGroup, and it is shared by all maps.
	 */
	protected static FMGroup sGroup;

	protected FMGroup(FMMap map, long groupHandle, int groupId) {
		this.map = map;
		this.handle = groupHandle;
		this.groupId = groupId;
	}

	protected FMGroup(long groupHandle) {
		// This constructor leaves the map null and the group id 0, so the map-based getters below
		// need the three-argument constructor.
		this(null, groupHandle, 0);
	}

	protected static FMGroup getFMGroup(FMMap map, int groupID) {
		long groupHandle = JniGroup.getFMGroup(map.getViewHandle(), groupID);
		if (groupHandle == 0) {
			return null;
		} else {
			// The cached instance is reused only when the native handle matches, and asking for
			// any other group replaces it. For example, requesting group 1, then 2, then 1 again
			// builds three separate instances.
			if (sGroup != null && sGroup.handle == groupHandle) {
				return sGroup;
			} else {
				sGroup = new FMGroup(map, groupHandle, groupID);
				return sGroup;
			}
		}
	}

	public long getHandle() {
		return handle;
	}

	/**
	 * 获取组Id
	 * 
	 * @return 返回当前组ID
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * 获取群组信息对象
	 * 
	 * @return 根据ID获取群组信息
	 */
	public FMGroupInfo getGroupInfo() {
		// The map's group info list is scanned once for the matching id. If nothing matches,
		// groupInfo stays null and the next call scans again.
		if (groupInfo == null) {
			Iterator<FMGroupInfo> itr = map.getFMMapInfo()
					.getGroups().iterator();
			FMGroupInfo gi;
			while (itr.hasNext()) {
				gi = itr.next();
				if (gi.getGroupId() == groupId) {
					groupInfo = gi;
					break;
				}
			}
		}
		return groupInfo;
	}

	/**
	 * 当前楼层是否可见
	 */
	public boolean isVisible() {
		// JNI reports visibility as an int where 1 means visible, and setVisible writes back 1 or
		// 0.
		return JniLayer.getVisible(handle) == 1;
	}

	/**
	 * 设置当前楼层是否可见
	 */
	public void setVisible(boolean visible) {
		JniLayer.setVisible(handle, visible ? 1 : 0);
	}

	/**
	 * 获取群组内的楼层面图层
	 * 
	 * @return	返回楼层面图层对象
	 */
	public FMExtentLayer getFMExtentLayer() {
		return map.getFMLayerProxy().getFMExtentLayer(groupId);
	}

	/**
	 * 获取群组内的模型图层
	 * 
	 * @return 返回模型图层对象
	 */
	public FMModelLayer getFMModelLayer() {
		return map.getFMLayerProxy().getFMModelLayer(groupId);
	}

	/**
	 * 获取群组内的文字标注图层
	 * 
	 * @return 返回文字标注图层对象
	 */
	public FMLabelLayer getFMLabelLayer() {
		return map.getFMLayerProxy().getFMLabelLayer(groupId);
	}

	/**
	 * 获取群组内的设施点图层
	 * 
	 * @return 返回设施点图层对象
	 */
	public FMFacilityLayer getFMFacilityLayer() {
		return map.getFMLayerProxy().getFMFacilityLayer(groupId);
	}

	/**
	 * 获取群组内的外部模型图层
	 * 
	 * @return 返回外部模型图层对象
	 */
	public FMExternalModelLayer getFMExternalModelLayer() {
		return map.getFMLayerProxy().getFMExternalModelLayer(groupId);
	}

}
