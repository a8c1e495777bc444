/*
 * A ViewGroup that shows a single menu button and, when that button is clicked, reveals or hides
 * the other buttons added to it. The menu button is created in both constructors and so is always
 * child 0; expand and collapse start at index 1, and the collapsed measure looks only at child 0.
 * Expansion state drives onMeasure, which stacks visible children along the chosen direction with
 * density-scaled gaps, and onLayout, which pins the menu button and lines the items up away from
 * it. Listeners hear expand, collapse and item clicks.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

/**
 * 按钮菜单，点击按钮可以展开或折叠按钮面板。 使用FMButtonMenu作为容器，通过
 * {@link #addFMButton(FMImageButton)} 接口添加FMButton子组件，其中需要注意的是菜单按钮始终可见
 * 作为标题栏。FMButtonMenu默认样式为纵向展开，展开面板的方向可以通过
 * {@link #setExpandDirection(int)} 接口来设置，支持上下左右四个方向的展开 。
 *
 */
class FMButtonMenuComponent extends ViewGroup {

	public enum FMExpandDirection {
	}
	
	public static final int EXPAND_DOWN = 0;

	public static final int EXPAND_UP = 1;

	public static final int EXPAND_LEFT = 2;

	public static final int EXPAND_RIGHT = 3;

	private FMImageButton mMenuButton;

	private OnFMButtonMenuListener mListener;
	
	private OnFMButtonItemListener mItemListener;

	private boolean mIsExpanded;

	private int mExpandDirection = EXPAND_DOWN;

	/**
	 * Gap between buttons in dp, multiplied by device density when used; 5 at density 2 gives 10
	 * px.
	 */
	private int mButtonSpacing = 5;
	
	/**
	 * Makes sure item click listeners are attached only on the first expand. Items added after
	 * that get theirs when they are added.
	 */
	private boolean mIsMonitorItem = false;

	/**
	 * 当按钮展开或者折叠的回调事件
	 */
	public interface OnFMButtonMenuListener {
		/**
		 * 当按钮折叠回调方法
		 */
		void onMenuCollapsed();

		/**
		 * 当按钮展开回调方法
		 */
		void onMenuExpanded();
	}

	/**
	 * FMButtonMenu子项点击事件响应
	 */
	public interface OnFMButtonItemListener {
		/**
		 * 子项点击响应
		 * 
		 * @param pButton
		 *            当前点击的按钮
		 */
		void onFMButtonClick(View pButton);
	}

	FMButtonMenuComponent(Context pContext) {
		super(pContext);
		createMenuButton(pContext);
	}

	FMButtonMenuComponent(Context pContext, AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
		createMenuButton(pContext);
	}

	/**
	 * 设置菜单的展开方向。按钮展开支持四个方向：向上、向下、向左、向右
	 * {@link #EXPAND_LEFT} <br>
	 * {@link #EXPAND_RIGHT} <br>
	 * {@link #EXPAND_UP} <br>
	 * {@link #EXPAND_DOWN} <br>
	 * 
	 * @param pExpandDirection
	 *            按钮展开的方向
	 */
	public void setExpandDirection(int pExpandDirection) {
		// Any int is stored; only the four EXPAND_ values match a case in onMeasure and onLayout.
		// Nothing here requests a new layout.
		this.mExpandDirection = pExpandDirection;
	}

	/**
	 * 设置按钮菜单的展开和折叠事件监听
	 * 
	 * @param pListener
	 *            按钮菜单的展开和折叠回调方法：onMenuCollapsed()
	 *            、onMenuExpanded()
	 */
	public void setOnFMButtonMenuListener(OnFMButtonMenuListener pListener) {
		this.mListener = pListener;
	}

	/**
	 * 设置按钮点击事件监听
	 * 
	 * @param pListener
	 *            按钮点击事件监听 回调方法:{@link OnFMButtonItemListener#onFMButtonClick(View)}
	 */
	public void setOnFMButtonItemListener(OnFMButtonItemListener pListener) {
		this.mItemListener = pListener;
	}

