/*
 * Runs a full-screen portrait camera that takes photos or records videos and returns the file path
 * to the caller with result code 178 for a photo, 168 for a video, or 103 on a camera error.
 * onSensorChanged caches the latest orientation in azimuth, pitch and roll, and the record
 * callbacks copy those values into DirectionBean samples that go back with the result. In
 * self-check-point mode, initData2 loads target image and video lists from the intent.
 * onSensorChanged then compares the phone's location and orientation with the selected target
 * through getNaviText and enables the shutter when they match. imageIndex, isTakePhoto and
 * directionIndex are shared by the list click handlers, the record callbacks and the sensor
 * handler. Accelerometer events separately detect the phone coming to rest after moving and
 * trigger a focus animation at the screen centre.
 */
package jalretec.dajing.com.activity.wechat_vedio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.RecordStateListener;
import com.cjt2325.cameralibrary.util.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.VideoActivity;
import jalretec.dajing.com.adapter.ExampleVedioShowAdapter;
import jalretec.dajing.com.adapter.SelfCheckPointChangeImageAdapter;
import jalretec.dajing.com.base.BaseActivity;
import jalretec.dajing.com.bean.DialogDismissListener;
import jalretec.dajing.com.bean.DirectionBean;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.RecyclerViewItemDelectedListener;
import jalretec.dajing.com.bean.ScoreLimit;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.UploadLookSceneryEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.util.FileShowUtils;

/**
 * Implements SensorEventListener so that a single onSensorChanged receives both the accelerometer
 * and the orientation events registered in init.
 */
public class VideoCameraActivity extends BaseActivity implements SensorEventListener {
	@BindView(R.id.jcameraview)
	JCameraView mJCameraView;
//    录制标识
	boolean isRecording = false;
	/**
	 * True while guiding a photo; recordStart and a video row click set it to false, and
	 * getNaviText then widens its tolerance by 5.
	 */
	private boolean isTakePhoto = true;
	/**
	 * Read from the intent in initData2; when true, onSensorChanged gates the shutter on location
	 * and orientation.
	 */
	private boolean isSelfCheckPoint = false;
	private boolean isExampleTake = false;
	private ScoreLimit scoreLimit = new ScoreLimit();

//	自检点的拍摄索引 -1代表普通拍摄
	private int imageIndex = -1;
	/**
	 * Time of the last guidance update; onSensorChanged acts at most once every 500 ms after it,
	 * and recordEnd pushes it 2000 ms forward so its failure sign is not overwritten at once.
	 */
	private long lastTime = 0;

	/**
	 * Replaced by the "currentInfo" extra; supplies the orientation tolerance, the allowed range
	 * and the target location.
	 */
	private PatrolConductBean.list1 pointInfo = new PatrolConductBean.list1();
	private List<PatrolConductBean.list1.VideoDirection> self_video_list = new ArrayList<>();
	private List<PatrolConductBean.list1.ImageDirectionBean> self_image_list = new ArrayList<>();

	/**
	 * Orientation captured at the shutter by takePictures and returned by captureSuccess.
	 */
	private DirectionBean imageDirectionBean;
	/**
	 * Orientation samples of one recording, taken at start, after 3 s and at end, and returned as
	 * "DirectionBeanList".
	 */
	private List<DirectionBean> directionBeanList = new ArrayList<>();

	private Handler handler = new Handler();

	LatLng latLng = null;

	/**
	 * One row per entry of self_video_list in the same order, so adapter positions double as video
	 * indexes.
	 */
	private List<TravelServiceData.TravelItemData> vedios = new ArrayList<>();
	private ExampleVedioShowAdapter vedioShowAdapter;
	private SelfCheckPointChangeImageAdapter selfCheckPointChangeImageAdapter;
	@BindView(R.id.self_check_point_video_rc)
	RecyclerView self_check_point_video_rc;
	@BindView(R.id.self_check_point_image_rc)
	RecyclerView self_check_point_image_rc;

