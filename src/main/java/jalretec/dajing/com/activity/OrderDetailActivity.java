/*
 * Shows one order's details. onCreate reads the signed-in user and the order id from the launching
 * intent, binds the layout's views, and sets up the item list and click handlers. initData then
 * requests the order from the API, and initSet copies the reply into the views. A
 * BackMoneyCommitEvent delivered on the main thread repeats the request so the screen refreshes.
 * The look_transport text opens LogisticsDetailActivity, and the back bar's left image closes the
 * screen.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.OrderDetailItemAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BackMoneyCommitEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.OrderDataInfoBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * Acts as its own click listener, and onClick tells clicks apart by view id.
 */
public class OrderDetailActivity extends BaseInitActivity implements View.OnClickListener {


    @BindView(R.id.look_transport)
    TextView look_transport;
    @BindView(R.id.order_title)
    SuperTextView order_title;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.order_detail_accept_address)
    SuperTextView order_detail_accept_address;
    @BindView(R.id.business_station_name)
    SuperTextView business_station_name;
    @BindView(R.id.business_price)
    SuperTextView business_price;
    @BindView(R.id.order_all_price)
    SuperTextView order_all_price;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.pay_time)
    TextView pay_time;
    @BindView(R.id.final_price)
    SuperTextView final_price;
    /**
     * Read once in onCreate; its uid is sent with every order request, including reloads triggered
     * by Event.
     */
    private DJUser loginBean;
    /**
     * Comes from the "order_id" intent extra and falls back to 0 when the extra is absent; it is
     * sent to the API as a decimal string, e.g. 42 becomes "42".
     */
    private int order_id;
    private OrderDetailItemAdapter orderDetailItemAdapter;
    @BindView(R.id.order_detail_item_rc)
    RecyclerView order_detail_item_rc;
    @BindView(R.id.display_logistics_rl)
    RelativeLayout display_logistics_rl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = BaseApplication.getLoginBean();
        order_id = getIntent().getIntExtra("order_id", 0);
        setContentView(R.layout.activity_order_detail);
        // The content view must be set before ButterKnife.bind, which looks the bound fields up in
        // it. initView and initData run after both because they use those fields, loginBean and
        // order_id.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        orderDetailItemAdapter = new OrderDetailItemAdapter(this);
        order_detail_item_rc.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling for the item list, so its scrolling is not coordinated with a
        // scrolling parent.
        order_detail_item_rc.setNestedScrollingEnabled(false);
        order_detail_item_rc.setAdapter(orderDetailItemAdapter);
        look_transport.setOnClickListener(this);
        // The back bar is a SuperTextView, so only taps on its left image close the activity.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(OrderDetailActivity.this);
            }
        });
    }


    private void initData() {
        // A new dialog is created and shown for every request, including reloads from Event, and
        // is dismissed in both the success and the error callback.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Call<BaseBean<OrderDataInfoBean>> call = Service.getApiManager()
                .getOrderDataInfo(loginBean.getUid(), "" + order_id);
        call.enqueue(new CBImpl<BaseBean<OrderDataInfoBean>>() {
            @Override
            protected void success(BaseBean<OrderDataInfoBean> orderDataInfoBeanBaseBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // When isSuccess is false the views keep their current content and only the dialog
                // is closed.
                if (orderDataInfoBeanBaseBean.isSuccess()) {
                    initSet(orderDataInfoBeanBaseBean.getData());
                }
            }

            @Override
            protected void error(AppError error) {
                // The base error handling runs first, then the dialog is dismissed.
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fills every view from one reply. zt appears both as the title and beside the shop name,
     * total_fee is shown both as the order total and as the final price, and money values get a ¥
     * prefix, so a total_fee of 12.5 shows as ¥12.5.
     */
    private void initSet(OrderDataInfoBean data) {
        orderDetailItemAdapter.setDate(data);
        order_title.setLeftString(data.getZt());
        order_detail_accept_address.setLeftTopString(data.getRelname());
        order_detail_accept_address.setRightTopString(data.getMobile());
        order_detail_accept_address.setLeftBottomString(data.getAddress());
        business_station_name.setLeftString(data.getShop_name());
        business_station_name.setRightString(data.getZt());
        business_price.setRightTopString("¥" + data.getItem_total_fee());
        business_price.setRightBottomString("¥" + data.getPostage_fee());
        order_all_price.setRightString("¥" + data.getTotal_fee());
        final_price.setRightString("¥" + data.getTotal_fee());
        // The three text lines put fixed label prefixes for order number, creation time and
        // payment time before the raw values.
        order_num.setText("订单编号:" + data.getOrdersn());
        create_time.setText("创建时间:" + data.getCreatetime());
        pay_time.setText("支付时间:" + data.getPaid_success_time());
        // Status "5" or "1" hides the logistics row. This method never makes the row visible
        // again, so after it is hidden, a later reload with another status leaves it hidden.
        if (data.getStatus().equals("5") || data.getStatus().equals("1")) {
            display_logistics_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so initData can show its dialog directly. Each event fetches
     * the order again and re-runs initSet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BackMoneyCommitEvent event) {
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only look_transport is routed here; any other id does nothing.
        switch (v.getId()) {
            case R.id.look_transport:
                ActivityUtil.startActivity(this, LogisticsDetailActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
