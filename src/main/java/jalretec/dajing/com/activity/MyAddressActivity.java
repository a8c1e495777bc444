/*
 * Shows the current user's saved addresses in a vertical list loaded from the server, using "0" as
 * the uid when no login exists. The new-address button opens AddAddressActivity and the back
 * control finishes the screen. Two EventBus subscribers keep it in step with other screens: a
 * refresh event with its flag set reloads the list, and a shop-address selection closes it. On
 * destroy it posts MyAddressClosedEvent so other subscribers learn it has closed.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.UserAcceptAddressAdapter;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.AddressRefrshDataEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.MyAddressClosedEvent;
import jalretec.dajing.com.bean.ShopAddressSelectedEvent;
import jalretec.dajing.com.bean.UserAcceptAddressBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

public class MyAddressActivity extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout iv_back;
    private Button btn_newAddress;
    private RecyclerView address_rc;
    private UserAcceptAddressAdapter userAcceptAddressAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // initView must run before initData because the request callback writes into the adapter
        // created there.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        DJUser loginBean = BaseApplication.getLoginBean();
        // With no login bean the request is still sent, with "0" as the uid.
        Call<BaseBean<List<UserAcceptAddressBean>>> call = Service.getApiManager().getAddressList(loginBean == null ? "0" : loginBean.getUid());
        call.enqueue(new CBImpl<BaseBean<List<UserAcceptAddressBean>>>() {
            @Override
            protected void success(BaseBean<List<UserAcceptAddressBean>> listBaseBean) {
                // When the response is flagged unsuccessful the list keeps its current contents;
                // the error path only does the base callback handling.
                if (listBaseBean.isSuccess()) {
                    // The adapter is notified after setData so the RecyclerView redraws with the
                    // new list.
                    userAcceptAddressAdapter.setData(listBaseBean.getData());
                    userAcceptAddressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    private void initView() {
        address_rc = (RecyclerView) findViewById(R.id.address_rc);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        btn_newAddress = (Button) findViewById(R.id.btn_newAddress);
        userAcceptAddressAdapter = new UserAcceptAddressAdapter(this);
        address_rc.setLayoutManager(new LinearLayoutManager(this));
        address_rc.setAdapter(userAcceptAddressAdapter);
    }

    private void initListener() {
        btn_newAddress.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Ids other than the two registered controls fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_newAddress:
                newAddress();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The list is not reloaded here; it refreshes only when an AddressRefrshDataEvent with its
     * flag set arrives.
     */
    private void newAddress() {
        startActivity(new Intent(this, AddAddressActivity.class));


    }


    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, so subscribers are told on every destroy path, including
        // finish from the back control or a shop-address selection.
        EventBus.getDefault().post(new MyAddressClosedEvent());
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddressRefrshDataEvent event) {
        if (event.isRefrsh) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopAddressSelectedEvent event) {
        finish();
    }
}
