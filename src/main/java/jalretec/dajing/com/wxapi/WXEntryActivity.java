/*
 * Handles the WeChat SDK callbacks for this app. onCreate and onNewIntent hand each incoming
 * intent to the shared api in BaseApplication, which then calls onReq or onResp. A successful auth
 * response is exchanged for a DJUser through wxLogin. That user and the login state are stored in
 * BaseApplication, "WXIsLogin" is posted on EventBus and the profile is refreshed. On the first
 * login the code also fetches a token and connects RongIMClient, guarded by
 * BaseApplication.RongIMClientConnect. Any other auth result just closes the activity.
 */
package jalretec.dajing.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BandPhoneActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.RYTokenBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = WXEntryActivity.class.getSimpleName();

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        //注册要接受微信发送过来的请求
        try {
            // handleIntent reads the SDK result from the intent and dispatches it to onReq or
            // onResp; the try keeps an exception here from crashing the activity, which then
            // simply shows the layout.
            BaseApplication.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when this instance is
        // reused; unlike in onCreate, exceptions from handleIntent are not caught here.
        setIntent(intent);
        BaseApplication.api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG,"微信发送请求");

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp bResp) {
                // Auth results are handled in full; share results close the activity only when
                // errCode is 0, and any other response type is ignored and leaves the activity
                // open.
                switch (bResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                         switch (bResp.errCode) {
                            /**用户换取access_token的code，仅在ErrCode为0时有效*/
                            case BaseResp.ErrCode.ERR_OK:
                                // The code is also kept in BaseApplication.CODE and sent with the
                                // device id, the device token and the literal "2".
                                BaseApplication.CODE = ((SendAuth.Resp) bResp).code;
                                Call<BaseBean<DJUser>> call = Service.getApiManager().wxLogin(BaseApplication.CODE, BaseApplication.deveicID, BaseApplication.DeviceToken, "2");
                                call.enqueue(new CBImpl<BaseBean<DJUser>>() {

                                    @Override
                                    protected void success(BaseBean<DJUser> djUserBaseBean) {
                                        Log.e("微信登录：",djUserBaseBean.toString());
                                        if (djUserBaseBean.isSuccess()) {
                                            // The device id is persisted under "user_device_id"
                                            // only after the server reports success.
                                            PrefUtils.putString(WXEntryActivity.this, "user_device_id", BaseApplication.deveicID);
                                            DJUser data = djUserBaseBean.getData();
                                            BaseApplication.setLoginBean(data);
                                            // A user without a mobile number is sent to
                                            // BandPhoneActivity with the uid, but login still
                                            // completes below, so that screen opens while this
                                            // activity finishes.
                                            if (TextUtils.isEmpty(data.getMobile())) {
                                                startActivity(new Intent(WXEntryActivity.this, BandPhoneActivity.class).putExtra("uid", data.getUid()));
                                            }
                                            BaseApplication.setLoginState(true);
                                            EventBus.getDefault().post("WXIsLogin");
                                            //执行更新个人信息
                                            updateUrseInfo();
                                            // The flag is set to true before the asynchronous
                                            // token request, so another successful login during
                                            // that request does not start a second connection.
                                            if(!BaseApplication.RongIMClientConnect){
                                                BaseApplication.RongIMClientConnect = true;
                                                /**
                                                 * 建立与融云服务器的连接
                                                 */
                                                Call<BaseBean<RYTokenBean>> call = Service.getApiManager().getToken(BaseApplication.getLoginBean().getUid());
                                                call.enqueue(new CBImpl<BaseBean<RYTokenBean>>() {
                                                    @Override
                                                    protected void success(BaseBean<RYTokenBean> ryTokenBeanBaseBean) {
                                                        if(ryTokenBeanBaseBean.isSuccess()){
                                                            RYTokenBean ryTokenBean = ryTokenBeanBaseBean.getData();
                                                            RongIMClient.connect(ryTokenBean.getToken(), new RongIMClient.ConnectCallback() {
                                                                @Override
                                                                public void onTokenIncorrect() {
                                                                    // Each failure path (bad token, connect error,
                                                                    // unsuccessful token response, request error) resets
                                                                    // the flag to false, so the next successful WeChat
                                                                    // login tries the connection again.
                                                                    BaseApplication.RongIMClientConnect = false;
                                                                }

                                                                @Override
                                                                public void onSuccess(String s) {
                                                                    Log.e(TAG,"连接融云成功");
                                                                }

                                                                @Override
                                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                                    Log.e(TAG,"连接融云失败  "+errorCode);
                                                                    BaseApplication.RongIMClientConnect = false;
                                                                }
                                                            });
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

                                            // The activity closes once the login is accepted; the
                                            // profile and token requests keep running and finish
                                            // in their own callbacks.
                                            finish();
                                        } else {
                                            // On a rejected login the server's error is shown and
                                            // the activity stays open.
                                            MyToast.show(djUserBaseBean.getError());
                                        }
                                    }

                                    @Override
                                    protected void error(AppError appError) {
                                        super.error(appError);
                                        // A request failure shows only the numeric error code, and
                                        // the activity is not finished on this path.
                                        MyToast.show(appError.getCode()+"");
                                    }
                                });
                               break;
                            // Unsupported, denied, cancelled and any other non-OK auth result all
                            // just close the activity with no message or event.
                            case BaseResp.ErrCode.ERR_UNSUPPORT:
                                finish();
                                break;
                            /**用户拒绝授权*/
                            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                                finish();
                                break;
                            /**用户取消*/
                            case BaseResp.ErrCode.ERR_USER_CANCEL:
                                finish();
                                break;
                            default:
                                finish();
                                break;
                        }
                        break;

                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        // 0代表分享成功，-1 分享失败，-2用户取消；
                        if(bResp.errCode == 0){
                            finish();
                        }
                        break;
                    default:
                        break;
                }
    }

    /**
     * Fetches the full profile for the logged-in uid and replaces the login bean on success; an
     * unsuccessful response keeps the wxLogin data, and request errors get CBImpl's inherited
     * error handling because error is not overridden.
     */
    private void updateUrseInfo() {
        final Call<BaseBean<DJUser>> call = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {
            @Override
            protected void success(BaseBean<DJUser> baseBean) {
                if(baseBean.isSuccess()){
                    DJUser djUser = baseBean.getData();
                    BaseApplication.setLoginBean(djUser);
                }
            }

        });

    }

}