	SensorManager sensorManager;
	/**
	 * Latest orientation event values, indexes 0, 1 and 2 respectively.
	 */
	float azimuth;
	float pitch;
	float roll;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_camera;
	}

	@Override
	protected void init() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		sensorManager =
				(SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.P)
	protected void initView() {
		String sdPath =
				Environment.getExternalStorageDirectory().getPath() +
				File.separator + "dajing" + File.separator + "vedio";
		mJCameraView.setSaveVideoPath(sdPath);
		mJCameraView.setMinDuration(3 * 1000);
		mJCameraView.setDuration(20 * 1000);
		mJCameraView.setFeatures(259);
		mJCameraView.setTip("轻触拍照,长按摄像");
		mJCameraView.setRecordShortTip("录制时间3~20秒");
		mJCameraView.setMediaQuality(1400000);
		mJCameraView.setErrorLisenter(new ErrorListener() {
			@Override
			public void onError() {
//                错误监听
				Log.d("CJT", "camera error");
				Intent intent = new Intent();
				setResult(103, intent);
				finish();
			}

			@Override
			public void AudioPermissionError() {
				Toast.makeText(VideoCameraActivity.this, "无录音权限",
							   Toast.LENGTH_SHORT).show();
			}
		});
		//JCameraView监听
		mJCameraView.setJCameraLisenter(new JCameraListener() {
			@Override
			public void captureSuccess(Bitmap bitmap, boolean isUploadImage) {
				//获取图片bitmap
				String fileUrl = FileUtil.saveBitmap(
						"image", bitmap);
				Intent intent = new Intent();
				intent.putExtra("imageUrl", fileUrl);
				intent.putExtra("index", imageIndex);
				intent.putExtra("DirectionBean", imageDirectionBean);
				setResult(178, intent);
				if(isUploadImage)
				{
					EventBus.getDefault().post(new UploadLookSceneryEvent(fileUrl));
				}
				finish();
			}

			@Override
			public void recordSuccess(String url, Bitmap firstFrame, long videoLeng) {
				FileUtil.saveBitmap(
						"vedio", firstFrame);
				Intent intent = new Intent();
				intent.putExtra("vedioUrl", url);
				intent.putExtra("videoLeng", videoLeng);
				intent.putExtra("index", imageIndex);
				// directionBeanList is an ArrayList, which implements Serializable, so the cast
				// holds.
				intent.putExtra("DirectionBeanList", (Serializable) directionBeanList);
				setResult(168, intent);
				finish();
			}

		});
		mJCameraView.setLeftClickListener(new ClickListener() {
			@Override
			public void onClick() {
				finish();
			}
		});
		mJCameraView.setRightClickListener(new ClickListener() {
			@Override
			public void onClick() {
				Toast.makeText(VideoCameraActivity.this, "Right",
							   Toast.LENGTH_SHORT).show();
			}
		});
		mJCameraView.setRecordStateListener(new RecordStateListener() {
			@Override
			public void recordStart() {
				self_check_point_image_rc.setVisibility(View.GONE);
				self_check_point_video_rc.setVisibility(View.VISIBLE);

				if(isTakePhoto)
				{
					isTakePhoto = false;
					imageIndex = 0;
				}
				else if(imageIndex>=0 && imageIndex<self_video_list.size())
				{
//					保留已选视频的索引
				}
				else
				{
					imageIndex = 0;
				}
				// Guidance restarts from the first target direction for each new recording.
				directionIndex = 0;
				isRecording = true;
				// Dropping the previous attempt's samples keeps a retake from appending to them.
				if(directionBeanList!=null && directionBeanList.size()>0)
				{
					directionBeanList.clear();
				}
//                先加一个 开始的位置

				DirectionBean directionBean = new DirectionBean();
				directionBean.setAzimuth(azimuth);
				directionBean.setPitch(pitch);
				directionBean.setRoll(roll);
				directionBeanList.add(directionBean);

				handler.removeMessages(0);
//                3秒后再记录一次方位
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						DirectionBean directionBean = new DirectionBean();
						directionBean.setAzimuth(azimuth);
						directionBean.setPitch(pitch);
						directionBean.setRoll(roll);
						directionBeanList.add(directionBean);
					}
				}, 3000);

				Log.e("录制状态回调", "录制开始：");
			}

			@Override
			public void recordEnd(long time) {
				if(isSelfCheckPoint && directionIndex<2)
				{
					lastTime = lastTime + 2000;
					mJCameraView.setSign("视频不符合示例要求\n请按照提示重新拍摄");
				}
				isRecording = false;

				DirectionBean directionBean = new DirectionBean();
				directionBean.setAzimuth(azimuth);
				directionBean.setPitch(pitch);
				directionBean.setRoll(roll);
				directionBeanList.add(directionBean);

				Log.e("录制状态回调", "录制时长：" + time);
			}

			@Override
			public void recordCancel() {
				isRecording = false;
				directionIndex = 0;
			}

			@Override
			public void recordShort(long time) {
				isRecording = false;
				directionIndex = 0;
			}

			@Override
			public void takePictures() {
				imageDirectionBean = new DirectionBean();
				imageDirectionBean.setAzimuth(azimuth);
				imageDirectionBean.setPitch(pitch);
				imageDirectionBean.setRoll(roll);
			}
		});
		initData2();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Immersive flags on KitKat and later; older versions get only the fullscreen flag. They
		// are applied on every start.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
			getWindow().getDecorView().setSystemUiVisibility(

					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}else {
			View view = getWindow().getDecorView();
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}


	/**
	 * Reads the mode flags and target lists from the intent. In self-check mode it reads the sizes
	 * of both lists directly, so the caller must supply both extras.
	 */
	private void initData2() {
		pointInfo =
				(PatrolConductBean.list1) getIntent().getSerializableExtra(
						"currentInfo");
		isSelfCheckPoint =
				getIntent().getBooleanExtra("isSelfCheckPoint", false);
		isExampleTake = getIntent().getBooleanExtra("isExampleTake", false);
		scoreLimit = (ScoreLimit) getIntent().getSerializableExtra("scoreLimit");
		// videoLenght is multiplied by 1000, e.g. 15 becomes 15000.
		if(scoreLimit!=null)
			mJCameraView.setVideoLengRequest(scoreLimit.videoLenght*1000);
		if(isSelfCheckPoint)
		{
			latLng = pointInfo.getLatLng();
			imageIndex = getIntent().getIntExtra("imageIndex",-1);
			isTakePhoto = getIntent().getBooleanExtra("isTakePhoto",true);
			self_image_list =
					(List<PatrolConductBean.list1.ImageDirectionBean>) getIntent()
							.getSerializableExtra("self_image_list");
			self_video_list =
					(List<PatrolConductBean.list1.VideoDirection>) getIntent()
							.getSerializableExtra("self_video_list");

			// Chooses camera features and tip from which target lists are non-empty; with both
			// empty, initView's settings remain.
			if(self_video_list.size()>0 && self_image_list.size()>0)
			{
				mJCameraView.setFeatures(259);
				mJCameraView.setTip("轻触拍照,长按摄像");
				self_check_point_image_rc.setVisibility(View.VISIBLE);
				self_check_point_video_rc.setVisibility(View.VISIBLE);
			}
			else if(self_video_list.size()>0)
			{
				mJCameraView.setFeatures(258);
				mJCameraView.setTip("长按摄像");
				self_check_point_video_rc.setVisibility(View.VISIBLE);
			}
			else if(self_image_list.size()>0)
			{
				mJCameraView.setFeatures(257);
				mJCameraView.setTip("轻触拍照");
				self_check_point_image_rc.setVisibility(View.VISIBLE);
			}

			if(self_image_list.size()>0)
			{
				selfCheckPointChangeImageAdapter = new SelfCheckPointChangeImageAdapter(this);
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				self_check_point_image_rc.setLayoutManager(linearLayoutManager);
				self_check_point_image_rc.setAdapter(
						selfCheckPointChangeImageAdapter);
				// With no index from the caller, the first image is preselected and becomes the
				// index, so the index and the highlight agree.
				if(imageIndex!=-1)
				{

					// Highlights only the row at imageIndex; an index past the end leaves every
					// row unhighlighted.
					for(int i = 0;i<self_image_list.size();i++)
					{
						if(i == imageIndex)
                        {
                            self_image_list.get(imageIndex).setClick(true);
                        }
                        else
                        {
                            self_image_list.get(i).setClick(false);
                        }
					}
				}
				else
				{
					imageIndex = 0;
					self_image_list.get(0).setClick(true);
				}
				selfCheckPointChangeImageAdapter.setData(self_image_list);
				selfCheckPointChangeImageAdapter.setItemCLick(new RecyclerViewItemClickListener() {
					@Override
					public void onItemCLick(View view, int position) {
						// Only acts while previewing, not while a captured result awaits
						// confirmation.
						if(mJCameraView.isPreviewing())
						{
							imageIndex = position;
							for(int i = 0;i<self_image_list.size();i++)
							{
								if(i == position)
								{
									self_image_list.get(position).setClick(true);
								}
								else
								{
									self_image_list.get(i).setClick(false);
								}
							}
							selfCheckPointChangeImageAdapter.notifyDataSetChanged();
							String url = "";
							// Prefers the taken image over the example image, each only when
							// longer than 10 characters; otherwise url stays empty.
							if(!"".equals(self_image_list.get(position).getTakingImage()) && self_image_list.get(position).getTakingImage().length()>10)
							{
								url = self_image_list.get(position).getTakingImage();
							}
							else if(!"".equals(self_image_list.get(position).getImage()) && self_image_list.get(position).getImage().length()>10)
							{
								url = self_image_list.get(position).getImage();
							}
							FileShowUtils.getsInstance(VideoCameraActivity.this).showimgDialog_url(url,false,false);
							FileShowUtils.getsInstance(VideoCameraActivity.this).setDialogDismissListener(new DialogDismissListener() {
								@Override
								public void dialogDismissListener() {
									MyToast.show("继续拍摄");
								}
							});
						}
						else
						{
							mJCameraView.setSign("请先确定或取消拍摄结果");
						}
					}
				});
				selfCheckPointChangeImageAdapter.setItemDelectedCLick(new RecyclerViewItemDelectedListener() {
					@Override
					public void onItemCLick(View view, int position) {
							// Selects the row and clears its taken image and change flag so it has
							// to be retaken; unlike item clicks, this runs whether or not the
							// camera is previewing.
							imageIndex = position;
							for(int i = 0;i<self_image_list.size();i++)
							{
								if(i == position)
								{
									self_image_list.get(position).setClick(true);
								}
								else
								{
									self_image_list.get(i).setClick(false);
								}
							}
							self_image_list.get(position).setClick(true);
							self_image_list.get(position).setTakingImage("");
							self_image_list.get(position).setChange(false);
							selfCheckPointChangeImageAdapter.setData(self_image_list);
					}
				});
			}

			if(self_video_list.size()>0)
			{
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				self_check_point_video_rc.setLayoutManager(linearLayoutManager);
				vedioShowAdapter = new ExampleVedioShowAdapter(this);
				self_check_point_video_rc.setAdapter(vedioShowAdapter);
				// Pairs each target's taken video with its example video and both lengths.
				for (int i = 0; i < self_video_list.size(); i++) {
					TravelServiceData
							.TravelItemData userVedioData = new TravelServiceData().new TravelItemData();
					userVedioData.setFilename(self_video_list.get(i).getTakingVideo());
					userVedioData.setExampleVideo(self_video_list.get(i).getVideo());
					userVedioData.setAudio_leng(self_video_list.get(i).getTakingVideoLeng());
					userVedioData.setExampleVideoLeng(self_video_list.get(i).getVideoLeng());
					vedios.add(userVedioData);
				}
				vedioShowAdapter.setSelectEnable(false);
				vedioShowAdapter.setData(vedios);
				vedioShowAdapter.setType(2);
				vedioShowAdapter.setOnItemClickListener(new ExampleVedioShowAdapter.OnRecyclerViewItemClickListener() {
					@Override
					public void onItemClick(View view, String data, int position) {
						isTakePhoto = false;
						String url = "";
						// Plays the taken video if its path is longer than 10 characters, else the
						// example video; with neither, the click is ignored and imageIndex is
						// unchanged.
						if (
								vedios.get(position).getFilename()!=null
								&& !"".equals(vedios.get(position).getFilename())
								&& vedios.get(position).getFilename().length() >10
						) {
							url = vedios.get(position).getFilename();
						} else if (
								vedios.get(position).getExampleVideo()!=null
								&& !"".equals(vedios.get(position).getExampleVideo())
								&& vedios.get(position).getExampleVideo().length() >10
						) {
							url = vedios.get(position).getExampleVideo();
						}
						else
						{
							return;
						}
						imageIndex = position;
						// Maximum duration is the example length plus 10000, raised to at least
						// 20000. For example, "8000" gives 18000, which becomes 20000, while
						// "15000" gives 25000.
						int duration = (int) (Float.valueOf(vedioShowAdapter.getData().get(position).getExampleVideoLeng()) + 10000);
						duration = duration<20000?20000:duration;
						mJCameraView.setDuration(duration);
						isTakePhoto = false;
						Intent intent = new Intent(VideoCameraActivity.this, VideoActivity
								.class);
						intent.putExtra("videoUrl", url);
						intent.putExtra("title", "视频");
						intent.putExtra("isShow", false);
						startActivity(intent);
					}
				});
			}

			// Shows the image strip in photo mode when there are image targets; otherwise it shows
			// the video strip if there are video targets.
			if(isTakePhoto && self_image_list.size()>0)
			{
				self_check_point_image_rc.setVisibility(View.VISIBLE);
				self_check_point_video_rc.setVisibility(View.GONE);
			}
			else if(self_video_list.size()>0)
			{
				self_check_point_image_rc.setVisibility(View.GONE);
				self_check_point_video_rc.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// Outside self-check mode the shutter is always available with no sign.
			mJCameraView.setTakePhotoEnable(true);
			mJCameraView.setSign("");
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Forwards the lifecycle so the camera view can reopen its camera.
		mJCameraView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mJCameraView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(this);
		sensorManager.unregisterListener(this);
		// Releases the camera view after sensor events stop.
		mJCameraView.onDestory();
		handler.removeMessages(0);
	}

	/**
	 * Returns the focus state machine to STATUS_NONE, so the next accelerometer sample becomes a
	 * fresh baseline.
	 */
	private void restParams() {
		STATUE = STATUS_NONE;
		canFocusIn = false;
		mX = 0;
		mY = 0;
		mZ = 0;
	}

	/**
	 * Previous accelerometer reading, truncated to int, used as the baseline for movement.
	 */
	int mX = 0, mY = 0, mZ = 0;
	/**
	 * Focus state machine: NONE before a baseline, STATIC when still, MOVE after a jolt.
	 */
	private int STATUE = STATUS_NONE;
	/**
	 * Time the phone was first seen still after moving; focus waits DELEY_DURATION from it.
	 */
	private long lastStaticStamp = 0;
	boolean canFocusIn = false;
	boolean isFocusing = false;
	public static final int STATUS_NONE = 0;
	public static final int STATUS_STATIC = 1;
	public static final int STATUS_MOVE = 2;
	/**
	 * 延迟200毫秒后聚焦
	 */
	public static final int DELEY_DURATION = 200;
	Calendar mCalendar;
	/**
	 * Position in the selected video target's directions list; onSensorChanged advances it only
	 * while recording.
	 */
	private int directionIndex = 0;
	/**
	 * Checks roll first, then pitch, then azimuth, and returns the instruction for the first axis
	 * whose gap exceeds the tolerance, or "OK". The tolerance is pointInfo.getError() parsed, plus
	 * 5 for video. For example, tolerance "10" in video mode is 15, so roll 20 against a target of
	 * 0 gives clockwise.
	 */
	public String getNaviText(DirectionBean directionBean) {
		String text = "";
		float error =
				Float.valueOf(pointInfo.getError());
		if(!isTakePhoto)
		{
			error = error +5;
		}
		if (
				Math.abs(roll - directionBean.getRoll()) > error
		) {
			if (roll < directionBean.getRoll()) {
				text = "逆时针转";
			} else {
				text = "顺时针转";
			}
		} else if (
				Math.abs(pitch - directionBean.getPitch()) > error
		) {
			if (pitch < directionBean.getPitch()) {
				text = "向下斜";
			} else {
				text = "向上翻";
			}
		} else if (
				Math.abs(azimuth - directionBean.getAzimuth()) > error
		) {
			// Azimuth wraps at 360, so a gap of 180 or more turns the other way. Azimuth 350
			// against a target of 10 differs by 340 and gives right, crossing 0.
			if (azimuth < directionBean.getAzimuth()) {
				if (Math.abs(azimuth - directionBean.getAzimuth()) < 180) {
					text = "向右";
				} else {
					text = "向左";
				}
			} else {
				if (Math.abs(azimuth - directionBean.getAzimuth()) < 180) {
					text = "向左";
				} else {
					text = "向右";
				}
			}
		} else {
			text = "OK";
		}

		return text;
	}


	@Override
	public void onSensorChanged(SensorEvent event) {
		if (
				event.sensor == null
		) {
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			azimuth = event.values[0];
			pitch = event.values[1];
			roll = event.values[2];
		}

		boolean canTakeAction;

		if (
				System.currentTimeMillis() - lastTime > 500
		) {
			canTakeAction = true;
		} else {
			canTakeAction = false;
		}

		// Distance from the current location to the target is computed for every event.
		LatLng currentLatLng = new LatLng(BaseApplication.bdLocation
				.getLatitude(),
									   BaseApplication.bdLocation.getLongitude());
		double distance =
				AMapUtils.calculateLineDistance(currentLatLng, latLng);

		if (
				isSelfCheckPoint && mJCameraView.isPreviewing() && canTakeAction
		) {
			lastTime = System.currentTimeMillis();
			// Outside pointInfo.range the shutter is disabled, whatever the orientation.
			if(distance > Double.valueOf(pointInfo.range))
			{
				mJCameraView.setSign("位置不符合要求，不能拍摄");
				mJCameraView.setTakePhotoEnable(false);
			}
			else
			{
				if(isTakePhoto)
				{
					Log.e("takephoto","onSensorChanged: ");
					String signText = "";
					// Photo guidance needs a valid image index; the target's stored orientation
					// decides whether the shutter opens.
					if(imageIndex>=0 && imageIndex<self_image_list.size())
					{
						DirectionBean directionBean = self_image_list.get(imageIndex).getDirection();
						signText = getNaviText(directionBean);
						if ("OK".equals(signText))
						{
							signText = "可以拍照";
							mJCameraView.setTakePhotoEnable(true);
						}
						else
						{
							signText = "             " + signText + "\n\n方位不对，不能拍照";
							mJCameraView.setTakePhotoEnable(false);
						}
						mJCameraView.setSign(signText);
					}
				}
				else
				{
					// Walks the target directions. Before recording it stays at 0. While
					// recording, each matched direction advances the index, and matching the last
					// one enables the shutter to finish. With 3 directions the index goes 0, 1, 2,
					// and at 2 a match shows the finish sign.
					if(imageIndex>=0 && imageIndex<self_video_list.size()) {
						String signText = "";
						List<DirectionBean> list = self_video_list.get(imageIndex).getDirections();

						if (
								directionIndex >= 0 && directionIndex < self_video_list.get(
										imageIndex).getDirections().size()
						) {
							signText =
									getNaviText(list.get(directionIndex));
							if ("OK".equals(signText)) {
								if (
										directionIndex == list.size() - 1
								) {
									signText =
											"可以完成拍摄";
									mJCameraView.setTakePhotoEnable(true);
								} else if (
										directionIndex == 0
								) {
									if (isRecording) {
										directionIndex++;
										signText = "开始拍摄";
									} else {
										signText = "开始拍摄";
									}
									mJCameraView.setTakePhotoEnable(false);
								} else {
									if (isRecording) {
										directionIndex++;
										signText = "请继续拍摄";
									}
									mJCameraView.setTakePhotoEnable(false);
								}
							}
							mJCameraView.setSign(signText);
						}
					}
				}
			}
		} else if (
				isExampleTake && mJCameraView.isPreviewing() && canTakeAction && BaseApplication
						.bdLocation
						!= null
		) {
			mJCameraView.setTakePhotoEnable(true);
			String text =
					"定位误差：" + (int) BaseApplication.bdLocation.getAccuracy() + "米";
			if (BaseApplication.bdLocation.getAccuracy() > 6) {
				text = "                 定位误差：" + (int) BaseApplication
						.bdLocation.getAccuracy() + "米";
				text = text + "\n          误差太大，建议4米以下\n" +
					   "请静候定位稳定，或至开阔地点拍摄";
			}
			mJCameraView.setSign(text);
		} else if (
				!isSelfCheckPoint
		) {
			mJCameraView.setTakePhotoEnable(true);
		}

		if (
				isRecording
		) {
			return;
		}
		if (isFocusing) {//如果已对焦，重置参数，重新开始一轮对焦。
			restParams();
			return;
		}
		if (
				event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
		) {
			// Truncation to int means a change of 1 on one axis gives 1.0 and counts as still,
			// while 1 on two axes gives about 1.41 and counts as movement.
			int x = (int) event.values[SensorManager.DATA_X];
			int y = (int) event.values[SensorManager.DATA_Y];
			int z = (int) event.values[SensorManager.DATA_Z];

			long stamp = 0;
			mCalendar = Calendar.getInstance();
			stamp = mCalendar.getTimeInMillis();//millisecond
			mCalendar.get(Calendar.SECOND);
			// The first sample after a reset only sets the baseline and the STATIC state.
			if (
					STATUE != STATUS_NONE
			) {
				int px = Math.abs(mX - x);
				int py = Math.abs(mY - y);
				int pz = Math.abs(mZ - z);
				double value =
						Math.sqrt(px * px + py * py + pz * pz);
				if (value > 1.2) {
					STATUE = STATUS_MOVE;
				} else {
					// The first still sample after movement starts the 200 ms wait.
					if (
							STATUE == STATUS_MOVE
					) {
						lastStaticStamp = stamp;
						canFocusIn = true;
					}
					if (
							canFocusIn
					) {
						// After more than 200 ms still, one focus animation runs at the screen
						// centre; clearing canFocusIn keeps it to once per movement.
						if (
								stamp - lastStaticStamp > DELEY_DURATION && !isFocusing
						) {
							canFocusIn = false;

							float screenX = getResources().getDisplayMetrics().widthPixels / 2;
							float screenY = getResources().getDisplayMetrics().heightPixels / 2;
							mJCameraView.setFocusViewWidthAnimation(screenX, screenY);
						}
					}
					STATUE = STATUS_STATIC;
				}
			} else {
				lastStaticStamp = stamp;
				STATUE = STATUS_STATIC;
			}
			// The current reading becomes the baseline for the next sample.
			mX = x;
			mY = y;
			mZ = z;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}

}
