/*
 * Runs the sign-in screen. The user enters an 11-digit mobile number, asks for an SMS code, then
 * submits the number and code; both the login button and the WeChat button require the agreement
 * checkbox to be ticked. A successful server login stores the returned DJUser in BaseApplication
 * and sets the login state. It then fetches an IM token to connect RongIMClient, posts "CallLogin"
 * on EventBus and opens WelfareActivity. Carrier one-tap login is set up through
 * PhoneNumberAuthHelper, whose token listener fills the token field that getAllogin sends. Back
 * navigation goes either to StartNaviActivity or closes the screen, depending on the launching
 * intent.
 */
package jalretec.dajing.com.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.rong.imlib.RongIMClient;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.LoginEvent;
import jalretec.dajing.com.bean.LogingBackEvent;
import jalretec.dajing.com.bean.RYTokenBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.CountDownUtil;
import jalretec.dajing.com.util.SettingUtils;

public class LoginActivity extends BaseInitActivity {


    /**
     * Tag used by this class's own Log calls; other calls use literal tags such as "4G".
     */
    String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_chkcode)
    EditText etChkcode;

    /**
     * Consent checkbox read by onClick for the login and WeChat buttons. onCreate forces it
     * unchecked, so every visit to the screen needs a fresh tick.
     */
    @BindView(R.id.item_cb_agree)
    CheckBox item_cb_agree;

    @BindView(R.id.app_version) //app版本号
            TextView app_version;

    /**
     * Created lazily by showLoadingDialog on first use and reused afterwards, so hideLoadingDialog
     * must tolerate null.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Result of checkAuthEnvEnable. It stays null until that check runs, and init registers the
     * custom auth-page views only when it is non-null and reports 4G auth as possible.
     */
    private InitResult mAutCheckResult;
    private TokenResultListener mTokenListener;
    //闪验token
    private String token;
    /**
     * Obtained in init with mTokenListener attached. The listener and getAllogin both call
     * quitAuthActivity on it, so init must run before either can succeed.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Caption view built by initDynamicView and registered as "my_tv". Each token callback sets it
     * back to null, so it is rebuilt on the next initDynamicView.
     */
    private TextView mDynamicView;
    private ImageView imageView;
    /**
     * Maps each permission request code to the callback waiting for its result; requestPermission
     * creates it lazily on first use.
     */
    private SparseArray<PermissionCallback> mPerMissionCallbackCache;
    /**
     * Launching intent, kept so onBackPressed can read its "startName" extra.
     */
    private Intent sendIntent;
    /**
     * Next request code. requestPermission increments it after each system request, so pending
     * requests never share a key in the cache.
     */
    private int mCurrentPermissionRequestCode = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        sendIntent = getIntent();
        // A LoginEvent goes to the default EventBus as soon as the layout is bound, before any
        // user action.
        EventBus.getDefault().post(new LoginEvent());

        // packageName returns null when the package lookup fails, in which case string
        // concatenation shows "null" after the prefix.
        app_version.setText("人居档案 V" + packageName(this));
        item_cb_agree.setChecked(false);

    }

    private AlertDialog alertDialog = null;

    /**
     * Builds a two-button dialog: the positive button hands control to
     * SettingUtils.enterWhiteListSetting, the negative button only dismisses it. The shown dialog
     * is kept in alertDialog.
     */
    private void showNormalDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("注意");
        normalDialog.setMessage("该应用需要设置后台白名单才能够正确定位不被杀死，如果已经设置，请点击关闭按钮，如果没有设置，是否马上跳转到后台设置相应的权限？如果无法正确跳转，请手动打开设置页面进行相应的设置");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SettingUtils.enterWhiteListSetting(LoginActivity.this);
            }
        });
        normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // 显示
        alertDialog = normalDialog.show();
    }


    /**
     * Builds the icon and caption shown on the one-tap auth page. Both are centered horizontally
     * and anchored to the parent bottom; the icon's 380dp bottom margin against the caption's
     * 250dp places the icon above the text.
     */
    private void initDynamicView() {
        imageView = new ImageView(getApplicationContext());
        mDynamicView = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        textLayoutParams.setMargins(0, dp2px(this, 0), 0, dp2px(this, 250));

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        iconLayoutParams.setMargins(0, dp2px(this, 0), 0, dp2px(this, 380));

        imageView.setImageResource(R.drawable.weixin);
        imageView.setAdjustViewBounds(true);
        // These 60s are raw pixels, not passed through dp2px, so the icon's physical size changes
        // with screen density.
        iconLayoutParams.height = 60;
        iconLayoutParams.width = 60;
        imageView.setLayoutParams(iconLayoutParams);

        mDynamicView.setText("-----------------------------  快速登录  -----------------------------");
        // Opaque light grey in ARGB form (alpha ff).
        mDynamicView.setTextColor(0xffc8c8c8);
        mDynamicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mDynamicView.setLayoutParams(textLayoutParams);
    }

    /**
     * Converts dp to pixels by multiplying by display density and adding 0.5 before truncating,
     * which rounds to the nearest pixel. Example: density 3.0 and 250dp give 750.5, returned as
     * 750. If reading the density throws, the dp value is returned unscaled.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;

        } catch (Exception e) {
            return (int) dipValue;
        }

        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Sets up carrier one-tap login in a fixed order. The listener exists first because
     * getInstance takes it; the permission and environment check decide whether custom views are
     * added; then the UI config is set and preLogin is called.
     */
    private void init() {

        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                 mDynamicView = null;
                 runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                        // Only a non-null parsed result whose code differs from "6000" stores the
                        // token and closes the auth page; every other result is just logged.
                        if (tokenRet != null && !tokenRet.getCode().equals("6000")) {
                            token = tokenRet.getToken();
                            mAlicomAuthHelper.quitAuthActivity();
                        }
                        Log.e("4G", "成功" + (tokenRet != null ? tokenRet.getCode() : ""));
                    }
                });

            }

            @Override
            public void onTokenFailed(final String ret) {
                mDynamicView = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        Log.e("4G", "失败" + ret);
                        mAlicomAuthHelper.quitAuthActivity();
                    }
                });
            }
        };
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);

        // With READ_PHONE_STATE already granted the environment check runs right away; otherwise
        // it runs from the permission callback.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Requests phone-state and external-storage together; a denial only shows a toast and
            // leaves mAutCheckResult unset.
            requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new LoginActivity.PermissionCallback() {
                        @Override
                        public void onPermissionGranted(boolean isRequestUser) {
                            //必要权限申请成功，可进行初始化操作
                            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
                        }

                        @Override
                        public void onPermissionDenied(boolean isRequestUser) {
                            Toast.makeText(LoginActivity.this, "请允许相关权限", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
        }
        if (mAutCheckResult != null) {
            if (!mAutCheckResult.isCan4GAuth()) {
                Log.e("4G", "mei jinlai l");
            } else {
                Log.e("4G", "jinlaile");
                initDynamicView();
                // Registers the WeChat icon on the auth page. Its click sends the same
                // snsapi_userinfo SendAuth request as the iv_weixin button and finishes this
                // activity.
                mAlicomAuthHelper.addAuthRegistViewConfig("my_iv", new AuthRegisterViewConfig.Builder()
                        .setView(imageView)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                if (!BaseApplication.api.isWXAppInstalled()) {
                                    Toast.makeText(LoginActivity.this, "您的设备未安装微信客户端",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    SendAuth.Req req = new SendAuth.Req();
                                    req.scope = "snsapi_userinfo";
                                    req.state = "wechat_sdk_demo_test";
                                    BaseApplication.api.sendReq(req);
                                    finish();
                                }
                            }
                        }).build());
                // Registers the caption as a custom view whose click handler does nothing, so it
                // serves only as a label.
                mAlicomAuthHelper.addAuthRegistViewConfig("my_tv", new AuthRegisterViewConfig.Builder()
                        .setView(mDynamicView)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {

                            }
                        }).build());
                // Loading dialog with an empty message; the token success and failure callbacks
                // dismiss it.
                showLoadingDialog("");
            }
        }
        // Configures the auth page's privacy link, login button, logo, colors and texts. Both nav
        // and status bar use the same opaque orange, and the privacy checkbox is hidden with its
        // state preset to true.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //设置服务条款的提示框中title地址是可以点击运行的。
                .setAppPrivacyOne("隐私政策和用户协议", "http://api-pre1.example/wap/travels/user_detail")
                //设置登陆按钮的文字
                .setLogBtnText("登录")
                //设置登陆按钮的字体大小 sp单位
                .setLogBtnTextSize(16)
                //设置导航栏颜色
                .setNavColor(0xffff8833)
                /**
                 * 设置登陆按钮背景，
                 * 如果是图片请放到drawable下或者mipmap包下
                 * 建议切图 长按钮的xxxhdpi 高度140px  宽度720px
                 */
                .setLogBtnBackgroundPath("ic_login_bt_bj")
                .setLogoImgPath("login_icon")
                //slogan 字体大小
                .setSloganTextSize(13)
                .setStatusBarColor(0xffff8833)
                .setNavText("登录人居档案")
                .setPrivacyState(true)
                //设置第一个隐私政策开始的字
                .setPrivacyBefore("已阅读并同意")
                .setSwitchAccTextSize(14)
                .setCheckboxHidden(true)
                .create());
        // Pre-fetches the number with 5 as the first argument. Both outcomes are only logged;
        // nothing here depends on them.
        mAlicomAuthHelper.preLogin(5, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String s) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("4G", "预取号成功" + s);
                    }
                });
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                Log.e("4G", "预取号失败" + s + s1);
            }
        });

    }


    /**
     * Single ButterKnife handler for the four bound views, dispatching on view id.
     */
    @OnClick({R.id.btn_login, R.id.iv_weixin, R.id.tv_getcode, R.id.tv_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The login button stops here with a centered toast unless the consent box is
                // ticked.
                if (!item_cb_agree.isChecked()) {
                    MyToast.showCenter("请阅读并勾选 底部的\n\n用户协议与隐私政策", Toast.LENGTH_LONG);
                    return;
                }
                login();
                break;
            case R.id.tv_getcode:
                String phone = etUser.getText().toString().trim();
                // The trimmed input must be exactly 11 characters. For example " 13800000000 "
                // passes after trimming, while a 10-digit entry is rejected before any request.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    MyToast.show("请输入正确的手机号");
                    return;
                }
                getcode();
                break;
            case R.id.iv_weixin:
                // The WeChat button applies the same consent check as the login button. On success
                // it sends the SendAuth request and finishes this screen without waiting for a
                // reply.
                if (!item_cb_agree.isChecked()) {
                    MyToast.showCenter("请阅读并勾选 底部的\n\n用户协议与隐私政策", Toast.LENGTH_LONG);
                    return;
                }
                if (!BaseApplication.api.isWXAppInstalled()) {
                    Toast.makeText(LoginActivity.this, "您的设备未安装微信客户端",
                            Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    BaseApplication.api.sendReq(req);
                    finish();
                }

                break;
            case R.id.tv_agreement:
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class));
                break;
        }
    }

    /**
     * Requests an SMS code for the typed number. getcode reads the text without trimming, so any
     * spaces that the check in onClick ignored are still sent.
     */
    private void getcode() {
        String mobile = etUser.getText().toString();
        Call<BaseBean> call = Service.getApiManager().getCheckCode("2", mobile);
        call.enqueue(new CBImpl<BaseBean>() {
            @Override
            protected void success(BaseBean baseBean) {
                Log.e("短信验证码：", baseBean.toString());
                if (baseBean.isSuccess()) {
                    MyToast.show(baseBean.getMsg());
                    etChkcode.requestFocus();
                    // On success, focus moves to the code field and tvGetcode runs a 60000 ms (60
                    // second) countdown with its own colors and click listener.
                    new CountDownUtil(tvGetcode).setCountDownMillis(60000)
                            .setCountDownColor(R.color.colorPrimaryDark, android.R.color.darker_gray)
                            .setOnClickListener(v -> Log.e(TAG, "发送成功"))
                            .start();

                } else {
                    // A server-side refusal shows getError, while transport failures reach error()
                    // and show the AppError message.
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getMessage());
            }
        });
    }

    /**
     * Reloads the current user by uid and replaces the stored login bean, so
     * BaseApplication.getLoginBean() must already be non-null. Unsuccessful responses leave the
     * stored user unchanged.
     */
    private void updateUrseInfo() {
        Call<BaseBean<DJUser>> call = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {
            @Override
            protected void success(BaseBean<DJUser> djUserBaseBean) {
                if (djUserBaseBean.isSuccess()) {
                    DJUser data = djUserBaseBean.getData();
                    BaseApplication.setLoginBean(data);
                }
            }
        });
    }

    /**
     * Checks only for exactly empty strings, so whitespace-only input still reaches the server.
     * Sends number, code, device id and device token with "2" as the last argument.
     */
    private void login() {
        String user = etUser.getText().toString();
        if ("".equals(user)) {
            MyToast.show("手机号不能空");
            return;
        }
        String pwd = etChkcode.getText().toString();
        if ("".equals(pwd)) {
            MyToast.show("验证码不能空");
            return;
        }
        Call<BaseBean<DJUser>> call = Service.getApiManager().login(user, pwd, BaseApplication.deveicID, BaseApplication.DeviceToken, "2");
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {
            @Override
            protected void success(BaseBean<DJUser> baseBean) {
                Log.e("用户登录：", baseBean.toString());
                // Success needs both the success flag and non-null data; anything else clears the
                // stored user and login state.
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    // Stores the device id used for this login under "user_device_id" in
                    // preferences.
                    PrefUtils.putString(LoginActivity.this, "user_device_id", BaseApplication.deveicID);

                    DJUser user = baseBean.getData();
                    BaseApplication.setLoginBean(user);
                    BaseApplication.setLoginState(true);
                    //登录成功，获取Token
                    Call<BaseBean<RYTokenBean>> call = Service.getApiManager().getToken(BaseApplication.getLoginBean().getUid());
                    // The IM token fetch and RongIMClient.connect run asynchronously. The EventBus
                    // post and navigation below do not wait for them, and a failed token fetch is
                    // silently ignored.
                    call.enqueue(new CBImpl<BaseBean<RYTokenBean>>() {
                        @Override
                        protected void success(BaseBean<RYTokenBean> ryTokenBeanBaseBean) {
                            if (ryTokenBeanBaseBean.isSuccess()) {
                                RYTokenBean data = ryTokenBeanBaseBean.getData();
                                //连接融云
                                RongIMClient.connect(data.getToken(), new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {
                                        Log.e(TAG, "连接融云成功");
                                    }

                                    @Override
                                    public void onSuccess(String userid) {
                                        Log.e(TAG, "连接融云成功");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        Log.e(TAG, "连接融云失败  " + errorCode);
                                    }
                                });
                            }
                        }
                    });


                    // Posts the plain string "CallLogin" rather than an event object, so
                    // subscribers must accept String.
                    EventBus.getDefault().post("CallLogin");

                    // The same intent both starts WelfareActivity and is set as result code 2 for
                    // the caller before this screen finishes.
                    Intent it = new Intent(LoginActivity.this, WelfareActivity.class);
                    it.putExtra("userInfo", (Serializable) user);
                    LoginActivity.this.startActivity(it);
                    setResult(2, it);
                    finish();

                } else {
                    // Any unsuccessful login leaves no user stored and the state false, then shows
                    // the server's error text.
                    BaseApplication.setLoginBean(null);
                    BaseApplication.setLoginState(false);
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getMessage());
            }
        });
    }

    /**
     * Logs in with the one-tap token set by mTokenListener. The token is null if no qualifying
     * token has arrived, and the call still goes out with it.
     */
    private void getAllogin() {
        Call<BaseBean<DJUser>> call = Service.getApiManager().allogin(token, BaseApplication.deveicID, BaseApplication.DeviceToken, "2");
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {
            @Override
            protected void success(BaseBean<DJUser> baseBean) {
                Log.e("用户登录：", baseBean.toString());
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    PrefUtils.putString(LoginActivity.this, "user_device_id", BaseApplication.deveicID);
                    // Closes the carrier auth page before storing the user, the same order used in
                    // the token listener.
                    mAlicomAuthHelper.quitAuthActivity();
                    DJUser  user = baseBean.getData();
                    BaseApplication.setLoginBean(user);
                    BaseApplication.setLoginState(true);
                    // Only raises the flag; no RongIMClient connection is made on this path.
                    if (!BaseApplication.RongIMClientConnect) {
                        BaseApplication.RongIMClientConnect = true;
                    }

                    EventBus.getDefault().post("CallLogin");

                    Log.e("TestLogin", "mAlicomAuthHelper.quitAuthActivity()");
                    // After a 400 ms delay on a Handler bound to the current looper, sets result 2
                    // with the user and finishes. Unlike login(), this path does not start
                    // WelfareActivity itself.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Log.e("TestLogin", "mpostDelayed");
                            Intent it = new Intent(LoginActivity.this, WelfareActivity.class);
                            it.putExtra("userInfo", (Serializable) user);
                            setResult(2, it);
                            finish();
                        }
                    }, 400);

                    Log.e("4g", "userInfo");

                } else {
                    BaseApplication.setLoginBean(null);
                    BaseApplication.setLoginState(false);
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getMessage());
            }
        });
    }

    /**
     * 申请权限
     */
    protected void requestPermission(String[] permissions, LoginActivity.PermissionCallback callback) {
        // Becomes -1 if any requested permission is not yet granted; 0 means all are granted.
        int result = 0;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                result = -1;
            }
        }
        // When everything is already granted the callback runs synchronously with false. A null
        // callback with all permissions granted falls through to the next branch, which still
        // issues a system request on API 23+.
        if (result == 0 && callback != null) {
            callback.onPermissionGranted(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPerMissionCallbackCache == null) {
                mPerMissionCallbackCache = new SparseArray<LoginActivity.PermissionCallback>();
            }
            mPerMissionCallbackCache.put(mCurrentPermissionRequestCode, callback);
            requestPermissions(permissions, mCurrentPermissionRequestCode++);
        } else if (callback != null) {
            callback.onPermissionDenied(false);
        }
    }

    /**
     * Result callback for requestPermission; every call shown here passes false for isRequestUser.
     */
    public interface PermissionCallback {
        void onPermissionGranted(boolean isRequestUser);

        void onPermissionDenied(boolean isRequestUser);
    }

    /**
     * Reports whether the app's ApplicationInfo carries FLAG_DEBUGGABLE; any exception while
     * reading it yields false.
     */
    public boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Reuses one spinner dialog. Each call replaces its message and keeps it cancelable, so the
     * user can dismiss it with back.
     */
    public void showLoadingDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so it may be called any number of
     * times.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Always posts LogingBackEvent first. It then goes to StartNaviActivity when the launching
     * intent's "startName" extra equals "StartNavi", otherwise it closes through ActivityUtil.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new LogingBackEvent());
        if ("StartNavi".equals(sendIntent.getStringExtra("startName"))) {
            ActivityUtil.startActivityAndFinsh(this, StartNaviActivity.class);
        } else {
            ActivityUtil.closedActivity(this);
        }

    }

    /**
     * 获取版本号
     */
    public static int packageCode(Context context) {
        // Returns the installed versionCode, or 0 when the package lookup throws
        // NameNotFoundException.
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取版本号名称
     */
    public static String packageName(Context context) {
        // Returns the installed versionName, or null when the lookup fails; onCreate appends this
        // value to the version label.
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

}
