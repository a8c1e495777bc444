/*
 * Shows the agreement text. After binding its views it makes the top bar's left icon close the
 * screen. It then requests the agreement and shows its protocol field as rich text with fixed
 * spacing and size when the reply succeeds.
 */
package jalretec.dajing.com.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.Agreement;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.RichText;

public class AgreementActivity extends BaseInitActivity {
    @BindView(R.id.top_agreement)
    SuperTextView tp_agree;
    @BindView(R.id.tv_agreement_content)
    RichText tv_agreement_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // bind must follow setContentView so the annotated fields can be found, because initEvent
        // and initData both use them.
        ButterKnife.bind(this);
        initEvent();
        initData();
    }

    private void initData() {
        // The request runs asynchronously, so the text view stays empty until success. On failure
        // only the base error handling runs.
        Call<BaseBean<Agreement>> call = Service.getApiManager().getAgreement("");
        call.enqueue(new CBImpl<BaseBean<Agreement>>() {
            @Override
            protected void success(BaseBean<Agreement> baseBean) {
                // Three checks must all pass: the success flag, non-null data and a non-empty
                // protocol. Otherwise the view is left untouched.
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    Agreement content = baseBean.getData();
                    if (!TextUtils.isEmpty(content.getProtocol())) {
                        tv_agreement_content.setRichText(content.getProtocol());
                        // Adds 22 pixels between lines with a multiplier of 1, so the spacing is
                        // purely additive.
                        tv_agreement_content.setLineSpacing(22F, 1F);
                        // setLetterSpacing exists only from API 21 on, so older devices keep the
                        // default letter spacing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tv_agreement_content.setLetterSpacing(0.08f); // sets the letter spacing
                        }

                        // Text size is 18 scaled pixels, applied after the content and spacing are
                        // set.
                        tv_agreement_content.setTextSize(18f);
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    private void initEvent() {
        tp_agree.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(AgreementActivity.this);
            }
        });
    }
}
