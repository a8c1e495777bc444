/*
 * A form screen for adding a point with a name, threshold, width, direction angle and GPS
 * position, plus province, city and district pickers. onCreate finds the views, attaches the click
 * handler, then asks the server for the province tree. It preselects the province and city
 * matching the application's current location. Subscriber methods take in GPS fixes, scenic-area
 * picks and direction angles. The picker popups share the provinceID, cityID and areaID indexes,
 * which decide the nested list each level shows. Submission checks login, scenic area and name in
 * that order before showing a loading dialog.
 */
package jalretec.dajing.com.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PopwindowAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.DirectionAngleEvent;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.ProvinceBean;
import jalretec.dajing.com.bean.ScenicBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.GpsAddPointPopupWindow;
import jalretec.dajing.com.views.LoadingDialog;

public class Wisdom_AddDangerrousPoint extends BaseInitActivity implements View.OnClickListener {
    private TextView selected_senior_name;
    private TextView location_lng_tv;
    private TextView location_lat_tv;
    private EditText spot_radio_et;
    private TextView submit_spot_set_tv;
    private EditText spot_name_et;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the first GpsLocationRefershEvent; submitSpotData reads its longitude and
     * latitude.
     */
    private AMapLocation loc;
    private EditText spot_line_width;
    private GpsAddPointPopupWindow popupWindow;
    private List<ScenicBean> dataList;
    /**
     * Null means no scenic area is chosen yet; the submit branch checks this.
     */
    private String selectedScenicId;
    private TextView direction_angle;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_areas;
    private List<ProvinceBean> provinceBeanList;
    /**
     * The three indexes walk provinceBeanList → city list → district list. They start at 0,
     * initData may set the province and city ones, and each picker selection overwrites the
     * matching one.
     */
    private int areaID;
    private int cityID;
    private int provinceID;
    String province;
    String city;
    String district;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initSet and initData. initSet attaches listeners to the views
        // it finds, and the initData callback writes into tv_province, tv_city and tv_areas.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wisdom_dangerrouspoint);
        initView();
        initSet();
        initData();
    }


    private void initData() {
        // Requests the province tree with the argument "0". The callback runs later, so
        // provinceBeanList is null until a successful reply arrives.
        Call<BaseBean<List<ProvinceBean>>> call = Service.getApiManager().getcountriesAddressList("0");
        call.enqueue(new CBImpl<BaseBean<List<ProvinceBean>>>() {
            @Override
            protected void success(BaseBean<List<ProvinceBean>> listBaseBean) {
                // If the reply is not a success, nothing is stored and the labels keep their
                // layout text.
                if (listBaseBean.isSuccess()) {
                    provinceBeanList = listBaseBean.getData();
                    //获取当前地址信息
                    AMapLocation bdLocation = BaseApplication.bdLocation;
                    province = bdLocation.getProvince();
                    city = bdLocation.getCity();
                    district = bdLocation.getDistrict();
                    tv_province.setText(province);
                    tv_city.setText(city);
                    tv_areas.setText(district);
                    // Matches by exact name. For example, with provinces [A, B, C] where B's
                    // cities are [x, y] and the location reports B and y, the loop sets provinceID
                    // = 1 and cityID = 1. areaID is not matched and stays at its current value.
                    for (int i = 0; i < provinceBeanList.size(); i++) {
                        ProvinceBean provinceBean = provinceBeanList.get(i);
                        String name = provinceBean.getName();
                        // The outer loop does not break after a match, so a later province with
                        // the same name would overwrite provinceID.
                        if (province.equals(name)) {
                            //记录省份所在下标
                            provinceID = i;
                            for (int k = 0; k < provinceBean.getList().size(); k++) {
                                ProvinceBean.CityBean cityBean = provinceBean.getList().get(k);
                                String cityname = cityBean.getName();
                                if (city.equals(cityname)) {
                                    //记录城市所在下标
                                    cityID = k;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initSet() {
        selected_senior_name.setOnClickListener(this);
        submit_spot_set_tv.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_areas.setOnClickListener(this);

    }

    private void initView() {
        //选择景区名称
        selected_senior_name = findViewById(R.id.selected_senior_name);
        //经度
        location_lng_tv = (TextView) findViewById(R.id.location_lng_tv);
        //纬度
        location_lat_tv = (TextView) findViewById(R.id.location_lat_tv);
        //提交
        submit_spot_set_tv = (TextView) findViewById(R.id.submit_spot_set_tv);
        //景点名称
        spot_name_et = findViewById(R.id.spot_name_et);
        //门限
        this.spot_radio_et = findViewById(R.id.spot_radio_et);
        //宽度
        this.spot_line_width = findViewById(R.id.spot_line_width);
        //方向角
        this.direction_angle = findViewById(R.id.direction_angle);
        //省
        this.tv_province = findViewById(R.id.tv_province);
        //城市
        this.tv_city = findViewById(R.id.tv_city);
        //区域
        this.tv_areas = findViewById(R.id.tv_areas);
    }


    //将获取到的经纬度设置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        // Keeps the whole fix for submission and shows the coordinates by string concatenation, so
        // 116.4 is shown as "116.4".
        this.loc = event.bdLocation;
        location_lng_tv.setText(loc.getLongitude() + "");
        location_lat_tv.setText(loc.getLatitude() + "");
    }

    //选择景区
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        selected_senior_name.setText(event.dataStr);
        popupWindow.dismiss();
        // event.position indexes dataList, so it must be the same list passed to the popup in the
        // selected_senior_name branch.
        this.selectedScenicId = dataList.get(event.position).getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DirectionAngleEvent event) {
        // Shows the angle after a fixed label; the angle is not stored anywhere else in this
        // class.
        this.direction_angle.setText("方向角: " + event.angle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //相册
            case R.id.add_iv:
                // Opens the gallery for at most one image, with the result tagged by request code
                // 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.selected_senior_name:
                // Each tap fetches the scenic areas of the region shown; the picker opens once
                // they arrive, and dataList is the list it shows.
                Service.getApiManager().getScenicList(province, city, district).enqueue(new CBImpl<BaseBean<List<ScenicBean>>>() {
                    @Override
                    protected void success(BaseBean<List<ScenicBean>> listBaseBean) {
                        if (!listBaseBean.isSuccess()) return;
                        dataList = listBaseBean.getData();
                        popupWindow = new GpsAddPointPopupWindow(Wisdom_AddDangerrousPoint.this);
                        popupWindow.setData(dataList);
                        popupWindow.setTitle("请选择景区名称");
                        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                });
                break;
            case R.id.submit_spot_set_tv:
                // Checks run in a fixed order: login, then scenic area, then name, then GPS fix.
                // Each failure shows its own toast and returns before the loading dialog is created.
                DJUser loginBean = BaseApplication.getLoginBean();
                if (loginBean == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedScenicId == null) {
                    Toast.makeText(this, "请选择景区", Toast.LENGTH_SHORT).show();
                    return;
                }
                String spot_name = spot_name_et.getText().toString().trim();
                if ("".equals(spot_name)) {
                    Toast.makeText(this, "请输入景点名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loc == null) {
                    Toast.makeText(this, "请等待定位", Toast.LENGTH_SHORT).show();
                    return;
                }
                String spot_threlod = spot_radio_et.getText().toString().trim();

                loadingDialog = new LoadingDialog(this);
                // Shows the dialog only while the activity is still alive, since showing a dialog
                // on a finishing or destroyed activity fails.
                if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
                    loadingDialog.show();
                }
                String[] item = {spot_threlod};
                submitSpotData(spot_name, spot_line_width.getText().toString().trim(), spot_threlod);
                break;

            //省
            case R.id.tv_province:
                // The third argument picks the level: 0 lists provinces, 1 lists the cities of
                // provinceID, and 2 lists the districts of provinceID/cityID.
                showPopuWindow(provinceBeanList, tv_province, 0);
                break;
            //城市
            case R.id.tv_city:
                showPopuWindow(provinceBeanList, tv_city, 1);
                break;
            //区域
            case R.id.tv_areas:
                showPopuWindow(provinceBeanList, tv_areas, 2);
                break;
        }
    }

    //提交景点信息
    private void submitSpotData(String spot_name,
                                String spot_R,
                                String spot_threlod) {
        // Requires a logged-in user, a non-null loc and an already created loadingDialog. The
        // coordinates go to the request as decimal strings.
        String uid = BaseApplication.getLoginBean().getUid();
        Call<ResponseBody> call = Service.getApiManager().addGpsSpot(uid, selectedScenicId, spot_name, spot_threlod, spot_R, "" + loc.getLongitude(), "" + loc.getLatitude());
        call.enqueue(new CBImpl<ResponseBody>() {
            @Override
            protected void success(ResponseBody responseBody) {
                // On success the dialog is closed and the activity finishes, returning to the
                // previous screen.
                loadingDialog.dismiss();
                Toast.makeText(Wisdom_AddDangerrousPoint.this, "添加成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected void error(AppError error) {
                // The base error handling runs first, then the dialog closes and the form stays
                // open for another try.
                super.error(error);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh focusable popup on each call. Its list contents come from data plus the
     * stored indexes, and the tapped row writes its name into tv_name.
     */
    private void showPopuWindow(List<ProvinceBean> data, TextView tv_name, int type) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow, null);

        final PopupWindow dxPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);
        ListView lv_popwindow = (ListView) contentView.findViewById(R.id.listView);
        ViewGroup.LayoutParams params = lv_popwindow.getLayoutParams();
        // Fixes the list width at 300 pixels, whatever the length of the names.
        params.width = 300;
        lv_popwindow.setLayoutParams(params);

        PopwindowAdapter adapter = new PopwindowAdapter(this);
        lv_popwindow.setAdapter(adapter);
        // The adapter gets all three indexes so it can pick the nested list for the requested
        // level.
        adapter.setData(data, type, provinceID, cityID, areaID);
        //条目点击事件
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dxPopwindow.dismiss();
                // The tapped position is saved as the index for that level. The city and district
                // branches read names through the stored provinceID and cityID, so a city pick
                // depends on the province chosen before it.
                if (type == 0) {
                    provinceID = position;
                    cityID = 0;
                    areaID = 0;
                    province = data.get(position).getName();
                    tv_name.setText(province);
                } else if (type == 1) {
                    cityID = position;
                    areaID = 0;
                    city = data.get(provinceID).getList().get(position).getName();
                    tv_name.setText(city);
                } else {
                    areaID = position;
                    district = data.get(provinceID).getList().get(cityID).getList().get(position).getName();
                    tv_name.setText(district);
                }
            }
        });
        //设置背景，响应返回键必须的步骤
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));
        //显示在 TextView 的左边缘对齐。
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
