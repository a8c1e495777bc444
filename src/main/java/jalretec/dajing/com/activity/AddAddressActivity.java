/*
 * Lets the user enter a new delivery address and submits it to the server. onCreate first fetches
 * the province-city-area tree, and only when that call succeeds are the views looked up and the
 * listeners wired, so the screen does nothing until the tree arrives. The tree feeds an
 * AddressSelector through the inner AddressProvider, and the chosen codes land in provinceCode,
 * cityCode and countyCode via onAddressSelected. The save button sends those codes, together with
 * the typed name, phone and detail and the is_default flag, to addAcceptAddress. On success it
 * posts AddressRefrshDataEvent and finishes.
 */
package jalretec.dajing.com.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddressRefrshDataEvent;
import jalretec.dajing.com.bean.Citys;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.ProvinceBean;
import jalretec.dajing.com.bean.RequestAddress;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

/**
 * 新增收货地址
 */

public class AddAddressActivity extends BaseInitActivity implements OnAddressSelectedListener {
    private EditText et_name;
    private EditText et_phone;
    private EditText address_detail;
    private TextView tv_save;
    private TextView tv_address;
    private TextView tv_country;
    private RelativeLayout iv_back;
    private Switch switch_default;

    private String consignee; //收货人名字
    private String tel;  //收货人电话
    /**
     * province, city, district, country and address start with fixed defaults; the save request
     * sends provinceCode, cityCode and countyCode instead. district is read by the street button
     * and country is written by the popup.
     */
    private String province = "1";  // 省
    private String city = "1";   //  市
    private String district = "1";  // 区(县）
    private String country = "1";   // 街道
    private String address = "ceshi dizhi ";  // 具体地址
    /**
     * "1" while the switch is on and "0" otherwise; sent unchanged with the save request.
     */
    private String is_default = "0"; // 是否默认地址

    private AddressSelector selector;
    BottomDialog dialog;
    /**
     * Raw tree from the server; the provider threads walk it to build the city and county lists.
     */
    private List<ProvinceBean> provinceBeanList;
    /**
     * Cities of the province last matched by provideCitiesWith. provideCountiesWith searches only
     * this list, so counties must be requested after that province's cities.
     */
    private List<ProvinceBean.CityBean> initCityList;
    /**
     * Provinces converted once from provinceBeanList and handed to the selector unchanged.
     */
    List<Province> provinceList = new ArrayList<>(); // 省数据列表
    private TextView title_name_tv;

    //地址选择器
    MyAddressSelectedListener myAddressSelectedListener = new MyAddressSelectedListener();
    /**
     * Set only by onAddressSelected; while countyCode is still null, saving is blocked.
     */
    String provinceCode;
    String cityCode;
    String countyCode;

    /**
     * OkHttp callback that parses a RequestAddress with Gson and, on error_code 0, shows a toast
     * and finishes on the UI thread, because onResponse runs off it. Failures are ignored.
     */
    Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Gson gson = new Gson();
            // The response body can be read only once, so it is consumed directly into Gson.
            RequestAddress address = gson.fromJson(response.body().string(), RequestAddress.class);
            Log.d("address", address.toString());
            if (address.getError_code() == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "添加成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        initData();
    }
    private void initData() {
        // The response is read as a list of provinces, each nesting its cities, which in turn nest
        // their areas.
        retrofit2.Call<BaseBean<List<ProvinceBean>>> call = Service.getApiManager().getcountriesAddressList("0");
        call.enqueue(new CBImpl<BaseBean<List<ProvinceBean>>>() {
            @Override
            protected void success(BaseBean<List<ProvinceBean>> listBaseBean) {
                // If the call does not succeed, no views are bound and no listeners are set, so
                // the screen stays inert.
                if (listBaseBean.isSuccess()) {
                    provinceBeanList = listBaseBean.getData();
                    //存放省份id
                    for (int i = 0; i < provinceBeanList.size(); i++) {
                        ProvinceBean initProviceBean = provinceBeanList.get(i);
                        Province provinceBean = new Province();
                        // Codes are strings parsed to int: "110000" becomes id 110000. A
                        // non-numeric code throws NumberFormatException and stops the loop before
                        // initView runs.
                        provinceBean.id = Integer.valueOf(initProviceBean.getCode());
                        provinceBean.name = initProviceBean.getName();
                        provinceList.add(provinceBean);
                    }
                    // initView must run before initListener, which sets listeners on the views
                    // initView finds.
                    initView();
                    initListener();

                }

            }
        });
    }

    void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        address_detail = (EditText) findViewById(R.id.address_detail);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_country = (TextView) findViewById(R.id.tv_country);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        switch_default = (Switch) findViewById(R.id.switch_default);
        title_name_tv = (TextView) findViewById(R.id.title_name_tv);
        title_name_tv.setText("添加新地址");

