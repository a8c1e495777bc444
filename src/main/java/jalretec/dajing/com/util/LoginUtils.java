/*
 * Drives one-tap phone-number login through PhoneNumberAuthHelper and completes it with a server
 * login. init registers a token listener, checks or requests READ_PHONE_STATE, checks the auth
 * environment, adds an icon and caption to the auth page, requests a token and pre-fetches the
 * number; failures open LoginActivity. A received token goes into the static token field, and
 * getAllogin sends it to the server, saves the returned user in BaseApplication, then fetches an
 * IM token and connects RongIMClient. All state is static and shared between calls: the helper,
 * views, pending permission callbacks and a single progress dialog.
 */
package jalretec.dajing.com.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.RYTokenBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

public class LoginUtils {
    private static TokenResultListener mTokenListener;
    private static PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Result of the most recent environment check; being static, it persists between init calls.
     */
    private static InitResult mAutCheckResult;
    private static SparseArray<PermissionCallback> mPerMissionCallbackCache;
    /**
     * Next permission request code, starting at 0 and post-incremented per request so each pending
     * request gets a distinct key.
     */
    private static int mCurrentPermissionRequestCode = 0;
    private static ProgressDialog mProgressDialog;
    private static ImageView imageView;
    private static TextView mDynamicView;
    /**
     * One-tap login token set in onTokenSuccess and sent by getAllogin; null until a token has
     * arrived.
     */
    private static String token;

    /**
     * Builds the two custom auth-page views, both horizontally centered: an icon whose bottom sits
     * 130dp above the bottom edge and a caption 100dp above it. init must call this before
     * registering the views, since the builders receive the current field values.
     */
    public static void initDynamicView(Context context) {
        imageView = new ImageView(context);
        mDynamicView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 0, dp2px(context, 100f));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.setMargins(0, 0, 0, dp2px(context, 130f));
        imageView.setImageResource(R.drawable.weixin);
        imageView.setAdjustViewBounds(true);
        // Width and height are raw pixels, not passed through dp2px, so the icon's physical size
        // changes with screen density.
        params.height = 140;
        params.width = 140;
        imageView.setLayoutParams(params);

