/*
 * Collects the data for a new GPS spot and submits it. At start it loads a region tree of
 * provinces holding cities holding districts, and it preselects the province, city and district
 * from the application's last location. The chosen position at each level is tracked in
 * provinceID, cityID and areaID. Picking a scenic area fetches the scenic list for the current
 * region names and shows it in a popup whose selection arrives back as an event, while coordinates
 * arrive through another event into loc. Submitting checks login, scenic area and name, uploads
 * the optional image on a worker thread, then posts everything and closes the screen on success.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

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
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.ProvinceBean;
import jalretec.dajing.com.bean.ScenicBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.UploadUtil;
import jalretec.dajing.com.views.GpsAddPointPopupWindow;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * 创建景点
 */

public class GpsAddPointDetailSetActivity extends BaseInitActivity implements View.OnClickListener {

    private TextView selected_senior_name, location_lng_tv, location_lat_tv, submit_spot_set_tv;
    private TextView tv_province, tv_city, tv_areas;
    /**
     * Scenic list for the region, fetched on the first tap of the scenic name and reused on later
     * taps until the region changes.
     */
    private List<ScenicBean> dataList;
    private GpsAddPointPopupWindow popupWindow;
    /**
     * Latest location from GpsLocationRefershEvent; its longitude and latitude are the coordinates
     * submitSpotData sends.
     */
    private AMapLocation loc;
    private EditText spot_name_et, spot_radio_et;
    /**
     * Set only from a scenic popup selection event; submit refuses to proceed while it is still
     * null.
     */
    private String selectedScenicId;
    private ImageView add_iv;
    /**
     * Compressed path of the picked image; when it is null the spot is submitted with an empty
     * image name.
     */
    private String path;
    private LoadingDialog loadingDialog;
    private List<ProvinceBean> provinceBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpspoint_set);
        initView();
        initSet();
        initData();

    }

    // 默认设置成定位的地址
    String province;
    String city;
    String district;
    /**
     * Indexes into provinceBeanList: provinceID picks the province, cityID the city inside it, and
     * areaID the district inside that city; the popup click handler walks the levels in that
     * order.
     */
    private int provinceID;
    private int cityID;
    private int areaID;

    /**
     * The region list is loaded once per creation, and the three region text views show the
     * location's names even when no matching entry is found.
     */
    private void initData() {
        Call<BaseBean<List<ProvinceBean>>> call = Service.getApiManager().getcountriesAddressList("0");
        call.enqueue(new CBImpl<BaseBean<List<ProvinceBean>>>() {
            @Override
            protected void success(BaseBean<List<ProvinceBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    provinceBeanList = listBaseBean.getData();
                    AMapLocation bdLocation = BaseApplication.bdLocation;
                    province = bdLocation.getProvince();
                    city = bdLocation.getCity();
                    district = bdLocation.getDistrict();

                    tv_province.setText(province);
                    tv_city.setText(city);
                    tv_areas.setText(district);

                    // Matching is by exact name. If the location's province equals the name at
                    // index 5, provinceID becomes 5 and cityID becomes the index of the matching
                    // city in that province's list. With no match the indexes keep their values,
                    // and areaID is not set here, so it stays 0 until a district is picked.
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
        add_iv.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_areas.setOnClickListener(this);
    }

    private void initView() {
        selected_senior_name = (TextView) findViewById(R.id.selected_senior_name);
        location_lng_tv = (TextView) findViewById(R.id.location_lng_tv);
        location_lat_tv = (TextView) findViewById(R.id.location_lat_tv);
        submit_spot_set_tv = (TextView) findViewById(R.id.submit_spot_set_tv);
        spot_name_et = (EditText) findViewById(R.id.spot_name_et);
        spot_radio_et = (EditText) findViewById(R.id.spot_radio_et);
        add_iv = (ImageView) findViewById(R.id.add_iv);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_areas = (TextView) findViewById(R.id.tv_areas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        // Each new location replaces the previous one, and the numbers shown are the ones that
        // will be submitted.
        loc = event.bdLocation;
        location_lng_tv.setText("" + loc.getLongitude());
        location_lat_tv.setText("" + loc.getLatitude());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        selected_senior_name.setText(event.dataStr);
        popupWindow.dismiss();
        // event.position indexes dataList in the order the popup shows it, so the id matches the
        // name just displayed.
        selectedScenicId = dataList.get(event.position).getId();
    }

    /**
     * type selects the level: 0 lists provinces, 1 the cities of provinceID, 2 the districts of
     * cityID within provinceID. The last constructor argument makes the popup focusable.
     */
    private void showPopuWindow(final List<ProvinceBean> data, final TextView tv_name, final int type) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow, null);
        final PopupWindow dxPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);
        ListView lv_popwindow = (ListView) contentView.findViewById(R.id.listView);
        ViewGroup.LayoutParams params = lv_popwindow.getLayoutParams();
        // Fixed list width of 300 pixels, since layout params are in pixels.
        params.width = 300;
        lv_popwindow.setLayoutParams(params);
        PopwindowAdapter adapter = new PopwindowAdapter(this);
        lv_popwindow.setAdapter(adapter);
        adapter.setData(data, type, provinceID, cityID, areaID);

        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dxPopwindow.dismiss();
                if (type == 0) {
                    // Picking a province or city resets the lower-level indexes and clears their
                    // names.
                    provinceID = position;
                    cityID = 0;
                    areaID = 0;
                    province = data.get(position).getName();
                    tv_name.setText(province);
                    city = "";
                    tv_city.setText(city);
                    district = "";
                    tv_areas.setText(district);

                } else if (type == 1) {
                    cityID = position;
                    areaID = 0;
                    district = "";
                    tv_areas.setText(district);
                    // For example, with provinceID 2 and a tap at position 4, the city is the
                    // fifth entry of the third province's list.
                    city = data.get(provinceID).getList().get(position).getName();
                    tv_name.setText(city);

                } else {
                    areaID = position;
                    district = data.get(provinceID).getList().get(cityID).getList().get(position).getName();
                    tv_name.setText(district);

                }
                dataList = null;
                selectedScenicId = null;
                selected_senior_name.setText("");

            }
        });
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));
        // Dropped below the tapped text view and shifted up by 70 pixels.
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_province:
                showPopuWindow(provinceBeanList, tv_province, 0);
                break;
            case R.id.tv_city:
                showPopuWindow(provinceBeanList, tv_city, 1);
                break;
            case R.id.tv_areas:
                showPopuWindow(provinceBeanList, tv_areas, 2);

                break;
            case R.id.selected_senior_name:
                // The fetch uses the current province, city and district names. Once dataList
                // holds a result it is reused until the region changes.
                if (dataList == null) {
                    Call<BaseBean<List<ScenicBean>>> call = Service.getApiManager().getScenicList(province, city, district);
                    call.enqueue(new CBImpl<BaseBean<List<ScenicBean>>>() {
                        @Override
                        protected void success(BaseBean<List<ScenicBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                dataList = listBaseBean.getData();
                                popupWindow = new GpsAddPointPopupWindow(GpsAddPointDetailSetActivity.this);
                                popupWindow.setData(dataList);
                                popupWindow.setTitle("请选择景区名称");
                                // The popup is built inside the callback so it appears only after
                                // the list arrives; v is the tapped view, captured as final for
                                // this use.
                                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
                } else {
                    popupWindow = new GpsAddPointPopupWindow(this);
                    popupWindow.setData(dataList);
                    popupWindow.setTitle("请选择景区名称");
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.submit_spot_set_tv:
                final DJUser loginBean = BaseApplication.getLoginBean();
                if (loginBean == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A scenic area must be chosen before the name is checked, so the user is asked
                // for the missing fields in that order.
                if (selectedScenicId == null) {
                    Toast.makeText(this, "请选择景区", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String spot_name = spot_name_et.getText().toString().trim();
                if ("".equals(spot_name)) {
                    Toast.makeText(this, "请输入景点名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loc == null) {
                    Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A one-element array lets the anonymous Runnable replace the radius while the
                // reference itself stays final.
                final String[] spot_R = {spot_radio_et.getText().toString().trim()};
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                // The upload returns the server's image name directly, so it runs on this worker
                // thread, and submitSpotData starts only after that name is known.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 未填半径时默认 20
                        if ("".equals(spot_R[0])) {
                            spot_R[0] = "20";
                        }
                        if (path != null) {
                            String service_image_name = UploadUtil.doPost(path);
                            submitSpotData(spot_name, spot_R[0], service_image_name);
                        } else {
                            submitSpotData(spot_name, spot_R[0], "");
                        }
                    }
                }).start();
                break;
            case R.id.add_iv:
                // The gallery opens for one image with compression on, and the result returns to
                // onActivityResult under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .compress(true)
                        .cropCompressQuality(50)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    private void submitSpotData(String spot_name, String spot_R, String substring) {
        // The login is read again here rather than passed in; this method runs on the worker
        // thread, and enqueue then runs the request asynchronously.
        String uid = BaseApplication.getLoginBean().getUid();

        // Coordinates are sent as strings built from loc, and the image argument is either the
        // uploaded name or an empty string.
        Call<ResponseBody> call = Service.getApiManager().addGpsSpot(uid, selectedScenicId, spot_name, substring, spot_R, "" + loc.getLongitude(), "" + loc.getLatitude());

        call.enqueue(new CBImpl<ResponseBody>() {
            @Override
            protected void success(ResponseBody responseBody) {
                // Finishing returns to the spot list, whose onResume reloads it with the new spot.
                loadingDialog.dismiss();
                Toast.makeText(GpsAddPointDetailSetActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                // On failure the dialog closes but the screen stays open with the entered values
                // kept.
                Toast.makeText(GpsAddPointDetailSetActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // With maxSelectNum(1) the first entry is the only one, and the compressed
                    // path is used because compression was requested.
                    LocalMedia localMedia = images.get(0);
                    path = localMedia.getCompressPath();
                    Glide.with(this).load(path).into(add_iv);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
