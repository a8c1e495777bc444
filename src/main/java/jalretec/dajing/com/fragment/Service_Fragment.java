/*
 * Drives the service tab: a profile header, rows of service tiles, and a dialog for setting the
 * user's usual home address. Every resume, and every successful address upload, calls initData. It
 * fills the header from the cached location and login, then asks the server for fresh user info
 * and decides which account tiles to show. When the server reports no province code,
 * initPopupWindow opens an address dialog. That dialog chains province/city/district wheel, street
 * list and village list through the shared name and code fields, with the picker flag blocking
 * taps while a step is running, and getAddress uploads the result. initView then sets clickMode_1
 * and clickMode_2, and onViewClicked reads them to decide which screen two of the account tiles
 * open.
 */
package jalretec.dajing.com.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPointActivity;
import jalretec.dajing.com.activity.CompanyServiceCallActivity;
import jalretec.dajing.com.activity.GpsAddPointActivity;
import jalretec.dajing.com.activity.Mall_UserSelectedBusinessActivity;
import jalretec.dajing.com.activity.MazeFirstPageActivity;
import jalretec.dajing.com.activity.PushMessageAddressSelectedActivity;
import jalretec.dajing.com.activity.ScenicSpotServiceCallActivity;
import jalretec.dajing.com.activity.UserActivity;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.activity.WisdomTransportActivity;
import jalretec.dajing.com.bean.CardBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FragmentChangeEvent;
import jalretec.dajing.com.bean.UserCodeBean;
import jalretec.dajing.com.bean.UserHamletBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.LoginUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * The layout is inflated and bound once per instance. All later refreshes reuse the same bound
 * views.
 */
