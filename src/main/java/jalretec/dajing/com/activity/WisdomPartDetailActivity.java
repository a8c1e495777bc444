/*
 * Shows a parking lot's detail screen: a bottom sheet with the lot's text and charging rules over
 * a map centered on the stored device location, and a zoomable lot plan with spot markers drawn on
 * top of it. The detail is requested once on create and then every 3 seconds. Each response
 * refreshes the text, but the plan image, its listeners and the overlay views are built only from
 * the first response. The overlay views are children of carInfoRl, and the code reads spot i's
 * view at child i+1. They are moved whenever PhotoView's display rect changes. naviIndex holds the
 * chosen spot, which feeds navigation and the status report sent on WisdomProjectNaviEvent.
 */
package jalretec.dajing.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnPhotoViewMoveListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.OnScaleOverListener;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import io.rong.imkit.RongIM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.PartLayoutBean;
import jalretec.dajing.com.bean.WisdomPartDetailBean;
import jalretec.dajing.com.bean.WisdomProjectNaviEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.ScreenUtils;
import jalretec.dajing.com.util.StatusBarUtil;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.WcProgressBar;

public class WisdomPartDetailActivity extends BaseInitActivity {
	@BindView(R.id.part_image)
	ImageView partImage;
	@BindView(R.id.part_people)
	TextView partPeople;
	@BindView(R.id.part_contact)
	SuperButton partContact;
	@BindView(R.id.part_man_leisure_seekbar)
	WcProgressBar partManLeisureSeekbar;
	@BindView(R.id.part_man_leisure_num)
	TextView partManLeisureNum;
	@BindView(R.id.part_all_num)
	TextView partAllNum;
	@BindView(R.id.part_type)
	SuperButton partType;
	@BindView(R.id.computer_line_ll)
	LinearLayout computerLineLl;
	@BindView(R.id.charging_rules_tv)
	TextView chargingRulesTv;
	@BindView(R.id.part_title)
	TextView partTitle;
	@BindView(R.id.part_name)
	TextView partName;
	@BindView(R.id.tmp)
	TextView chargeStandardLabel;
	@BindView(R.id.part_address)
	TextView partAddress;
	@BindView(R.id.tmp_2)
	SuperButton chargeTypeButton;
	@BindView(R.id.start_navi_ll)
	LinearLayout startNaviLl;
	@BindView(R.id.fra_bottom_sheet)
	RelativeLayout fraBottomSheet;
	@BindView(R.id.bottom_sheet_coordinatorLayout)
	CoordinatorLayout bottomSheetCoordinatorLayout;
	@BindView(R.id.map_view)
	MapView mapView;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.show_map_tv)
	TextView showMapTv;
	@BindView(R.id.relativeLayout2)
	RelativeLayout relativeLayout2;
	@BindView(R.id.part_image_rl)
	RelativeLayout partImageRl;
	@BindView(R.id.car_info_iv)
	PhotoView carInfoIv;
	@BindView(R.id.car_info_rl)
	FrameLayout carInfoRl;
	RelativeLayout wcImageRl;
	/**
	 * Created in onCreate after the layout is bound, so setListener must run after it.
	 */
	private BottomSheetBehavior behavior;
	private AMap aMap;
	/**
	 * Latest detail response, replaced on every poll; null until the first successful response.
	 */
	private WisdomPartDetailBean data;
	/**
	 * timer runs the 100 ms redraw check started in timerSet, and timer2 repeats the detail
	 * request every 3 s; onDestroy cancels both.
	 */
	private Timer timer,timer2;
	/**
	 * Carries work from Timer threads onto the main thread, where views may be changed.
	 */
	private Handler handler;
	private AnimationDrawable animationDrawable;
	@BindView(R.id.small_btn)
	TextView smallBtn;
	/**
	 * Most recent displayed-image rect reported by PhotoView; null until the first matrix change,
	 * and the redraw timer does nothing until then.
	 */
	RectF latestRect;
	/**
	 * Time of the last matrix or scale change; the redraw timer waits until 250 ms have passed
	 * since it.
	 */
	long firstTime;
	long nowTime;
	/**
	 * The timer's redraw branch runs only while this is false, and it is set back to true after
	 * each redraw.
	 */
	private boolean isDrawCar = true;
	/**
	 * Set on the first response so the plan setup runs once while polling keeps refreshing the
	 * text.
	 */
	private boolean isFirstLoad;
	/**
	 * Plan-to-screen factors: a plan data.getWidth() of 1000 shown 500 px wide gives finalWScale
	 * 0.5, and spot x/y and car sizes are multiplied by it.
	 */
	float finalWScale,finalHScale;//尺寸变化比例
	/**
	 * Offset of the displayed image inside the view; it is added to overlay margins and subtracted
	 * from tap coordinates.
	 */
	float initTop,initLeft;
	private boolean isCLick;
	/**
	 * Reset at the start of every draw pass so that only the first empty spot in sorted order gets
	 * the animated marker.
	 */
	private boolean isAddNaviCar;
	/**
	 * data's spot list sorted by y, shared by drawing, tap hit-testing and both navigation paths;
	 * indexes into it are only valid after carImageSet has sorted it.
	 */
	private List<PartLayoutBean> list;
	private MarkerOptions markerOption;
	String lat, lng;
	/**
	 * Index into the sorted list of the spot to navigate to. A tap sets it, but each draw pass
	 * sets it back to the first empty spot.
	 */
	private int naviIndex;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setStatusBarMode(this, false, R.color.black);
		setContentView(R.layout.activity_wisdom_part_detail);
		ButterKnife.bind(this);
		// MapView must receive the saved state before init calls getMap.
		mapView.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String wcID = intent.getStringExtra("wcID");
		lat = intent.getStringExtra("lat");
		lng = intent.getStringExtra("lng");
		// Asynchronous; the views are filled later in the response callback.
		initData(wcID);
		init();
		behavior = BottomSheetBehavior.from(fraBottomSheet);
		behavior.setHideable(false);
		behavior.setSkipCollapsed(false);
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		// Registers this screen so other screens can find and finish it through the shared list.
		BaseApplication.activityList.add(this);
		setListener();
		handler = new Handler();
		timer = new Timer();

		// The first repeat runs 3000 ms after create and then every 3000 ms, on the Timer thread;
		// enqueue returns at once, so the thread is not held.
		timer2 = new Timer();
		timer2.schedule(new TimerTask() {
			@Override
			public void run() {
				initData(wcID);
			}
		},3000,3000);
	}

	private void setListener() {
		try{
			getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

				@Override
				public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
		behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				Log.e("TAG","newState------------------"+newState);
				// Once collapsed, the sheet keeps a 160 dp peek so it cannot be dragged fully
				// away.
				if(newState ==BottomSheetBehavior.STATE_COLLAPSED){
					behavior.setPeekHeight(Util.dp2px(WisdomPartDetailActivity.this,160));
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				// slideOffset runs from 0 (collapsed) to 1 (expanded), so the header height and
				// image alpha follow it; at 0.5 the header is 100 dp and the alpha is 127.
				LinearLayout.LayoutParams pVp = (LinearLayout.LayoutParams) partImageRl.getLayoutParams();
				pVp.height = (int) (Util.dp2px(WisdomPartDetailActivity.this,200)*slideOffset);
				partImageRl.setLayoutParams(pVp);
				partImage.setAlpha((int) (255*slideOffset));
				Log.e("TAG","slideOffset------------------"+slideOffset);
			}
		});
	}

	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		markerOption = new MarkerOptions();
		aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();
		// Location updates stay off anyway, because the location layer is disabled below.
		myLocationStyle.interval(500000000);
		aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
		aMap.setMyLocationStyle(myLocationStyle);
		UiSettings mUiSettings = aMap.getUiSettings();
		mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
		mUiSettings.setZoomControlsEnabled(false);

		// Reads BaseApplication.bdLocation, so that location must already be set before this
		// screen opens.
		LatLng latLng = new LatLng(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude());
		CameraUpdate mCameraUpdate1 = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14f, 0, 0));
		CameraUpdate mCameraUpdate2 = CameraUpdateFactory.zoomTo(14F);
		aMap.moveCamera(mCameraUpdate1);
		aMap.moveCamera(mCameraUpdate2);

		// The marker reuses the camera's center point, so it always sits at the center of the
		// first view.
		markerOption.position(latLng);
		markerOption.title("我的位置").snippet("");
		markerOption.draggable(false);
		markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_location)));
		markerOption.setFlat(true);
		aMap.addMarker(markerOption);
	}

	/**
	 * 请求网络数据
	 */
	private void initData(final String wcID) {
		// Sends the logged-in user's uid along with the lot id. Both refresh steps run only when
		// the response reports success and the screen is not yet destroyed.
		Call<BaseBean<WisdomPartDetailBean>> call = Service.getApiManager().getWisdomPartDetailInfo(wcID,BaseApplication.getLoginBean().getUid());
		call.enqueue(new CBImpl<BaseBean<WisdomPartDetailBean>>() {
			@Override
			protected void success(BaseBean<WisdomPartDetailBean> response) {
				if (response.isSuccess() && !isDestroyed()) {
					data = response.getData();
					// Stores the lot owner's fid globally; the contact button compares it with the
					// user's own uid.
					BaseApplication.userid = data.getFid();
					initViewSet();
					initDataSet();
				}
			}

			@Override
			protected void error(AppError error) {
				super.error(error);
			}
		});
	}

	/**
	 * 显示数据
	 */
	private void initDataSet() {
		partTitle.setText(data.getBiaoti());
		partName.setText(data.getTitle());
		partPeople.setText(String.valueOf("负责人: " + data.getName()));
		partAddress.setText(data.getAddress());
		chargeTypeButton.setText(data.getCharge_lx());
		partManLeisureSeekbar.setMax(data.getTotal());
		partManLeisureSeekbar.setProgress(data.getSpare());
		partManLeisureSeekbar.setText(data.getSpare());

		partManLeisureNum.setText(String.valueOf(data.getSpare()));
		partAllNum.setText(String.valueOf("总车位数: " + data.getTotal()));
		StringBuilder stringBuilder = new StringBuilder("");
		// Joins the rule lines with a blank line between them: ["a","b"] gives "a\n\nb", and an
		// empty array leaves the text empty.
		if(data.getArray().size() > 0){
			for (int i = 0; i < data.getArray().size() ; i++) {
				if(i == data.getArray().size() -1 ){
					stringBuilder.append(data.getArray().get(i));
				}else {
					stringBuilder.append(data.getArray().get(i))
							.append("\n\n");
				}

			}
		}

		chargingRulesTv.setText(stringBuilder.toString());
		if(!isFirstLoad) {
			isFirstLoad = true;
			GlideApp.with(this).load(data.getLogo()).placeholder(R.drawable.img_default).into(partImage);
			// Sizes the plan view to the plan's aspect ratio. For example, a 1000x500 plan shown
			// 974 px wide gives a scale of 2.0 and a height of 487 px.
			float scale = Float.parseFloat(data.getWidth())/Float.parseFloat(data.getHeight());
			int initWidth;
			initWidth = ScreenUtils.getScreenWidth(this)-Util.dp2px(this,26);
			int initHeight = (int) (initWidth/scale);
			FrameLayout.LayoutParams carInfoIvVp = (FrameLayout.LayoutParams) carInfoIv.getLayoutParams();
			carInfoIvVp.height = initHeight;
			carInfoIv.setLayoutParams(carInfoIvVp);

			GlideApp.with(this).load(data.getImages()).into(carInfoIv);
			carInfoIv.setMinimumScale(1.0f);
			carInfoIv.setMaximumScale(10f);

			// The starting factors map plan units to these view pixels; MatrixChangeListener
			// replaces them after any zoom or pan.
			finalWScale = initWidth/Float.parseFloat(data.getWidth());
			finalHScale = initHeight/Float.parseFloat(data.getHeight());
			carInfoIv.setOnMatrixChangeListener(new MatrixChangeListener());
			// Hit-tests a tap against empty spots only. The tap is made image-relative, then each
			// spot's box is centered on its scaled x/y, with the longer car side laid along x. The
			// first hit selects the spot and asks whether to navigate there.
			carInfoIv.setOnViewTapListener(new OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					x -=initLeft;
					y -=  initTop;
					Log.e("PhotoView","onViewTap"+"  x = "+x+"  y = "+y);
					for (int i = 0; i < list.size(); i++) {
						PartLayoutBean partLayoutBean = list.get(i);
						float left, top;
						left = Float.parseFloat(partLayoutBean.getX()) * finalWScale;
						top = Float.parseFloat(partLayoutBean.getY()) * finalHScale;
						float width,height;
						if ("0".equals(partLayoutBean.getStatus())) {//空车位
							if(Float.parseFloat(data.getCar_width())>Float.parseFloat(data.getCar_height())){
								width = Float.parseFloat(data.getCar_width());
								height = Float.parseFloat(data.getCar_height());
								width*= finalWScale;
								height*= finalHScale;
							}else {
								height = Float.parseFloat(data.getCar_width());
								width = Float.parseFloat(data.getCar_height());
								height*= finalWScale;
								width*= finalHScale;
							}
							// Strict inequalities, so a tap exactly on a box edge does not count
							// as a hit.
							if (x < left + width/2
									&& x > left - width/2
									&& y < top + height/2
									&& y > top  - height/2
									) {
								naviIndex = i;
								CommomDialog commomDialog = new CommomDialog(WisdomPartDetailActivity.this, R.style.dialog, "是否导航到此车位", new CommomDialog.OnCloseListener() {
									@Override
									public void onClick(Dialog dialog, boolean confirm) {
										if (confirm) {
											naviPart();
										}
									}
								});
								commomDialog.show();
								commomDialog.setStr("是否导航到此车位", "取消", "导航");
								break;
							}
						}
					}
				}
			});
			carInfoIv.setOnScaleOverListener(new OnScaleOverListener() {
				@Override
				public void onScaleOver(RectF rect) {
					Log.e("PhotoView","onScaleOver");
				}
			});
			carInfoIv.setOnScaleChangeListener(new OnScaleChangedListener() {
				@Override
				public void onScaleChange(float scaleFactor, float focusX, float focusY) {
					Log.e("PhotoView","onScaleChange");
					// Marks the change time so that the redraw timer waits for the gesture to
					// settle.
					firstTime = System.currentTimeMillis();
					carInfoIv.getScale();
					int count = carInfoRl.getChildCount();
					if(count > 1){
						for (int i = 1; i < count; i++) {
							carInfoRl.getChildAt(i);
						}
					}
				}
			});
			carInfoIv.setOnPhotoViewMoveListener(new OnPhotoViewMoveListener() {
				@Override
				public void onPhotoViewMove() {
				}
			});

			handler = new Handler();
			// Starts the redraw check, then creates every overlay view once with isNew true; later
			// passes only reuse those views.
			timerSet();
			carImageSet(true);
		}
	}

	/**
	 * On every zoom or pan, shows the reset button while the scale is above 1. It also rebuilds
	 * the factors from the displayed rect (a rect 2000 px wide over a plan 1000 wide gives 2.0),
	 * then moves the existing overlays. data is already set when this listener is attached.
	 */
	private class MatrixChangeListener implements OnMatrixChangedListener {
		@Override
		public void onMatrixChanged(RectF rect) {
			Log.e("PhotoView","onMatrixChanged");
			latestRect = rect;
			firstTime = System.currentTimeMillis();
			float finalScale = carInfoIv.getScale();
			if(finalScale>1.0){
				smallBtn.setVisibility(View.VISIBLE);
			}else {
				smallBtn.setVisibility(View.GONE);
			}
			float left = rect.left;
			float right = rect.right;
			float bottom = rect.bottom;
			float top = rect.top;
			float samp_H_V = (right-left);
			float samp_V_H = bottom-top;
			finalWScale = samp_H_V/Float.parseFloat(data.getWidth());
			finalHScale = samp_V_H/Float.parseFloat(data.getHeight());
			initLeft = left;
			initTop = top;
			carImageSet(false);
		}
	}

	/**
	 * 缩放停止后重新计算比例并绘制车位
	 */
	private void timerSet(){
		// Runs every 100 ms after a 2 s delay on the Timer thread. It recomputes the factors
		// there, then posts the view update to the main thread.
		if(timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				nowTime = System.currentTimeMillis();
				if(latestRect == null)return;
				if(!isDrawCar && nowTime-firstTime>250){
					isDrawCar = true;
					float left = latestRect.left;
					float right = latestRect.right;
					float bottom = latestRect.bottom;
					float top = latestRect.top;
					float samp_H_V = (right-left);
					float samp_V_H = bottom-top;
					finalWScale = samp_H_V/Float.parseFloat(data.getWidth());
					finalHScale = samp_V_H/Float.parseFloat(data.getHeight());
					initLeft = left;
					initTop = top;
					handler.post(new Runnable() {
						@Override
						public void run() {

							carImageSet(false);
						}
					});
				}

			}
		},2000,100);
	}

	@OnClick(R.id.small_btn)
	public void onViewClicked() {
		isCLick = true;
		// Returning to scale 1 fires a matrix change, and that change hides this button again.
		carInfoIv.setScale(1);
	}
	/**
	 * Lays out one overlay per spot in y order. Occupied spots (status "1") get car icons that
	 * alternate by index parity. The first empty spot gets the animated, clickable marker, and the
	 * other empty spots get blank views tagged "unSrc", as do spots with any other status.
	 * With isNew false, views are reused from child i+1 instead of being added.
	 */
	private void carImageSet(boolean isNew) {
		isAddNaviCar = false;
		list = data.getList();
		Collections.sort(list, new Comparator<PartLayoutBean>() {
			@Override
			public int compare(PartLayoutBean o1, PartLayoutBean o2) {
				// Integer.parseInt throws NumberFormatException if a y value is not an integer
				// string.
				return Integer.parseInt(o1.getY()) - Integer.parseInt(o2.getY());
			}
		});
		carInfoRl.getChildCount();
		for (int i = 0; i < list.size(); i++) {
			PartLayoutBean partLayoutBean = list.get(i);
			float left = Float.parseFloat(partLayoutBean.getX()) * finalWScale;
			float top = Float.parseFloat(partLayoutBean.getY()) * finalHScale;
			if ("1".equals(partLayoutBean.getStatus())) {//有车的
				boolean isRoate = false;
				ImageView imageView = null;
				if(isNew){
					imageView = new ImageView(WisdomPartDetailActivity.this);
					if (i % 2 == 0 ) {
						imageView.setImageResource(R.mipmap.icon_car);
					} else {

						imageView.setImageResource(R.mipmap.icon_while_car);
					}
					carInfoRl.addView(imageView);
				}else {
					imageView = (ImageView) carInfoRl.getChildAt(i+1);
				}
				// A blank placeholder from an earlier pass cannot show a car, so a new view is
				// added and given its rotation.
				if(imageView != null && "unSrc".equals(imageView.getTag())){
					carInfoRl.removeViewAt(i+1);
					imageView = new ImageView(WisdomPartDetailActivity.this);
					isRoate = true;
					if (i % 2 == 0 ) {
						imageView.setImageResource(R.mipmap.icon_car);
					} else {

						imageView.setImageResource(R.mipmap.icon_while_car);
					}
					carInfoRl.addView(imageView, i+1);
				}
				FrameLayout.LayoutParams vp2 = (FrameLayout.LayoutParams) imageView.getLayoutParams();
				vp2.width = (int) (Float.parseFloat(data.getCar_width())* finalWScale);
				vp2.height = (int) (Float.parseFloat(data.getCar_height())*finalHScale);
				// The margin puts the icon's center on the spot: x=100 at factor 0.5 gives left
				// 50, and a 20 px wide icon starts at 40+initLeft.
				vp2.setMargins((int) (left-vp2.width/2+initLeft), (int) (top-vp2.height/2+initTop), 0, 0);
				imageView.setLayoutParams(vp2);
				// Rotation is set only on newly created views; reused views keep the angle they
				// were given before.
				if(isNew || isRoate) {
					imageView.setRotation(Float.parseFloat(partLayoutBean.getAposition()));
				}
				Log.e("TestCar", "CarinitLeft = " + (int) (left-vp2.width/2+initLeft));
			} else if("0".equals(partLayoutBean.getStatus())){//空车位
				if(!isAddNaviCar){
					isAddNaviCar =true;
					ImageView imageView = null;
					if(isNew){
						imageView = new ImageView(WisdomPartDetailActivity.this);
						carInfoRl.addView(imageView);
					}else {
						imageView = (ImageView) carInfoRl.getChildAt(i+1);
					}
					if(imageView == null){
						imageView = new ImageView(WisdomPartDetailActivity.this);
						carInfoRl.addView(imageView);
					}
					FrameLayout.LayoutParams vp2 = (FrameLayout.LayoutParams) imageView.getLayoutParams();
					vp2.height = (int) (Float.parseFloat(data.getCar_height())*finalHScale);
					vp2.width = (int) (Float.parseFloat(data.getCar_width())* finalWScale);
					int left2 = (int) (left-  Float.parseFloat(data.getCar_width())* finalWScale/2+initLeft);
					vp2.setMargins(left2,(int) (top-vp2.height/2+initTop-15), 0, 0);
					Log.e("TestCar", "initLeft = " + initLeft+" initTop = "+initTop);
					imageView.setLayoutParams(vp2);
					// The animation drawable is created and started once, and later passes leave
					// the one already on the reused view.
					if(animationDrawable == null){
						animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.part_anim);
						imageView.setImageDrawable(animationDrawable);
						animationDrawable.start();
					}
					// Each pass selects the first empty spot by default.
					naviIndex = i;
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommomDialog commomDialog = new CommomDialog(WisdomPartDetailActivity.this, R.style.dialog, "是否导航到此车位", new CommomDialog.OnCloseListener() {
								@Override
								public void onClick(Dialog dialog, boolean confirm) {
									if (confirm) {
										naviPart();
									}
								}
							});
							commomDialog.show();
							commomDialog.setStr("是否导航到此车位", "取消", "导航");
						}
					});
				}else {
					if(isNew) {
						ImageView imageView = new ImageView(this);
						imageView.setTag("unSrc");
						carInfoRl.addView(imageView);
					}else {
						ImageView imageView = (ImageView) carInfoRl.getChildAt(i+1);
						// Resource 0 clears any image the reused view was showing.
						if(imageView != null) {
							imageView.setImageResource(0);
						}
					}
				}
			} else if(isNew) {
				ImageView imageView = new ImageView(this);
				imageView.setTag("unSrc");
				carInfoRl.addView(imageView);
			}
		}
	}

	/**
	 * 界面显示设置
	 */
	private void initViewSet() {
		// Blocks contacting oneself by comparing the stored owner id with the logged-in uid. An
		// owner fid of "0" opens the dialer with the lot's phone number and places no call. Any
		// other fid first records the conversation, and the chat opens only if that request
		// succeeds.
		partContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(BaseApplication.userid.equals(BaseApplication.getLoginBean().getUid())) {
                    ActivityUtil.tip(WisdomPartDetailActivity.this, "不同和自己联系");
                    return;
                }
				if (data.getFid().equals("0")) {
					String phoneNum = data.getTel();
					Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
					dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(dialIntent);
				}else {
					Call<BaseBean<String>> call =  Service.getApiManager().recordConversationType(BaseApplication.getLoginBean().getUid(), data.getFid(),data.getId(), 1);
					call.enqueue(new CBImpl<BaseBean<String>>() {
						@Override
						protected void success(BaseBean<String> stringBaseBean) {
							if(stringBaseBean.isSuccess()){
								BaseApplication.userid = data.getFid();
								RongIM.getInstance().startPrivateChat(WisdomPartDetailActivity.this, BaseApplication.userid, "负责人");
							}
						}
					});

				}

			}
		});

	}

	@OnClick({R.id.back, R.id.computer_line_ll,R.id.show_map_tv,R.id.start_navi_ll})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				// Back always goes to the search screen and finishes this one, instead of
				// returning to the previous screen.
				ActivityUtil.startActivityAndFinsh(WisdomPartDetailActivity.this,AroundSearchActivity.class);
				break;
			case R.id.computer_line_ll:
				if(list == null)break;
				// Finishes any open NaviInputPointActivity, matched by its local class name, so
				// that only one stays in the shared list.
				for (int i = 0; i < BaseApplication.activityList.size(); i++) {
					Activity activity = BaseApplication.activityList.get(i);
					if (activity.getLocalClassName().equals("activity.NaviInputPointActivity")) {
						BaseApplication.activityList.remove(activity);
						activity.finish();
						break;
					}
				}
				Intent intent = new Intent(WisdomPartDetailActivity.this, NaviInputPointActivity.class);
				MapRecordBean aroundPoint = new MapRecordBean();
				PartLayoutBean partLayoutBean = list.get(naviIndex);
				// The destination is the selected spot, named as the lot title plus the spot
				// number.
				aroundPoint.setName(data.getTitle()+"--"+partLayoutBean.getNumber()+"车位");
				aroundPoint.setLat(Double.parseDouble(partLayoutBean.getLat()));
				aroundPoint.setLng(Double.parseDouble(partLayoutBean.getLng()));
				intent.putExtra("aroundPoint", aroundPoint);
				intent.putExtra("isWisdom",true);
				intent.putExtra("wisdomAc",1);
				ActivityUtil.startActivity(WisdomPartDetailActivity.this, intent);
				break;
			case R.id.start_navi_ll:
				naviPart();
				break;
		}
	}

	private void naviPart() {
		// Does nothing before the first response has filled the list.
		if(list == null)return;
		// Finishes any running StartNaviActivity first so that only one navigation screen stays in
		// the shared list.
		for (int i = 0; i < BaseApplication.activityList.size(); i++) {
			Activity activity = BaseApplication.activityList.get(i);
			if (activity.getLocalClassName().equals("activity.StartNaviActivity")) {
				BaseApplication.activityList.remove(activity);
				activity.finish();
				break;
			}
		}
		Intent naviIntent = new Intent(WisdomPartDetailActivity.this, StartNaviActivity.class);
		naviIntent.putExtra("naviMode","1");
		// The route starts at the stored device location and ends at the selected spot's
		// coordinates.
		MapRecordBean startP = new MapRecordBean();
		startP.setLat(BaseApplication.bdLocation.getLatitude());
		startP.setLng(BaseApplication.bdLocation.getLongitude());
		naviIntent.putExtra("startP", startP);
		MapRecordBean endP = new MapRecordBean();

		PartLayoutBean partLayoutBean = list.get(naviIndex);
		endP.setLat(Double.parseDouble(partLayoutBean.getLat()));
		endP.setLng(Double.parseDouble(partLayoutBean.getLng()));
		naviIntent.putExtra("endP", endP);
		// Passes this screen's class name on to the navigation screen.
		naviIntent.putExtra("acName","jalretec.dajing.com.activity.WisdomPartDetailActivity");
		ActivityUtil.startActivity(WisdomPartDetailActivity.this, naviIntent);
	}
	/**
	 * Runs on the main thread and reports the event's mode and time for the selected spot's
	 * terminal; the response is not acted on.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(WisdomProjectNaviEvent event) {
		Call<BaseBean<String>> baseBeanCall = Service.getApiManager().setCarStatus(list.get(naviIndex).getTerminal_id(), BaseApplication.getLoginBean().getUid(),event.mode,event.allTime);
		baseBeanCall.enqueue(new CBImpl<BaseBean<String>>() {
			@Override
			protected void success(BaseBean<String> stringBaseBean) {
				stringBaseBean.isSuccess();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behavior with the same move to the search screen that the back
		// button makes.
		ActivityUtil.startActivityAndFinsh(WisdomPartDetailActivity.this,AroundSearchActivity.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs its host's lifecycle calls forwarded to it.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Cancelling both timers stops the polling and the redraw checks, which would otherwise
		// keep running after the screen is gone.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		if(timer2 != null){
			timer2.cancel();
			timer2 = null;
		}
	}
}
