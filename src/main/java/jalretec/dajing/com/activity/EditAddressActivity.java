/*
 * Edits a saved delivery address passed in as the "databean" extra. onCreate copies the bean's
 * province, city and area codes, then initData fetches the region tree, turns its top level into
 * Province objects, and only then runs initView and initListener, so the form is filled and wired
 * after that response. Tapping the address opens a BottomDialog around an AddressSelector fed by
 * the inner provider, which walks provinceBeanList for cities and the stored initCityList for
 * counties; onAddressSelected writes the chosen ids back. Save sends the codes, trimmed fields and
 * is_default and, once the server accepts them, posts AddressRefrshDataEvent and finishes.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddressRefrshDataEvent;
import jalretec.dajing.com.bean.ProvinceBean;
import jalretec.dajing.com.bean.UserAcceptAddressBean;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

public class EditAddressActivity extends BaseInitActivity implements OnAddressSelectedListener {
    private RelativeLayout iv_back;
    private TextView title_name_tv;
    private EditText et_name, et_phone, address_detail;
    private TextView tv_save;
    private AddressSelector selector;
    private String province = "1";
    private String city = "1";
    private String district = "1";
    private String country = "1";
    private String address = "ceshi dizhi ";
    private TextView tv_address, tv_country;
    private Switch switch_default;
    private String tel;
    private String consignee;
    BottomDialog dialog;
    /**
     * Sent as the string "1" or "0"; set from the bean in initView and changed by the switch
     * afterwards.
     */
    private String is_default = "0";
    UserAcceptAddressBean userAcceptAddressBean;
    private List<ProvinceBean> provinceBeanList;
    /**
     * Filled once in initData and handed whole to the selector each time it asks for provinces.
     */
    List<Province> provinceList = new ArrayList<>();
    MyAddressSelectedListener myAddressSelectedListener = new MyAddressSelectedListener();
    /**
     * Holds the cities of the province last asked for by provideCitiesWith; provideCountiesWith
     * searches only this list, so counties depend on the cities step running first.
     */
    private List<ProvinceBean.CityBean> initCityList;
    /**
     * These codes start from the bean and change only in onAddressSelected; save sends whatever
     * they hold, so an untouched region keeps its original codes.
     */
    String provinceCode;
    String cityCode;
    String countyCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bean is required: its codes are read straight away, before the layout is set.
        userAcceptAddressBean = (UserAcceptAddressBean) getIntent().getSerializableExtra("databean");
        provinceCode = userAcceptAddressBean.getProvincecode();
        cityCode = userAcceptAddressBean.getCitycode();
        countyCode = userAcceptAddressBean.getAreacode();
        // Setting the layout before initData means the views exist when initView finds them after
        // the response.
        setContentView(R.layout.activity_addaddress);
        initData();
    }

    private void initData() {
        // Each ProvinceBean in the response carries its cities and each city its areas, so this
        // one call supplies every level of the selector.
        Call<BaseBean<List<ProvinceBean>>> call = Service.getApiManager().getcountriesAddressList("0");
        call.enqueue(new CBImpl<BaseBean<List<ProvinceBean>>>() {
            @Override
            protected void success(BaseBean<List<ProvinceBean>> listBaseBean) {
                // If the server reports failure, initView and initListener never run, so the form
                // stays empty and no control is wired.
                if (listBaseBean.isSuccess()) {
                    provinceBeanList = listBaseBean.getData();
                    for (int i = 0; i < provinceBeanList.size(); i++) {
                        ProvinceBean initProviceBean = provinceBeanList.get(i);
                        Province provinceBean = new Province();
                        // Codes are parsed to int, for example "12" becomes 12, because the
                        // selector passes the id back as an int to provideCitiesWith.
                        provinceBean.id = Integer.valueOf(initProviceBean.getCode());
                        provinceBean.name = initProviceBean.getName();
                        provinceList.add(provinceBean);
                    }
                    // The selector is built only now, once provinceList is complete.
                    initView();
                    initListener();
                }
            }
        });

    }

    void initView() {

        selector = new AddressSelector(this);
        selector.setOnAddressSelectedListener(this);
        selector.setAddressProvider(myAddressSelectedListener);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        address_detail = (EditText) findViewById(R.id.address_detail);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_country = (TextView) findViewById(R.id.tv_country);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        switch_default = (Switch) findViewById(R.id.switch_default);
        title_name_tv = (TextView) findViewById(R.id.title_name_tv);
        title_name_tv.setText("修改地址");
        et_name.setText(userAcceptAddressBean.getRelname());
        // The three names are joined with no separator, for example "A"+"B"+"C" gives "ABC", while
        // onAddressSelected joins them as "A-B-C".
        String addressStr = userAcceptAddressBean.getProvince() + userAcceptAddressBean.getCity() + userAcceptAddressBean.getArea();
        tv_address.setText(addressStr);
        address_detail.setText(userAcceptAddressBean.getAddr());
        et_phone.setText(userAcceptAddressBean.getMobile());
        // The switch listener is attached later in initListener, so this setChecked does not fire
        // it; that is why is_default is set here by hand.
        if ("1".equals(userAcceptAddressBean.getIsdefault())) {
            switch_default.setChecked(true);
            is_default = "1";
        } else {
            switch_default.setChecked(false);
            is_default = "0";
        }
    }

    void initListener() {
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bean's id and uid, the current codes and the trimmed text fields;
                // nothing is checked locally first.
                Call<ResponseBody> call = Service.getApiManager().updateAcceptAddress(userAcceptAddressBean.getId(),
                        userAcceptAddressBean.getUid(), provinceCode, cityCode, countyCode,
                        address_detail.getText().toString().trim(), et_name.getText().toString().trim(), et_phone.getText().toString().trim(), is_default);
                call.enqueue(new CBImpl<ResponseBody>() {
                    @Override
                    protected void success(ResponseBody responseBody) {
                        // On success the screen shows a toast, posts an event so other screens can
                        // refresh the address list, and then closes. A refusal in the reply shows
                        // its message and keeps the screen open.
                        BaseBean<?> baseBean = new Gson().fromJson(responseBody.charStream(), BaseBean.class);
                        if (baseBean.isSuccess()) {
                            Toast.makeText(EditAddressActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new AddressRefrshDataEvent(true));
                            finish();
                        } else {
                            Toast.makeText(EditAddressActivity.this, "修改失败" + baseBean.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click makes a new dialog around the same selector; the field keeps the
                // latest one so onAddressSelected can dismiss it.
                dialog = new BottomDialog(EditAddressActivity.this, selector);
                dialog.setOnAddressSelectedListener(EditAddressActivity.this);
                dialog.show();
            }
        });
        tv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        switch_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_default = (isChecked ? "1" : "0");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.closedActivity(EditAddressActivity.this);
            }
        });
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        dialog.dismiss();
        tv_address.setText(province.name + "-" + city.name + "-" + county.name);
        provinceCode = province.id + "";
        cityCode = city.id + "";
        countyCode = county.id + "";
    }

    /**
     * Provinces are answered at once from the prepared list; cities and counties are built on new
     * threads, so their receivers are called off the UI thread.
     */
    class MyAddressSelectedListener implements AddressProvider {


        @Override
        public void provideProvinces(AddressReceiver<Province> addressReceiver) {
            addressReceiver.send(provinceList);
        }

        @Override
        public void provideCitiesWith(final int provinceId, final AddressReceiver<City> addressReceiver) {
            new Thread(() -> {
                List<City> cityList = new ArrayList<>();


                // Scans every province for the requested id and keeps the matching city list in
                // initCityList for the county step.
                for (int i = 0; i < provinceBeanList.size(); i++) {
                    ProvinceBean initProviceBean = provinceBeanList.get(i);

                    // Comparing the Integer with the int unboxes it, so this compares values, not
                    // references.
                    if (Integer.valueOf(initProviceBean.getCode()) == provinceId) {

                        initCityList = initProviceBean.getList();
                        for (int k = 0; k < initCityList.size(); k++) {
                            ProvinceBean.CityBean initCityBean = initCityList.get(k);
                            City city = new City();
                            city.id = Integer.valueOf(initCityBean.getCode());
                            city.name = (initCityBean.getName());
                            city.province_id = Integer.valueOf(initProviceBean.getCode());
                            cityList.add(city);
                        }
                    }
                }
                // If no province matches, an empty list is sent.
                addressReceiver.send(cityList);
            }).start();
        }


        @Override
        public void provideCountiesWith(final int cityId, final AddressReceiver<County> addressReceiver) {
            new Thread(() -> {
                List<County> countyList = new ArrayList<>();
                // Only the cities of the province chosen last are searched here.
                for (int p = 0; p < initCityList.size(); p++) {
                    ProvinceBean.CityBean initCityBean = initCityList.get(p);
                    if (Integer.valueOf(initCityBean.getCode()) == cityId) {
                        List<ProvinceBean.CityBean.AreaBean> areaBeans = initCityBean.getList();
                        for (int k = 0; k < areaBeans.size(); k++) {
                            ProvinceBean.CityBean.AreaBean areaBean = areaBeans.get(k);
                            County county = new County();
                            county.name = (areaBean.getName());
                            county.id = Integer.valueOf(areaBean.getCode());
                            county.city_id = Integer.valueOf(initCityBean.getCode());
                            countyList.add(county);
                        }
                    }
                }
                addressReceiver.send(countyList);
            }).start();
        }

        @Override
        public void provideStreetsWith(int countyId, final AddressReceiver<Street> addressReceiver) {//不提供街道数据
            // The receiver gets null rather than an empty list.
            addressReceiver.send(null);
        }
    }
}
