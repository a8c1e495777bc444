/*
 * Shows the signed-in user's profile, lets each field be edited through dialogs and pickers, and
 * sends everything back in one editUserInfo request. onCreate reads a DJUser from the Intent extra
 * "userInfo", fills the views and seeds the region codes. onClick then sends each tap to a dialog,
 * a picker or another screen. The region is chosen as a cascade: province, city and district come
 * from CityPickerView; streets are fetched by areaCode; villages are fetched by streetCode.
 * Choosing a higher level clears the levels below it. The shared picker flag lets only one
 * network-backed picker open at a time. A newly chosen avatar is uploaded on a worker thread when
 * saving, and success is announced with a RefreshUserInfoEvent.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.UserInfoAddressPop_Adapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.CardBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.OutLogingEvent;
import jalretec.dajing.com.bean.RefreshUserInfoEvent;
import jalretec.dajing.com.bean.UserCodeBean;
import jalretec.dajing.com.bean.UserHamletBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.PermisionUtils;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.EditTextDialog;
import jalretec.dajing.com.views.SpinnerDialog;

public class PersonActivity extends BaseInitActivity implements View.OnClickListener {

    /**
     * Edited values for age and occupation, set only by their EditTextDialog callbacks. initData
     * fills the views but not these fields, so a field the user never edits is passed to
     * editUserInfo as null.
     */
    String age;
    String work_name;

    /**
     * Region names sent on save. initData seeds province, city, district and street from the user,
     * and selectCityPicker1, tv_location and the street picker overwrite them. hamlet is not
     * seeded and stays null until a village is picked.
     */
    String province;

    String city;

    String district;

    String street;

    String hamlet;

    /**
     * Read from et_address only when save is tapped, so it picks up both typed text and the text
     * filled in by tv_location.
     */
    String address;

    /**
     * Like age, set only by its dialog callback. Otherwise it is sent as null.
     */
    String nickname;
    /**
     * 性别
     */
    String sex;
    /**
     * Starts as an empty string, unlike the other profile fields. An unedited real name is
     * therefore sent as "" rather than null.
     */
    private String trueName = "";
    private Button btn_save;
    private TextView tv_username;
    private TextView tv_nickname;
    private TextView tv_sex;
    private TextView tv_age;
    private TextView tv_job;
    private TextView tv_province;
    //地区选择器
    private CityPickerView cityPickerView = new CityPickerView();
    private TextView tv_city;
    private TextView tv_areas;
    private RelativeLayout iv_back;
    private RelativeLayout set_user_icon;
    private EditText et_address;
    private RelativeLayout rl_nickname;
    private RelativeLayout rl_sex;
    private RelativeLayout rl_age;
    private RelativeLayout rl_job;
    private TextView tv_location;
    private TextView tv_street;
    private TextView tv_hamlet;
    private RelativeLayout rl_out_del;
    /**
     * Filled by the province-list request in initData when that response reports success.
     */
    private List<UserHamletBean> userProviceBeanList;
    private DJUser userInfo;
    private ImageView user_icon_iv;
    /**
     * Compressed path of the image picked in onActivityResult. uploadIcon reads it when isEditIcon
     * is true.
     */
    private String newIconPath;
    private boolean isEditIcon;
    private RelativeLayout ll_logout;
    /**
     * Region codes kept in step with the name fields. Save refuses to proceed unless cityCode,
     * streetCode and village_code are all non-empty. proviceCode and areaCode are not checked
     * there.
     */
    private String proviceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;
    private String village_code;
    /**
     * Rebuilt from scratch by initCustomOptionPicker after every successful street fetch, so it
     * always matches the current cardItem contents.
     */
    private OptionsPickerView pvCustomOptions;
    private OptionsPickerView pvCustomOptions1;   //自定义多级联动选择器
    /**
     * Backing lists for the street and village pickers. Each is cleared and refilled per fetch, so
     * picker index options1 maps directly to an entry here.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<CardBean> cardItem1 = new ArrayList<>();
    private TextView tv_message_report;
    private TextView location_help_set;
    private RelativeLayout rl_truename;
    private TextView tv_truename;
    /**
     * Gate that is true when no street or village picker is pending. getStreet and getHamlet set
     * it false before their request. It is reset on selection, on the submit button, on a request
     * error, and 2000 ms after a picker is shown. That timer is the only reset when the dialog is
     * dismissed by tapping outside.
     */
    private boolean picker = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initListener and initData, which use the views it finds. The
        // DJUser extra must be present, because initData and the code seeding below read it
        // straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preson);
        PermisionUtils.verifyStoragePermissions(this);
        // The caller must pass the user as a Serializable extra under "userInfo". Every later step
        // in onCreate reads from it.
        userInfo = (DJUser) getIntent().getSerializableExtra("userInfo");
        initView();
        initListener();
        initData(userInfo);
        // Region codes are taken from the passed user. An existing profile can therefore be saved
        // without reopening the pickers, as long as its city, street and village codes are
        // non-empty.
        proviceCode = userInfo.getProvince_code();
        cityCode = userInfo.getCity_code();
        areaCode = userInfo.getArea_code();
        streetCode = userInfo.getStreet_code();
        village_code = userInfo.getVillage_code();
        cityPickerView.init(this);
    }

    /**
     * Copies the user's display values into the views and four of the region name fields. The
     * avatar is loaded with Glide and cropped to a circle. A province-list request is also started
     * and completes asynchronously.
     */
    private void initData(DJUser userInfo) {
        province = userInfo.getAtprovince();
        city = userInfo.getAtcity();
        district = userInfo.getAtarea();
        street = userInfo.getAstreet();
        tv_username.setText(userInfo.getMobile());
        tv_nickname.setText(userInfo.getNickname());
        tv_sex.setText(userInfo.getSex());
        tv_age.setText(userInfo.getAge());
        tv_job.setText(userInfo.getOccupation());
        et_address.setText(userInfo.getAddress());
        tv_province.setText(province);
        tv_city.setText(city);
        tv_areas.setText(district);
        tv_street.setText(street);
        tv_hamlet.setText(userInfo.getAvillage());
        tv_truename.setText(userInfo.getTruename());
        //加载头像
        GlideApp.with(this)
                .load(userInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(user_icon_iv);
        Call<BaseBean<List<UserHamletBean>>> proviceCall = Service.getApiManager().getUserProvice("0");
        proviceCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    userProviceBeanList = listBaseBean.getData();
                }
            }
        });
    }

    /**
     * Returns the path of the device's primary external storage root via Environment.
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Finds every view this screen uses and wires the logout row directly, rather than through
     * onClick.
     */
    private void initView() {
        rl_out_del = findViewById(R.id.rl_out_del);
        ll_logout = findViewById(R.id.ll_logout);
        location_help_set = findViewById(R.id.location_help_set);
        tv_message_report = findViewById(R.id.tv_message_report);
        btn_save = findViewById(R.id.btn_save);
        user_icon_iv = findViewById(R.id.user_icon_iv);
        tv_username = findViewById(R.id.tv_username);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_job = findViewById(R.id.tv_job);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_areas = findViewById(R.id.tv_areas);
        iv_back = findViewById(R.id.iv_back);
        et_address = findViewById(R.id.et_address);
        rl_nickname = findViewById(R.id.rl_nickname);
        rl_sex = findViewById(R.id.rl_sex);
        rl_age = findViewById(R.id.rl_age);
        rl_job = findViewById(R.id.rl_job);
        tv_location = findViewById(R.id.tv_location);
        set_user_icon = findViewById(R.id.set_user_icon);
        tv_street = findViewById(R.id.tv_street);
        tv_hamlet = findViewById(R.id.tv_hamlet);
        tv_truename = findViewById(R.id.tv_truename);
        rl_truename = findViewById(R.id.rl_truename);
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog's callback receives confirm=true only for the positive
                // button. Cancelling leaves everything unchanged.
                CommomDialog commomDialog = new CommomDialog(PersonActivity.this, R.style.dialog, "确定退出登录？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The server logout request is fired without waiting for its result.
                            // Local state is cleared on the next lines whether or not it succeeds.
                            Call<BaseBean<String>> outLogin = Service.getApiManager().outLogin(BaseApplication.deveicID, BaseApplication.getLoginBean().getUid());
                            outLogin.enqueue(new CBImpl<BaseBean<String>>() {
                                @Override
                                protected void success(BaseBean<String> stringBaseBean) {
                                }
                            });
                            // Clears the cached login and the logged-in flag, then posts
                            // OutLogingEvent so other EventBus subscribers can react before this
                            // screen closes.
                            BaseApplication.setLoginBean(null);
                            BaseApplication.setLoginState(false);
                            ll_logout.setVisibility(View.GONE);
                            EventBus.getDefault().post(new OutLogingEvent());
                            Intent intent = new Intent(PersonActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every existing activity,
                            // so LoginActivity becomes the only screen and Back cannot return to
                            // the profile.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                commomDialog.show();
                // The dialog's texts and its cancel and confirm labels are applied after show().
                commomDialog.setStr("确定退出登录？", "取消", "确定");
            }
        });
    }

    /**
     * Both each row and its text view are routed to onClick, so tapping either opens the same
     * editor. Back is handled separately and closes through ActivityUtil.
     */
    private void initListener() {
        location_help_set.setOnClickListener(this);
        tv_message_report.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        rl_truename.setOnClickListener(this);
        set_user_icon.setOnClickListener(this);
        tv_username.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        tv_age.setOnClickListener(this);
        tv_job.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_areas.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_job.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_street.setOnClickListener(this);
        tv_hamlet.setOnClickListener(this);
        rl_out_del.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.closedActivity(PersonActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // The address is read before any check, so it is captured even if validation
                // returns early.
                address = et_address.getText().toString();
                // The avatar upload starts before the region checks below. The image is therefore
                // uploaded even when validation then stops the profile save.
                if (isEditIcon) {
                    uploadIcon();
                }
                // Checks run in the order city, street, village, and the first missing one is the
                // only message shown. For example, right after a new district is chosen,
                // streetCode is "", so the street prompt appears.
                if (cityCode == null || "".equals(cityCode)) {
                    MyToast.show("请选择城市");
                    return;
                }
                if (streetCode == null || "".equals(streetCode)) {
                    MyToast.show("请选择乡镇/街道");
                    return;
                }
                if (village_code == null || "".equals(village_code)) {
                    MyToast.show("请选择乡村/居委会");
                    return;
                }
                // The arguments are positional and follow the editUserInfo signature exactly.
                // Reordering them would send values under the wrong parameters.
                Call<BaseBean<DJUser>> call = Service.getApiManager().editUserInfo(BaseApplication.getLoginBean().getUid(), nickname, sex, age, work_name, province, city, district, address, proviceCode, cityCode, areaCode, streetCode, street, hamlet, village_code, trueName);
                call.enqueue(new CBImpl<BaseBean<DJUser>>() {
                    @Override
                    protected void success(BaseBean<DJUser> stringBaseBean) {
                        // On success the returned user replaces the cached login bean and the
                        // screen closes. When isSuccess is false nothing happens in this callback.
                        if (stringBaseBean.isSuccess()) {
                            BaseApplication.setLoginBean(stringBaseBean.getData());
                            MyToast.show("保存成功");
                            ActivityUtil.closedActivity(PersonActivity.this);
                        }
                    }
                });
                break;
            case R.id.location_help_set:
                ActivityUtil.startActivity(this, LocationHelpActivity.class);
                break;
            case R.id.rl_age:
            case R.id.tv_age:
                // The typed text is stored as-is. No range or number check is done on the age
                // here.
                EditTextDialog ageDialog = new EditTextDialog(this, 0, "", new EditTextDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String str) {
                        age = str;
                        tv_age.setText(str);
                        dialog.dismiss();
                    }
                });
                ageDialog.show();
                ageDialog.setStr("修改年龄", "请输入新年龄");
                break;
            case R.id.rl_job:
            case R.id.tv_job:
                EditTextDialog jobDialog = new EditTextDialog(this, 0, "", new EditTextDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String str) {
                        work_name = str;
                        tv_job.setText(str);
                        dialog.dismiss();
                    }
                });
                jobDialog.show();
                jobDialog.setStr("修改职业", "请输入新职业");
                break;
            case R.id.rl_nickname:
            case R.id.tv_nickname:
                EditTextDialog dialog = new EditTextDialog(this, 0, "", new EditTextDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String str) {
                        nickname = str;
                        tv_nickname.setText(str);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setStr("修改昵称", "请输入新昵称");
                break;
            case R.id.rl_out_del:
                // Confirming only shows a toast message. No request is made from this callback.
                CommomDialog commomDialog2 = new CommomDialog(PersonActivity.this, R.style.dialog, "确定注销账号？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            MyToast.show("注销申请发送成功\n\n工作人员将尽快审核您的账号信息\n\n在此过程中您可以正常使用");
                        }
                    }
                });
                commomDialog2.show();
                commomDialog2.setStr("一旦注销账号，为您保存的数据都将消失，确定注销？", "取消", "确定");
                break;
            case R.id.rl_sex:
            case R.id.tv_sex:
                // The chosen option's text becomes the sex value and the label. The dialog's title
                // is set after show().
                SpinnerDialog sexDialog = new SpinnerDialog(this, 0, "", new SpinnerDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String str) {
                        sex = str;
                        tv_sex.setText(str);
                        dialog.dismiss();
                    }
                });
                sexDialog.show();
                sexDialog.setStr("修改性别");
                break;
            case R.id.rl_truename:
               EditTextDialog textDialog = new EditTextDialog(this, 0, "", new EditTextDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String str) {
                        trueName = str;
                        tv_truename.setText(str);
                        dialog.dismiss();
                    }
                });
                textDialog.show();
                textDialog.setStr("修改真实姓名", "请输入真实姓名");
                break;
            case R.id.set_user_icon:
                // Request code 188 pairs with the case in onActivityResult. maxSelectNum(1) means
                // the result list holds one item, and compress(true) is what gives that item a
                // compressed path.
                PictureSelector.create(PersonActivity.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Province, city and district all open the same three-level picker. Nothing opens
            // while a street or village picker is pending.
            case R.id.tv_areas:
                if (picker) {
                    selectCityPicker1();
                }
                break;
            case R.id.tv_city:
                if (picker) {
                    selectCityPicker1();
                }
                break;
            case R.id.tv_hamlet:
                // An empty or null streetCode ignores the tap without a message, because villages
                // are fetched by street code.
                if (streetCode == null || streetCode.equals("")) {
                } else {
                    if (picker) {
                        getHamlet();
                    }
                }
                break;
            case R.id.tv_location:
                // Uses the location cached in BaseApplication.bdLocation. Names and address update
                // on screen immediately, while the matching codes arrive later through the request
                // below.
                AMapLocation bdLocation = BaseApplication.bdLocation;
                province = bdLocation.getProvince();
                city = bdLocation.getCity();
                district = bdLocation.getDistrict();
                address = bdLocation.getAddress();

                // Only province, city and area codes come back, so the street and village levels
                // are cleared here and must be chosen again.
                tv_street.setText("");
                street = "";
                streetCode = "";
                tv_hamlet.setText("");
                hamlet = "";
                village_code = "";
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
                et_address.setText(address);
                et_address.invalidate();
                break;
            case R.id.tv_message_report:
                ActivityUtil.startActivity(PersonActivity.this,MessageReportActivity.class);
                break;
            case R.id.tv_province:
                if (picker) {
                    selectCityPicker1();
                }
                break;
            case R.id.tv_street:
                // Streets are fetched by areaCode, so the tap is ignored until a district code
                // exists.
                if (areaCode == null || areaCode.equals("")) {
                } else {
                    if (picker) {
                        getStreet();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择城市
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
                .setCustomItemLayout(R.layout.item_city) // 自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .drawShadows(true)
                .province(province)
                .city(city)
                .district(district)
                .build();
        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // PersonActivity.this is needed because the listener's parameters shadow the
                // province, city and district fields.
                PersonActivity.this.province = province.getName();
                PersonActivity.this.city = city.getName();
                PersonActivity.this.district = district.getName();

                tv_province.setText(PersonActivity.this.province);
                tv_city.setText(PersonActivity.this.city);
                tv_areas.setText(PersonActivity.this.district);
                proviceCode = province.getId() + "";
                cityCode = city.getId() + "";
                areaCode = district.getId() + "";
                picker = true;
                // Clearing the lower levels keeps them from pointing at a street or village in a
                // different district.
                tv_street.setText("");
                street = "";
                streetCode = "";
                tv_hamlet.setText("");
                hamlet = "";
                village_code = "";
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        cityPickerView.showCityPicker();
    }

    /**
     * 获取街道
     */
    private void getStreet() {
        if (!picker) {
            return;
        }
        picker = false;
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserStreet(areaCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                if (listBaseBean.isSuccess()) {
                    // Cleared before refilling so picker indices line up with this response only.
                    cardItem.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    initCustomOptionPicker();
                    int size = listBaseBean.getData().size();
                    // The isShowing check stops a second show if a picker built from an earlier
                    // response is still on screen.
                    if (size > 0 && !pvCustomOptions.isShowing()) {
                        pvCustomOptions.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                picker = true;
                            }
                        }, 2000);
                    } else {
                        picker = true;
                    }
                } else {
                    picker = true;
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                picker = true;
            }
        });
    }

    /**
     * 街道自定义多级联动
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the selected row in cardItem, the list set on the
                // picker below.
                String tx = cardItem.get(options1).getPickerViewText();
                tv_street.setText(tx);
                street = tx;
                streetCode = cardItem.get(options1).getId();
                Log.e("streetCode", streetCode);
                picker = true;
                tv_hamlet.setText("");
                hamlet = "";
                village_code = "";
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText("选择镇/街道");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position before
                        // the dialog closes.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                        picker = true;
                    }
                });
            }
        })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .setSelectOptions(3)
                .isDialog(true)
                .build();
        // isDialog(true) makes the picker live in a Dialog. Its window is moved to the bottom,
        // stretched to full width and given the slide animation. getWindow can return null, hence
        // the check.
        Dialog mDialog = pvCustomOptions.getDialog();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Options are set after build, from the cardItem list that getStreet just refilled.
        pvCustomOptions.setPicker(cardItem);//设置选项
    }

    /**
     * 获取乡村
     */
    private void getHamlet() {
        if (!picker) {
            return;
        }
        picker = false;
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserHamlet(streetCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                if (listBaseBean.isSuccess()) {
                    cardItem1.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem1.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    initCustomOptionPicker1();
                    int size = listBaseBean.getData().size();
                    if (size > 0 && !pvCustomOptions1.isShowing()) {
                        pvCustomOptions1.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                picker = true;
                            }
                        }, 2000);
                    } else {
                        picker = true;
                    }
                } else {
                    picker = true;
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                picker = true;
            }
        });
    }

    /**
     * 乡村自定义多级联动
     */
    private void initCustomOptionPicker1() {//条件选择器初始化，自定义布局
        pvCustomOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                String tx = cardItem1.get(options1).getPickerViewText();
                tv_hamlet.setText(tx);
                hamlet = tx;
                village_code = cardItem1.get(options1).getId();
                picker = true;
                Log.e("village_code",village_code);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText("选择乡村居委会");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions1.returnData();
                        pvCustomOptions1.dismiss();
                        picker = true;
                    }
                });
            }
        })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .setSelectOptions(3)
                .isDialog(true)
                .build();
        Dialog mDialog = pvCustomOptions1.getDialog();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        pvCustomOptions1.setPicker(cardItem1);//设置选项
    }

    /**
     * Uploads the compressed avatar as a multipart form with a "file" part and the user's uid. It
     * runs on its own thread because execute() blocks and Android forbids network calls on the
     * main thread. A successful HTTP response is parsed into JsonBean and a RefreshUserInfoEvent
     * is posted. Any exception is only printed, with no on-screen feedback.
     */
    private void uploadIcon() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    //file
                    File file = new File(newIconPath);
                    builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    //uid
                    builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid());
                    RequestBody requestBody = builder.build();
                    final Request request = new Request.Builder()
                            .url("http://api.app.example/v1/SetUserImages")
                            .post(requestBody).build();
                try {
                    Response response = mOkHttpClient.newCall(request).execute();
                    try {
                        // Only the HTTP status is checked before the event is posted. The parsed
                        // status field is not consulted.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            JsonBean jsonBean = gson.fromJson(response.body().charStream(), JsonBean.class);
                            String msg = jsonBean.msg;
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads the list for one region level and opens it in a popup. Type 0 uses the given data
     * directly. Types 1 to 4 fetch the children of the stored parent code (province, city, area,
     * street) and skip silently when that code is null. The one-element array holds the result so
     * the anonymous callbacks can assign it.
     */
    private void showPopuWindow(List<UserHamletBean> data, TextView tv_name, int type) {
        List<UserHamletBean>[] dataInfo = new List[1];
        switch (type) {
            case 0:
                dataInfo[0] = data;
                showDialog(tv_name, type, dataInfo[0]);
                break;
            case 1:
                if (proviceCode != null) {
                    //加载市
                    Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserCity(proviceCode);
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
            case 2:
                if (cityCode != null) {
                    //加载市区、县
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
                if (areaCode != null) {
                    //加载街道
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
                    //加载乡村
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
            default:
                break;
        }
    }

    /**
     * Shows data in a drop-down popup under tv_name. Tapping a row dismisses it and writes that
     * level's code and name. Unlike selectCityPicker1 and the street picker, this does not clear
     * lower levels. The list is fixed at 300 px wide and the popup is shifted up 70 px.
     */
    private void showDialog(TextView tv_name, int type, List<UserHamletBean> data) {
        //type ： 0 省  1 市  2 市区（县） 3 街道 4 乡村
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow, null);
        final PopupWindow dxPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dxPopwindow.setContentView(contentView);
        ListView lv_popwindow = contentView.findViewById(R.id.listView);
        ViewGroup.LayoutParams params = lv_popwindow.getLayoutParams();
        params.width = 300;
        lv_popwindow.setLayoutParams(params);
        UserInfoAddressPop_Adapter adapter = new UserInfoAddressPop_Adapter(this);
        lv_popwindow.setAdapter(adapter);
        adapter.setData(data);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dxPopwindow.dismiss();
                //选中后界面刷新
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
                    default:
                        break;
                }
            }
        });
        dxPopwindow.setBackgroundDrawable(new BitmapDrawable("#ffffff"));  // 没有背景不能点击外部消失
        dxPopwindow.showAsDropDown(tv_name, 0, -70);
    }

    /**
     * Every exit path, including back, save and logout, goes through here and sets result code 1,
     * so the caller always receives 1.
     */
    @Override
    public void finish() {
        setResult(1);
        super.finish();
    }

    /**
     * Handles only RESULT_OK for request 188. The preview loads the original path, while the
     * compressed path is kept for upload. Setting isEditIcon makes the next save call uploadIcon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    GlideApp.with(this)
                            .load(selectList.get(0).getPath())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(user_icon_iv);
                    isEditIcon = true;
                    newIconPath = selectList.get(0).getCompressPath();
                    break;
            }
        }
    }

    /**
     * Gson target for the upload response, filled by matching the JSON keys msg and status to
     * these field names.
     */
    static class JsonBean {
        String msg;
        boolean status;

    }
}
