/*
 * Shows a square button with the current floor name that toggles a drop-down list of floors in a
 * popup placed above it. Floor entries are built from map info in reverse group order. The button
 * text, the adapter's row colors and the click handlers all read the shared mFloorDatas array and
 * mCurrentSelectedPosition. A row pick only takes effect when the registered listener returns
 * true. Map events of type 1 move the selection to the map's focus group without calling the
 * listener.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapInfo;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

/**
 *  The floor switching component is a component that can be used to switch the display of different floors.
 *  
 */

public class FMSwitchFloorComponent extends FMTextButton implements FMObserver {
	/**
	 * Caps how many rows the popup shows at once; the list scrolls when there are more floors than
	 * this.
	 */
	private int mMaxItemCount = 4;
	/**
	 * Starts in dip and is converted to pixels in init; it serves as the button side, the row
	 * height and the popup width.
	 */
	private int mItemSize = 36;
	private int mSelectedColor;
	private int mNormalColor;
	private float mFontSize = 15f;
	private boolean mShowList = false;

	/**
	 * Starts empty, so the adapter reports no rows until floor data is set.
	 */
	private FloorData[] mFloorDatas = new FloorData[]{};
	private int mCurrentSelectedPosition = 0;
	
	private FloorAdapter mFloorAdapter;
	private ListView mListView;
	private PopupWindow mPopupWindow;
	private OnFMSwitchFloorComponentListener mListener;

	public FMSwitchFloorComponent(Context context) {
		super(context);
		init(context);
	}

