package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapCoordZType;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

/**
 * InfoWindow is a utility class for displaying custom Views at a position on the map 
 *
 */
public class FMInfoWindow {

	protected FMMap mMap;
	protected FMMapView mMapView;
	/**
	 * InfoWindow's View
	 */
	protected View mView;
	/**
	 * InfoWindow's visibility on the screen
	 */
	protected boolean mIsVisible = false;
	/**
	 * InfoWindow's position coordinate
	 */
	protected FMMapCoord mPosition;
	/**
	 * InfoWindow's width
	 */
	protected int mWidth;
	/**
	 * InfoWindow's height
	 */
	protected int mHeight;

	private static final int SIZE = 2500;
	private boolean mFollow = true;
	private boolean mNeedComputeSize = true;
	protected float mOffsetX = 0.0F;
	protected float mOffsetY = 0.0F;
	protected double mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_EXTENT);
	protected int mGroupId;
	private RelativeLayout mLayout;
	private RelativeLayout.LayoutParams mLayoutPos;
	private OnFMMapUpdateEvent mOnFMMapUpdateEvent = new OnFMMapUpdateEvent() {

		@Override
		public void onMapUpdate(long dt) {
			update();
		}
	};

	private TextView mTitleTV = null;
	private TextView mContentTV = null;

	/**
	 * Create InfoWindow object for displaying information 
	 * @param mapView MapView object
	 * @param layoutId The layout of the information window used to display information
	 */
	public FMInfoWindow(FMMapView mapView, int layoutId) {
		//get custom view
		final ViewGroup parent = (ViewGroup)mapView.getParent();
		final Context context = mapView.getContext();
		
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(layoutId, parent, false);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		//cover layout
		mLayout = new RelativeLayout(context);
		mLayout.setWillNotDraw(true);
		mLayout.setLayoutParams(params);
		mLayoutPos = params;

		mView.setDrawingCacheEnabled(true);
		mLayout.addView(mView);
		mIsVisible = false;
		mLayout.setVisibility(RelativeLayout.GONE);
		mMapView = mapView;
		mMap = mMapView.getFMMap();

		mapView.addView(mLayout);
		
	}
	/**
	 * Create InfoWindow object for displaying information 
	 * @param mapView MapView Object
	 * @param infoView InfoWindow's view; if null, a default bubble with a title and a content TextView is used
	 */
	public FMInfoWindow(FMMapView mapView, View infoView) {
		if(infoView == null){
			final RelativeLayout layout = new RelativeLayout(mapView.getContext());
			Drawable bubbleBg = null;
			try{
				bubbleBg = FMMapSDK.getFMResourceManager().getDrawable("pic/bubble.9.png");
			}catch(Exception e){
			}
			if(bubbleBg != null){
				layout.setBackgroundDrawable(bubbleBg);
			}
			
			final int padding = (int) (10 * FMDevice.getDeviceDensity());
			final int vSpace = (int) (3 * FMDevice.getDeviceDensity());
			
			layout.setPadding(padding, padding, padding, padding + (int) (10 * FMDevice.getDeviceDensity()));
			
			RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			final int titleID = ViewIdGenerator.generateViewId();
			mTitleTV = new TextView(mapView.getContext());
			mTitleTV.setId(titleID);
			mTitleTV.setTextSize(12);
			mTitleTV.setTextColor(Color.BLACK);
			layout.addView(mTitleTV, paramsTitle);
			
			RelativeLayout.LayoutParams paramsContent = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			mContentTV = new TextView(mapView.getContext());
			mContentTV.setTextSize(10);
			mContentTV.setTextColor(Color.DKGRAY);
			paramsContent.setMargins(0, vSpace, 0, 0);
			paramsContent.addRule(RelativeLayout.BELOW, titleID);
			layout.addView(mContentTV, paramsContent);
			
			mView = layout;
		}else{
			mView = infoView;
		}
		
		final Context context = mapView.getContext();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		//cover layout
		mLayout = new RelativeLayout(context);
		mLayout.setWillNotDraw(true);
		mLayout.setLayoutParams(params);
		mLayoutPos = params;

		mView.setDrawingCacheEnabled(true);
		mLayout.addView(mView);
		mIsVisible = false;
		mLayout.setVisibility(RelativeLayout.GONE);
		mMapView = mapView;
		mMap = mMapView.getFMMap();
		mapView.addView(mLayout);
	}
	
	/**
	 * Create InfoWindow object for displaying information 
	 * @param mapView MapView Object
	 */
	public FMInfoWindow(FMMapView mapView){
		this(mapView, null);
	}
	
	/**
	 * Get InfoWindow's View
	 * @return InfoWindow's View
	 */
	public View getView(){
		return mView;
	}
	
	/**
	 * Get default InfoWindow's Title TextView
	 * @return Default InfoWindow's Title TextView. If a custom View is used, the return value is null
	 */
	public TextView getDefaultTextViewTitle(){
		return mTitleTV;
	}
	
	/**
	 * Get default InfoWindow's Content TextView
	 * @return If a custom View is used, the return value is null
	 */
	public TextView getDefaultTextViewContent(){
		return mContentTV;
	}
	
	/**
	 * Set default InfoWindow's Title, throws NullPointerException if a custom View is used
	 * @param pTitle Title
	 */
	public void setTitle(String pTitle){
		if(mTitleTV == null){
			throw new NullPointerException("TextView is null...");
		}else{
			mTitleTV.setText(pTitle);
			mNeedComputeSize = true;
		}
	}
	
	/**
	 * Set default InfoWindow's content, throws NullPointerException if a custom View is used
	 * @param pContent InfoWindow's content
	 */
	public void setContent(String pContent){
		if(mContentTV == null){
			throw new NullPointerException("TextView is null...");
		}else{
			mContentTV.setText(pContent);
			mNeedComputeSize = true;
		}
	}
	
	/**
	 * Force recalculate InfoWindow's size
	 */
	public void computeWindowSize(){
		mNeedComputeSize = true;
	}
	
	/**
	 * Get InfoWindow's width
	 * @return InfoWindow's width
	 */
	public int getWindowWidth(){
		computeSize();
		return mWidth;
	}
	
	/**
	 * Get InfoWindow's height
	 * @return InfoWindow's height
	 */
	public int getWindowHeight(){
		computeSize();
		return mHeight;
	}
	
	private void computeSize(){
		if(mNeedComputeSize){
			mLayout.measure(0, 0);
			mWidth = mLayout.getMeasuredWidth();
			mHeight = mLayout.getMeasuredHeight();
			mNeedComputeSize = false;
		}
	}

	/**
	 * Display InfoWindow on the map
	 */
	public void open(){
		open(mFollow);
	}

	/**
	 * Display the InfoWindow on the map
	 * @param followMap InfoWindow moves with the map
	 */
	public void open(boolean followMap){
		mFollow = followMap;
		if(mFollow){
			mMap.registerMapUpdateEvent(mOnFMMapUpdateEvent);
		}
		
		mView.buildDrawingCache();
		mLayout.setVisibility(View.VISIBLE);
		mIsVisible = true;
	}

	/**
	 * Set InfoWindow offset on the screen
	 * @param offsetX Offset in the horizontal direction
	 * @param offsetY Offset in the vertical direction
	 */
	public void setOffset(float offsetX, float offsetY){
		mOffsetX = offsetX;
		mOffsetY = offsetY;
	}

	/**
	 * Set information window position
	 * @param groupId Group ID where the information window is located
	 * @param pos Information window display position, position coordinates display information window bottom middle position 
	 */
	public void setPosition(int groupId, FMMapCoord pos){
		mGroupId = groupId;
		mPosition = pos;
		update();
	}

	/**
	 * Update layout position
	 */
	protected void update(){
		computeSize();
		FMScreenCoord scr = mMap.toFMScreenCoord(mGroupId, mZValue, mPosition);
		scr.x += mOffsetX;
		scr.y += mOffsetY;

		mLayoutPos.leftMargin = (int)(scr.x - mWidth / 2);
		mLayoutPos.topMargin = (int)(scr.y - mHeight);
		mLayoutPos.rightMargin = -SIZE;
		mLayoutPos.bottomMargin = -SIZE;
		mLayout.setLayoutParams(mLayoutPos);
		mLayout.requestLayout();
	}
	
	/**
	 * Close information window
	 */
	public void close() {
		if (mIsVisible) {
			mIsVisible = false;
			mLayout.setVisibility(View.GONE);
			mMapView.getFMMap().removeMapUpdateEvent(mOnFMMapUpdateEvent);
		}
	}
	
	/**
	 * Test InfoWindow's shown status
	 */
	public boolean isOpened() {
		return mIsVisible;
	}	
}
