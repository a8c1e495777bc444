/*
 * Base state shared by every marker: a type code set by each subclass constructor, the native
 * handle and layer handle, visibility, selection, render rank, an attached Bundle and the owning
 * map. Visibility and selection are always stored locally and are also sent to the native layer
 * when the handle is nonzero; a handle of 0 means the marker has no native counterpart yet.
 */
package com.norbetor.android.map.marker;

import android.os.Bundle;

import com.norbetor.android.map.FMMap;

/**
 * 所有标注类的基类
 * 
 * 
 */

public abstract class FMNode {
	/**标注类型**/
	protected long nodeType = 0;

	/**
	 * 0 means there is no native object; setVisible and setSelected then skip their native calls.
	 */
	protected long handle = 0;

	protected long layerHandle = 0;

	/**标注可见性**/
	protected boolean isVisible = true;

	/**标注是否被选中**/
	protected boolean isSelected = false;

	/**标注渲染顺序**/
	protected int rank;

	protected Bundle mBundle;

	/**
	 * Set through setFMMap; when present, selection changes are queued on its GL view.
	 */
	protected FMMap map;

	protected FMNode(){
	}

	/**
	 * 获取Marker类型
	 * @return
     */
	public final long getFMNodeType(){
		return nodeType;
	}

	/**
	 * 获取Marker对应的handle
	 * @return marker在渲染层所处的唯一标识
     */
	public final long getHandle() {
		return handle;
	}

	/**
	 * 获取Marker所在layer的handle id
	 * @return marker所在layer在渲染层所处的唯一标识
     */
	public final long getLayerHandle() {
		return layerHandle;
	}

	/**
	 * 获取Bundle附加数据信息
	 * @return
     */
	public final Bundle getBundle() {
		return mBundle;
	}

	/**
	 * 设置Bundle数据
	 * @param pBundle
     */
	public final void setBundle(Bundle pBundle) {
		mBundle = pBundle;
	}

	/**
	 * 设置Marker的显示隐藏
	 * @param visible
     */
	public final void setVisible(boolean visible) {
		if(handle != 0l){
			int visi = (visible ? 1 : 0);
			JniMarker.setVisible(handle, visi);
		}
		isVisible = visible;
	}
	
	/**
	 * 获取Marker的显示及隐藏
	 * @return isVisible
     */
	public final boolean isVisible(){
		return isVisible;
	}

	/**
	 * 判断当前Marker是否被选中
	 * @return boolean 是否被选中
     */
	public final boolean isSelected() {
		return isSelected;
	}

	/**
	 * 设置当前Marker的选中状态
	 * @param selected 选中true，否则false
     */
	public final void setSelected(boolean selected) {
		if(handle != 0l){
			int selc = (selected ? 1 : 0);

			// With a map, the native call is queued to run later on the GL view's thread while
			// isSelected changes right away; without one, the call runs on the current thread.
			if(map!=null){
				final int a = selc;
				map.getFMGLView().queueEvent(new Runnable() {
					@Override
					public void run() {
						JniMarker.setSelected(handle, a);
					}
				});
			}else{
				JniMarker.setSelected(handle, selc);
			}
		}
		isSelected = selected;
	}
	
	/** 获取Marker的渲染顺序 **/
	public final int getRank() {
		return rank;
	}
	
	/** 设置Marker的渲染顺序 **/
	public final void setRank(int rank) {
		// Only stored; nothing here sends the rank to the native layer.
		this.rank = rank;
	}

	public final void setFMMap(FMMap map){
		this.map = map;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj){
			return true;
		}
		if(!(obj instanceof FMNode)){
			return false;
		}
		// Nodes without a handle equal only themselves.
		if(handle == 0 || ((FMNode) obj).handle == 0){
			return false;
		}
		return handle == ((FMNode)obj).handle;
	}
}