	public FMSwitchFloorComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){

		mSelectedColor = Color.rgb(30, 130, 250);
		mNormalColor = Color.rgb(153, 153, 153);
		
		// The default 36 dip is converted to pixels before anything that sizes itself from
		// mItemSize runs.
		mItemSize = (int) FMDevice.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mItemSize);
		setSize(mItemSize);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mShowList) {
					close();
				} else {
					show();
				}
			}
		});

		setTextColor(mSelectedColor);
		setTextSize(mFontSize);
		
		// Must come after the conversion above, because the divider inset and the popup width are
		// derived from mItemSize.
		initWindow(context);
	}

	private void initWindow(Context pContext) {
		mListView = new ListView(pContext);
		mListView.setId(ViewIdGenerator.generateViewId());
		mFloorAdapter = new FloorAdapter(pContext);
		mListView.setAdapter(mFloorAdapter);
		
		mListView.setDivider(null);
		mListView.setCacheColorHint(Color.argb(0, 0, 0, 0));
		mListView.setFadingEdgeLength(0);
		mListView.setVerticalScrollBarEnabled(false);
		
		Drawable bubbleBg = getDrawable("pic/divider.png");
		// Each side of the divider is inset by a quarter of a row; for example, a 72 px row gives
		// 18 px on the left and on the right.
		int inset = mItemSize / 4;
		InsetDrawable id = new InsetDrawable(bubbleBg, inset, 0, inset, 0);
		
		// The divider is only used when its image loaded; otherwise the list keeps the null
		// divider set above.
		if(bubbleBg != null){
			mListView.setDivider(id);
			mListView.setDividerHeight(1);
		}
		
		Drawable drawable = getDrawable("pic/button_bg.9.png");
		mListView.setBackgroundDrawable(drawable);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking the row that is already current does nothing, and the listener is not
				// called.
				if (mCurrentSelectedPosition == position) {
					return;
				}
				
				// With no listener, a pick is ignored; with one, the button text and highlight
				// change only if it returns true.
				if(mListener != null){
					FloorData fd = mFloorDatas[position];
					String floorName = fd.mName.toUpperCase();
					
					if(mListener.onItemSelected(fd.mGroupId, floorName)){
						setText(floorName);
						mCurrentSelectedPosition = position;
						mFloorAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		
		mPopupWindow = new PopupWindow(pContext);
		
		mPopupWindow.setWidth(mItemSize);
		mPopupWindow.setContentView(mListView);
		mPopupWindow.setFocusable(false);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	/**
	 * Control component close
	 */
	public void close() {
		mShowList = false;
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}
	
	/**
	 * Control component display
	 */
	public void show() {
		mShowList = true;
		// Runs before the isShowing check, so a popup that is already open is still scrolled to
		// the current floor.
		mListView.setSelection(mCurrentSelectedPosition);
		if (mPopupWindow.isShowing()) {
			return;
		}
		
		checkMaxItemCount();
		
		// A negative y offset lifts the popup above the button: the button height plus the visible
		// rows plus 20. For example, with a height of 72, rows of 72 and 4 visible floors, the
		// offset is -(72 + 288 + 20) = -380.
		mPopupWindow.showAsDropDown(FMSwitchFloorComponent.this, 0, -(getHeight() + mItemSize * Math.min(mMaxItemCount, mFloorDatas.length) + 20));
	}
	
	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		// Ignores the parent's constraints and is always a square of mItemSize.
		setMeasuredDimension(mItemSize, mItemSize);
	}
	
	/**
	 * A row is the TextView itself, and the holder is stored as its tag so recycled rows are
	 * reused without being rebuilt.
	 */
	private class ItemHolder {
		TextView mTVFloorName;
		
		ItemHolder(Context pContext) {
			mTVFloorName = new TextView(pContext);
			mTVFloorName.setTextSize(mFontSize);
			mTVFloorName.setGravity(Gravity.CENTER);
			
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					mItemSize, mItemSize);
			mTVFloorName.setLayoutParams(params);
		}
	}

	private class FloorAdapter extends BaseAdapter {

		Context mContext;
		
		FloorAdapter(Context pContext) {
			this.mContext = pContext;
		}

		@Override
		public int getCount() {
			return mFloorDatas.length;
		}

		@Override
		public Object getItem(int pPosition) {
			return mFloorDatas[pPosition];
		}

		@Override
		public long getItemId(int pPosition) {
			return pPosition;
		}

		@Override
		public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
			ItemHolder holder;
			if (pConvertView == null) {
				holder = new ItemHolder(mContext);
				pConvertView = holder.mTVFloorName;
				pConvertView.setTag(holder);
			} else {
				holder = (ItemHolder) pConvertView.getTag();
			}
			String floorName = mFloorDatas[pPosition].mName.toUpperCase();
			holder.mTVFloorName.setText(floorName);
			
			// Only the current position gets the selected color, so a notifyDataSetChanged is
			// needed after each selection change.
			if (mCurrentSelectedPosition == pPosition) {
				holder.mTVFloorName.setTextColor(mSelectedColor);
			} else {
				holder.mTVFloorName.setTextColor(mNormalColor);
			}
			
			return pConvertView;
		}
	}
	
	/**
	 * Set the selected position of the component
	 * @param pPosition
	 */
	public void setSelected(int pPosition) {
		// Out-of-range positions are ignored, which includes every call while no floor data is
		// set.
		if(pPosition > mFloorDatas.length - 1 || pPosition < 0){
			return;
		}
		mCurrentSelectedPosition = pPosition;
		mListView.setSelection(mCurrentSelectedPosition);
		setText(mFloorDatas[pPosition].getName().toUpperCase());
		mFloorAdapter.notifyDataSetChanged();
	}

	/**
	 * Get the selected position of the component
	 * @return int
	 */
	public int getSelectedPosition() {
		return mCurrentSelectedPosition;
	}

	/**
	 * Get FloorData List
	 * @return FloorData[]
	 */
	public FloorData[] getFloorDatas() {
		return mFloorDatas;
	}
	
	/**
	 * Get the FloorData according to the index
	 * @return FloorData
	 */
	public FloorData getFloorData(int pPosition) {
		return mFloorDatas[pPosition];
	}

	/**
	 * Set selected color value
	 * @param pColor int
	 */
	public void setSelectedColor(int pColor) {
		// Takes effect on rows at their next getView; the button's own text color is not changed
		// here.
		this.mSelectedColor = pColor;
	}

	/**
	 * Set the normal state color value
	 * @param pNormalColor int
	 */
	public void setNormalColor(int pNormalColor) {
		this.mNormalColor = pNormalColor;
	}

	/**
	 * Set the component size in pixels
	 */
	public void setItemSize(int pSize) {
		// The popup and the list are resized only at the next checkMaxItemCount, which runs on
		// show or when new floor data is set.
		this.mItemSize = pSize;
	}

	/**
	 * Set the size of a single list item
	 * @param pUnit:com.norbetor.android.FMDevice.applyDimension
	 * @param pSize:int
	 */
	public void setItemSize(int pUnit, int pSize) {
		this.mItemSize = (int)FMDevice.applyDimension(pUnit, pSize);
	}
	
	/**
	 * Set font size
	 * @param pSize float
	 */
	@Override
	public void setTextSize(float pSize) {
		// Remembered so that rows created later use it; rows already built keep their earlier
		// size.
		this.mFontSize = pSize;
		super.setTextSize(pSize);
	}
	
	/**
	 * Set maximum items
	 * @param pItemCount int
	 */
	public void setMaxItemCount(int pItemCount) {
		this.mMaxItemCount = pItemCount;
	}
	
	/**
	 * Create FloorData from FMMapInfo
	 * @param pMapInfo FMMapInfo
	 * @param pGroupId int
	 */
	public void setFloorDataFromFMMapInfo(FMMapInfo pMapInfo, int pGroupId) {
		ArrayList<FMGroupInfo> groups = pMapInfo.getGroups();
		
		int sz = groups.size();
		
		mFloorDatas = new FloorData[sz];
		
		int count = 0;
		
		// Groups are stored in reverse, so the last group is at index 0; for example, groups [F1,
		// F2, F3] become [F3, F2, F1], and a pGroupId of F1 selects position 2. If no group
		// matches, the previous position is kept.
		for(int i = sz - 1; i >= 0; i--) {
			FMGroupInfo gi = groups.get(i);
			int groupId = gi.getGroupId();
			String floorName = gi.getGroupName().toUpperCase();
			if(groupId == pGroupId) {
				setText(floorName);
				mCurrentSelectedPosition = count;
				mListView.setSelection(mCurrentSelectedPosition);
				mFloorAdapter.notifyDataSetChanged();
			}
			
			mFloorDatas[count] = new FloorData(groupId, floorName);
			count++;
		}

		updateData();
	}
	
	private void updateData() {
		checkMaxItemCount();
		mFloorAdapter.notifyDataSetChanged();
	}
	
	private void checkMaxItemCount() {
		int itemCount = mMaxItemCount;
		if(mMaxItemCount > mFloorDatas.length) {
			itemCount = mFloorDatas.length;
		}
		
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		
		// Rows plus one-pixel dividers between them; for example, 3 floors with 72 px rows give 72
		// × 3 + 2 = 218.
		int suitHeight = mItemSize * itemCount + Math.max(itemCount - 1, 0);
		
		// A list that has not been laid out in the popup yet has no params, so new ones are
		// created for it.
		if(params == null) {
			params = new ViewGroup.LayoutParams(mItemSize, suitHeight);
			mListView.setLayoutParams(params);
		} else {
			params.width = mItemSize;
			params.height = suitHeight;
		}
		
		mPopupWindow.setWidth(mItemSize);
		mPopupWindow.setHeight(suitHeight);
		
		mListView.requestLayout();
	}
	
	private Drawable getDrawable(String fileName) {
		Drawable drawable = null;
		
		try {
			drawable = FMMapSDK.getFMResourceManager().getDrawable(fileName);
		} catch (Exception e) {
			FMLog.le("getDrawable", e.getMessage());
		}
		
		return drawable;
	}
	
	/**
	 * Set component listening
	 * @param pListener OnFMSwitchFloorComponentListener
	 */
	public void setOnFMSwitchFloorComponentListener(OnFMSwitchFloorComponentListener pListener) {
		this.mListener = pListener;
	}
	
	/**
	 * Map event processing
	 */
	@Override
	public void action(final byte type, FMMap pMap) {
		// Type 1 is handled as a floor switch; the entry that matches the focus group is selected
		// directly, which bypasses the listener's veto.
		if (type == 1) { //楼层切换时
			for(int i=0;i<mFloorDatas.length;i++) {
				FloorData fd = mFloorDatas[i];
				if(fd.getGroupId() == pMap.getFocusGroupId()) {
					if(i != mCurrentSelectedPosition) {
						setSelected(i);
					}
					break;
				}
			}
		}
	}

	/**
	 * Component user interface
	 */
	public static interface OnFMSwitchFloorComponentListener {
		/**
		 * Returning false rejects the pick, and the component keeps its current floor.
		 */
		public abstract boolean onItemSelected(int pGroupId, String pFloorName);
	}
	
	/**
	 * Floor data
	 */
	public class FloorData {
		private int mGroupId;
		private String mName;
		
		/**
		 * Floor data
		 * @param pGroupId Groupid
		 * @param pName floor name
		 */
		public FloorData(int pGroupId, String pName) {
			mGroupId = pGroupId;
			mName = pName;
		}
		
		/**
		 * Get GroupId
		 * @return int
		 */
		public int getGroupId() {
			return mGroupId;
		}
		
		/**
		 * Get floor name
		 * @return String
		 */
		public String getName() {
			return mName;
		}
	}
}
