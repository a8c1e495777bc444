/*
 * Lets the user set a five-level address (province, city, district, street, hamlet) in a dialog
 * and then uploads it. On create it registers on EventBus and fills the first three levels from
 * the location in BaseApplication.bdLocation. It also looks up their codes asynchronously, and
 * each level's code is what fetches the list for the level below. Tapping a level field opens a
 * drop-down built by showDialog; a pick sets that level's name and code and clears the lower
 * levels through clearBelow. The confirm button uploads all names and codes and closes on success,
 * the close icon uploads empty values, and dismiss unregisters from EventBus.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.UserInfoAddressPop_Adapter;
import jalretec.dajing.com.bean.TravelLimitAdapterClickEvent;
import jalretec.dajing.com.bean.UserCodeBean;
import jalretec.dajing.com.bean.UserHamletBean;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

public class MessageFragment_Dialog extends Dialog implements View.OnClickListener {

    /**
     * Context given to the dialog, used for the city picker, layout inflation and the list
     * adapters.
     */
    private Context mContext;
    /**
     * Province list supplied through setData; it backs the province drop-down, which makes no
     * request of its own.
     */
    private List<UserHamletBean> userProviceBeanList;
    private TextView enter;
    /**
     * Codes of the chosen levels, from province down to village; each stays null until the code
     * lookup or a pick fills it, and a null code stops the list for the level below from being
     * fetched.
     */
    private String proviceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;
    private String village_code;
    private TextView tv_areas;
    private TextView tv_city;
    private TextView tv_hamlet;
    private TextView tv_province;
    private TextView tv_street;
    /**
     * Names of the chosen levels, sent alongside the codes on upload; street and hamlet stay null
     * until they are picked.
     */
    String province;
    String city;
    String district;
    String street;
    String hamlet;
    /**
     * Last scenic name received through TravelLimitAdapterClickEvent.
     */
    String scenicName;
    private CityPickerView cityPickerView = new CityPickerView();
    private ImageView closed_iv;
    private TextView scander_infocard;

    public MessageFragment_Dialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public MessageFragment_Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected MessageFragment_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_fragment);
        setCanceledOnTouchOutside(true);
        // This registration is paired with the unregister in dismiss.
        EventBus.getDefault().register(this);
        cityPickerView.init(mContext);
        initView();
    }

    private void initView() {
        // BaseApplication.bdLocation must already hold a location, otherwise the reads below throw
        // a NullPointerException.
        AMapLocation bdLocation = BaseApplication.bdLocation;
        province = bdLocation.getProvince();
        city = bdLocation.getCity();
        district = bdLocation.getDistrict();

        // The lookup is asynchronous: until its success callback runs, the three codes stay null
        // and taps on district or street open nothing. Only province, city and area codes come
        // back here, so the hamlet list needs a street to be picked first.
        Call<BaseBean<UserCodeBean>> codeCall = Service.getApiManager().getUserAddressCode(province, city, district);
        codeCall.enqueue(new CBImpl<BaseBean<UserCodeBean>>() {
            @Override
            protected void success(BaseBean<UserCodeBean> userCodeBeanBaseBean) {
                if (userCodeBeanBaseBean.isSuccess()) {
                    UserCodeBean data = userCodeBeanBaseBean.getData();
                    proviceCode = data.getProvince_code();
                    cityCode = data.getCity_code();
                    areaCode = data.getArea_code();
                }
            }
        });
        scander_infocard = (TextView) findViewById(R.id.scander_infocard);
        closed_iv = (ImageView) findViewById(R.id.closed_iv);
        enter = (TextView) findViewById(R.id.enter);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_areas = (TextView) findViewById(R.id.tv_areas);
        tv_street = (TextView) findViewById(R.id.tv_street);
        tv_hamlet = (TextView) findViewById(R.id.tv_hamlet);

        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_areas.setOnClickListener(this);
        tv_street.setOnClickListener(this);
        tv_hamlet.setOnClickListener(this);

        // The fields show the located names at once, before the codes arrive.
        tv_province.setText(province);
        tv_city.setText(city);
        tv_areas.setText(district);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends every name and code as it stands, with nulls for levels never picked,
                // together with the fixed value "2". The dialog closes only when the reply reports
                // success, so a failed upload leaves it open.
                Call<BaseBean<String>> call = Service.getApiManager().uploadUserAddress(BaseApplication.getLoginBean().getUid(),
                        province, city, district, street, hamlet, proviceCode, cityCode, areaCode, streetCode, village_code, "2", "");
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            dismiss();
                        }
                    }
                });

            }
        });

        closed_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads empty strings for every name and code with the same "2" value, ignores
                // the reply and closes at once without waiting for it.
                Call<BaseBean<String>> call = Service.getApiManager().uploadUserAddress(BaseApplication.getLoginBean().getUid(),
                        "", "", "", "", "", "", "", "", "", "", "2", "");
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {

                    }
                });
                dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread while the dialog is registered; it only records the scenic
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelLimitAdapterClickEvent event) {
        scenicName = event.scenicName;

    }

    @Override
    public void dismiss() {
        // Unregistering after closing stops further events from reaching a dismissed dialog.
        super.dismiss();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        // Province uses the list from setData and city opens the wheel picker. District, street
        // and hamlet fetch their lists from the parent level's code.
        switch (v.getId()) {
            case R.id.tv_province:
                showPopuWindow(userProviceBeanList, tv_province, 0);
                break;
            case R.id.tv_city:
                selectCityPicker1();
                break;
            case R.id.tv_areas:
                showPopuWindow(null, tv_areas, 2);
                break;
            case R.id.tv_street:
                showPopuWindow(null, tv_street, 3);
                break;
            case R.id.tv_hamlet:
                showPopuWindow(null, tv_hamlet, 4);
                break;
        }
    }

    private void selectCityPicker1() {
        // Three-level province, city and district wheel, whose initial selection comes from the
        // province, city and district builder calls.
        CityConfig cityConfig = new CityConfig.Builder().title("选择所在地区")
                .titleTextSize(15).confirTextColor("#333333").confirmTextSize(15).cancelTextColor("#333333")
                .cancelTextSize(15)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .drawShadows(true).province("湖南省").city("岳阳市")
                .district("平江县")
                .build();
        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        cityPickerView.showCityPicker();
    }

    private void showPopuWindow(List<UserHamletBean> data, TextView tv_name, int type) {
        // A one-element array lets the anonymous callbacks store the fetched list, since captured
        // locals must stay effectively final.
        List<UserHamletBean> dataInfo[] = new List[]{null};
        // Type picks the level, from 0 for province to 4 for hamlet. Each fetching case needs the
        // parent level's code; with a null code nothing is requested and no list appears.
        switch (type) {
            case 0:
                dataInfo[0] = data;
                showDialog(tv_name, type, dataInfo[0]);
                break;
            case 1:
                if (proviceCode != null) {
                    Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserCity(proviceCode);
                    cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
                        @Override
                        protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                            // The list opens only when the reply reports success; any other reply
                            // shows nothing.
                            if (listBaseBean.isSuccess()) {
                                dataInfo[0] = listBaseBean.getData();
                                showDialog(tv_name, type, dataInfo[0]);
                            }
                        }
                    });
                }
                break;
            case 2:
                if (cityCode != null) {
                    Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserArea(cityCode);
                    cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
                        @Override
                        protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                dataInfo[0] = listBaseBean.getData();
                                showDialog(tv_name, type, dataInfo[0]);
                            }
                        }
                    });
                }
                break;
            case 3:
                // For example, tapping the street field with areaCode set calls
                // getUserStreet(areaCode) and, on success, opens the street list under tv_street
                // with type 3.
                if (areaCode != null) {
                    Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserStreet(areaCode);
                    cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
                        @Override
                        protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                dataInfo[0] = listBaseBean.getData();
                                showDialog(tv_name, type, dataInfo[0]);
                            }
                        }
                    });
                }
                break;
            case 4:
                if (streetCode != null) {
                    Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserHamlet(streetCode);
                    cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
                        @Override
                        protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {
                                dataInfo[0] = listBaseBean.getData();
                                showDialog(tv_name, type, dataInfo[0]);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Choosing an item stores that level's code and name; changing a level clears the codes and
     * names already picked below it.
     */
    private void showDialog(TextView tv_name, int type, List<UserHamletBean> data) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow, null);
        final PopupWindow dxPopwindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);
        ListView lv_popwindow = (ListView) contentView.findViewById(R.id.listView);
        ViewGroup.LayoutParams params = lv_popwindow.getLayoutParams();
        // Fixes the list width at 300 pixels, while the window itself wraps its content.
        params.width = 300;

        lv_popwindow.setLayoutParams(params);

        UserInfoAddressPop_Adapter adapter = new UserInfoAddressPop_Adapter(mContext);
        lv_popwindow.setAdapter(adapter);

        adapter.setData(data);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drop-down closes before the pick is applied.
                dxPopwindow.dismiss();
                // Picking the item already chosen keeps the levels below it.
                if (!TextUtils.equals(data.get(position).getCode(), new String[]{proviceCode, cityCode, areaCode, streetCode, village_code}[type])) {
                    // The code array is indexed by type in level order, so type must be 0 to 4.
                    // For type 2 the picked code is compared with areaCode, and a different
                    // district clears street and hamlet. The comparison has to run before the
                    // switch below overwrites the stored code.
                    clearBelow(type);
                }
                // Stores the picked code and name for the tapped level and shows the name in its
                // field; the levels above it are left as they were.
                switch (type) {
                    case 0:
                        proviceCode = data.get(position).getCode();
                        province = data.get(position).getName();
                        tv_province.setText(province);
                        break;
                    case 1:
                        cityCode = data.get(position).getCode();
                        city = data.get(position).getName();
                        tv_city.setText(city);
                        break;
                    case 2:
                        areaCode = data.get(position).getCode();
                        district = data.get(position).getName();
                        tv_areas.setText(district);
                        break;
                    case 3:
                        streetCode = data.get(position).getCode();
                        street = data.get(position).getName();
                        tv_street.setText(street);
                        break;
                    case 4:
                        hamlet = data.get(position).getName();
                        village_code = data.get(position).getCode();
                        tv_hamlet.setText(hamlet);
                        break;
                }
            }
        });

        //点击外部popupwindow消失
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));

        // Opens under the tapped field with a vertical offset of -70, pulling the list 70 pixels
        // up over the field.
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }

    /**
     * Clears each level below type and blanks its field, leaving type itself and the levels above
     * alone: type 0 clears city, district, street and hamlet, type 3 clears only hamlet, and type
     * 4 clears nothing.
     */
    private void clearBelow(int type) {
        if (type < 1) { cityCode = null; city = null; tv_city.setText(""); }
        if (type < 2) { areaCode = null; district = null; tv_areas.setText(""); }
        if (type < 3) { streetCode = null; street = null; tv_street.setText(""); }
        if (type < 4) { village_code = null; hamlet = null; tv_hamlet.setText(""); }
    }

    /**
     * Must be called before the province field is tapped, otherwise the province drop-down gets a
     * null list.
     */
    public void setData(List<UserHamletBean> userProviceBeanList) {
        this.userProviceBeanList = userProviceBeanList;
    }


}
