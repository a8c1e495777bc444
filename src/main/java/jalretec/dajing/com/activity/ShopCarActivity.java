/*
 * Loads the logged-in user's cart once, hands it to ShopCarList_Adapter and shows its item_total.
 * After that the total label follows ShopCarEditEvent, which the adapter posts as items are
 * chosen, while the adapter's carIdList holds the chosen ids that settling sends on. Without a
 * login, onCreate returns before setting a layout or registering for events.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.ShopCarList_Adapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.ShopCarEditEvent;
import jalretec.dajing.com.bean.ShopCarItem;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

/**
 * 购物车: the user's cart grouped by seller. The adapter reports the chosen total through
 * ShopCarEditEvent; settling opens WriteOrderActivity in cart mode with the chosen bkids.
 */
public class ShopCarActivity extends BaseInitActivity {

    private SuperTextView shopcar_back;
    private RecyclerView shopcar_rc;
    private TextView shopcar_all_price_tv, shopcar_settle_tv;
    private ShopCarList_Adapter shopCarList_adapter;
    private DJUser loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null login ends onCreate here and leaves an empty screen; the uid used by initData
        // comes from this bean.
        loginBean = BaseApplication.getLoginBean();
        if (loginBean == null) {
            return;
        }
        setContentView(R.layout.activity_shop_car);
        // The guard stops a second register of the same instance, which EventBus would reject with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shopcar_back = (SuperTextView) findViewById(R.id.shopcar_back);
        shopcar_rc = (RecyclerView) findViewById(R.id.shopcar_rc);
        shopcar_all_price_tv = (TextView) findViewById(R.id.shopcar_all_price_tv);
        shopcar_settle_tv = (TextView) findViewById(R.id.shopcar_settle_tv);
        shopCarList_adapter = new ShopCarList_Adapter(this);
        shopcar_rc.setLayoutManager(new LinearLayoutManager(this));
        shopcar_rc.setAdapter(shopCarList_adapter);
        // The title bar's left icon acts as the back button.
        shopcar_back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(ShopCarActivity.this);
            }
        });
        shopcar_settle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection only shows a toast.
                if (shopCarList_adapter.carIdList.isEmpty()) {
                    Toast.makeText(ShopCarActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(ShopCarActivity.this, WriteOrderActivity.class);
                // Index 2 tells WriteOrderActivity the order comes from the cart; the ids are
                // joined with commas, so the ids 12 and 15 become 12,15.
                intent.putExtra("user_click_index", 2);
                intent.putExtra("CarIdList", TextUtils.join(",", shopCarList_adapter.carIdList));
                startActivity(intent);
            }
        });
        initData();
    }

    private void initData() {
        // The cart is fetched only here, once per onCreate; it is not reloaded when the screen
        // returns from an order.
        Call<BaseBean<ShopCarItem>> call = Service.getApiManager().getShopCarList(loginBean.getUid());
        call.enqueue(new CBImpl<BaseBean<ShopCarItem>>() {
            @Override
            protected void success(BaseBean<ShopCarItem> shopCarItemBaseBean) {
                // A failed or empty answer leaves the list and the total unchanged.
                if (shopCarItemBaseBean.isSuccess() && shopCarItemBaseBean.getData() != null) {
                    ShopCarItem data = shopCarItemBaseBean.getData();
                    shopCarList_adapter.setData(data);
                    // The first total is the server's item_total; later totals come from the
                    // adapter's events.
                    shopcar_all_price_tv.setText("合计: ¥" + data.getItem_total());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopCarEditEvent event) {
        shopcar_all_price_tv.setText("合计: ¥" + event.allPrice);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so EventBus keeps no reference to the activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
