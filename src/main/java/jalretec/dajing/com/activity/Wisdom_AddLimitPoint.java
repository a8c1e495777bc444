/*
 * Activity that collects a boundary point: a scenic-area choice, a name, a radius, a line width,
 * the live GPS position and a direction angle, with province, city and district pickers. onCreate
 * binds the views, wires the click listeners, then fetches the region tree and pre-fills the three
 * region labels from the application's last AMap location, recording the matching list positions.
 * Location, heading and scenic choices arrive through @Subscribe handlers on the main thread and
 * are kept in fields that the submit path reads. The three pickers share provinceID, cityID and
 * areaID, so a city or district choice is resolved against the province and city positions stored
 * at that moment.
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

/**
 * 添加边界
 */

public class Wisdom_AddLimitPoint extends BaseInitActivity implements View.OnClickListener {

    /**
     * Label for the chosen scenic area; tapping it opens the scenic popup, and the popup event
     * writes the chosen name back here.
     */
    private TextView selected_senior_name;
    private TextView location_lng_tv;
    private TextView location_lat_tv;
    private TextView submit_spot_set_tv;
    private TextView direction_angle;
    private EditText spot_name_et;
    private EditText spot_radio_et,spot_line_width;
    /**
     * Latest GPS fix from GpsLocationRefershEvent; it is null until the first event arrives, and
     * submitSpotData dereferences it for longitude and latitude.
     */
    private AMapLocation loc;
    private LoadingDialog loadingDialog;

    /**
     * Three-level region tree (province, city list, district list) from the server; it stays null
     * until initData's request succeeds, and the pickers hand it to the adapter as is.
     */
    private List<ProvinceBean> provinceBeanList;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_areas;
    /**
     * These are list positions inside provinceBeanList and its nested lists, not server ids; all
     * three start at 0.
     */
    private int provinceID;
    private int cityID;
    private int areaID;
    /**
     * Region names shown in the three labels, first from the located address and later from picker
     * clicks.
     */
    String province;
    String city;
    String district;

    /**
     * The order matters: initView must fill the view fields before initSet registers listeners on
     * them and before initData's callback writes text into the region labels.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wisdom_limitpoint);
        initView();
        initSet();
        initData();
    }

    private void initData() {
        // The request is asynchronous, so provinceBeanList and the pre-filled region labels appear
        // only when the callback runs.
        Call<BaseBean<List<ProvinceBean>>> call = Service.getApiManager().getcountriesAddressList("0");
        call.enqueue(new CBImpl<BaseBean<List<ProvinceBean>>>() {
            @Override
            protected void success(BaseBean<List<ProvinceBean>> listBaseBean) {
                // On a failed response nothing is filled, so provinceBeanList stays null and the
                // labels keep their layout text.
                if (listBaseBean.isSuccess()) {
                    //获取省市区数据
                    provinceBeanList = listBaseBean.getData();
                    //获取选择省市区
                    AMapLocation bdLocation = BaseApplication.bdLocation;
                    // BaseApplication.bdLocation is dereferenced directly, so a location must
                    // already be stored when the response arrives; a null province or city would
                    // also fail in the equals calls below.
                    province = bdLocation.getProvince();
                    city = bdLocation.getCity();
                    district = bdLocation.getDistrict();
                    //填充省市区
                    tv_province.setText(province);
                    tv_city.setText(city);
                    tv_areas.setText(district);


                    //定位市区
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


    /**
     * Routes five views to onClick; only clicks on these views reach the switch from here.
     */
    private void initSet() {
        selected_senior_name.setOnClickListener(this);
        submit_spot_set_tv.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_areas.setOnClickListener(this);
    }

    /**
     * Server id of the chosen scenic area; it is null until a popup selection arrives, and submit
     * refuses to continue while it is null.
     */
    private String selectedScenicId;
    private void initView() {
        selected_senior_name = (TextView) findViewById(R.id.selected_senior_name);
        location_lng_tv = (TextView) findViewById(R.id.location_lng_tv);
        location_lat_tv = (TextView) findViewById(R.id.location_lat_tv);
        submit_spot_set_tv = (TextView) findViewById(R.id.submit_spot_set_tv);
        spot_name_et = (EditText) findViewById(R.id.spot_name_et);
        spot_radio_et = (EditText) findViewById(R.id.spot_radio_et);
        spot_line_width = (EditText) findViewById(R.id.spot_line_width);
        direction_angle = (TextView) findViewById(R.id.direction_angle);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_areas = (TextView) findViewById(R.id.tv_areas);
    }

    /**
     * Keeps the whole location for submission and shows longitude and latitude as plain strings
     * through concatenation with "".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent bdLocation) {
        this.loc = bdLocation.bdLocation;
        location_lng_tv.setText("" + loc.getLongitude());
        location_lat_tv.setText("" + loc.getLatitude());
    }

    /**
     * The event's position indexes dataList to get the id, so the popup must have listed dataList
     * in the same order; popupWindow must already exist, because it is dismissed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent businessDetailPopupWindowClickEvent) {
        selected_senior_name.setText(businessDetailPopupWindowClickEvent.dataStr);
        popupWindow.dismiss();
        selectedScenicId = dataList.get(businessDetailPopupWindowClickEvent.position).getId();
    }

    /**
     * Shows the heading from the event, prefixed with the label text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DirectionAngleEvent direction_angle_) {
        direction_angle.setText("方向角: " + direction_angle_.angle);
    }

    /**
     * A new popup is created on every tap of the scenic label; this field keeps the last one so
     * the selection event can dismiss it.
     */
    private GpsAddPointPopupWindow popupWindow;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Type 0, 1 and 2 tell showPopuWindow which level to list and which index and name to
            // update on a click.
            case R.id.tv_province:
                showPopuWindow(provinceBeanList, tv_province, 0);
                break;
            case R.id.tv_city:
                showPopuWindow(provinceBeanList, tv_city, 1);
                break;
            case R.id.tv_areas:
                showPopuWindow(provinceBeanList, tv_areas, 2);
                break;
            case R.id.add_iv:
                // Opens the gallery for a single image; the result comes back under request code
                // 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

