/*
 * Screen for adding a monitoring point to a project: the user picks a project, one or more
 * direction groups, a check group, a point type and values, and the screen posts them to the
 * server with the current GPS position. Five mutually exclusive checkboxes set modeIndex, and that
 * choice decides which panels show and how the next sequence number tmpCount is worked out. Click
 * handlers fetch lists with Retrofit calls and open popups, then save the list and set selIndex.
 * Shared EventBus events come back from those popups, and selIndex routes each one to the right
 * field. Province, city and district pickers use a list loaded at start and preset from the last
 * known location.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.adapter.PopwindowAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.CheckSensorBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.DialogDismissEvent;
import jalretec.dajing.com.bean.DirectionAngleEvent;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.ProvinceBean;
import jalretec.dajing.com.bean.WisdomDirectionBean;
import jalretec.dajing.com.bean.WisdomProjectBean;
import jalretec.dajing.com.bean.WisdomTrafficSortBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.WisdomAddPointPopupWindow;
import jalretec.dajing.com.views.WisdomCheckPopupWindow;
import jalretec.dajing.com.views.WisdomSelectedDirectionPopupWindow;
import jalretec.dajing.com.views.WisdomSelectedMoreDirectionPopupWindow;
import jalretec.dajing.com.views.Wisdom_Scensor_Selcted_Direction_PopupWindow;

/**
 * 智能起点添加界面
 */
