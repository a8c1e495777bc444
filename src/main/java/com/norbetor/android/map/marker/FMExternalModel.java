/*
 * Wraps a native external-model object that is reached through the handle inherited from FMNode.
 * The fid, data type and group id come from construction or from package code. Name, ename and the
 * center coordinate are filled in later through protected setters. Mask and highlight state are
 * not cached on the Java side: each call goes straight to JniMarker as 1 or 0.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

public class FMExternalModel extends FMNode {
	/**
	 * Stays -1 until package code assigns a group through setGroupId.
	 */
	private int groupId = -1;
	private String fid;
	private long dataType;
	
	protected FMExternalModel(long hanlde, String fid, long type){
		this.handle = hanlde;
		this.fid = fid;
		this.dataType = type;
		nodeType = 268435456L;
	}
	
	protected void setGroupId(int groupId){
		this.groupId = groupId;
	}
	
	protected void setLayerHandle(long layerHandle){
		this.layerHandle = layerHandle;
	}
	
	private String name;
	
	private String ename;
	
	private FMMapCoord centerMapCoord;
	
	public String getName() {
		return name;
	}
	public String getEname() {
		return ename;
	}
	public FMMapCoord getCenterMapCoord() {
		return centerMapCoord;
	}
	public String getFid() {
		return fid;
	}
	public long getDataType() {
		return dataType;
	}
	public int getGroupId() {
		return groupId;
	}

	// 设置外部模型对象是否被遮罩
	public void setMasked(boolean mask){
		int m = mask ? 1 : 0;
		JniMarker.setMasked(handle, m);
	}
	
	// 获取外部模型对象是否被遮罩
	public boolean getMasked(){
		// Any native value other than 1 reads as not masked.
		return  JniMarker.getMasked(handle) == 1 ? true : false;
	}
	
	public void setHighlight(boolean highlight){
		int hlight = highlight ? 1 : 0;
		JniMarker.setHighlight(handle, hlight);
	}
	
	public boolean getHightlight(){
		return JniMarker.getHighlight(handle) == 1 ? true : false;
	}
	
	protected void setName(String name) {
		this.name = name;
	}
	protected void setEname(String ename) {
		this.ename = ename;
	}
	protected void setCenterMapCoord(FMMapCoord centerMapCoord) {
		this.centerMapCoord = centerMapCoord;
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FMExternalModel)) return false;
		
		// Two wrappers are equal when they share a native handle, whatever their fid, name or
		// coordinate.
		return handle == ((FMExternalModel)o).handle;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Requires centerMapCoord to be set first, since its toString is called here.
		sb.append("name: ").append(name).append(" ,fid: ").append(fid).append(" ,type: ").append(dataType).append("\n ")
		.append("centerMapCoord: ").append(centerMapCoord.toString());
		return sb.toString();
	}
}
