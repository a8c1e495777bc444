/*
 * Adds an end point for a scenic spot, with a province, city and district picked from cascading
 * dropdowns. GPS position and direction angle arrive as EventBus events. initData fetches the
 * region tree and pre-fills the three labels from the app-wide location. It also looks up the list
 * positions of the current province and city. provinceID, cityID and areaID are shared between
 * onClick, showPopuWindow and its adapter: each dropdown level is resolved through the positions
 * chosen at the levels above it. Submit checks login, the scenic selection and the spot name
 * before showing a loading dialog.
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

public class Wisdom_AddEndPoint extends BaseInitActivity implements View.OnClickListener {
    private TextView selected_senior_name;
    private TextView location_lng_tv;
    private TextView location_lat_tv;
    private TextView submit_spot_set_tv;
    private EditText spot_name_et;
    private EditText spot_radio_et;
    private EditText spot_line_width;
    /**
     * Last GPS fix from GpsLocationRefershEvent; submitSpotData sends its coordinates as strings.
     */
    private AMapLocation loc;
    private GpsAddPointPopupWindow popupWindow;
    private List<ScenicBean> dataList;
    private LoadingDialog loadingDialog;
    /**
     * Null until a scenic spot is picked in the popup; the submit branch refuses to continue while
     * it is null.
     */
    private String selectedScenicId;
    private TextView direction_angle;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_areas;
    /**
     * Region tree: each ProvinceBean's getList() holds cities, and each CityBean's getList() holds
     * districts.
     */
    private List<ProvinceBean> provinceBeanList;
    /**
     * provinceID, cityID and areaID are positions in those lists, not server ids; they start at 0,
     * which points at the first entry.
     */
    private int provinceID;
    private int cityID;
    private int areaID;
    /**
     * Names currently shown in the three region labels.
     */
    String province;
    String city;
    String district;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wisdom_endpoint);
        initView();
        initSet();
        initData();
    }

    private void initData() {
        // The region tree is requested with "0"; nothing is filled in unless the server reports
        // success.
        Call<BaseBean<List<ProvinceBean>>> call = Service.getApiManager().getcountriesAddressList("0");
        call.enqueue(new CBImpl<BaseBean<List<ProvinceBean>>>() {
            @Override
            protected void success(BaseBean<List<ProvinceBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    provinceBeanList = listBaseBean.getData();

                    //填充当前所在地区
                    AMapLocation bdLocation = BaseApplication.bdLocation;
                    province = bdLocation.getProvince();
                    city = bdLocation.getCity();
                    district = bdLocation.getDistrict();
                    tv_province.setText(province);
                    tv_city.setText(city);
                    tv_areas.setText(district);

                    //遍历集合，获取当前地区的ID ;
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
        selected_senior_name = findViewById(R.id.selected_senior_name);
        location_lng_tv = findViewById(R.id.location_lng_tv);
        location_lat_tv = findViewById(R.id.location_lat_tv);
        submit_spot_set_tv = findViewById(R.id.submit_spot_set_tv);
        spot_name_et = findViewById(R.id.spot_name_et);
        spot_radio_et = findViewById(R.id.spot_radio_et);
        spot_line_width = findViewById(R.id.spot_line_width);
        direction_angle = findViewById(R.id.direction_angle);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_areas = findViewById(R.id.tv_areas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        loc = event.bdLocation;
        location_lng_tv.setText("" + loc.getLongitude());
        location_lat_tv.setText("" + loc.getLatitude());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        // The popup label is updated and the popup closed before the id lookup.
        selected_senior_name.setText(event.dataStr);
        popupWindow.dismiss();
        // event.position indexes dataList, the list the scenic popup was filled from.
        selectedScenicId = dataList.get(event.position).getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DirectionAngleEvent event) {
        direction_angle.setText("方向角: " + event.angle);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Opens the image gallery for a single image; the picker returns its result under
            // request code 188.
            case R.id.add_iv:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;

            case R.id.selected_senior_name:
                // Each tap fetches the scenic areas of the region shown; the picker opens on them
                // once they arrive.
                Service.getApiManager().getScenicList(province, city, district).enqueue(new CBImpl<BaseBean<List<ScenicBean>>>() {
                    @Override
                    protected void success(BaseBean<List<ScenicBean>> listBaseBean) {
                        if (!listBaseBean.isSuccess()) return;
                        dataList = listBaseBean.getData();
                        popupWindow = new GpsAddPointPopupWindow(Wisdom_AddEndPoint.this);
                        popupWindow.setData(dataList);
                        popupWindow.setTitle("请选择景区名称");
                        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                });
                break;

            case R.id.submit_spot_set_tv:
                DJUser loginBean = BaseApplication.getLoginBean();
                if (loginBean == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in order, login first, then scenic selection, then name, then GPS
                // fix; each failure shows its own toast and stops.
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
                String spot_R = spot_radio_et.getText().toString().trim();
                // The dialog is shown only while the activity is alive, because a dialog on a
                // finishing window fails to show.
                loadingDialog = new LoadingDialog(this);
                if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
                    loadingDialog.show();
                }
                submitSpotData(spot_name, spot_R, "");
                break;

            case R.id.tv_province:
                // All three dropdowns get the whole tree; the type argument (0 province, 1 city, 2
                // district) picks the level.
                showPopuWindow(provinceBeanList, tv_province, 0);
                break;
            case R.id.tv_city:
                showPopuWindow(provinceBeanList, tv_city, 1);
                break;
            case R.id.tv_areas:
                showPopuWindow(provinceBeanList, tv_areas, 2);
                break;
        }

    }

    /**
     * Builds a focusable PopupWindow with a fixed 300-pixel list and passes the current positions
     * to the adapter. It drops the popup down below the tapped label. The click handler writes the
     * chosen position back into the shared field for that level.
     */
    private void showPopuWindow(final List<ProvinceBean> data, final TextView tv_name, final int type) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow, null);
        final PopupWindow dxPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);
        ListView lv_popwindow = contentView.findViewById(R.id.listView);
        ViewGroup.LayoutParams params = lv_popwindow.getLayoutParams();
        params.width = 300;
        lv_popwindow.setLayoutParams(params);
        PopwindowAdapter adapter = new PopwindowAdapter(this);
        lv_popwindow.setAdapter(adapter);
        adapter.setData(data, type, provinceID, cityID, areaID);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dxPopwindow.dismiss();
                // Each level is resolved through the levels above it. For type 2 with provinceID
                // 3, cityID 5 and position 2, the name is tree[3].list[5].list[2].
                if (type == 0) {
                    // Picking a province updates provinceID and the province name, and restarts
                    // the city and district positions at the first entry.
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
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));
        // The popup opens below the label, shifted 70 pixels up so it overlaps it.
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }

    /**
     * Sends uid, scenic id, name, substring and spot_R, plus the GPS fix as strings. The substring
     * argument goes before spot_R in the request.
     */
    private void submitSpotData(String spot_name, String spot_R, String substring) {
        String uid = BaseApplication.getLoginBean().getUid();
        Call<ResponseBody> call = Service.getApiManager().addGpsSpot(uid, selectedScenicId, spot_name, substring, spot_R,
                loc.getLongitude() + "", loc.getLatitude() + "");
        call.enqueue(new CBImpl<ResponseBody>() {
            @Override
            protected void success(ResponseBody responseBody) {
                // The null check covers the case where no loading dialog was created before this
                // request.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(Wisdom_AddEndPoint.this, "添加成功", Toast.LENGTH_SHORT).show();
                // A successful response closes the screen after the toast; the error path leaves
                // it open so the user can retry.
                finish();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
