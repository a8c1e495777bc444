/*
 * Screen with two buttons that both open a bottom popup listing five point types, one button for
 * adding and one for editing. The tapped button is remembered in selectedIndex. A later popup
 * click event then uses that index and the clicked position to pick which activity to launch.
 * While the screen is open it also posts the orientation sensor's heading on the event bus and
 * keeps the latest location from location events.
 */
package jalretec.dajing.com.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.DirectionAngleEvent;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.ScenicBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.views.GpsAddPointPopupWindow;
import jalretec.dajing.com.views.LoadingDialog;

public class AddPointActivity extends BaseInitActivity implements View.OnClickListener, SensorEventListener {

    private TextView selected_add_type;
    private TextView edit_data;
    /**
     * Popup entries whose order matches event.position 0 to 4 in the click handler, so reordering
     * them changes which screen each row opens.
     */
    private String[] nameArray = {"项目", "方向组", "讲述点", "标示点", "起点,危点,终点,限位点"};
    private List<ScenicBean> dataList;
    /**
     * Holds 1 after the add button, 2 after the edit button and 0 before either is tapped. Only 1
     * opens a screen for every position.
     */
    private int selectedIndex;
    private GpsAddPointPopupWindow popupWindow;
    private String path;
    private String selectedScenicId;
    private SensorManager sensorManager;
    private Sensor sensor;
    private LoadingDialog loadingDialog;
    /**
     * Latest location from GpsLocationRefershEvent. It stays null until the first event arrives
     * and is only written in this class.
     */
    private AMapLocation loc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        initView();
        initSet();
        initData();
    }

    private void initData() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // TYPE_ORIENTATION reports azimuth, pitch and roll in degrees. The listener is registered
        // at the normal delay rate and stays registered until onDestroy.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] is the azimuth in degrees, 0 to 360 with 0 at magnetic north. It is posted
            // on every reading to anyone subscribed to DirectionAngleEvent.
            EventBus.getDefault().post(new DirectionAngleEvent(sensorEvent.values[0]));
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private void initSet() {
        selected_add_type.setOnClickListener(this);
        edit_data.setOnClickListener(this);
    }

    private void initView() {
        selected_add_type = findViewById(R.id.selected_add_type);
        edit_data = findViewById(R.id.edit_data);

        dataList = new ArrayList<>();
        // Ids are the 1-based position as text, so the five entries get "1" to "5".
        for (int i = 0; i < nameArray.length; i++) {
            ScenicBean scenicBean = new ScenicBean();
            scenicBean.setId(String.valueOf(i + 1));
            scenicBean.setName(nameArray[i]);
            dataList.add(scenicBean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        loc = event.bdLocation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        // The popup is dismissed before the current-activity check. So a click event closes this
        // popup even when another screen is in front, but only the foreground instance navigates.
        popupWindow.dismiss();
        if (MyActivityManager.getInstance().getCurrentActivity() != this) {
            return;
        }
        // Example: after tapping edit (selectedIndex 2), position 1 opens WisdomEditDirectionData
        // while positions 0, 2, 3 and 4 do nothing. After tapping add, each position opens its own
        // add screen.
        switch (event.position) {
            case 0:

                if (selectedIndex == 1) {
                    ActivityUtil.startActivity(this, Wisdom_AddProject.class);
                }
                break;
            case 1:
                if (selectedIndex == 1) {
                    ActivityUtil.startActivity(this, Wisdom_AddDirection.class);
                } else {
                    ActivityUtil.startActivity(this, WisdomEditDirectionData.class);
                }
                break;
            case 2:
                if (selectedIndex == 1) {
                    ActivityUtil.startActivity(this, GpsAddPointDetailSetActivity.class);
                }
                break;
            case 3:
                if (selectedIndex == 1) {
                    ActivityUtil.startActivity(this, SeniorFencingPointAdd.class);
                }
                break;
            case 4:
                if (selectedIndex == 1) {
                    ActivityUtil.startActivity(this, Wisdom_AddStartPoint.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A new popup is built on every click and replaces the earlier reference, so the event
        // handler dismisses the most recent one.
        popupWindow = new GpsAddPointPopupWindow(this);
        popupWindow.setData(dataList);
        switch (view.getId()) {
            case R.id.edit_data:
                selectedIndex = 2;
                // dataList is filled in initView before the listeners are attached in initSet, so
                // this check passes once onCreate has run.
                if (dataList != null) {
                    popupWindow.setTitle("请选择修改类型");
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.selected_add_type:
                selectedIndex = 1;
                if (dataList != null) {
                    popupWindow.setTitle("请选择添加类型");
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the orientation callbacks, and with them the DirectionAngleEvent
        // posts, once the screen is destroyed.
        sensorManager.unregisterListener(this);
        sensorManager = null;
        sensor = null;
    }
}