	/**
	 * 添加FMButton子项。除菜单按钮外，子项默认隐藏，展开时显示
	 * 
	 * @param pButton
	 *            按钮子项
	 */
	public void addFMButton(FMImageButton pButton) {
		
		// The menu button stays visible; mMenuButton is assigned before createMenuButton calls
		// this, so it lands as child 0.
		if (pButton == mMenuButton) {
    		addView(pButton);
    	} else {
    		// New items start hidden even while the menu is expanded; they appear on the next
    		// expand.
    		pButton.setVisibility(GONE);
    		// Before the first expand, expand attaches item listeners instead, so no item gets
    		// two.
    		if (mIsMonitorItem) {
    			pButton.setOnClickListener(new OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					if (mItemListener != null) {
    						mItemListener.onFMButtonClick(v);
    					}
    				}
    			});
    		}
    		addView(pButton);
    	}
	}

	/**
	 * 删除FMButton子项
	 * 
	 * @param pButton
	 *            按钮子项
	 */
	public void removeFMButton(FMImageButton pButton) {
		 removeView(pButton);
	}

	private void createMenuButton(Context context) {
		mMenuButton = new FMImageButton(context);
		addFMButton(mMenuButton);
		mMenuButton.setSize(42);
		mMenuButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		// A failure to load either image is swallowed, so construction still completes.
		try {
			mMenuButton.setButtonEffectResource(FMMapSDK.getFMResourceManager().getDrawable("pic/menu_normal.png"),FMMapSDK.getFMResourceManager().getDrawable("pic/menu_press.png"));
		} catch (Exception e) {
			
		}
		mMenuButton.setSelected(false);
	}

	private void toggle() {
		if (!mIsExpanded) {
			expand();
		} else {
			collapse();
		}
	}

	/**
	 * 展开按钮列表
	 */
	private void expand() {
		if (!mIsExpanded) {
			mIsExpanded = true;
			mMenuButton.setSelected(true);
			int pCount = getChildCount();
			// Starts at 1 to skip the menu button at index 0.
			for (int i = 1; i < pCount; i++) {
				View pChild = getChildAt(i);
				pChild.setVisibility(View.VISIBLE);
				if(!mIsMonitorItem){
					pChild.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (mItemListener !=null) {
								mItemListener.onFMButtonClick(v);
							}
						}
					});
				}
			}
			// Set after the loop so every item present at the first expand gets its listener
			// exactly once.
			mIsMonitorItem = true;
			if (mListener != null) {
				mListener.onMenuExpanded();
			}
		}
	}

	/**
	 * 折叠按钮列表
	 */
	private void collapse() {
		if (mIsExpanded) {
			mIsExpanded = false;
			mMenuButton.setSelected(false);
			int pCount = getChildCount();
			for (int i = 1; i < pCount; i++) {
				getChildAt(i).setVisibility(View.GONE);
			}
			if (mListener != null) {
				mListener.onMenuCollapsed();
			}
		}
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		int pCount = getChildCount();
		int pWidth = 0;
		int pHeight = 0;
		int pSpacing = (int) (mButtonSpacing * FMDevice.getDeviceDensity());
		// Collapsed, the group is exactly the size of the menu button.
		if (!mIsExpanded) {
			View pChild = getChildAt(0);
			measureChild(pChild, pWidthMeasureSpec, pHeightMeasureSpec);
			pWidth = pChild.getMeasuredWidth();
			pHeight = pChild.getMeasuredHeight();
		} else {
			// Expanded, visible children are summed along the expand axis, and the largest is
			// taken across it.
			for (int i = 0; i < pCount; i++) {
				View pChild = getChildAt(i);
				if (pChild.getVisibility() != GONE) {
					measureChild(pChild, pWidthMeasureSpec, pHeightMeasureSpec);
					switch (mExpandDirection) {
					case EXPAND_DOWN:
					case EXPAND_UP:
						pWidth = Math.max(pWidth, pChild.getMeasuredWidth());
						pHeight += pChild.getMeasuredHeight();
						break;
					case EXPAND_LEFT:
					case EXPAND_RIGHT:
						pWidth += pChild.getMeasuredWidth();
						pHeight = Math.max(pHeight, pChild.getMeasuredHeight());
						break;
					}
				}
			}
			// Adds one gap per child after the first, counting every child; three children with 10
			// px spacing add 20 px.
			if(pCount >1){
			switch (mExpandDirection) {
			case EXPAND_DOWN:
			case EXPAND_UP:
				pHeight += pSpacing * (pCount - 1);
				break;
			case EXPAND_LEFT:
			case EXPAND_RIGHT:
				pWidth += pSpacing * (pCount - 1);
				break;
				}
			}
		}
		setMeasuredDimension(pWidth, pHeight);
	}

	@Override
	protected void onLayout(boolean pChanged, int pLeft, int pTop, int pRight, int pBottom) {
		int pLeftOffset = 0;
		int pTopOffset = 0;
		int pCount = getChildCount();
		int pSpacing = (int) (mButtonSpacing * FMDevice.getDeviceDensity());
		View pChild;
		boolean isContract = false;
		switch (mExpandDirection) {
		case EXPAND_DOWN:
		case EXPAND_UP:
			isContract = mExpandDirection == EXPAND_UP;
			// Vertical menus pin the menu button to the top right corner of the group.
			pLeft = (pRight - pLeft) - mMenuButton.getMeasuredWidth();
			pTop = 0;
			mMenuButton.layout(pLeft, pTop, pLeft + mMenuButton.getMeasuredWidth(), pTop
					+ mMenuButton.getMeasuredHeight());
			// Downward, items start one gap below the menu button; upward, the offset starts one
			// gap above the group's top and moves toward negative y.
			pTopOffset = isContract ? 0 - pSpacing : pTop + pSpacing + mMenuButton.getMeasuredHeight();
			for (int i = 0; i < pCount; i++) {
				pChild = getChildAt(i);
				if (pChild == mMenuButton || pChild.getVisibility() == View.GONE) {
					continue;
				}
				// Each item is centered horizontally on the menu button.
				pLeftOffset = (mMenuButton.getMeasuredWidth() - pChild.getMeasuredWidth()) / 2 + pLeft;
				// Upward, the item's top first moves up by its own height; with spacing 10 and
				// height 30 the first item's top is -40.
				pTopOffset = isContract ? pTopOffset - pChild.getMeasuredHeight() : pTopOffset;
				pChild.layout(pLeftOffset, pTopOffset, (pLeftOffset + pChild.getMeasuredWidth()),
						(pTopOffset + pChild.getMeasuredHeight()));
				pTopOffset = isContract ? pTopOffset - pSpacing : pTopOffset + pChild.getMeasuredHeight() + pSpacing;
			}
			break;
		case EXPAND_LEFT:
		case EXPAND_RIGHT:
			isContract = mExpandDirection == EXPAND_LEFT;
			pLeft = 0;
			// Horizontal menus pin the menu button to the bottom left corner and center items
			// vertically on it; EXPAND_LEFT mirrors the upward case with negative x.
			pTop = (pBottom - pTop) - mMenuButton.getMeasuredHeight();
			mMenuButton.layout(pLeft, pTop, pLeft + mMenuButton.getMeasuredWidth(), pTop
					+ mMenuButton.getMeasuredHeight());
			pLeftOffset = isContract ? 0 - pSpacing : pLeft + pSpacing + mMenuButton.getMeasuredWidth();
			for (int i = 0; i < pCount; i++) {
				pChild = getChildAt(i);
				if (pChild == mMenuButton || pChild.getVisibility() == View.GONE) {
					continue;
				}
				pLeftOffset = isContract ? pLeftOffset - pChild.getMeasuredWidth() : pLeftOffset;
				pTopOffset = (mMenuButton.getMeasuredHeight() - pChild.getMeasuredHeight()) / 2 + pTop;
				pChild.layout(pLeftOffset, pTopOffset, (pLeftOffset + pChild.getMeasuredWidth()),
						(pTopOffset + pChild.getMeasuredHeight()));
				pLeftOffset = isContract ? pLeftOffset - pSpacing : pLeftOffset + pChild.getMeasuredWidth() + pSpacing;
			}
			break;
		}
	}
}
