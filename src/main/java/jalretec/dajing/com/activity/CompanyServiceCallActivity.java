/*
 * Shows the company contact page: a titled header, a hotline line and rich-text content loaded
 * from the server, plus a tap target that opens the phone dialer. onCreate binds the views first,
 * then initSet attaches the back and call listeners, and then initData starts the request whose
 * success callback fills the views.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.ComapnyBean;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.RichText;

/**
 * Description: 联系我们模块
 */


public class CompanyServiceCallActivity extends BaseInitActivity {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.play_call)
    TextView play_call;
    @BindView(R.id.rich_tv)
    RichText rich_tv;

    /**
     * Kept so that onDestroy can release the bindings made in onCreate.
     */
    Unbinder bind;

    private Call<BaseBean<ComapnyBean>> call;

    private String tel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_service_line);
        bind = ButterKnife.bind(this);
        initSet();
        initData();
    }


    private void initData() {
        call = Service.getApiManager().getCompany("");
        call.enqueue(new CBImpl<BaseBean<ComapnyBean>>() {
            @Override
            protected void success(BaseBean<ComapnyBean> comapnyBeanBaseBean) {
                // Only a successful reply updates the views; otherwise the layout's default text
                // and title stay.
                if (comapnyBeanBaseBean.isSuccess()) {
                    ComapnyBean beanData = comapnyBeanBaseBean.getData();
                    tel = beanData.getTel();
                    play_call.setText("示例公司服务热线: " + beanData.getTel());
                    rich_tv.setRichText(beanData.getContent());
                    // Adds 22 px of extra space to each line on top of its normal height
                    // (multiplier 1).
                    rich_tv.setLineSpacing(22, 1f);
                    // setLetterSpacing exists only from API 21, so older devices keep the default
                    // spacing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        rich_tv.setLetterSpacing(0.08f);
                    }
                    // The size is in sp, the unit TextView.setTextSize uses by default.
                    rich_tv.setTextSize(16);
                    back.setCenterString(beanData.getTitle());
                }
            }
        });
    }

    private void initSet() {
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(CompanyServiceCallActivity.this);
            }
        });

        play_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = tel != null ? tel : "01000000000";
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        // Nulls the bound view fields; unbind throws if it is called a second time.
        bind.unbind();
    }
}
