package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

/**
 * Bottom sheet for paying an order: total (pay_price_tv), the two channels (selected_wecahtpay,
 * selected_alipay), a close row (closed_pay) and the pay button (now_pay_tv). The callers look
 * the views up after show() and wire them; WeChat starts selected.
 */
public class MallPayDialog extends Dialog {
    public MallPayDialog(Context context) {
        super(context, R.style.MallPayDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mall_pay);
        setCanceledOnTouchOutside(true);
        ((SuperTextView) findViewById(R.id.closed_pay)).setCenterString("支付订单").setRightIcon(android.R.drawable.ic_menu_close_clear_cancel);
        ((SuperTextView) findViewById(R.id.selected_wecahtpay)).setLeftIcon(R.mipmap.icon_zhifuyixuan).setLeftString("微信支付");
        ((SuperTextView) findViewById(R.id.selected_alipay)).setLeftIcon(R.mipmap.icon_zhifuweixuan).setLeftString("支付宝支付");
    }
}
