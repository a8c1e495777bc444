/*
 * Shows how a payment ended and turns the user's answer into one ShopPayLastClickEvent before
 * closing. The retry button is visible only after a failure, and the code it posts depends on the
 * payment method.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.ShopPayLastClickEvent;

/**
 * 支付结果: shows the outcome WriteOrderActivity passes in (PayIndex 1 WeChat, 2 Alipay; IsSucess).
 * The user's choice goes back as ShopPayLastClickEvent: 1 done, 2 give up, 3 pay again by WeChat,
 * 4 pay again by Alipay.
 */
public class ShopPayResultActivity extends BaseInitActivity implements View.OnClickListener {

    private TextView pay_result_tv, pay_result_finish_tv, pay_result_again_tv;
    private int payIndex;
    private boolean isSucess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_result);
        // A missing PayIndex counts as WeChat (1), and any other value is shown as Alipay; a
        // missing IsSucess counts as failure.
        payIndex = getIntent().getIntExtra("PayIndex", 1);
        isSucess = getIntent().getBooleanExtra("IsSucess", false);
        pay_result_tv = (TextView) findViewById(R.id.pay_result_tv);
        pay_result_finish_tv = (TextView) findViewById(R.id.pay_result_finish_tv);
        pay_result_again_tv = (TextView) findViewById(R.id.pay_result_again_tv);
        pay_result_tv.setText((payIndex == 1 ? "微信支付" : "支付宝支付") + (isSucess ? "成功" : "失败"));
        pay_result_finish_tv.setText(isSucess ? "完成" : "放弃支付");
        // On success only the finish button shows, reading 完成; on failure it reads 放弃支付 and the
        // retry button appears.
        pay_result_again_tv.setVisibility(isSucess ? View.GONE : View.VISIBLE);
        pay_result_finish_tv.setOnClickListener(this);
        pay_result_again_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Retry posts 3 for WeChat and 4 otherwise; the other button posts 1 after success and 2
        // after failure, so a failed Alipay payment closed with the finish button posts 2.
        if (view.getId() == R.id.pay_result_again_tv) {
            EventBus.getDefault().post(new ShopPayLastClickEvent(payIndex == 1 ? 3 : 4));
        } else {
            EventBus.getDefault().post(new ShopPayLastClickEvent(isSucess ? 1 : 2));
        }
        // Each click closes the screen, so one event is posted per visit.
        finish();
    }
}
