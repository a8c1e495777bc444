/*
 * Shows the details of one refund. onCreate binds the views, takes the logged-in user and the
 * "order_id" and "item_id" extras, and then calls initData. initData requests the refund record
 * and, on success, stores it in beanData, which initSet then renders into the labels. The back
 * arrow closes the screen at any time.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BackMoneyDetailBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class BackMoneyDetailActivity extends BaseInitActivity {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.back_money_status)
    SuperTextView back_money_status; // 退款状态
    @BindView(R.id.back_all_money)
    SuperTextView back_all_money; // 退款金额
    @BindView(R.id.back_bank_card)
    SuperTextView back_bank_card; // 到账金额
    @BindView(R.id.order_icon)
    ImageView order_icon;
    @BindView(R.id.order_des)
    TextView order_des;
    @BindView(R.id.order_type)
    TextView order_type;
    @BindView(R.id.back_money_reason)
    TextView back_money_reason;
    @BindView(R.id.back_money_item)
    TextView back_money_item;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.back_money_num)
    TextView back_money_num;

    /**
     * Read once in onCreate; initData calls getUid on it, so this screen expects a logged-in user.
     */
    private DJUser djUser;
    private String order_id;
    private String item_id;
    /**
     * Set only by a successful reply; initSet reads it and must not run before then.
     */
    private BackMoneyDetailBean beanData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money_detail);
        ButterKnife.bind(this);
        djUser = BaseApplication.getLoginBean();
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        item_id = intent.getStringExtra("item_id");
        initData();
    }

    private void initData() {
        Call<BaseBean<BackMoneyDetailBean>> beanCall = Service.getApiManager().getRefundDetails(djUser.getUid(), order_id, item_id);
        beanCall.enqueue(new CBImpl<BaseBean<BackMoneyDetailBean>>() {
            @Override
            protected void success(BaseBean<BackMoneyDetailBean> result) {
                // Glide refuses to start a load for a destroyed activity, so a reply that comes
                // after the user has left is dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A failed result is ignored without a message, so the views keep their layout
                // defaults.
                if (result.isSuccess()){
                    beanData = result.getData();
                    initSet();
                }
            }
        });

        // Registered at once, not in the callback, so the user can leave while the request is
        // still pending.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(BackMoneyDetailActivity.this);
            }
        });
    }

    private void initSet() {
        back_money_status.setLeftTopString(beanData.getZt()); // 操作状态
        back_money_status.setLeftBottomString(beanData.getTime_success()); // 操作时间
        // The applied amount and the credited amount both show getMoney, with a "¥" prefix.
        back_all_money.setRightString("¥" + beanData.getMoney()); // 申请金额
        back_bank_card.setRightString("¥" + beanData.getMoney()); // 到账金额
        // The order logo is loaded asynchronously by Glide from the url in the record.
        GlideApp.with(this).load(beanData.getLogo()).into(order_icon);
        order_des.setText(beanData.getName());
        back_money_reason.setText("退款原因: " + beanData.getExplains());
        back_money_item.setText("退款金额: ¥" + beanData.getMoney());
        apply_time.setText("申请时间: " + beanData.getTime());
        back_money_num.setText("退款编号: " + beanData.getOrdersn());
    }
}
