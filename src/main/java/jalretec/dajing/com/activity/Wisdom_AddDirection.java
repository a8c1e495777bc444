/*
 * Lets a logged-in user add a direction entry to a chosen project. The project comes from a server
 * list shown in a popup. The current GPS fix and direction angle arrive as EventBus events. A tap
 * on the project label fetches the list once and shows the popup. The popup's click event then
 * stores the chosen project's tid and id. Submit checks the required text fields, shows a loading
 * dialog and posts everything through wisdom_add_AddGroup. It reads loc, so a
 * GpsLocationRefershEvent must have arrived before submit.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.DirectionAngleEvent;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.WisdomProjectBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.WisdomAddPointPopupWindow;

public class Wisdom_AddDirection extends BaseInitActivity implements View.OnClickListener {
    private TextView selected_senior_name;
    private TextView location_lng_tv;
    private TextView location_lat_tv;
    private TextView submit_spot_set_tv;
    private EditText spot_name_et;
    private EditText spot_radio_et;
    private EditText spot_line_width;
    private EditText spot_des_et;
    private CheckBox cb_shock;
    /**
     * Latest GPS fix from GpsLocationRefershEvent; submitSpotData sends its longitude and
     * latitude.
     */
    private AMapLocation loc;
    private WisdomAddPointPopupWindow popupWindow;
    /**
     * Null until the first successful project fetch; later taps reuse it without a new request,
     * and popup click positions index into it.
     */
    private List<WisdomProjectBean> dataList;
    private LoadingDialog loadingDialog;
    private String selectedScenicId;
    /**
     * tid and projectID are copied from the chosen project and stay null until one is picked.
     */
    private String tid;
    private String projectID;
    private TextView direction_angle;
    /**
     * Latest angle from DirectionAngleEvent, 0 until the first event; it is sent as text, e.g.
     * 45.5f becomes "45.5".
     */
    private float angle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wisdom_direction);
        // initView must run before initSet, because the listeners attach to the views it looks up.
        initView();
        initSet();
        initData();
    }

    private void initData() {
    }

    private void initSet() {
        selected_senior_name.setOnClickListener(this);
        submit_spot_set_tv.setOnClickListener(this);
    }

    private void initView() {
        selected_senior_name = findViewById(R.id.selected_senior_name);
        location_lng_tv = findViewById(R.id.location_lng_tv);
        location_lat_tv = findViewById(R.id.location_lat_tv);
        submit_spot_set_tv = findViewById(R.id.submit_spot_set_tv);
        spot_name_et = findViewById(R.id.spot_name_et);
        spot_radio_et = findViewById(R.id.spot_radio_et);
        spot_line_width = findViewById(R.id.spot_line_width);
        spot_des_et = findViewById(R.id.spot_des_et);
        cb_shock = findViewById(R.id.cb_shock);
        direction_angle = findViewById(R.id.direction_angle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        loc = event.bdLocation;
        location_lng_tv.setText("" + loc.getLongitude());
        location_lat_tv.setText("" + loc.getLatitude());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        // Popup click events can be posted while another screen is in front, so this screen acts
        // only when MyActivityManager reports it as the current activity; otherwise another
        // screen's choice would overwrite the project here.
        if (MyActivityManager.getInstance().getCurrentActivity() != this)
            return;
        selected_senior_name.setText(event.dataStr);
        popupWindow.dismiss();
        // The position matches dataList because the same list was handed to popupWindow.setData.
        int position = event.position;
        //点击了某一项
        WisdomProjectBean wisdomProjectBean = dataList.get(position);
        tid = wisdomProjectBean.getTid();
        projectID = wisdomProjectBean.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DirectionAngleEvent event) {
        angle = event.angle;
        direction_angle.setText("方向角: " + angle);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.selected_senior_name:
                // The first tap requests projects with "0" and shows the popup only if the server
                // reports success; later taps build a fresh popup from the cached list.
                if (dataList == null) {
                    Call<BaseBean<List<WisdomProjectBean>>> call = Service.getApiManager().get_wisdom_project("0");
                    call.enqueue(new CBImpl<BaseBean<List<WisdomProjectBean>>>() {
                        @Override
                        protected void success(BaseBean<List<WisdomProjectBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                dataList = listBaseBean.getData();
                                popupWindow = new WisdomAddPointPopupWindow(Wisdom_AddDirection.this);
                                popupWindow.setData(dataList);
                                popupWindow.setTitle("请选择项目");
                                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
                } else {
                    popupWindow = new WisdomAddPointPopupWindow(Wisdom_AddDirection.this);
                    popupWindow.setData(dataList);
                    popupWindow.setTitle("请选择项目");
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.submit_spot_set_tv:
                DJUser loginBean = BaseApplication.getLoginBean();
                if (loginBean == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Project label, name, line width and sort field are required, and the description
                // is optional; because of trim, whitespace-only input counts as empty.
                if ("".equals(selected_senior_name.getText().toString().trim()) ||
                        "".equals(spot_name_et.getText().toString().trim()) ||
                        "".equals(spot_line_width.getText().toString().trim()) ||
                        "".equals(spot_radio_et.getText().toString().trim())) {
                    Toast.makeText(this, "信息填写不完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loc == null) {
                    Toast.makeText(this, "正在定位，请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The submit callbacks dismiss this dialog; it is shown only while the activity is
                // alive, because showing a dialog on a finishing window fails.
                loadingDialog = new LoadingDialog(this);
                if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
                    loadingDialog.show();
                }
                submitSpotData();
                break;
        }
    }

    /**
     * Reads and trims the form fields and maps the checkbox to "1" or "0" (checked sends "1"). It
     * then sends project id, tid, angle and the last GPS fix in one request.
     */
    private void submitSpotData() {
        String goundName = spot_name_et.getText().toString().trim();
        String lineWidth = spot_line_width.getText().toString().trim();
        String sort = spot_radio_et.getText().toString().trim();
        String des = spot_des_et.getText().toString().trim();
        String start = cb_shock.isChecked() ? "1" : "0";
        Call<BaseBean<String>> baseBeanCall = Service.getApiManager().wisdom_add_AddGroup(projectID, tid, start, sort, goundName, angle + "", lineWidth, des, loc.getLongitude(), loc.getLatitude());
        baseBeanCall.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                // On success only the name and sort fields are cleared; project, line width and
                // description stay filled for the next entry.
                if (stringBaseBean.isSuccess()) {
                    loadingDialog.dismiss();
                    Toast.makeText(Wisdom_AddDirection.this, "添加成功", Toast.LENGTH_SHORT).show();
                    spot_name_et.setText("");
                    spot_radio_et.setText("");
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(Wisdom_AddDirection.this, "添加失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void error(AppError error) {
                // The base error handling runs first, then a failure toast is shown and the dialog
                // is closed.
                super.error(error);
                Toast.makeText(Wisdom_AddDirection.this, "添加失败", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