        // The guard ensures the selector, with this activity as listener and the inner provider as
        // data source, is created only once.
        if (selector == null) {
            selector = new AddressSelector(AddAddressActivity.this);
            selector.setOnAddressSelectedListener(AddAddressActivity.this);
            selector.setAddressProvider(myAddressSelectedListener);
        }
    }

    void initListener() {
        //登录用户信息
        DJUser loginBean = BaseApplication.getLoginBean();

        //保存收货地址
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks show the same message. The second one also rejects an empty name or
                // phone, or a missing region, because countyCode stays null until
                // onAddressSelected runs.
                if (address_detail.getText().toString().trim().length() == 0) {
                    Toast.makeText(AddAddressActivity.this, "请填写详细地址信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_name.getText().toString().trim().length() == 0 || et_phone.getText().toString().trim().length() == 0 || countyCode == null) {
                    Toast.makeText(AddAddressActivity.this, "请填写详细地址信息", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Sends the trimmed texts and the codes from the last region selection.
                retrofit2.Call<BaseBean<String>> baseBeanCall = Service.getApiManager().addAcceptAddress(loginBean == null ? "0" : loginBean.getUid(), provinceCode, cityCode, countyCode,
                        address_detail.getText().toString().trim(), et_name.getText().toString().trim(),
                        et_phone.getText().toString().trim(), is_default);
                baseBeanCall.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            Toast.makeText(AddAddressActivity.this, "添加地址成功", Toast.LENGTH_SHORT).show();
                            // Lets subscribers to AddressRefrshDataEvent reload their address
                            // list.
                            EventBus.getDefault().post(new AddressRefrshDataEvent(true));
                            finish();
                        } else {
                            Toast.makeText(AddAddressActivity.this, "添加地址失败" + stringBaseBean.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        Toast.makeText(AddAddressActivity.this, "添加地址失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        //选择区域
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap, wrapping the single selector, and reused
                // on later taps.
                if (dialog == null) {
                    dialog = new BottomDialog(AddAddressActivity.this, selector);
                    dialog.setOnAddressSelectedListener(AddAddressActivity.this);
                }
                dialog.show();
            }
        });
        //选择街道
        tv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries LitePal for Citys rows whose parent_id matches district, with the value
                // concatenated straight into the where clause.
                DataSupport.where("parent_id like " + district).find(Citys.class);
            }
        });
        switch_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_default = isChecked ? "1" : "0";
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    //设置数据
    private void showPopuWindow(final List<Citys> data, View tv_name) {

        // Shows data as a drop-down list under tv_name. Picking a row writes that row's region
        // name into tv_name and its region id into country.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View contentView = inflater.inflate(R.layout.popwindow, null);
        // The last argument makes the popup focusable.
        final PopupWindow dxPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);  //设置展示内容
        ListView lv_popwindow = (ListView) contentView.findViewById(R.id.listView);

        //设置宽度
        ViewGroup.LayoutParams params = lv_popwindow.getLayoutParams();
        // Fixes the list width at 300 pixels regardless of its content.
        params.width = 300;
        lv_popwindow.setLayoutParams(params);

        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dxPopwindow.dismiss();
                ((TextView) tv_name).setText(data.get(position).getRegion_name());
                country = data.get(position).getRegion_id();
            }
        });
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));  //设置背景
        // A y offset of -70 pixels lifts the list so it overlaps the anchor view.
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Called back from the selector inside dialog, which exists once tv_address has been
        // tapped.
        dialog.dismiss();
        // Shows the names as "A-B-C"; the street argument is ignored.
        tv_address.setText(province.name + "-" + city.name + "-" + county.name);
        // Ids are turned back into strings, so id 110101 becomes "110101" for the save request.
        provinceCode = province.id + "";
        cityCode = city.id + "";
        countyCode = county.id + "";
    }

    /**
     * The selector asks this provider for one level at a time. Provinces are sent directly, cities
     * and counties are built on a new thread for each request, and streets are sent as null.
     */
    class MyAddressSelectedListener implements AddressProvider {

        //省份
        @Override
        public void provideProvinces(AddressReceiver<Province> addressReceiver) {
            addressReceiver.send(provinceList);
        }

        //城市
        @Override
        public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
            // A fresh thread is started per request, and the list is sent from that thread.
            new Thread(() -> {
                List<City> cityList = new ArrayList<>();
                for (int i = 0; i < provinceBeanList.size(); i++) {
                    ProvinceBean initProviceBean = provinceBeanList.get(i);
                    // The Integer is unboxed, so == compares the numeric values.
                    if (Integer.valueOf(initProviceBean.getCode()) == provinceId) {
                        // Overwritten on each match, so initCityList follows the last requested
                        // province. If no province matches, an empty list is sent and initCityList
                        // is left as it was.
                        initCityList = initProviceBean.getList();
                        for (int k = 0; k < initCityList.size(); k++) {
                            ProvinceBean.CityBean initCityBean = initCityList.get(k);
                            City city = new City();
                            city.id = Integer.valueOf(initCityBean.getCode());
                            city.name = initCityBean.getName();
                            city.province_id = Integer.valueOf(initProviceBean.getCode());
                            cityList.add(city);
                        }
                    }
                }
                addressReceiver.send(cityList);
            }).start();

        }

        //区(县)
        @Override
        public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
            new Thread(() -> {
                List<County> countyList = new ArrayList<>();
                // Requires provideCitiesWith to have set initCityList first.
                for (int p = 0; p <initCityList.size(); p++) {
                    ProvinceBean.CityBean initCityBean = initCityList.get(p);
                    if (Integer.valueOf(initCityBean.getCode()) == cityId) {
                        List<ProvinceBean.CityBean.AreaBean> areaBeans = initCityBean.getList();
                        for (int k = 0; k < areaBeans.size(); k++) {
                            ProvinceBean.CityBean.AreaBean areaBean = areaBeans.get(k);
                            County county = new County();
                            county.name = areaBean.getName();
                            county.id = Integer.valueOf(areaBean.getCode());
                            county.city_id = Integer.valueOf(initCityBean.getCode());
                            countyList.add(county);
                        }
                    }
                }
                addressReceiver.send(countyList);
            }).start();
        }

        //街道
        @Override
        public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
            // Sends null for streets; onAddressSelected does not use the street argument.
            addressReceiver.send(null);
        }
    }
}
