/*
 * Builds a vertical floor picker that stacks, from top to bottom, a single/multi mode toggle icon,
 * a short divider, an up arrow, a list of floor names and a down arrow, each placed with
 * RelativeLayout BELOW rules. setFloorDataFromFMMapInfo fills mFloorDatas. The inner adapter reads
 * that array and mCurrentSelectedPosition directly, so every change to either is followed by
 * notifyDataSetChanged, usually through updateData, which also resizes the list. Row taps and
 * toggle clicks are passed to the registered listener, and a row change is kept only when the
 * listener returns true. As an observer, action syncs the mode and the selected floor with the
 * map, and dealHasItemFlag grays an arrow when the list is scrolled to that end.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapInfo;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

public class FMFloorControllerComponent extends RelativeLayout implements FMObserver{
	
	private ImageView mMultiFloorController;
	private ListView mListView;
	private ImageView mSharpTop;
	private ImageView mSharpBottom;
	/**
	 * Upper bound on visible rows; checkMaxItemCount caps the shown rows at the floor count without
	 * changing this value, so a later, longer floor list shows up to this many rows again.
	 */
	private int mMaxItemCount = 5;//default
	private int mItemWidth = 36;
	private int mItemHeight = 36;
	private int mSelectedColor;
	private int mNormalColor;
	private FloorAdapter mFloorAdapter;
	private float mFontSize = 15;
	/**
	 * Starts empty, so the adapter reports zero rows and checkMaxItemCount sizes the list to zero
	 * height until floor data arrives.
	 */
	private FloorData[] mFloorDatas = new FloorData[0];
	private int mSharpMarginTopAndBottom = 5;
	private Drawable mTopNormalDrawable;
	private Drawable mTopGrayDrawable;
	private Drawable mBottomNormalDrawable;
	private Drawable mBottomGrayDrawable;
	/**
	 * Drives which toggle icon is shown. Clicking the toggle flips it only while a listener is
	 * registered.
	 */
	private FMFloorMode mFloorMode = FMFloorMode.SINGLE;
	
	/**
	 * Row index into mFloorDatas, not a group id. The adapter colors this row with mSelectedColor.
	 */
	private int mCurrentSelectedPosition = 0; 
	
	private OnFMFloorControllerComponentListener mListener;
	
	public enum FMFloorMode{
		SINGLE,
		MULTIPLE
	}

	public FMFloorControllerComponent(Context context) {
		this(context, null);
	}

	public FMFloorControllerComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		setGravity(RelativeLayout.CENTER_HORIZONTAL);
		//背景
		mSelectedColor = Color.rgb(30, 130, 250);
		mNormalColor = Color.rgb(153, 153, 153);
		
		Drawable d=getDrawable("pic/button_bg.9.png");
		
		setBackgroundDrawable(d);
		
		mItemWidth = (int) FMDevice.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mItemWidth);
		mItemHeight = (int)FMDevice.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mItemHeight);
		// Scales by device density directly, e.g. 5 at density 2.0 gives 10px above and below each
		// arrow.
		mSharpMarginTopAndBottom = (int)(mSharpMarginTopAndBottom * FMDevice.getDeviceDensity());

		
		mMultiFloorController = new ImageView(context);
		mMultiFloorController.setId(ViewIdGenerator.generateViewId());
		mMultiFloorController.setOnClickListener(new View.OnClickListener() {
			
			// Without a listener the click is ignored entirely. With one, mode and icon flip
			// before the listener hears the new mode.
			public void onClick(View v) {
				if (mListener != null){
					
					if (mFloorMode == FMFloorMode.SINGLE){
						mFloorMode = FMFloorMode.MULTIPLE;
					}else{
						mFloorMode = FMFloorMode.SINGLE;
					}
					
					FMFloorControllerComponent.this.setMultiFloorControllerDrawable(mFloorMode);
					
					mListener.onSwitchFloorMode(v, mFloorMode);
				}
			}
		});
		
		Drawable floorIconDrawable = getDrawable("pic/layer_single.png");
		if (floorIconDrawable != null){
			mMultiFloorController.setImageDrawable(floorIconDrawable);
		}
		int imageButtonPadding = (int)FMDevice.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6);
		
		mMultiFloorController.setPadding(imageButtonPadding, imageButtonPadding, imageButtonPadding, imageButtonPadding);
		
		mListView = new ListView(context);
		mListView.setId(ViewIdGenerator.generateViewId());
		mFloorAdapter = new FloorAdapter(context);
		mListView.setAdapter(mFloorAdapter);

		// Cleared first so that if divider.png fails to load the list shows no platform default
		// divider.
		mListView.setDivider(null);
		mListView.setCacheColorHint(Color.argb(0, 0, 0, 0));
		mListView.setFadingEdgeLength(0);
		mListView.setVerticalScrollBarEnabled(false);
		
		Drawable dividerDrawable = getDrawable("pic/divider.png");
		
		// Insets the divider by a quarter of the item width on each side, e.g. a 72px item gives
		// 18px per side, leaving a 36px line centered in the row.
		int itemDividerPadding = mItemWidth / 4;
		InsetDrawable divider = new InsetDrawable(dividerDrawable, itemDividerPadding, 0, itemDividerPadding, 0);
		
		if (dividerDrawable != null){
			mListView.setDivider(divider);
			mListView.setDividerHeight(1);
		}
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id) {
				
				// Tapping the already highlighted row returns early and never reaches the
				// listener.
				if (mCurrentSelectedPosition == postion){
					return;
				}
				
				// The selection moves only when a listener exists and accepts the group. The rows
				// are rebound on a later layout pass, which already sees the new
				// mCurrentSelectedPosition.
				if(mListener != null){
					// List positions match array indices because the adapter serves mFloorDatas in
					// order.
					FloorData data = mFloorDatas[postion];
					if (mListener.onItemSelected(data.mGroupId,data.mName)) {
						mFloorAdapter.notifyDataSetChanged();
						mCurrentSelectedPosition = postion;
					}
				}
				
				dealHasItemFlag();
				
			}
		});
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				// Re-evaluates both arrow icons on every scroll callback, so they track the
				// visible range.
				dealHasItemFlag();
				
			}
		});
		
		mSharpTop = new ImageView(context);
		mSharpTop.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mSharpTop.setId(ViewIdGenerator.generateViewId());
		mTopNormalDrawable = getDrawable("pic/arrow_top_normal.png");
		mTopGrayDrawable = getDrawable("pic/arrow_top_gray.png");
		if (mTopNormalDrawable != null){
			mSharpTop.setImageDrawable(mTopNormalDrawable);
		}
		
		// Gets no id, since no sibling is positioned relative to it.
		mSharpBottom = new ImageView(context);
		mSharpBottom.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mBottomNormalDrawable = getDrawable("pic/arrow_bottom_normal.png");
		mBottomGrayDrawable = getDrawable("pic/arrow_bottom_gray.png");
		if (mBottomNormalDrawable != null){
			mSharpBottom.setImageDrawable(mBottomNormalDrawable);
		}
		
		// The whole component is one item wide and wraps its height around the stacked children.
		LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(mItemWidth,LayoutParams.WRAP_CONTENT);
		
		this.setLayoutParams(rootLayoutParams);
		
		/******Root****************************************/
		//ImageButton 布局
		LayoutParams imageButtonLayoutParams = new RelativeLayout.LayoutParams(mItemWidth,mItemHeight);
		addView(mMultiFloorController, imageButtonLayoutParams);
		
		//分隔线的布局 宽度为item的一半
		LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(mItemWidth / 2 ,1);
		ImageView sView = new ImageView(context);
		sView.setId(ViewIdGenerator.generateViewId());
		sView.setBackgroundDrawable(getDrawable("pic/divider.png"));
		
		dividerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		dividerLayoutParams.addRule(RelativeLayout.BELOW, mMultiFloorController.getId());
		
		addView(sView,dividerLayoutParams);
		
		//上箭头 (宽度为item的四分之一)
		LayoutParams sharpTopLayoutParams = new RelativeLayout.LayoutParams(mItemWidth / 4, mItemWidth / 4);
		sharpTopLayoutParams.topMargin = mSharpMarginTopAndBottom;
		sharpTopLayoutParams.bottomMargin =mSharpMarginTopAndBottom;
		sharpTopLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		sharpTopLayoutParams.addRule(RelativeLayout.BELOW, sView.getId());
		addView(mSharpTop,sharpTopLayoutParams);
		
		//ListView 布局
		LayoutParams listViewLayoutParams = new RelativeLayout.LayoutParams(mItemWidth,0);
		listViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		listViewLayoutParams.addRule(RelativeLayout.BELOW, mSharpTop.getId());
		addView(mListView,listViewLayoutParams);
		
		//下箭头 (宽度为item的四分之一)
		LayoutParams sharpBottomLayoutParams= new RelativeLayout.LayoutParams(mItemWidth / 4,mItemWidth / 4);
		sharpBottomLayoutParams.topMargin = mSharpMarginTopAndBottom;
		sharpBottomLayoutParams.bottomMargin = mSharpMarginTopAndBottom;
		sharpBottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		sharpBottomLayoutParams.addRule(RelativeLayout.BELOW,mListView.getId());
		addView(mSharpBottom,sharpBottomLayoutParams);

	}
	
	/**
	 * Grays the up arrow when row 0 is visible. It grays the down arrow only when the last visible
	 * row is the final floor and its index is above 0, so with one floor or no rows the down arrow
	 * stays normal. Comparing against the current drawable avoids redundant image swaps.
	 */
	private void dealHasItemFlag(){
		
		int firstPosition = mListView.getFirstVisiblePosition();
		int lastPosition = mListView.getLastVisiblePosition();
		
		if (firstPosition == 0){
			if (mTopGrayDrawable != null && mTopGrayDrawable != mSharpTop.getDrawable()){
				mSharpTop.setImageDrawable(mTopGrayDrawable);
			}
		}else{
			if (mTopNormalDrawable != null && mTopNormalDrawable != mSharpTop.getDrawable()){
				mSharpTop.setImageDrawable(mTopNormalDrawable);
			}
		}
		
		if (lastPosition > 0 && lastPosition == mFloorDatas.length - 1){
			if (mBottomGrayDrawable != null && mBottomGrayDrawable != mSharpBottom.getDrawable()){
				mSharpBottom.setImageDrawable(mBottomGrayDrawable);
			}
		}else{
			if (mBottomNormalDrawable != null && mBottomNormalDrawable != mSharpBottom.getDrawable()){
				mSharpBottom.setImageDrawable(mBottomNormalDrawable);
			}
		}
	}
	
	//设为当前选择的楼层
	public void setSelected(int groupIndex) {

		// Any index outside the array is ignored, including every index when no floors are loaded.
		if (groupIndex > mFloorDatas.length - 1 || groupIndex < 0){
			return;
		}
		
		mCurrentSelectedPosition = groupIndex;
		// Resizing and rebinding happen before setSelection, so the list has its final height when
		// it scrolls the chosen row into view.
		updateData();
		mListView.setSelection(groupIndex);
		
		dealHasItemFlag();
		
	}
	
	public int getSelectedPosition(){
		return mCurrentSelectedPosition;
	}

	//获取所有的楼层信息
	public FloorData[] getFloorDatas() {
		// Returns the live array itself, so changes made through it are read by the adapter on its
		// next rebind.
		return mFloorDatas;
	}
	
	public FloorData getFloorData(int index){
		// No bounds check, so an out-of-range index throws ArrayIndexOutOfBoundsException.
		return mFloorDatas[index];
	}

	
	public void setFloorMode(FMFloorMode floorMode){
		// Unlike the toggle click, this does not call onSwitchFloorMode.
		mFloorMode = floorMode;
		setMultiFloorControllerDrawable(floorMode);
	}
	
	//设置文字颜色
	public void setSelectedColor(int color){
		// Only takes effect when rows are next bound, since nothing is redrawn here.
		mSelectedColor = color;
	}
	
	//设置文字颜色
	public void setNormalColor(int color){
		mNormalColor = color;
	}
	
	//设置多层/单层图标
	public void setMultiFloorControllerImageIcon(Bitmap bitmap){
		mMultiFloorController.setImageBitmap(bitmap);
	}
	
	//设置item的宽高 单位px
	public void setItemSize(int width,int height){
		// Values are used as raw pixels.
		mItemWidth = width;
		mItemHeight = height;
		applyItemSize();
	}
	
	//设置item的宽高
	public void setItemSize(int unit,int width,int height){
		mItemWidth = (int)FMDevice.applyDimension(unit, width);
		mItemHeight = (int)FMDevice.applyDimension(unit, height);
		applyItemSize();
	}
	
	/**
	 * Reattaching the adapter discards recycled rows, whose sizes were fixed when each ItemHolder
	 * was created, so rebuilt rows pick up the new width and height.
	 */
	private void applyItemSize(){
		getLayoutParams().width = mItemWidth;
		mMultiFloorController.getLayoutParams().width = mItemWidth;
		mMultiFloorController.getLayoutParams().height = mItemHeight;
		mListView.setAdapter(mFloorAdapter);
		mListView.setSelection(mCurrentSelectedPosition);
		updateData();
	}
	
	public void setTextSize(float fontSize){
		// Only rows created afterwards use the new size, because ItemHolder applies it once at
		// construction.
		mFontSize = fontSize;
	}
	
	public void setMaxItemCount(int count){
		// Takes effect on the next updateData, through setSelected, applyItemSize or a new floor
		// list.
		mMaxItemCount = count;
	}
	
	public void setFloorDataFromFMMapInfo(FMMapInfo mapInfo, int selectGroupId){
		// Groups are read last to first, so the final group becomes row 0 at the top of the list.
		ArrayList<FMGroupInfo> infos = mapInfo.getGroups();
		int size = infos.size();
		
		mFloorDatas = new FloorData[size];
		
        int k=0;
        int tempgroupId=-1;
        
        // Example: groups [B1, F1, F2] become rows F2, F1, B1, and a selectGroupId equal to F1's
        // id sets position 1.
        for (int i = size - 1; i >= 0; i--) {
            tempgroupId=infos.get(i).getGroupId();
            // Names are stored uppercased, and getView uppercases them again when binding.
            String name=infos.get(i).getGroupName().toUpperCase();
            // If no group matches selectGroupId, mCurrentSelectedPosition keeps its old index
            // while it fits the new list, and otherwise falls back to 0.
            if (tempgroupId == selectGroupId){
            	mCurrentSelectedPosition = k;
            	mListView.setSelection(k);
            	mFloorAdapter.notifyDataSetChanged();
            }
            mFloorDatas[k]=new FloorData(tempgroupId, name);
            k++;
        }
        if (mCurrentSelectedPosition >= size) {
            mCurrentSelectedPosition = 0;
        }
        
        updateData();
	}

	/**
	 * Resizes the list for the current floor count, then rebinds rows with the current selection
	 * and colors.
	 */
	private void updateData(){
		checkMaxItemCount();
		mFloorAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The icon follows the mFloorMode field rather than the argument, so callers assign the field
	 * first, as both callers do.
	 */
	private void setMultiFloorControllerDrawable(FMFloorMode floorMode){
		Drawable multiFloorIconDrawable = null;
		
		if (mFloorMode == FMFloorMode.MULTIPLE){
			multiFloorIconDrawable = getDrawable("pic/layer_multi.png");
		}else{
			multiFloorIconDrawable = getDrawable("pic/layer_single.png");
		}
		if (multiFloorIconDrawable != null){
			mMultiFloorController.setImageDrawable(multiFloorIconDrawable);
		}
	}
	
	/**
	 * Example: mMaxItemCount 5 with 3 floors of 72px gives a 216px list. With 8 floors it caps at
	 * 360px and the rest scroll.
	 */
	private void checkMaxItemCount(){
		int itemCount = mMaxItemCount;
		if (itemCount > mFloorDatas.length)
			itemCount = mFloorDatas.length;
		
		mListView.getLayoutParams().width = mItemWidth;
		mListView.getLayoutParams().height = itemCount * mItemHeight;
		requestLayout();

	}

	/**
	 * Returns null after logging when the resource manager throws, and callers check for null
	 * before using the result.
	 */
	private Drawable getDrawable(String name){
		Drawable d = null;
		try {
			d = FMMapSDK.getFMResourceManager().getDrawable(name);
		} catch (Exception e) {
			FMLog.le("getDrawable", e.getMessage());
		}
		return d;
	}
	
	/**
	 * Holds no data of its own and reads the outer component's array, selection and colors on
	 * every call.
	 */
	private class FloorAdapter extends BaseAdapter{
		
		Context mContext;
		FloorAdapter(Context context){
			mContext = context;
		}

		public int getCount() {
			return mFloorDatas.length;
		}

		public Object getItem(int position) {
			return mFloorDatas[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			// Each row is a bare TextView that carries its holder in its tag for reuse.
			if (convertView == null){
				holder = new ItemHolder(mContext);
				convertView = holder.mTVFloorName;
				convertView.setTag(holder);
			}else{
				holder = (ItemHolder)convertView.getTag();
			}
			holder.mTVFloorName.setText(mFloorDatas[position].mName.toUpperCase());
			if(mCurrentSelectedPosition == position){
				holder.mTVFloorName.setTextColor(mSelectedColor);
			}else{
				holder.mTVFloorName.setTextColor(mNormalColor);
			}
			return convertView;
		}
	}
	
	private class ItemHolder{
		TextView mTVFloorName;
		
		ItemHolder(Context context){
			mTVFloorName = new TextView(context);
			mTVFloorName.setTextSize(mFontSize);
			mTVFloorName.setGravity(Gravity.CENTER);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					mItemWidth,mItemHeight);
			mTVFloorName.setLayoutParams(layoutParams);
		}		
	}
	
	
	public class FloorData{
		
		private int mGroupId;
		private String mName;
		
		public FloorData(int groupId, String name){
			this.mGroupId = groupId;
			this.mName = name;
		}
		
		public int getGroupId(){
			return mGroupId;
		}
		
		public String getName(){
			return mName;
		}
	}
	
	/**
	 * Returning false from onItemSelected leaves the highlighted row unchanged.
	 */
	public interface OnFMFloorControllerComponentListener{
		/**
		 * 在滚动列表中的item被选中后回调函数
		 */
		public boolean onItemSelected(int groupId,String floorName);
		
		/**
		 * 切换 单层/多层 楼层模式
		 * @param floorMode 
		 */
		public void onSwitchFloorMode(View v,FMFloorMode floorMode);
	}

	
	public void setOnFMFloorControllerComponentListener(OnFMFloorControllerComponentListener listener){
		mListener = listener;
	}

	@Override
	public void action(byte type, FMMap map) {
		// event type 1: map loaded
		if (type == 1) {
			// One displayed group means SINGLE mode, and any other count means MULTIPLE.
			FMFloorMode floorMode = (map.getDisplayGroupIds().length == 1) ? FMFloorMode.SINGLE
					: FMFloorMode.MULTIPLE;
			
			setFloorMode(floorMode);
			setSelectedByGroupId(map.getFocusGroupId());
		}
	}
	
	/**
	 * Scans for the floor with this group id. If none matches, nothing changes. If it is already
	 * selected, setSelected is skipped, so the list does not scroll back to it.
	 */
	void setSelectedByGroupId(int groupId){
		
		for (int i = 0;i < mFloorDatas.length;i++){
			if (mFloorDatas[i].getGroupId() != groupId){
				continue;
			}
			if (i != mCurrentSelectedPosition){
				setSelected(i);
			}
			break;
		}
	}
	
}