public class Service_Fragment extends Fragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_member_order)
    TextView tvMemberOrder;
    @BindView(R.id.rl_personInfo)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.tv_svFood)
    TextView tvSvFood;
    @BindView(R.id.tv_svHotel)
    TextView tvSvHotel;
    @BindView(R.id.tv_svShop)
    TextView tvSvShop;
    @BindView(R.id.tv_svJungleHunting)
    TextView tvSvJungleHunting;
    @BindView(R.id.tv_svAboutUS)
    TextView tvSvAboutUS;
    /**
     * Created with the first inflation in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_unLogin)
    TextView tvUnLogin;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.gps)
    TextView gps;
    @BindView(R.id.user_info_tv)
    TextView userInfoTv;
    @BindView(R.id.wisdom_transport_set)
    TextView wisdomTransportSet;
    @BindView(R.id.message_push)
    TextView messagePush;
    @BindView(R.id.wisdom_car)
    TextView wisdom_car;
    @BindView(R.id.gradle_ll)
    LinearLayout gradleLl;
    @BindView(R.id.welfare)
    TextView welfare;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_svMaze)
    TextView tvSvMaze;
    @BindView(R.id.show_welfare)
    LinearLayout showWelfare;
    /**
     * Place names start from the last location fix in initData and are replaced by a wheel
     * selection. They are sent as names both to the code lookup and to the address upload.
     */
    String province;
    String city;
    String district;
    GlideRequests requests;
    /**
     * Set only when a street or village is chosen in its picker, and passed to the upload as they
     * stand, null if never chosen.
     */
    String street;
    String hamlet;
    private String login = "";
    /**
     * Region codes are filled either by a getUserAddressCode reply or by the wheel picker's ids.
     * areaCode must be non-empty before the street field reacts, and streetCode before the village
     * field does.
     */
    private String areaCode;
    private String proviceCode;
    private String streetCode;
    private String village_code;
    private String cityCode;
    /**
     * Re-initialised with the current context on every onCreateView call, before any picker can be
     * shown.
     */
    private CityPickerView cityPickerView = new CityPickerView();
    /**
     * Null whenever no address dialog exists. The close, cancel and upload paths reset it to null
     * so the next initPopupWindow call builds a fresh dialog.
     */
    private PopupWindow popupWindow;
    private TextView scander_infocard;
    private ImageView closed_iv;
    private TextView enter;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_areas;
    private TextView tv_street;
    private TextView tv_hamlet;
    private EditText ed_name;
    /**
     * Street options (cardItem) and village options (cardItem1) are cleared and refilled on each
     * reply. A picker position indexes straight into the matching list.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<CardBean> cardItem1 = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    private OptionsPickerView pvCustomOptions1;
    private boolean code = false;
    /**
     * Chosen by initView. For message_push, 1 opens the address-push screen and 2 the welfare
     * screen. For wisdom_transport_set, 1 opens the add-point screen and 2 the welfare screen. Any
     * other value makes the tap do nothing.
     */
    private int clickMode_1;
    private int clickMode_2;
    /**
     * True while the address fields may start a picker. Choosing a street sets it false, and the
     * village request or picker sets it back.
     */
    private boolean picker = true;
    /**
     * Kept across onCreateView calls so the view hierarchy and its ButterKnife bindings survive
     * the fragment's view being recreated.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call, so unbinder always matches the
        // bound view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_service, null);
            unbinder = ButterKnife.bind(this, view);
        }
        cityPickerView.init(getContext());
        return view;
    }

    /**
     * When the fragment is shown again after a hide, the account tiles are re-synced 200 ms later
     * from the cached login bean, with no network call. Labels and icons are left as initView last
     * set them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null view means onCreateView has never run, so every bound field is still
                    // null.
                    if (view == null) return;
                    if (BaseApplication.getLoginBean() == null || BaseApplication.getLoginBean().getUid() == null) {
                        wisdomTransportSet.setVisibility(View.INVISIBLE);
                        gps.setVisibility(View.INVISIBLE);
                        messagePush.setVisibility(View.INVISIBLE);
                        GlideApp.with(getContext()).load(R.drawable.iv_head).into(ivHead);
                        llInfo.setVisibility(View.GONE);
                        tvUnLogin.setVisibility(View.VISIBLE);
                        userInfoTv.setVisibility(View.GONE);
                    } else {
                        DJUser loginBean = BaseApplication.getLoginBean();
                        if (loginBean != null) {
                            // An is_qx value of 1 shows the message-push tile; any other value
                            // hides it while keeping its space.
                            if (loginBean.getIs_qx() == 1) {
                                messagePush.setVisibility(View.VISIBLE);
                            } else {
                                messagePush.setVisibility(View.INVISIBLE);
                            }
                            // Level 0 hides the transport and map tiles and level 1 shows them.
                            // Any other level leaves both as they were.
                            if (loginBean.getLevel() == 0) {
                                wisdomTransportSet.setVisibility(View.INVISIBLE);
                                gps.setVisibility(View.INVISIBLE);
                            } else if (loginBean.getLevel() == 1) {
                                wisdomTransportSet.setVisibility(View.VISIBLE);
                                gps.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * The logged-out branch resets the header and hides the account tiles at once. The logged-in
     * branch waits for getUserInfo, caches the returned user, fills the header, may open the
     * address dialog, sets tile visibility, and finally lets initView relabel tiles based on that
     * visibility.
     */
    private void initData() {
        // A refresh that comes due after the fragment has left its activity has no screen to fill.
        if (getContext() == null) return;
        AMapLocation bdLocation = BaseApplication.bdLocation;
        province = bdLocation.getProvince();
        city = bdLocation.getCity();
        district = bdLocation.getDistrict();
        // Every top icon gets square bounds from 0 to x, which is 36 dp converted to pixels.
        int x = Util.dp2px(getContext(), 36);
        tvSvFood.setCompoundDrawables(null, setDrawable(R.mipmap.icon_meishi, 0, 0, x, x), null, null);
        tvSvHotel.setCompoundDrawables(null, setDrawable(R.mipmap.icon_minsu, 0, 0, x, x), null, null);
        tvSvShop.setCompoundDrawables(null, setDrawable(R.mipmap.icon_gouwu, 0, 0, x, x), null, null);
        tv_call.setCompoundDrawables(null, setDrawable(R.mipmap.icon_zhiyuanzhe, 0, 0, x, x), null, null);
        tvSvMaze.setCompoundDrawables(null, setDrawable(R.mipmap.icon_migong, 0, 0, x, x), null, null);
        tvSvJungleHunting.setCompoundDrawables(null, setDrawable(R.mipmap.icon_conglin, 0, 0, x, x), null, null);
        wisdom_car.setCompoundDrawables(null, setDrawable(R.mipmap.icon_wisdom_car, 0, 0, x, x), null, null);
        // This icon sits on the left, and its bounds are 50 by 50 raw pixels with no dp
        // conversion.
        tvSvAboutUS.setCompoundDrawables(setDrawable(R.mipmap.icon_fuwu, 0, 0, 50, 50), null, null, null);

        // Each branch dismisses the dialog: right away when logged out, otherwise in the success
        // or error callback.
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();


        Log.e("TestA", "hidden = " + BaseApplication.getLoginBean());
        // A login bean without a uid counts as logged out, the same test the click handlers use.
        if (BaseApplication.getLoginBean() == null || BaseApplication.getLoginBean().getUid() == null) {
            loadingDialog.dismiss();
            GlideApp.with(getContext()).load(R.drawable.iv_head).into(ivHead);
            llInfo.setVisibility(View.GONE);
            tvUnLogin.setVisibility(View.VISIBLE);
            userInfoTv.setVisibility(View.GONE);
            wisdomTransportSet.setVisibility(View.INVISIBLE);
            gps.setVisibility(View.INVISIBLE);
            messagePush.setVisibility(View.INVISIBLE);
        } else {
            // Uses the uid of the cached login bean; the reply replaces that bean.
            Call<BaseBean<DJUser>> userInfo = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
            userInfo.enqueue(new CBImpl<BaseBean<DJUser>>() {
                @Override
                protected void success(BaseBean<DJUser> djUserBaseBean) {
                    // The dialog is dismissed before the context check, so it closes even when the
                    // fragment has detached in the meantime.
                    loadingDialog.dismiss();
                    if (getContext() == null) return;
                    if (djUserBaseBean.isSuccess()) {
                        DJUser user = djUserBaseBean.getData();
                        // 登陆的对象
                        BaseApplication.setLoginBean(user);

                        tvUnLogin.setVisibility(View.GONE);
                        llInfo.setVisibility(View.VISIBLE);
                        // A non-empty real name is preferred over the nickname. The chosen value
                        // is also kept in BaseApplication.userName.
                        if (user.getTruename() != null && user.getTruename().length() > 0) {
                            tvNickname.setText(user.getTruename());
                            BaseApplication.userName = user.getTruename();
                        } else {
                            tvNickname.setText(user.getNickname());
                            BaseApplication.userName = user.getNickname();
                        }
                        gradleLl.setVisibility(View.VISIBLE);
                        userInfoTv.setVisibility(View.VISIBLE);
                        tvScore.setText("评分: " + user.getScore());
                        tvMemberOrder.setText("排名：" + user.getRanking());
                        BaseApplication.is_inspector = user.getIs_inspector();
                        GlideApp.with(getContext())
                                .load(user.getAvatar())
                                .placeholder(R.drawable.iv_head)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(ivHead);

                        // A province code of "0" or "" means no home address is on record. The
                        // picker flag is reset so the dialog's fields react, and initPopupWindow
                        // does nothing if a dialog is already showing, so repeated refreshes do
                        // not stack dialogs.
                        if (user.getProvince_code().equals("0") || user.getProvince_code().equals("")) {
                            picker = true;
                            initPopupWindow();
                        }
                        if (user.getIs_qx() == 1) {
                            messagePush.setVisibility(View.VISIBLE);
                        } else {
                            messagePush.setVisibility(View.INVISIBLE);
                        }
                        if (user.getLevel() == 0) {
                            wisdomTransportSet.setVisibility(View.INVISIBLE);
                            gps.setVisibility(View.INVISIBLE);
                        } else if (user.getLevel() == 1) {
                            wisdomTransportSet.setVisibility(View.VISIBLE);
                            gps.setVisibility(View.VISIBLE);
                        }
                        // Must run after the visibilities above are set, because initView branches
                        // on them.
                        initView();
                    }
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                    loadingDialog.dismiss();
                    if (getContext() == null) return;
                    ActivityUtil.tip(getContext(), "请检查网络是否连接");
                }
            });
        }
    }


    /**
     * Builds a focusable popup centred vertically and dims the activity window to half opacity
     * until a dismiss restores it. The fields are pre-filled from the location names while their
     * codes are fetched in the background. Tapping a field starts a picker step, and Enter
     * resolves codes again before uploading.
     */
    protected void initPopupWindow() {
        // Only a popup that is currently showing blocks a rebuild. A popup that was dismissed by
        // an outside touch but not cleared is replaced.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View popupWindowView = getLayoutInflater().inflate(R.layout.dialog_message_fragment, null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.dialog_message_fragment, null), Gravity.CENTER_VERTICAL, 0, 0);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Undone by popupDismissListener on every dismiss path, including outside touches.
        backgroundAlpha(0.5f);

        scander_infocard = (TextView) popupWindowView.findViewById(R.id.scander_infocard);
        scander_infocard.setText("取消");
        closed_iv = (ImageView) popupWindowView.findViewById(R.id.closed_iv);
        enter = (TextView) popupWindowView.findViewById(R.id.enter);
        tv_province = (TextView) popupWindowView.findViewById(R.id.tv_province);
        tv_city = (TextView) popupWindowView.findViewById(R.id.tv_city);
        tv_areas = (TextView) popupWindowView.findViewById(R.id.tv_areas);
        tv_street = (TextView) popupWindowView.findViewById(R.id.tv_street);
        tv_hamlet = (TextView) popupWindowView.findViewById(R.id.tv_hamlet);
        ed_name = (EditText) popupWindowView.findViewById(R.id.ed_name);
        TextView tv_name = (TextView) popupWindowView.findViewById(R.id.tv_name);
        TextView tv_namec = (TextView) popupWindowView.findViewById(R.id.tv_namec);
        tv_name.setText("为了能更准确的收到您需要的消息，请设置正确的常住地址");
        tv_namec.setText("当前您设置的常住地址为:");

        // Resolves codes for the location-based names. areaCode must arrive here, or from a wheel
        // selection, before the street field responds.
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

        // Names are shown immediately, without waiting for their codes.
        tv_province.setText(province);
        tv_city.setText(city);
        tv_areas.setText(district);

        // Province, city and district all open the same three-level wheel, so changing any one of
        // them goes through a full selection.
        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picker) {
                    selectCityPicker1();
                }
            }
        });

        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (picker) {
                    selectCityPicker1();
                }

            }
        });

        tv_areas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picker) {
                    selectCityPicker1();
                }

            }
        });

        // An empty areaCode makes the tap a no-op, because the street request needs it.
        tv_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaCode == null || areaCode.equals("")) {
                    return;
                }
                if (picker) {
                    getStreet();
                }

            }
        });

        /**
         * 获取乡正村长
         */
        tv_hamlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (streetCode == null || streetCode.equals("")) {
                    return;
                }
                if (picker) {
                    getHamlet();
                }

            }
        });

        // Close and cancel behave the same way: dismiss, then clear the field so the next
        // initPopupWindow call builds a new dialog.
        closed_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        scander_infocard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        // If the lookup fails or its reply is rejected, nothing is uploaded and the dialog stays
        // open.
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are resolved again here, so the server's codes for the current names
                // replace any wheel ids before the upload.
                Call<BaseBean<UserCodeBean>> codeCall = Service.getApiManager().getUserAddressCode(province, city, district);
                codeCall.enqueue(new CBImpl<BaseBean<UserCodeBean>>() {
                    @Override
                    protected void success(BaseBean<UserCodeBean> userCodeBeanBaseBean) {
                        if (userCodeBeanBaseBean.isSuccess()) {
                            UserCodeBean data = userCodeBeanBaseBean.getData();
                            proviceCode = data.getProvince_code();
                            cityCode = data.getCity_code();
                            areaCode = data.getArea_code();
                            getAddress();
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传常住地址
     */
    private void getAddress() {
        Log.e("uploadUserAddress", proviceCode);
        Log.e("uploadUserAddress", cityCode);
        Log.e("uploadUserAddress", areaCode);
        Log.e("uploadUserAddress", province + city + district + street + hamlet);
        Call<BaseBean<String>> call = Service.getApiManager().uploadUserAddress(BaseApplication.getLoginBean().getUid(), province, city, district, street, hamlet, proviceCode, cityCode, areaCode, streetCode, village_code, "1", ed_name.getText().toString().trim());
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                // A rejected reply, or a fragment that has detached, leaves the dialog open and
                // skips the refresh.
                if (!stringBaseBean.isSuccess() || getContext() == null) {
                    return;
                }
                code = true;
                // Re-fetches the user, so the header reflects the new address. The dialog is
                // closed right away, without waiting for that reply.
                initData();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * Opens the province/city/district wheel at the current names. A selection overwrites the
     * names and codes, with codes taken as the decimal string of each bean's id (for example id 42
     * becomes "42"), then goes straight on to the street list.
     */
    private void selectCityPicker1() {

        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择所在地区")
                .titleTextSize(15)
                .confirTextColor("#333333")
                .confirmTextSize(15)
                .cancelTextColor("#333333")
                .cancelTextSize(15)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(false)
                .drawShadows(true)
                .province(province)
                .city(city)
                .district(district)
                .build();

        cityPickerView.setConfig(cityConfig);

        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                Service_Fragment.this.province = province.getName();
                Service_Fragment.this.city = city.getName();
                Service_Fragment.this.district = district.getName();
                tv_province.setText(Service_Fragment.this.province);
                tv_city.setText(Service_Fragment.this.city);
                tv_areas.setText(Service_Fragment.this.district);
                proviceCode = province.getId() + "";
                cityCode = city.getId() + "";
                areaCode = district.getId() + "";
                // Chaining the request here opens the street list as soon as a district is chosen,
                // with no extra tap.
                getStreet();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

        cityPickerView.showCityPicker();
    }

    /**
     * 获取乡镇
     */
    private void getStreet() {
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserStreet(areaCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                if (listBaseBean.isSuccess()) {
                    // Cleared before refilling so that picker positions line up with the order of
                    // the reply.
                    cardItem.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    // A new picker is built for each reply, so it always wraps the current
                    // contents of cardItem.
                    initCustomOptionPicker();
                    if (listBaseBean.getData().size() > 0) {
                        if (!pvCustomOptions.isShowing()) {
                            pvCustomOptions.show();
                            // Field taps are enabled again 350 ms after the dialog is shown.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker = true;
                                }
                            }, 350);
                        }
                    }
                }
            }
        });
    }


    /**
     * Single-column bottom dialog over cardItem. The custom Finish button calls returnData, which
     * passes the current position to onOptionsSelect, then dismisses. Choosing a street stores its
     * name and code, then chains straight to the village request.
     */
    private void initCustomOptionPicker() {
        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected row, an index into cardItem as passed to setPicker
                // below.
                String tx = cardItem.get(options1).getPickerViewText();
                tv_street.setText(tx);
                street = tx;
                streetCode = cardItem.get(options1).getId();
                Log.e("streetCode", streetCode);
                // The flag stays false until the hamlet reply comes back or its picker opens, so
                // taps on the address fields cannot start a second street or hamlet request.
                picker = false;
                /**
                 * 选完镇/街道直接选择乡正村长
                 */
                getHamlet();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.tv_cancel);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText("选择镇/街道");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();

        Dialog mDialog = pvCustomOptions.getDialog();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setGravity(Gravity.BOTTOM);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
            // content.
            dialogWindow.setLayout(-1, -2);
        }
        pvCustomOptions.setPicker(cardItem);
    }

    /**
     * 获取乡正村长
     */
    private void getHamlet() {
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserHamlet(streetCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void error(AppError error) {
                super.error(error);
                picker = true;
            }

            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                // These are the cases in which no village picker opens, so the flag cannot wait
                // for one.
                if (!listBaseBean.isSuccess() || listBaseBean.getData().size() == 0) picker = true;
                if (listBaseBean.isSuccess()) {
                    cardItem1.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem1.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    initCustomOptionPicker1();
                    // With a non-empty list, the flag is restored by the delayed task below only
                    // if the picker was not already showing.
                    if (listBaseBean.getData().size() > 0) {
                        if (!pvCustomOptions1.isShowing()) {
                            pvCustomOptions1.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker = true;
                                }
                            }, 350);
                        }
                    }
                }
            }
        });
    }


    /**
     * Same bottom-dialog layout as the street picker, but over cardItem1. Choosing a village
     * stores its name and code and ends the chain by restoring the picker flag.
     */
    private void initCustomOptionPicker1() {
        pvCustomOptions1 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem1.get(options1).getPickerViewText();
                tv_hamlet.setText(tx);
                hamlet = tx;
                village_code = cardItem1.get(options1).getId();
                picker = true;
                Log.e("village_code", village_code);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.tv_cancel);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText("选择乡村居委会");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions1.returnData();
                        pvCustomOptions1.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();

        Dialog mDialog = pvCustomOptions1.getDialog();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(-1, -2);
        }
        pvCustomOptions1.setPicker(cardItem1);
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 1000);

    }

    /**
     * Relabels the account tiles from the visibility initData just set. Example: level 1 with
     * is_qx 0 leads to the second branch. messagePush is made visible as the home-records tile
     * with clickMode_1 = 2, the welfare row is hidden, and the transport tile keeps clickMode_2 =
     * 1.
     */
    private void initView() {
        int x = Util.dp2px(getContext(), 36);
        // A visible transport tile means level 1, so it keeps its transport role and icon, and the
        // map tile gets its icon.
        if (wisdomTransportSet.getVisibility() == View.VISIBLE) {
            wisdomTransportSet.setCompoundDrawables(null, setDrawable(R.mipmap.icon_transport_set, 0, 0, x, x), null, null);
            gps.setCompoundDrawables(null, setDrawable(R.mipmap.icon_gps, 0, 0, x, x), null, null);
            // With both tiles visible, each keeps its own role and the separate welfare row is
            // shown.
            if (messagePush.getVisibility() == View.VISIBLE) {
                messagePush.setCompoundDrawables(null, setDrawable(R.mipmap.icon_message, 0, 0, x, x), null, null);
                showWelfare.setVisibility(View.VISIBLE);
                welfare.setCompoundDrawables(null, setDrawable(R.mipmap.icon_welfare, 0, 0, x, x), null, null);
                clickMode_1 = 1;
                clickMode_2 = 1;
                messagePush.setText("人人联");
                wisdomTransportSet.setText("智能交通设置");
            } else {
                messagePush.setVisibility(View.VISIBLE);
                messagePush.setCompoundDrawables(null, setDrawable(R.mipmap.icon_welfare, 0, 0, x, x), null, null);
                showWelfare.setVisibility(View.GONE);
                messagePush.setText("人居档案");
                wisdomTransportSet.setText("智能交通设置");
                clickMode_1 = 2;
                clickMode_2 = 1;
            }
        } else {
            showWelfare.setVisibility(View.GONE);
            // Message push keeps its role, and the hidden transport tile is made visible as the
            // home-records tile, routed to welfare by clickMode_2 = 2.
            if (messagePush.getVisibility() == View.VISIBLE) {
                wisdomTransportSet.setVisibility(View.VISIBLE);
                messagePush.setCompoundDrawables(null, setDrawable(R.mipmap.icon_message, 0, 0, x, x), null, null);
                wisdomTransportSet.setCompoundDrawables(null, setDrawable(R.mipmap.icon_welfare, 0, 0, x, x), null, null);
                wisdomTransportSet.setText("人居档案");
                messagePush.setText("人人联");
                clickMode_1 = 1;
                clickMode_2 = 2;
            } else {
                // Only messagePush's icon, label and clickMode_1 change here; no visibility is
                // changed and clickMode_2 keeps its earlier value.
                messagePush.setCompoundDrawables(null, setDrawable(R.mipmap.icon_welfare, 0, 0, x, x), null, null);
                messagePush.setText("人居档案");
                clickMode_1 = 2;
            }
        }
    }

    /**
     * The service tiles need no login. Food and hotel open the business list with index 3 or 4.
     * Shop posts FragmentChangeEvent(1) on the default EventBus for a subscriber to switch tabs,
     * and the jungle tile shows a coming-soon dialog.
     */
    @OnClick({R.id.tv_svFood, R.id.tv_call, R.id.tv_svJungleHunting, R.id.tv_svHotel, R.id.tv_svAboutUS, R.id.tv_svMaze, R.id.wisdom_car, R.id.tv_svShop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                ActivityUtil.startActivity(getContext(), ScenicSpotServiceCallActivity.class);
                break;
            case R.id.tv_svFood:
                startActivity(getContext(), 3);
                break;
            case R.id.tv_svHotel:
                startActivity(getContext(), 4);
                break;
            case R.id.tv_svJungleHunting:
                CommomDialog commomDialog = new CommomDialog(getActivity(), R.style.dialog, "该服务即将上线，敬请期待");
                commomDialog.show();
                commomDialog.setStr("该服务即将上线，敬请期待", "我知道了", "我知道了");
                commomDialog.setVisibleCancel();
                break;
            case R.id.tv_svAboutUS:
                ActivityUtil.startActivity(getContext(), CompanyServiceCallActivity.class);
                break;
            case R.id.tv_svMaze:
                ActivityUtil.startActivity(getContext(), MazeFirstPageActivity.class);
                break;
            case R.id.wisdom_car:
                ActivityUtil.startActivity(getContext(), WisdomTransportActivity.class);   //智能交通
                break;
            case R.id.tv_svShop:
                EventBus.getDefault().post(new FragmentChangeEvent(1));
                break;

        }
    }
    /**
     * Overloads Fragment.startActivity with an index extra and a slide-in transition. The cast
     * means context must be an Activity; a fragment's getContext returns its host activity while
     * attached.
     */
    public void startActivity(Context context, int index) {
        Intent intent = new Intent(context, Mall_UserSelectedBusinessActivity.class);
        intent.putExtra("user_click_index", index);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * 设置图片
     */
    private Drawable setDrawable(int id, int left, int top, int right, int bottom) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(left, top, right, bottom);
        return drawable;
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in onCreateView. The kept view field still refers to the old
        // hierarchy.
        unbinder.unbind();
        // Set true only by a successful upload, and cleared both here and in onStop.
        code = false;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        code = false;
        super.onStop();
    }


    @OnClick({R.id.rl_personInfo, R.id.wisdom_transport_set, R.id.message_push, R.id.gps, R.id.welfare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wisdom_transport_set:
                if (BaseApplication.getLoginBean() == null || BaseApplication.getLoginBean().getUid() == null) {
                    ActivityUtil.tip(getContext(), "请先登录");
                    return;
                } else {
                    // The two tiles route through the mode values set by initView. Before initView
                    // has run, both are 0, so these taps do nothing.
                    if (clickMode_2 == 1) {
                        startActivity(new Intent(getActivity(), AddPointActivity.class));
                    } else if (clickMode_2 == 2) {
                        startActivity(new Intent(getActivity(), WelfareActivity.class));
                    }
                }

                break;
            case R.id.message_push:
                if (BaseApplication.getLoginBean() == null || BaseApplication.getLoginBean().getUid() == null) {
                    ActivityUtil.tip(getContext(), "请先登录");
                    return;
                } else {
                    if (clickMode_1 == 1) {
                        ActivityUtil.startActivity(getContext(), PushMessageAddressSelectedActivity.class);
                    } else if (clickMode_1 == 2) {
                        startActivity(new Intent(getActivity(), WelfareActivity.class));
                    }
                }
                break;
            case R.id.gps:      //gps地图
                if (BaseApplication.getLoginBean() == null || BaseApplication.getLoginBean().getUid() == null) {
                    ActivityUtil.tip(getContext(), "请先登录");
                    return;
                } else {
                    startActivity(new Intent(getActivity(), GpsAddPointActivity.class));
                }
                break;
            case R.id.rl_personInfo:
                if (BaseApplication.getLoginBean() == null || BaseApplication.getLoginBean().getUid() == null) {
                    LoginUtils.init(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), UserActivity.class));
                }
                break;
            case R.id.welfare:
                if (BaseApplication.getLoginBean() == null || BaseApplication.getLoginBean().getUid() == null) {
                    ActivityUtil.tip(getContext(), "请先登录");
                    return;
                } else {
                    startActivity(new Intent(getActivity(), WelfareActivity.class));
                }
                break;
        }
    }


    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Registered on every address popup, so any dismiss, including one from an outside touch,
     * restores full opacity.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