        mDynamicView.setText("-----------------------------  快速登录  -----------------------------");
        mDynamicView.setTextColor(0xFFC8C8C8);
        mDynamicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mDynamicView.setLayoutParams(layoutParams);
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 2.625, 100dp gives 262.5 + 0.5 = 263.
     * If the resources can't be read, the dp value is returned unscaled.
     */
    public static int dp2px(Context context, float dipValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dipValue;
        }
    }


    /**
     * Sets up one-tap phone-number login. If READ_PHONE_STATE is already granted, the environment
     * is checked before the UI is built. If it is not, the check runs only in the permission
     * callback, which comes after this method has returned, so mAutCheckResult is still null here:
     * the token request is skipped and LoginActivity opens.
     */
    public static void init(final Activity activity) {


        // Created before getInstance so the helper reports token results here; both callbacks
        // clear mDynamicView and post their UI work to the main thread.
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {

                mDynamicView = null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                        // The token is stored and the server login started only when the parsed
                        // code differs from "6000"; for that code the dialog is only hidden and
                        // the code logged.
                        if (tokenRet != null && !tokenRet.getCode().equals("6000")) {
                            token = tokenRet.getToken();
                            mAlicomAuthHelper.quitAuthActivity();
                            LoginUtils.getAllogin(activity);
                        }
                        Log.e("4G", "成功" + (tokenRet != null ? tokenRet.getCode() : null));
                    }
                });

            }

            @Override
            public void onTokenFailed(final String ret) {

                mDynamicView = null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                        Toast.makeText(activity, ret, Toast.LENGTH_LONG).show();
                        Log.e("4G", "失败" + ret);
                        // Every branch opens LoginActivity; only codes other than the three listed
                        // also show the fallback toast, after the raw result string was already
                        // toasted above.
                        if (tokenRet.getCode().equals("-72931")) {
                            activity.startActivity(new Intent(activity,LoginActivity.class));
                        } else if (tokenRet.getCode().equals("-72932")) {
                            activity.startActivity(new Intent(activity,LoginActivity.class));
                        } else if (tokenRet.getCode().equals("-10001")) {
                            activity.startActivity(new Intent(activity,LoginActivity.class));
                        } else {
                            activity.startActivity(new Intent(activity,LoginActivity.class));
                            Toast.makeText(activity, "一键登录失败，请用验证码登录", Toast.LENGTH_LONG).show();
                        }
                        // Whatever the code, the auth page and the dialog are closed after
                        // LoginActivity has been started.
                        mAlicomAuthHelper.quitAuthActivity();
                        hideLoadingDialog();
                    }
                });



            }
        };

        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenListener);
        mAlicomAuthHelper.setDebugMode(true);
        // The double negation is true when READ_PHONE_STATE is granted, in which case the
        // environment is checked at once.
        if (!(PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE))) {
            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
        } else {
            // The granted callback runs only after the user responds, so its check cannot affect
            // the branch below in this call; below API 23, requestPermission calls
            // onPermissionDenied immediately instead.
            LoginUtils.requestPermission(activity,
                    new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new LoginUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted(boolean isRequestUser) {
                            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
                        }

                        @Override
                        public void onPermissionDenied(boolean isRequestUser) {
                            Toast.makeText(activity, "请允许相关权限", Toast.LENGTH_LONG).show();
                        }
                    });
        }

        // Because the field is static, after a permission request this reads whatever an earlier
        // init left, or null on first use, which opens LoginActivity.
        if (mAutCheckResult != null) {
            if (!mAutCheckResult.isCan4GAuth()) {        //支持4G网络预登录
                Log.e("4G", "mei jinlai l");
                activity.startActivity(new Intent(activity,LoginActivity.class));
            } else {
                Log.e("4G", "jinlaile");

                initDynamicView(activity);
                mAlicomAuthHelper.addAuthRegistViewConfig("my_iv", new AuthRegisterViewConfig.Builder()
                        .setView(imageView)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {

                                // Without the WeChat client installed only a toast appears and the
                                // auth page stays open; otherwise a user-info auth request is sent
                                // and the auth page closed.
                                if(!BaseApplication.api.isWXAppInstalled()){
                                    Toast.makeText(activity,"您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                                }else{
                                    SendAuth.Req req = new SendAuth.Req();
                                    req.scope = "snsapi_userinfo";
                                    req.state = "wechat_sdk_demo_test";
                                    BaseApplication.api.sendReq(req);
                                    mAlicomAuthHelper.quitAuthActivity();
                                }
                            }
                        })
                        .build());



                // The caption is registered with an empty click handler, so tapping it does
                // nothing.
                mAlicomAuthHelper.addAuthRegistViewConfig("my_tv", new AuthRegisterViewConfig.Builder()
                        .setView(mDynamicView)
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {

                            }
                        })
                        .build());

                // The dialog opened here is later hidden by the token listener, getAllogin, or the
                // pre-fetch failure path.
                showLoadingDialog(activity, "正在请求一键登录");
                mAlicomAuthHelper.getLoginToken(1000);
            }

        } else {
            activity.startActivity(new Intent(activity,LoginActivity.class));
        }

        // The UI configuration is applied on every path through init, after the token request has
        // already been started in the supported branch.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("隐私政策和用户协议", "http://privacy.example/wap/travels/user_detail")
                .setLogBtnText("登录")
                .setLogBtnTextSize(16)
                .setLogBtnBackgroundPath("ic_login_bt_bj")
                .setLogoImgPath("login_icon")
                .setNavColor(0xFFFF8833)
                .setSloganTextSize(13)
                .setStatusBarColor(0xFFFF8833)
                .setNavText("登录人居档案")
                .setPrivacyState(true)
                .setPrivacyBefore("已阅读并同意")
                .setSwitchAccTextSize(14)
                .setCheckboxHidden(true)
                .create());


        // The number pre-fetch also runs on every path; on failure it opens LoginActivity and
        // hides the dialog.
        mAlicomAuthHelper.preLogin(5, new PreLoginResultListener() {
            public void onTokenSuccess(final String vendor) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("4G", "预取号成功" + vendor);
                    }
                });
            }

            public void onTokenFailed(String vendor, String ret) {
                Log.e("4G", "预取号失败" + vendor + ret);
                activity.startActivity(new Intent(activity,LoginActivity.class));
                hideLoadingDialog();
            }
        });
    }


    /**
     * 申请权限
     *
     * @param activity       调用权限申请的Activity
     * @param requestPermissions 要申请的权限
     * @param permissionCallback 权限申请结果回调
     */
    public static void requestPermission(Activity activity, String[] requestPermissions, PermissionCallback permissionCallback) {
        // Counts permissions already granted; with an empty array the count 0 equals length 0, so
        // the immediate grant below also happens.
        int length = requestPermissions.length;
        int grantedPermissionCount = 0;
        for (String requestPermission : requestPermissions) {
            if (ContextCompat.checkSelfPermission(activity, requestPermission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissionCount++;
            }
        }
        // A null callback skips this shortcut, so a fully granted request with no callback still
        // reaches requestPermissions on API 23+.
        if (grantedPermissionCount == length && permissionCallback != null) {
            permissionCallback.onPermissionGranted(false);
            return;
        }

        // The callback is cached under the current code before the code is incremented, e.g. the
        // first request uses code 0 and leaves the counter at 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPerMissionCallbackCache == null) {
                mPerMissionCallbackCache = new SparseArray<>();
            }
            mPerMissionCallbackCache.put(mCurrentPermissionRequestCode, permissionCallback);
            activity.requestPermissions(requestPermissions, mCurrentPermissionRequestCode++);
        } else {
            // Runtime permission requests only exist from API 23, so on older versions any
            // ungranted permission is reported as denied at once.
            if (permissionCallback != null) {
                permissionCallback.onPermissionDenied(false);
            }
        }


    }


    /**
     * Result callback for requestPermission; both immediate paths there pass false.
     */
    public interface PermissionCallback {
        void onPermissionGranted(boolean requestUser);

        void onPermissionDenied(boolean requestUser);
    }


    /**
     * True when the application's FLAG_DEBUGGABLE bit is set; an exception while reading the info
     * yields false. Unlike the other members it is an instance method.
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
     * Sends the stored token, device ID, device token and the fixed argument "2" to the login API.
     * On success it persists the device ID, stores the user and login state, closes the auth page,
     * then requests an IM token by the user's uid and connects RongIMClient; otherwise it clears
     * the stored user.
     */
    public static void getAllogin(final Activity activity) {

        // Logs only whether a token exists, never its value.
        Log.e("token",token == null ? "null" : "***");
        Log.e("deveicID",BaseApplication.deveicID);
        Log.e("DeviceToken",BaseApplication.DeviceToken);
        Call<BaseBean<DJUser>> call = Service.getApiManager().allogin(token,BaseApplication.deveicID,BaseApplication.DeviceToken,"2");
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {
            @Override
            protected void success(BaseBean<DJUser> baseBean) {
                Log.e("用户登录：",baseBean.toString());
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    //保存本次登录的deviceID
                    PrefUtils.putString(activity, "user_device_id", BaseApplication.deveicID);
                    DJUser user = baseBean.getData();
                    BaseApplication.setLoginBean(user);
                    BaseApplication.setLoginState(true);
                    mAlicomAuthHelper.quitAuthActivity();
                    //获取融云token





                    Call<BaseBean<RYTokenBean>> call = Service.getApiManager().getToken(BaseApplication.getLoginBean().getUid());
                    // The IM token request is asynchronous; the toast, event post and dialog
                    // hiding below run as soon as it is queued, not after the connection result.
                    call.enqueue(new CBImpl<BaseBean<RYTokenBean>>() {
                        @Override
                        protected void success(BaseBean<RYTokenBean> ryTokenBeanBaseBean) {

                            // Only a successful response triggers the connection, and every
                            // connection outcome is only logged.
                            if(ryTokenBeanBaseBean.isSuccess()){
                                RYTokenBean data = ryTokenBeanBaseBean.getData();

                                RongIMClient.connect(data.getToken(), new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {
                                        Log.e("LoginTest","onTokenIncorrect");
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        Log.e("LoginTest","onSuccess");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        Log.e("LoginTest","onError");
                                    }
                                });
                            }

                        }
                    });

                    Toast.makeText(activity,"一键登录成功",Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post("CallLogin");
                    Log.e("TestLogin","mAlicomAuthHelper.quitAuthActivity()");
                    hideLoadingDialog();

                    Log.e("4g",  "userInfo");

                } else {
                    // A response lacking success or data clears any previously stored user and
                    // marks the app logged out.
                    BaseApplication.setLoginBean(null);
                    BaseApplication.setLoginState(false);
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                // Runs the base class's error handling before toasting the message.
                super.error(error);
                MyToast.show(error.getMessage());
            }
        });

    }

    public static void showLoadingDialog(Activity activity, String msg) {

        // The dialog is reused while the same Activity is passed in, and created again for a new
        // one.
        if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != activity) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setOwnerActivity(activity);
            // 0 is ProgressDialog.STYLE_SPINNER.
            mProgressDialog.setProgressStyle(0);
        }
        // The message and cancelable flag are set on every call, including when the dialog is
        // reused.
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        try {
            // Exceptions from show() are swallowed, so a failed display never reaches the caller.
            mProgressDialog.show();
        } catch (Exception ex) {
        }
    }

    public static void hideLoadingDialog() {
        // Does nothing when no dialog exists or it is not showing, so several callbacks can call
        // this in any order.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }



}
