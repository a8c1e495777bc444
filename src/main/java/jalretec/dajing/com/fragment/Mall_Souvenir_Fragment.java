/*
 * Shows a two-column grid of shop items for one tag and opens a detail screen when an item is
 * tapped. onCreateView inflates the layout, wires the RecyclerView and adapter, requests page 1
 * using the value in jiage, then sets up pull-to-refresh. Every successful reply replaces beanList
 * with the reply's list and passes it to the adapter, so the grid holds only the latest page 1.
 * The fragment is registered on the default EventBus from onCreate until onDestroy, and a refresh
 * event with selectedIndex 2 stores its price and reloads.
 */
package jalretec.dajing.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BusinessDetailActivity;
import jalretec.dajing.com.adapter.Mall_RecyclerAdapter;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.ShopCityRefershEvent;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.Mall_ItemDecoration;

@SuppressWarnings("ALL")
public class Mall_Souvenir_Fragment extends Fragment {

    private View mView;

    private Mall_RecyclerAdapter mall_recyclerAdapter;

    private RecyclerView fragment_mall_souvenir_recycler;

    private SwipeRefreshLayout swipeRefreshView;

    private List<ShopRecementItemBean.DataBean> beanList;

    /**
     * Sent as the tag filter on every request. It should be set through setTagId before
     * onCreateView, because the first request is sent from there and reads it.
     */
    private String tagId;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Sent as the second query value on every request. It starts at 1 and is replaced only by a
     * matching refresh event, so pull-to-refresh reuses the last price received.
     */
    private int jiage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here; the framework adds the
        // returned view.
        mView = inflater.inflate(R.layout.fragment_mall_souvenir, null);
        // initView must run first, because initSet and init use the views and adapter it assigns,
        // and the reply from initData writes into that adapter.
        initView();
        initSet();
        // The reply arrives asynchronously, so the grid stays empty until the callback fills the
        // adapter.
        initData(1, jiage, 1);
        init();
        return mView;
    }

    private void initView() {
        swipeRefreshView = mView.findViewById(R.id.swipeRefreshView);
        fragment_mall_souvenir_recycler = mView.findViewById(R.id.fragment_mall_souvenir_recycler);
        mall_recyclerAdapter = new Mall_RecyclerAdapter(getActivity());
    }

    private void initSet() {
        fragment_mall_souvenir_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        fragment_mall_souvenir_recycler.addItemDecoration(new Mall_ItemDecoration(30));
        fragment_mall_souvenir_recycler.setAdapter(mall_recyclerAdapter);
        mall_recyclerAdapter.setItemClickListener(new MallRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                // position indexes beanList, which is the same list last handed to the adapter, so
                // each tapped row maps to the id sent to BusinessDetailActivity.
                intent.putExtra("ShopItemID", beanList.get(position).getId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }


    private void initData(int sales, int jiage, int page) {
        Call<BaseBean<ShopRecementItemBean>> call = Service.getApiManager().getShopItemList("", tagId, sales, jiage, page);
        call.enqueue(new CBImpl<BaseBean<ShopRecementItemBean>>() {
            @Override
            protected void success(BaseBean<ShopRecementItemBean> listBaseBean) {
                // A reply whose isSuccess is false leaves the current list and adapter untouched.
                if (listBaseBean.isSuccess()) {
                    beanList = listBaseBean.getData().getItems();
                    mall_recyclerAdapter.setData(beanList);
                }
            }

            @Override
            protected void error(AppError error) {
                // Failures get only CBImpl's default handling, and the displayed list stays as it
                // was.
                super.error(error);
            }
        });
    }

    /**
     * Delivered on the main thread, so initData and the adapter are only used from the UI thread.
     * Events with any other selectedIndex are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopCityRefershEvent event) {
        //接收到分发的事件
        if (event.selectedIndex == 2) {
            jiage = event.price;
            initData(1, jiage, 1);
        }
    }

    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);// 设置进度图背景颜色
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);// 设置进度条颜色
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request starts before the spinner shows. The spinner is then cleared after a
                // fixed 500 ms, whether or not the reply has arrived.
                initData(1, jiage, 1);
                swipeRefreshView.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the default bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