                break;
            case R.id.selected_senior_name: {
                // Each tap fetches the scenic areas of the region shown and opens the popup on
                // them once they arrive.
                Service.getApiManager().getScenicList(province, city, district).enqueue(new CBImpl<BaseBean<List<ScenicBean>>>() {
                    @Override
                    protected void success(BaseBean<List<ScenicBean>> listBaseBean) {
                        if (!listBaseBean.isSuccess()) return;
                        dataList = listBaseBean.getData();
                        popupWindow = new GpsAddPointPopupWindow(Wisdom_AddLimitPoint.this);
                        popupWindow.setData(dataList);
                        popupWindow.setTitle("请选择景区名称");
                        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }
                });

            }
            break;
            case R.id.submit_spot_set_tv: {


                // Checks run in order (login, scenic choice, name), and each failure shows a toast
                // and returns before any dialog appears.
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
                // The radius is read without an emptiness check, unlike the name.
                String spot_radio = spot_radio_et.getText().toString().trim();
                if (loc == null) {
                    Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog = new LoadingDialog(this);
                // The dialog is shown only while the activity is alive, so that a window is not
                // attached to an activity that is closing.
                if (!isDestroyed()&&!isFinishing())loadingDialog.show();
                submitSpotData(spot_name, spot_radio, "");
            }
            break;
        }



    }


    /**
     * Sends the user's uid, selectedScenicId, name, description, radius and the stored longitude
     * and latitude, all as strings. It needs a logged-in user and a non-null loc, and
     * loadingDialog must already exist because both callbacks dismiss it; success also closes the
     * screen.
     */
    private void submitSpotData(final String spot_name,
                                final String spot_radio, final String spot_des) {
        String uid = BaseApplication.getLoginBean().getUid();
        Call<ResponseBody> call = Service.getApiManager().addGpsSpot(uid, selectedScenicId, spot_name, spot_des, spot_radio,
                loc.getLongitude() + "", loc.getLatitude() + "");
        call.enqueue(new CBImpl<ResponseBody>() {
            @Override
            protected void success(ResponseBody responseBody) {
                   loadingDialog.dismiss();
                Toast.makeText(Wisdom_AddLimitPoint.this, "添加成功", Toast
                        .LENGTH_SHORT).show();
                finish();

            }

            @Override
            protected void error(AppError error) {
                // Base error handling runs first, then the dialog is closed so the form stays
                // usable.
                super.error(error);
                 loadingDialog.dismiss();
            }

        });


    }


    /**
     * Builds a throwaway popup list each time it is called. Example for type 1 with i = 3: cityID
     * becomes 3, and city becomes the name at position 3 in the city list of province provinceID.
     * District picks read both provinceID and cityID, so those positions must be valid for the
     * current tree.
     */
    private void showPopuWindow(final List<ProvinceBean> data, final TextView tv_name, final int type) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow, null);
        // Passing focusable true lets the popup take focus while it is open.
        final PopupWindow dxPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);
        ListView lv_popwindow = (ListView) contentView.findViewById(R.id.listView);
        ViewGroup.LayoutParams rrlParams = lv_popwindow.getLayoutParams();
        // Width is forced to 300 raw pixels, not dp, so the list looks narrower on denser screens.
        rrlParams.width = 300;
        lv_popwindow.setLayoutParams(rrlParams);
        PopwindowAdapter popwindowAdapter = new PopwindowAdapter(Wisdom_AddLimitPoint.this);
        lv_popwindow.setAdapter(popwindowAdapter);
        // The adapter gets the whole tree together with the type and all three current positions,
        // not a pre-cut sublist.
        popwindowAdapter.setData(data, type, provinceID, cityID, areaID);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup is dismissed before the state changes, so each tap closes it whichever
                // level was picked.
                dxPopwindow.dismiss();
                if (type == 0) {
                    provinceID = i;
                    cityID = 0;
                    areaID = 0;
                    province = data.get(i).getName();
                    tv_name.setText(province);
                } else if (type == 1) {
                    cityID = i;
                    areaID = 0;
                    city = data.get(provinceID).getList().get(i).getName();
                    tv_name.setText(city);
                } else {
                    areaID = i;
                    district = data.get(provinceID).getList().get(cityID).getList().get(i).getName();
                    tv_name.setText(district);
                }
            }
        });
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));
        // Drops the list below the tapped label, shifted up by 70 pixels so it overlaps the label.
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }
    /**
     * Scenic list behind the scenic popup, fetched on each scenic tap; popup positions resolve to
     * ids through it.
     */
    private List<ScenicBean> dataList;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
