/*
 * Binds a phone number to the account named by the "uid" intent extra, in two server steps. A tap
 * on the code view checks the entered number and asks getBindCode for a verification code. The
 * submit button then sends the uid, number and code to bindPhone. A successful bind stores the
 * returned DJUser as the logged-in user in BaseApplication, posts it on EventBus and moves on to
 * WelfareActivity. The back control instead ends the session: it sends a logout request and clears
 * the local login state.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.OutLogingEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.CountDownUtil;

/*
 *绑定手机号
 * */
public class BandPhoneActivity extends BaseInitActivity implements View.OnClickListener {

    private Button btn_reg;
    String TAG = BandPhoneActivity.class.getSimpleName();

    private EditText et_user, et_chkcode;
    TextView tv_getcode;
    private RelativeLayout iv_back;
    /**
     * Stays empty until onCreate reads the "uid" extra; both getcode and login send it as it is,
     * so a missing extra leaves an empty id in both requests.
     */
    private String uid="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banphone);
        // initView must run before initListener, because initListener uses the fields that
        // initView fills.
        initView();
        initListener();
        if(getIntent()!=null){
            uid=getIntent().getExtras().getString("uid","");
        }
    }


    void initView() {
        btn_reg = findViewById(R.id.btn_reg);
        et_user = findViewById(R.id.et_user);
        et_chkcode = findViewById(R.id.et_chkcode);
        tv_getcode = findViewById(R.id.tv_getcode);
        iv_back = findViewById(R.id.iv_back);
    }

    void initListener() {
        btn_reg.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reg://重新绑定
                login();
                break;
            case R.id.iv_back:
                // The uid is read from the current login bean while this request is built, so this
                // must happen before the bean is cleared below.
                Call<BaseBean<String>> outLogin = Service.getApiManager().outLogin(
                        BaseApplication.deveicID,BaseApplication.getLoginBean().getUid());
                // The logout result is ignored, and the empty success callback does not wait for
                // it: local state is cleared and the screen closes straight away.
                outLogin.enqueue(new  CBImpl<BaseBean<String>>(){
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                    }
                });
                BaseApplication.setLoginBean(null);
                BaseApplication.setLoginState(false);
                // Subscribers to OutLogingEvent are notified only after the login bean and login
                // state have already been reset.
                EventBus.getDefault().post(new OutLogingEvent());
                finish();
                break;
            case R.id.tv_getcode:
                String phone= et_user.getText().toString().trim();
                // Only emptiness and an exact length of 11 characters are checked. For example, a
                // 10-digit entry is rejected, while any 11-character entry goes on to getcode.
                if(TextUtils.isEmpty(phone)||phone.length()!=11){
                    MyToast.show("请输入正确的手机号");
                    return;
                }
                getcode();
                break;

        }

    }

    private void getcode() {
        String mobile=et_user.getText().toString();
        // The uid, the literal "5" and the entered number make up the code request; the result
        // arrives on the CBImpl callbacks below.
        Call<BaseBean> call = Service.getApiManager().getBindCode(uid, "5", mobile);
        call.enqueue(new CBImpl<BaseBean>() {
            @Override
            protected void success(BaseBean baseBean) {
                    Log.e("短信验证码：",baseBean.toString());
                    // When isSuccess is false, the server's getError text is shown and the code
                    // view gets no countdown.
                    if(baseBean.isSuccess()){
                        MyToast.show(baseBean.getMsg());
                        // The countdown is built only after the server accepts the request and
                        // runs for 60 * 1000 = 60000 ms. Its click listener only logs.
                        new CountDownUtil(tv_getcode)
                                .setCountDownMillis(60 * 1000)
                                .setCountDownColor(R.color.colorPrimaryDark, android.R.color.darker_gray)
                                .setOnClickListener(v -> Log.e(TAG, "发送成功"))
                                .start();
                    }else{
                        MyToast.show(baseBean.getError());
                    }
            }
            @Override
            protected void error(AppError error) {
                // The base CBImpl handling runs first; then the error message is shown as a toast.
                super.error(error);
                MyToast.show(error.getMessage());
            }
        });
    }

    private void login() {
        String user = et_user.getText().toString().trim();
        String pwd = et_chkcode.getText().toString().trim();
        // Only the code field is required here, so an empty phone number is still sent to
        // bindPhone.
        if (TextUtils.isEmpty(pwd)) {
            MyToast.show("请填写手机号与验证码");
            return;
        }
        Call<BaseBean<DJUser>> call = Service.getApiManager().bindPhone(uid,user,pwd);
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {
            @Override
            protected void success(BaseBean<DJUser> baseBean) {
                Log.e("用户登录：", baseBean.toString());
                // Both conditions are needed: a success flag with null data falls to the else
                // branch and shows getError, so no user is stored.
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    DJUser user = baseBean.getData();
                    BaseApplication.setLoginBean(user);
                    BaseApplication.setLoginState(true);
                    // The DJUser itself is posted as the EventBus event, so subscribers receive it
                    // by its type.
                    EventBus.getDefault().post(user);
                    Intent it=new Intent(BandPhoneActivity.this,WelfareActivity.class);
                    // The user travels to WelfareActivity as an Intent extra, so DJUser must be
                    // Serializable or Parcelable.
                    it.putExtra("userInfo",user);
                    startActivity(it);
                    // Finishing removes this screen, so going back from WelfareActivity does not
                    // return to the binding form.
                    finish();
                } else {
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
}
