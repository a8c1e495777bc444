/*
 * Handles the screen the WeChat open SDK opens with its results, and also holds a popup for
 * setting a home address. onCreate and onNewIntent pass each incoming intent to the shared API
 * object, which calls back onReq or onResp on this instance. A successful auth response trades the
 * returned code for a user on the server, stores that user in BaseApplication, refreshes the
 * profile, starts one RongIM connection and opens either the phone-binding or the welfare screen.
 * The address popup works as a chain: the location fix fills province, city and district, the city
 * picker or a code lookup supplies area codes, getStreet feeds one option picker, and a street
 * choice runs getHamlet and a second picker. The confirm button uploads the result, while the
 * picker flag and the code fields are shared by all these async callbacks.
 */
package patrol.dajing.com.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import patrol.dajing.com.R;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.activity.BandPhoneActivity;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.bean.CardBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.RYTokenBean;
import jalretec.dajing.com.bean.UserCodeBean;
import jalretec.dajing.com.bean.UserHamletBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

/**
 * Implementing IWXAPIEventHandler lets the handleIntent calls below send the SDK's requests and
 * responses to onReq and onResp on this activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Gates the address field click handlers, which ignore taps while it is false. Choosing a
     * street clears it. It comes back on a failed or empty hamlet request, on a hamlet choice, on
     * the delayed runnables after a picker shows, and when the popup is built again.
     */
    private boolean picker = true;
    private String login = "";
    /**
     * One picker instance lives for the whole activity; each selectCityPicker1 call gives it a new
     * config and listener.
     */
    private CityPickerView cityPickerView = new CityPickerView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Exceptions thrown while the SDK parses the launching intent are caught and printed, so
        // onCreate still completes.
        try{
            BaseApplication.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes later getIntent calls return the newest SDK intent
        // rather than the one that created the activity.
        setIntent(intent);
        BaseApplication.api.handleIntent(intent, this);
    }

    @Override

    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are only logged; nothing acts on them and the activity stays
        // open.
        Log.e(TAG, "微信发送请求");
    }

    @Override

    public void onResp(BaseResp resp) {
        // Auth results drive the login flow, and share results close the activity only on success.
        // Any other type is ignored and leaves the activity open.
        switch (resp.getType()) {

            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        /**获取微信传回的code**/
                        BaseApplication.CODE = ((SendAuth.Resp) resp).code;
                        // Trades the one-time code for a user record, sending the device id and
                        // push token as well; the last argument is the fixed value "2", sent as
                        // written.
                        Call<BaseBean<DJUser>> call = Service.getApiManager().wxLogin(
                                BaseApplication.CODE,
                                BaseApplication.deveicID,
                                BaseApplication.DeviceToken,
                                "2");
                        call.enqueue(new CBImpl<BaseBean<DJUser>>() {

                            @Override
                            protected void success(BaseBean<DJUser> djUserBaseBean) {
                                Log.e("微信登录：",djUserBaseBean.toString());

                                // On success the device id is saved, and the user becomes the
                                // global login bean and login state. Subscribers to the
                                // "WXIsLogin" string event are told before any navigation happens.
                                if (djUserBaseBean.isSuccess()) {
                                    PrefUtils.putString(WXEntryActivity.this, "user_device_id", BaseApplication.deveicID);

                                    DJUser djUser = djUserBaseBean.getData();
                                    BaseApplication.setLoginBean(djUser);
                                    BaseApplication.setLoginState(true);

                                    EventBus.getDefault().post("WXIsLogin");
                                    // The profile refresh runs in the background and may later
                                    // replace the global login bean. Navigation below still uses
                                    // djUser from this login response.
                                    updateUrseInfo();
                                    // The flag is set before the token request starts, so a second
                                    // login cannot start a second connect while this one is
                                    // pending. A failed token call or connect sets it back to
                                    // false, so a later login tries again.
                                    if (!BaseApplication.RongIMClientConnect) {
                                        BaseApplication.RongIMClientConnect = true;
                                        // The uid comes from the login bean, which was set to
                                        // djUser just above.
                                        Call<BaseBean<RYTokenBean>> call = Service.getApiManager().getToken(BaseApplication.getLoginBean().getUid());
                                        call.enqueue(new CBImpl<BaseBean<RYTokenBean>>() {
                                            @Override
                                            protected void success(BaseBean<RYTokenBean> ryTokenBeanBaseBean) {
                                                if (ryTokenBeanBaseBean.isSuccess()) {
                                                    RYTokenBean ryTokenBean = ryTokenBeanBaseBean.getData();
                                                    {
                                                        //连接融云
                                                        RongIMClient.connect(ryTokenBean.getToken(), new RongIMClient.ConnectCallback() {
                                                            @Override
                                                            public void onTokenIncorrect() {
                                                                BaseApplication.RongIMClientConnect = false;
                                                            }

                                                            @Override
                                                            public void onSuccess(String data) {
                                                                Log.e(TAG, "连接融云成功");
                                                            }

                                                            @Override
                                                            public void onError(RongIMClient.ErrorCode e) {
                                                                Log.e(TAG, "连接融云失败  " + e);
                                                                BaseApplication.RongIMClientConnect = false;
                                                            }
                                                        });
                                                    }

                                                } else {
                                                    BaseApplication.RongIMClientConnect = false;
                                                }

                                            }

                                            @Override
                                            protected void error(AppError appError) {
                                                super.error(appError);
                                                BaseApplication.RongIMClientConnect = false;
                                            }
                                        });
                                    }
                                    // finish() only asks for the activity to close, so the
                                    // startActivity calls below can still use this activity as
                                    // their context.
                                    finish();
                                    // A user without a mobile number goes to BandPhoneActivity
                                    // with just the uid; otherwise WelfareActivity gets the whole
                                    // DJUser as the "userInfo" extra, which needs DJUser to be
                                    // Parcelable or Serializable.
                                    if (TextUtils.isEmpty(djUser.getMobile())) {
                                        startActivity(new Intent(WXEntryActivity.this, BandPhoneActivity.class).putExtra("uid", djUser.getUid()));
                                    } else {
                                        Intent it = new Intent(WXEntryActivity.this, WelfareActivity.class);
                                        it.putExtra("userInfo", djUser);
                                        startActivity(it);

                                    }


                                } else {
                                    // When the server reports a failure, its message is shown and
                                    // the activity stays open; the network error path below does
                                    // the same.
                                    MyToast.show(djUserBaseBean.getError());

                                }
                            }

                            @Override
                            protected void error(AppError appError) {
                                super.error(appError);
                                MyToast.show(appError.getMessage());
                            }
                        });
                        break;
                    // Denied, cancelled and every other auth error code just close the activity
                    // without a message.
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        /**拒绝**/
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        /**取消**/
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // 0 is the SDK's ERR_OK, so a failed or cancelled share leaves this activity on
                // screen.
                if (resp.errCode == 0) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the profile for the current uid and replaces the global login bean on success. On
     * failure the bean from the login response stays, and the error goes to CBImpl's default
     * handling.
     */
    private void updateUrseInfo() {
        Call<BaseBean<DJUser>> call = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {

            @Override
            protected void success(BaseBean<DJUser> djUserBaseBean) {
                if (djUserBaseBean.isSuccess()) {
                    DJUser mLoginResultsBean = djUserBaseBean.getData();
                    BaseApplication.setLoginBean(mLoginResultsBean);
                }
            }
        });
    }

    /**
     * Changes the alpha of this activity's whole window; the popup passes 0.5f to dim the screen
     * behind it, and its dismiss listener passes 1f to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    protected void initPopupWindow() {
        picker = true;
        // Without a stored location fix an empty AMapLocation is used, so the three getters below
        // read from that object instead of a null reference.
        AMapLocation bdLocation = BaseApplication.bdLocation;
        if (BaseApplication.bdLocation == null) {
            bdLocation = new AMapLocation("");
        }
        province = bdLocation.getProvince();
        city = bdLocation.getCity();
        district = bdLocation.getDistrict();
        // The names are refreshed from the location even when the popup is already showing; in
        // that case the method returns early and leaves the existing popup and its texts
        // unchanged.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_message_fragment, null);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.dialog_message_fragment, null), Gravity.CENTER_VERTICAL, 0, 0);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it, which then runs the alpha-restoring listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims the activity while the popup is open; every dismiss path goes through the listener
        // above, which sets the alpha back.
        backgroundAlpha(.5f);
        scander_infocard = (TextView) view.findViewById(R.id.scander_infocard);
        scander_infocard.setText("取消");
        closed_iv = (ImageView) view.findViewById(R.id.closed_iv);
        enter = (TextView) view.findViewById(R.id.enter);
        tv_province = (TextView) view.findViewById(R.id.tv_province);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_areas = (TextView) view.findViewById(R.id.tv_areas);
        tv_street = (TextView) view.findViewById(R.id.tv_street);
        tv_hamlet = (TextView) view.findViewById(R.id.tv_hamlet);
        ed_name = (EditText) view.findViewById(R.id.ed_name);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_namec = (TextView) view.findViewById(R.id.tv_namec);
        tv_name.setText("为了能更准确的收到您需要的消息，请设置正确的常住地址");
        tv_namec.setText("当前您设置的常住地址为:");
        // Looks up the province, city and area codes for the located names. Until this returns,
        // the street field ignores taps unless an earlier lookup or picker choice has already set
        // areaCode.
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
        tv_province.setText(province);
        tv_city.setText(city);
        tv_areas.setText(district);
        // All three region fields open the same province/city/district picker, and only while the
        // picker flag is true.
        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picker)
                    selectCityPicker1();


            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picker)
                    selectCityPicker1();


            }
        });
        tv_areas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picker)
                    selectCityPicker1();
            }
        });
        tv_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The street list needs an area code, and the hamlet list below needs a street
                // code; without one the tap is ignored.
                if (areaCode != null && !areaCode.equals(""))

                    if (picker)
                        getStreet();
            }
        });


        tv_hamlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streetCode != null && !streetCode.equals(""))

                    if (picker)
                        getHamlet();
            }
        });

        closed_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the listener that restores full window alpha; the field is then
                // nulled, so the isShowing guard in initPopupWindow no longer sees this popup.
                popupWindow.dismiss();
                popupWindow = null;


            }
        });

        scander_infocard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;

            }
        });

        // Confirm looks up the codes again from the current names before uploading. Codes set from
        // the city picker's ids are replaced by the server's codes for the same names, and nothing
        // is uploaded unless this lookup succeeds.
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Names for each address level. Province, city and district start from the location fix and
     * change with the city picker, while street and hamlet are set only by the option pickers.
     */
    String province;
    String city;
    String district;
    String street;
    String hamlet;
    /**
     * Codes for the same levels, filled by the server lookup, by the city picker's ids, or by the
     * street and hamlet picker choices; getAddress sends all of them.
     */
    private String proviceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;
    private String village_code;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_areas;
    private TextView tv_street;
    private TextView tv_hamlet;
    private EditText ed_name;

    private PopupWindow popupWindow;
    private TextView scander_infocard;
    private ImageView closed_iv;
    private TextView enter;


    /**
     * Uploads the names, codes and the trimmed text of ed_name for the current uid, along with the
     * fixed value "1". The popup closes only when the call succeeds; otherwise it stays open with
     * the choices kept.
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
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

    }


    /**
     * Builds a fresh config each time with the current names preselected. The listener stores the
     * chosen names and turns each id into a string, so an id of 42 becomes "42". It then loads the
     * streets for the new area right away.
     */
    private void selectCityPicker1() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择所在地区")//标题
                .titleTextSize(15)//标题文字大小
                .confirTextColor("#333333")//确认按钮文字颜色
                .confirmTextSize(15)//确认按钮文字大小
                .cancelTextColor("#333333")//取消按钮文字颜色
                .cancelTextSize(15)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .showBackground(false)//是否显示半透明背景
                .drawShadows(true)
                .province(province)
                .city(city)
                .district(district)
                .build();
        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                WXEntryActivity.this.province = province.getName();
                WXEntryActivity.this.city = city.getName();
                WXEntryActivity.this.district = district.getName();
                tv_province.setText(WXEntryActivity.this.province);
                tv_city.setText(WXEntryActivity.this.city);
                tv_areas.setText(WXEntryActivity.this.district);
                proviceCode = province.getId() + "";
                cityCode = city.getId() + "";
                areaCode = district.getId() + "";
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
     * Requests the streets for areaCode and rebuilds the street picker on success. The picker is
     * shown only when the list is non-empty and not already showing, so an empty result shows
     * nothing.
     */
    private void getStreet() {
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserStreet(areaCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));

                if (listBaseBean.isSuccess()) {
                    // The list is cleared and refilled before the picker is built, because both
                    // the picker and its select listener index cardItem by position.
                    cardItem.clear();

                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    initCustomOptionPicker();

                    if (listBaseBean.getData().size() > 0) {
                        if (!pvCustomOptions.isShowing()) {
                            pvCustomOptions.show();

                            // re-enable the address fields shortly after the picker opens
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

    //条件选择器
    private OptionsPickerView pvCustomOptions;

    /**
     * Street options; each CardBean pairs the code (read back with getId) with the name (read back
     * with getPickerViewText).
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();

    /**
     * Hamlet options, built the same way as cardItem but from the hamlet response.
     */
    private ArrayList<CardBean> cardItem1 = new ArrayList<>();


    /**
     * Each call builds a new street picker. Its select listener maps the chosen position options1
     * to a cardItem entry, stores the street's name and code, and moves straight on to loading
     * hamlets. The custom finish button calls returnData, which fires that listener, then
     * dismisses the dialog.
     */
    private void initCustomOptionPicker() {
        //条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                tv_street.setText(tx);
                street = tx;
                streetCode = cardItem.get(options1).getId();
                Log.e("streetCode", streetCode);
                // Blocks taps on the address fields while the hamlet list loads; getHamlet's
                // result or the hamlet choice sets it back.
                picker = false;
                getHamlet();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);

                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvName = (TextView) v.findViewById(R.id.tv_name);
                        tvName.setText("选择镇/街道");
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

        // isDialog(true) makes the picker run inside a Dialog, whose window is then moved to the
        // bottom, made full width and given the slide animation.
        Dialog mDialog = pvCustomOptions.getDialog();


        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        pvCustomOptions.setPicker(cardItem);//添加数据

    }

    /**
     * Mirrors getStreet one level down: loads the hamlets for streetCode into cardItem1 and shows
     * the second picker when the list is non-empty.
     */
    private void getHamlet() {
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserHamlet(streetCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                // Without this, a failed or empty hamlet response would leave picker false, since
                // no second picker would open to reset it.
                if (!listBaseBean.isSuccess() || listBaseBean.getData().size() == 0) picker = true;

                if (listBaseBean.isSuccess()) {
                    cardItem1.clear();

                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem1.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    initCustomOptionPicker1();

                    if (listBaseBean.getData().size() > 0) {
                        if (!pvCustomOptions1.isShowing()) {
                            pvCustomOptions1.show();

                            // re-enable the address fields shortly after the picker opens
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
     * Builds the hamlet picker the same way as the street picker. A choice stores the hamlet's
     * name and village_code and re-enables the fields, and the chain ends there without another
     * request.
     */
    private void initCustomOptionPicker1() {
        //条件选择器初始化，自定义布局
        pvCustomOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem1.get(options1).getPickerViewText();
                tv_hamlet.setText(tx);
                hamlet = tx;
                village_code = cardItem1.get(options1).getId();
                picker = true;
                Log.e("village_code", village_code);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);

                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvName = (TextView) v.findViewById(R.id.tv_name);
                        tvName.setText("选择乡村居委会");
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
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        pvCustomOptions1.setPicker(cardItem1);//添加数据

    }

    //条件选择器
    private OptionsPickerView pvCustomOptions1;
}
