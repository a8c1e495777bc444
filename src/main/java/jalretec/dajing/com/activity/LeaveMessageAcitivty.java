/*
 * Lets a logged-in user submit a message with a name and phone number. onCreate sets the layout,
 * finds the views, wires the back arrow to close the screen and wires the submit button. initView
 * must run first because the other two setup methods use its fields. Submit checks content, name
 * and phone in that order and stops with a toast at the first empty one. It then checks login and
 * sends the uid, content, name and phone to the server, closing the screen when the reply data is
 * "success".
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.allen.library.SuperTextView;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Util;

/************************************************************************
 * 用户留言
 ***********************************************************************/
public class LeaveMessageAcitivty extends BaseInitActivity {

    /**
     * These views are found by hand in initView and stay null until it runs.
     */
    private EditText et_name;
    private EditText et_phone;
    /**
     * et_note holds the message body and is read from the et_message id.
     */
    private EditText et_note;
    private Button btn_submit;
    private SuperTextView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        initView();
        initSet();
        initListener();
    }

    private void initSet() {
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                //返回
                ActivityUtil.closedActivity(LeaveMessageAcitivty.this);
            }
        });
    }

    void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_note = (EditText) findViewById(R.id.et_message);
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        back = (SuperTextView) findViewById(R.id.back);
    }

    private void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes input of only spaces count as empty; for example, "  " becomes "" and
                // is rejected.
                String content = et_note.getText().toString().trim();
                if ("".equals(content)) {
                    Util.showToast(LeaveMessageAcitivty.this, "请输入留言内容");
                    return;
                }
                String name = et_name.getText().toString().trim();
                if ("".equals(name)) {
                    Util.showToast(LeaveMessageAcitivty.this, "请输入姓名");
                    return;
                }
                String phone = et_phone.getText().toString().trim();
                if ("".equals(phone)) {
                    Util.showToast(LeaveMessageAcitivty.this, "请输入电话号码");
                    return;
                }
                // Login is checked after the fields, so a logged-out user fills in the form before
                // seeing the login toast; no login screen is opened.
                if (BaseApplication.getLoginBean() == null) {
                    Util.showToast(LeaveMessageAcitivty.this, "请先登录");
                    return;
                }

                Call<BaseBean<String>> call = Service.getApiManager().addMessage(BaseApplication.getLoginBean().getUid(), content, name, phone);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        // A successful response closes the screen only when its data equals
                        // "success"; other data shows nothing and leaves the form open, while an
                        // unsuccessful response shows the failure toast.
                        if (stringBaseBean.isSuccess()) {
                            if (stringBaseBean.getData().equals("success")) {
                                Util.showToast(LeaveMessageAcitivty.this, "提交成功");
                                ActivityUtil.closedActivity(LeaveMessageAcitivty.this);
                            }
                        }else {
                            Util.showToast(LeaveMessageAcitivty.this, "提交失败");
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        // Keeps the base class's error handling and then adds the failure toast.
                        super.error(error);
                        Util.showToast(LeaveMessageAcitivty.this, "提交失败");
                    }
                });
            }
        });
    }
}