public class Wisdom_AddStartPoint extends BaseInitActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Province tree from the address API; each province holds its cities and each city holds its
     * districts, and the pickers in showPopuWindow index into it.
     */
    private List<ProvinceBean> provinceBeanList;
    private TextView tv_province, tv_city, tv_areas;

    String province, city, district;
    /**
     * Positions inside provinceBeanList, not server ids; cityID is relative to the chosen province
     * and areaID to the chosen city.
     */
    private int provinceID, cityID, areaID;
    private static final String saveLimitKey = "saveLimitKey";
    private CheckBox cb_start, cb_end, cb_limit, cb_dangerous, cb_senoer;
    private RelativeLayout show_dangrous;
    private LinearLayout show_scenor;
    private TextView spot_dangerous_direction;
    private EditText last_limit_p, spot_line_width, selected_check_et, install_et, selected_check_id_et, scenor_id, spot_name_et;
    private RelativeLayout selcted_check_rl;
    private TextView selected_check_tv, direction_angle;
    private List<WisdomProjectBean> dataList;
    private WisdomAddPointPopupWindow popupWindow;
    private TextView selected_senior_name;
    private StringBuilder stringBuilder;

    /**
     * Tells the shared popup click event which picker is open: 1 project, 2 single direction
     * group, 3 check group, 5 azimuth, 6 multi-direction; any value other than 1, 2, 3 or 6 falls
     * to the azimuth branch.
     */
    private int selIndex;
    private TextView submit_spot_set_tv;
    /**
     * Point type sent to the server: 1 start, 2 limit, 3 dangerous, 4 end, 5 sensor; it stays 0
     * until a checkbox is ticked.
     */
    private int modeIndex;
    private TextView open_map_tv;
    private String pid;
    private TextView location_lat_tv;
    private TextView location_lng_tv;
    private TextView spot_radio_et;
    private WisdomSelectedDirectionPopupWindow wisdomSelectedDirectionPopupWindow;
    private List<WisdomDirectionBean> directionBeanList;
    private String directionID;
    private WisdomCheckPopupWindow wisdomCheckPopupWindow;
    private List<CheckSensorBean> checkSensorBeanList;
    /**
     * Sequence number sent with a new point, set in getPointSort as one more than the server's
     * current maximum.
     */
    private int tmpCount = 0;

    /**
     * Order must match the setCheck indexes: 0 start, 1 end, 2 limit, 3 dangerous, 4 sensor.
     */
    CheckBox etlist[];
    private LoadingDialog loadingDialog;
    private Wisdom_Scensor_Selcted_Direction_PopupWindow window;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(jalretec.dajing.com.R.layout.activity_add_wisdom_startpoint);
        // Views must be bound before initSet attaches listeners and before initData writes the
        // located province into them.
        initView();
        initSet();
        initData();
    }

    //加载省市区数据
    private void initData() {
        // The "0" argument asks for the whole address tree; the result arrives later on a
        // callback.
        Call<BaseBean<List<ProvinceBean>>> call = Service.getApiManager().getcountriesAddressList("0");
        call.enqueue(new CBImpl<BaseBean<List<ProvinceBean>>>() {
            @Override
            protected void success(BaseBean<List<ProvinceBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    //获取省市区列表
                    provinceBeanList = listBaseBean.getData();
                    // With no stored location, the lists still load but no preset is made, so
                    // isLoadLocation stays false and the next GPS event calls this again.
                    if (BaseApplication.bdLocation != null) {
                        // Set before the lookups so that later GPS events no longer reload the
                        // address list.
                        isLoadLocation=true;
                        AMapLocation bdLocation = BaseApplication.bdLocation;
                        province = bdLocation.getProvince();
                        city = bdLocation.getCity();
                        district = bdLocation.getDistrict();
                        tv_province.setText(province);
                        tv_city.setText(city);
                        tv_areas.setText(district);

                        // Finds the located province and city by exact name match and stores their
                        // list positions, so the pickers open at those rows; the district position
                        // is not looked up and areaID keeps its old value.
                        for (int i = 0; i < provinceBeanList.size(); i++) {
                            ProvinceBean provinceBean = provinceBeanList.get(i);
                            if (province.equals(provinceBean.getName())) {
                                provinceID = i;
                                for (int k = 0; k < provinceBean.getList().size(); k++) {
                                    ProvinceBean.CityBean cityBean = provinceBean.getList().get(k);
                                    if (city.equals(cityBean.getName())) {
                                        cityID = k;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                // super.error runs first and a tip is then shown; the province list stays null, so
                // the address pickers get null data.
                super.error(error);
                ActivityUtil.tip(Wisdom_AddStartPoint.this, "获取地址失败");
            }
        });

    }


    /**
     * Only tick changes and clicks are wired here; direction_angle gets its click listener only
     * after the sensor checkbox is ticked.
     */
    private void initSet() {
        selected_senior_name.setOnClickListener(this);
        submit_spot_set_tv.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_areas.setOnClickListener(this);
        cb_start.setOnCheckedChangeListener(this);
        cb_end.setOnCheckedChangeListener(this);
        cb_limit.setOnCheckedChangeListener(this);
        cb_dangerous.setOnCheckedChangeListener(this);
        cb_senoer.setOnCheckedChangeListener(this);
        spot_radio_et.setOnClickListener(this);
        open_map_tv.setOnClickListener(this);
        selected_check_tv.setOnClickListener(this);
        spot_dangerous_direction.setOnClickListener(this);

    }

    private void initView() {
        selected_senior_name = (TextView) findViewById(jalretec.dajing.com.R.id.selected_senior_name);
        location_lng_tv = (TextView) findViewById(jalretec.dajing.com.R.id.location_lng_tv);
        location_lat_tv = (TextView) findViewById(jalretec.dajing.com.R.id.location_lat_tv);
        submit_spot_set_tv = (TextView) findViewById(jalretec.dajing.com.R.id.submit_spot_set_tv);
        spot_name_et = (EditText) findViewById(jalretec.dajing.com.R.id.spot_name_et);
        spot_radio_et = (TextView) findViewById(jalretec.dajing.com.R.id.spot_radio_et);
        spot_line_width = (EditText) findViewById(jalretec.dajing.com.R.id.spot_line_width);
        direction_angle = (TextView) findViewById(jalretec.dajing.com.R.id.direction_angle);
        tv_province = (TextView) findViewById(jalretec.dajing.com.R.id.tv_province);
        tv_city = (TextView) findViewById(jalretec.dajing.com.R.id.tv_city);
        tv_areas = (TextView) findViewById(jalretec.dajing.com.R.id.tv_areas);
        cb_start = (CheckBox) findViewById(jalretec.dajing.com.R.id.cb_start);
        cb_end = (CheckBox) findViewById(jalretec.dajing.com.R.id.cb_end);
        cb_limit = (CheckBox) findViewById(jalretec.dajing.com.R.id.cb_limit);
        show_dangrous = (RelativeLayout) findViewById(jalretec.dajing.com.R.id.show_dangrous);
        cb_senoer = (CheckBox) findViewById(jalretec.dajing.com.R.id.cb_senoer);
        cb_dangerous = (CheckBox) findViewById(jalretec.dajing.com.R.id.cb_dangerous);
        show_scenor = (LinearLayout) findViewById(jalretec.dajing.com.R.id.show_scenor);
        install_et = (EditText) findViewById(jalretec.dajing.com.R.id.install_et);
        selected_check_et = (EditText) findViewById(jalretec.dajing.com.R.id.selected_check_et);
        selected_check_tv = (TextView) findViewById(jalretec.dajing.com.R.id.selected_check_tv);
        selcted_check_rl = (RelativeLayout) findViewById(jalretec.dajing.com.R.id.selcted_check_rl);
        spot_dangerous_direction = (TextView) findViewById(jalretec.dajing.com.R.id.spot_dangerous_direction);
        last_limit_p = (EditText) findViewById(jalretec.dajing.com.R.id.last_limit_p);
        open_map_tv = (TextView) findViewById(jalretec.dajing.com.R.id.open_map_tv);
        scenor_id = (EditText) findViewById(jalretec.dajing.com.R.id.scenor_id);
        selected_check_id_et = (EditText) findViewById(jalretec.dajing.com.R.id.selected_check_id_et);

        // Built after all five checkboxes are bound so setCheck can treat them as one radio group.
        etlist = new CheckBox[]{cb_start, cb_end, cb_limit, cb_dangerous, cb_senoer};
    }

    /**
     * True once the address lists have been preset from a stored location; this stops each GPS
     * event from fetching the address list again.
     */
    private boolean isLoadLocation;
    private AMapLocation loc;
    private String mLat;
    private String mLng;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        // Handles each GPS update: keeps the location, shows coordinates cut to six decimals, and
        // retries the address preset if it has not yet happened.
        loc = event.bdLocation;
        // Cuts the number's text at six digits after the point; for 116.39742831 the point is at
        // index 3, so substring(0, 10) gives "116.397428". Text with fewer than six decimals is
        // kept whole.
        int lngPointIndex = String.valueOf(loc.getLongitude()).indexOf(".");
        mLng = String.valueOf(loc.getLongitude()).substring(0, Math.min(lngPointIndex + 7, String.valueOf(loc.getLongitude()).length()));
        location_lng_tv.setText(mLng);

        int latPointIndex = String.valueOf(loc.getLatitude()).indexOf(".");
        mLat = String.valueOf(loc.getLatitude()).substring(0, Math.min(latPointIndex + 7, String.valueOf(loc.getLatitude()).length()));
        location_lat_tv.setText(mLat);
        // Retries initData until a run finds a stored location.
        if (!isLoadLocation) {
            initData();
        }
    }

    /**
     * Positions picked in the multi-direction popup, in click order; a second click on a row
     * removes it, so each position appears at most once.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Comma-joined direction ids; in dangerous mode (3) submitSpotData sends it as it is, and in
     * other modes it is rebuilt from directionID alone.
     */
    private StringBuilder gidSB;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DialogDismissEvent event) {
        // Runs when the multi-direction popup closes: joins the picked titles and ids, each in
        // click order, with commas between them.
        stringBuilder = new StringBuilder("");
        gidSB = new StringBuilder("");
        // For picks [2, 0] the text becomes "title2,title0" and the ids "id2,id0"; a single pick
        // has no comma, and an empty pick leaves both strings empty.
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.size() == 1) {
                stringBuilder.append(directionBeanList.get(indexList.get(i)).getTitle());
                gidSB.append(directionBeanList.get(indexList.get(i)).getId());
            } else if (i == indexList.size() - 1) {
                stringBuilder.append(directionBeanList.get(indexList.get(i)).getTitle());
                gidSB.append(directionBeanList.get(indexList.get(i)).getId());
            } else {
                stringBuilder.append(directionBeanList.get(indexList.get(i)).getTitle() + ",");
                gidSB.append(directionBeanList.get(indexList.get(i)).getId() + ",");
            }
        }
        spot_dangerous_direction.setText(stringBuilder.toString());
        // Cleared so the next multi-select starts empty; the joined ids are kept in gidSB.
        indexList.clear();

        // Asks for the current max sort of the joined groups and shows its spacing value in
        // last_limit_p; tmpCount is not changed here.
        Call<BaseBean<WisdomTrafficSortBean>> call = Service.getApiManager().getDirectionMaxSort(gidSB.toString());
        call.enqueue(new CBImpl<BaseBean<WisdomTrafficSortBean>>() {
            @Override
            protected void success(BaseBean<WisdomTrafficSortBean> stringBaseBean) {
                if (stringBaseBean.isSuccess()) {
                    last_limit_p.setText(stringBaseBean.getData().getSpacing());
                }
            }
        });
    }

    private float angle;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        // Each popup posts the same event type, so selIndex, set by the click that opened the
        // popup, decides what event.position indexes into.
        if (selIndex == 1) {
            popupWindow.dismiss();
            selected_senior_name.setText(event.dataStr);
            // Saves the project id and tid; submit needs both, and the direction and map pickers
            // need pid.
            pid = dataList.get(event.position).getId();
            tid = dataList.get(event.position).getTid();
        } else if (selIndex == 2) {
            wisdomSelectedDirectionPopupWindow.dismiss();
            spot_radio_et.setText(event.dataStr);
            directionID = directionBeanList.get(event.position).getId();

            // A new direction group has its own maximum, so the limit field and tmpCount are
            // fetched again.
            getPointSort();
        } else if (selIndex == 3) {
            wisdomCheckPopupWindow.dismiss();
            //检测组选择
            CheckSensorBean checkSensorBean = checkSensorBeanList.get(event.position);
            selected_check_et.setText(checkSensorBean.getGroup_name());
            selected_check_id_et.setText(checkSensorBean.getGroup_id());
        } else if (selIndex == 6) {
            //多选弹窗的选择
            if (!indexList.contains(event.position)) {
                // Toggles the row: add it if absent, else remove it by value. Integer.valueOf
                // makes remove match the element, not the index.
                indexList.add(event.position);
            } else {
                indexList.remove(Integer.valueOf(event.position));
            }
        } else {
            //方位角选择
            window.dismiss();
            // Azimuth popup: row 0 means away from the start point and is sent as angle 1; any
            // other row means toward it and is sent as 2.
            if (event.position == 0) {
                //方向角度为远离起点

                direction_angle.setText("方位角:正 (远离起点方向)");
                angle = 1;
            } else {
                //方向角度为靠近起点
                direction_angle.setText("方位角:负 (靠近起点方向)");
                angle = 2;
            }
        }
    }


    /**
     * Fetches the max sort for the single chosen direction group, fills last_limit_p, and sets
     * tmpCount to the next number.
     */
    private void getPointSort() {
        //方向组改变,最大值也改变
        Call<BaseBean<WisdomTrafficSortBean>> call = Service.getApiManager().getDirectionMaxSort(directionID);
        call.enqueue(new CBImpl<BaseBean<WisdomTrafficSortBean>>() {
            @Override
            protected void success(BaseBean<WisdomTrafficSortBean> stringBaseBean) {
                if (stringBaseBean.isSuccess()) {
                    //选择分析模式点返回序号
                    WisdomTrafficSortBean baseBeanData = stringBaseBean.getData();
                    last_limit_p.setText(baseBeanData.getSpacing());
                    // Limit mode counts from the spacing value, and every other mode counts from
                    // the danger value. For example, spacing "4" gives tmpCount 5 and "0" gives 1.
                    // A non-numeric value would make Integer.valueOf throw.
                    if (modeIndex == 2) {
                        if ("0".equals(baseBeanData.getSpacing())) {
                            tmpCount = 1;
                        } else {
                            tmpCount = Integer.valueOf(baseBeanData.getSpacing());
                            tmpCount++;
                        }
                    } else {
                        if ("0".equals(baseBeanData.getDanger())) {
                            tmpCount = 1;
                        } else {
                            tmpCount = Integer.valueOf(baseBeanData.getDanger());
                            tmpCount++;
                        }
                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DirectionAngleEvent event) {
        // In sensor mode the angle comes only from the azimuth popup as 1 or 2, so compass events
        // must not overwrite it.
        if (modeIndex != 5) {
            angle = event.angle;
            direction_angle.setText("方向角: " + angle);
        }
    }


    private String selectedScenicId;
    private String tid;


    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case jalretec.dajing.com.R.id.direction_angle:
                // The azimuth popup needs a chosen direction group; without one the click only
                // changes selIndex.
                selIndex = 5;
                if (directionID != null) {
                    window = new Wisdom_Scensor_Selcted_Direction_PopupWindow(this);
                    window.setData(null);
                    window.setTitle("请选择检测组方向");
                    window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }

                break;
            case jalretec.dajing.com.R.id.open_map_tv:
                // Opens the map only after a project is chosen, and passes its id.
                if (pid != null) {
                    Intent intent = new Intent(this, WisdomPointMapActivity.class);
                    intent.putExtra("projectID", pid);
                    ActivityUtil.startActivity(this, intent);
                }
                break;
            case jalretec.dajing.com.R.id.selected_check_tv:
                selIndex = 3;
                // Check groups belong to a direction group, so nothing is fetched until one is
                // chosen. The popup opens only after a successful reply, with the clicked view as
                // its anchor.
                if (directionID != null) {
                    Call<BaseBean<List<CheckSensorBean>>> beanCall = Service.getApiManager().getCheck(directionID);
                    beanCall.enqueue(new CBImpl<BaseBean<List<CheckSensorBean>>>() {
                        @Override
                        protected void success(BaseBean<List<CheckSensorBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                //检测组列表
                                checkSensorBeanList = listBaseBean.getData();
                                wisdomCheckPopupWindow = new WisdomCheckPopupWindow(Wisdom_AddStartPoint.this);
                                wisdomCheckPopupWindow.setData(checkSensorBeanList);
                                wisdomCheckPopupWindow.setTitle("请选择检测组");
                                wisdomCheckPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }

                        }

                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                        }
                    });
                }
                break;
            case jalretec.dajing.com.R.id.selected_senior_name:
                //项目选择
                selIndex = 1;
                // The project list is fetched only once and then reused, but each click builds a
                // new popup.
                if (dataList == null) {
                    Call<BaseBean<List<WisdomProjectBean>>> call = Service.getApiManager().get_wisdom_project("0");
                    call.enqueue(new CBImpl<BaseBean<List<WisdomProjectBean>>>() {
                        @Override
                        protected void success(BaseBean<List<WisdomProjectBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                //获取智能项目列表
                                dataList = listBaseBean.getData();
                                popupWindow = new WisdomAddPointPopupWindow(Wisdom_AddStartPoint.this);
                                popupWindow.setData(dataList);
                                popupWindow.setTitle("请选择项目名称");
                                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
                } else {
                    popupWindow = new WisdomAddPointPopupWindow(this);
                    popupWindow.setData(dataList);
                    popupWindow.setTitle("请选择项目名称");
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case jalretec.dajing.com.R.id.spot_dangerous_direction:
                // Resets both builders; the joined result is built only when the popup's dismiss
                // event arrives.
                selIndex = 6;
                stringBuilder = new StringBuilder("");
                gidSB = new StringBuilder("");
                // Direction groups are listed per project, so no project means no request and no
                // popup.
                if (pid != null) {
                    Call<BaseBean<List<WisdomDirectionBean>>> beanCall = Service.getApiManager().get_wisdom_direction(pid);
                    beanCall.enqueue(new CBImpl<BaseBean<List<WisdomDirectionBean>>>() {
                        @Override
                        protected void success(BaseBean<List<WisdomDirectionBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                //根据选择的项目名称查询方向列表
                                directionBeanList = listBaseBean.getData();
                                WisdomSelectedMoreDirectionPopupWindow wisdomSelectedMoreDirectionPopupWindow = new WisdomSelectedMoreDirectionPopupWindow(Wisdom_AddStartPoint.this);
                                wisdomSelectedMoreDirectionPopupWindow.setData(directionBeanList);
                                wisdomSelectedMoreDirectionPopupWindow.setTitle("请选择方向组");
                                wisdomSelectedMoreDirectionPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
                }

                break;
            case jalretec.dajing.com.R.id.spot_radio_et:
                selIndex = 2;
                // Same request as the multi-select, but for a single choice; the result replaces
                // directionBeanList, which the shared event then indexes.
                if (pid != null) {
                    Call<BaseBean<List<WisdomDirectionBean>>> beanCall = Service.getApiManager().get_wisdom_direction(pid);
                    beanCall.enqueue(new CBImpl<BaseBean<List<WisdomDirectionBean>>>() {
                        @Override
                        protected void success(BaseBean<List<WisdomDirectionBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                //根据选择的项目名称查询方向列表
                                directionBeanList = listBaseBean.getData();
                                wisdomSelectedDirectionPopupWindow = new WisdomSelectedDirectionPopupWindow(Wisdom_AddStartPoint.this);
                                wisdomSelectedDirectionPopupWindow.setData(directionBeanList);
                                wisdomSelectedDirectionPopupWindow.setTitle("请选择方向组");
                                wisdomSelectedDirectionPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
                }

                break;
            case jalretec.dajing.com.R.id.submit_spot_set_tv:
                DJUser loginBean = BaseApplication.getLoginBean();
                if (loginBean == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Only project, tid, direction group and a point type are required; text
                    // fields may be empty and are sent as they are.
                    if (pid != null && tid != null && directionID != null && modeIndex != 0) {
                        String dangrous = spot_dangerous_direction.getText().toString().trim();   //危险方向

                        String check_Name = selected_check_et.getText().toString().trim();  //检测组
                        String check_ID = selected_check_id_et.getText().toString().trim();  //检测组id
                        String install_Name = install_et.getText().toString().trim();  //设备名称


                        String distance = spot_line_width.getText().toString().trim();  //设置限值

                        String last_P_Sort = last_limit_p.getText().toString().trim();  //限值序号

                        String sensorID = scenor_id.getText().toString().trim();

                        // The request is queued first and the dialog is shown next; every callback
                        // branch of submitSpotData dismisses it.
                        submitSpotData(dangrous, check_Name, check_ID, install_Name, distance, last_P_Sort, sensorID);
                        loadingDialog = new LoadingDialog(this);
                        // Guard against showing a dialog on a finishing or destroyed activity,
                        // which the window manager would reject.
                        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
                            loadingDialog.show();
                        }
                    } else {
                        Toast.makeText(this, "信息填写不完整", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case jalretec.dajing.com.R.id.tv_areas:
                showPopuWindow(provinceBeanList, tv_areas, 2);
                break;
            case jalretec.dajing.com.R.id.tv_city:
                showPopuWindow(provinceBeanList, tv_city, 1);
                break;
            case jalretec.dajing.com.R.id.tv_province:
                showPopuWindow(provinceBeanList, tv_province, 0);
                break;
        }
    }

    /**
     * Sends a new point with the chosen mode, group ids, check group, device name, limit, sort,
     * tmpCount, sensor id, angle and the last GPS coordinates. mLng and mLat stay null until a GPS
     * event has arrived.
     */
    private void submitSpotData(String dangrous, String check_Name, String check_ID, String install_Name, String distance, String last_P_Sort, String sensorID) {
        // Outside dangerous mode, or when no multi-select was made or it was left empty, the
        // single chosen directionID replaces any multi-select result in gidSB.
        if (modeIndex != 3 || gidSB == null || gidSB.length() == 0) {
            gidSB = new StringBuilder("");
            gidSB.append(directionID);
        }
        // gidSB is sent in two argument slots, and angle goes as text, for example 1.0f becomes
        // "1.0".
        Call<BaseBean<String>> baseBeanCall = Service.getApiManager().wisdom_add_point(gidSB.toString(), modeIndex, gidSB.toString(), check_Name, check_ID, install_Name, distance, last_P_Sort, tmpCount, sensorID, angle + "", mLng, mLat);
        baseBeanCall.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                if (stringBaseBean.isSuccess()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(Wisdom_AddStartPoint.this, "添加成功", Toast.LENGTH_SHORT).show();
                    // Clears the limit field for the next entry.
                    spot_line_width.setText("");
                    // After a successful add, the maximum is fetched again so tmpCount and
                    // last_limit_p move on to the next number. Dangerous mode skips this because
                    // its groups came from the multi-select.
                    if (modeIndex != 3) {
                        getPointSort();
                    }
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(Wisdom_AddStartPoint.this, "添加失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(Wisdom_AddStartPoint.this, "添加失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a dropdown under tv_name listing provinces, cities or districts (type 0, 1 or 2). The
     * adapter gets the current positions so it can pick the right sublist.
     */
    private void showPopuWindow(final List<ProvinceBean> data, final TextView tv_name, final int type) {
        //设置contentView
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(jalretec.dajing.com.R.layout.popwindow, null);
        final PopupWindow dxPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);
        ListView lv_popwindow = (ListView) contentView.findViewById(jalretec.dajing.com.R.id.listView);
        ViewGroup.LayoutParams params = lv_popwindow.getLayoutParams();
        // Fixed list width of 300 pixels, because the popup wraps its content.
        params.width = 300;
        lv_popwindow.setLayoutParams(params);

        PopwindowAdapter adapter = new PopwindowAdapter(this);
        lv_popwindow.setAdapter(adapter);
        adapter.setData(data, type, provinceID, cityID, areaID);

        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dxPopwindow.dismiss();
                // Cities are read from the province at provinceID, and districts from the city at
                // cityID within it. Choosing a new province resets cityID and areaID to the first
                // rows.
                if (type == 0) {
                    provinceID = position;
                    cityID = 0;
                    areaID = 0;
                    province = data.get(position).getName();
                    tv_name.setText(province);
                } else if (type == 1) {
                    cityID = position;
                    city = data.get(provinceID).getList().get(position).getName();
                    tv_name.setText(city);
                } else {
                    areaID = position;
                    district = data.get(provinceID).getList().get(cityID).getList().get(position).getName();
                    tv_name.setText(district);
                }
            }
        });
        //设置背景颜色
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));
        // The negative y offset moves the dropdown 70 pixels up so it overlaps its anchor.
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only ticks are acted on. The untick events that setCheck causes on the other boxes fail
        // the isChecked test and are ignored.
        switch (buttonView.getId()) {
            case jalretec.dajing.com.R.id.cb_dangerous:
                if (isChecked) {
                    // Dangerous mode shows the dangerous-direction panel and hides the sensor
                    // panel.
                    show_scenor.setVisibility(View.GONE);
                    show_dangrous.setVisibility(View.VISIBLE);
                    setCheck(3);
                    modeIndex = 3;
                }
                break;
            case jalretec.dajing.com.R.id.cb_end:
                if (isChecked) {
                    show_scenor.setVisibility(View.GONE);
                    show_dangrous.setVisibility(View.GONE);
                    setCheck(1);
                    modeIndex = 4;
                }
                break;
            case jalretec.dajing.com.R.id.cb_limit:
                if (isChecked) {
                    show_scenor.setVisibility(View.GONE);
                    show_dangrous.setVisibility(View.GONE);
                    setCheck(2);
                    modeIndex = 2;
                }
                break;
            case jalretec.dajing.com.R.id.cb_senoer:
                if (isChecked) {
                    show_scenor.setVisibility(View.VISIBLE);
                    show_dangrous.setVisibility(View.GONE);
                    setCheck(4);
                    modeIndex = 5;
                    // The azimuth picker becomes clickable only in sensor mode, and its text is
                    // reset. The listener is not removed when another mode is chosen.
                    direction_angle.setOnClickListener(Wisdom_AddStartPoint.this);
                    direction_angle.setText("请选择方向角");
                }
                break;
            case jalretec.dajing.com.R.id.cb_start:
                if (isChecked) {
                    show_scenor.setVisibility(View.GONE);
                    show_dangrous.setVisibility(View.GONE);
                    setCheck(0);
                    modeIndex = 1;
                }
                break;
        }
    }

    /**
     * Makes the five checkboxes act as a radio group: the box at index is ticked and all others
     * are unticked. setChecked calls onCheckedChanged again only for boxes whose state actually
     * changes.
     */
    private void setCheck(int index) {
        for (int i = 0; i < etlist.length; i++) {
            if (index == i) {
                etlist[i].setChecked(true);
            } else {
                etlist[i].setChecked(false);
            }
        }
    }
}
