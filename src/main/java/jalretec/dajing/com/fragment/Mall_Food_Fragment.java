/*
 * Fetches shop items for tagId and lays them out two per row, reloading on first view creation, on
 * pull-to-refresh, and on a ShopCityRefershEvent from the default EventBus whose selectedIndex is
 * 4. Each reload passes through initData, whose asynchronous callback replaces beanList and gives
 * it to the adapter only when the response reports success. The jiage field remembers the price of
 * the last matching event for later refreshes. A tapped cell opens BusinessDetailActivity with
 * that item's id under the "ShopItemID" extra.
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

public class Mall_Food_Fragment extends Fragment {

    private View mView;
    private RecyclerView fragment_mall_food_recycler;
    private Mall_RecyclerAdapter mall_recyclerAdapter;
    private List<ShopRecementItemBean.DataBean> beanList;
    private SwipeRefreshLayout swipeRefreshView;

    /**
     * Second argument of each getShopItemList call; it must be set before onCreateView triggers
     * the first load.
     */
    private String tagId;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Price sent with every request; starts at 1 until an event with selectedIndex 4 replaces it.
     */
    private int jiage = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy, so this fragment receives bus events for its
        // whole lifetime from creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mall_food, null);
        initView();
        initSet();
        // Runs after initSet, so the adapter is already attached to the RecyclerView when the
        // request is queued.
        initData(1, jiage, 1);
        init();
        return mView;
    }

    private void initView() {
        swipeRefreshView = ((SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshView));
        fragment_mall_food_recycler = ((RecyclerView) mView.findViewById(R.id.fragment_mall_food_recycler));
        mall_recyclerAdapter = new Mall_RecyclerAdapter(getActivity());

    }

    private void initSet() {
        fragment_mall_food_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        fragment_mall_food_recycler.addItemDecoration(new Mall_ItemDecoration(30));

        fragment_mall_food_recycler.setAdapter(mall_recyclerAdapter);

        mall_recyclerAdapter.setItemClickListener(new MallRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                // position is looked up in beanList, the list most recently passed to setData, and
                // that item's id goes to the detail screen.
                intent.putExtra("ShopItemID", beanList.get(position).getId());

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void initData(int rise, int jiage, int sort) {
        // With the default jiage the first load is getShopItemList("", tagId, 1, 1, 1); only the
        // price argument varies between calls in this class.
        Call<BaseBean<ShopRecementItemBean>> call = Service.getApiManager().getShopItemList("", tagId, rise, jiage, sort);
        call.enqueue(new CBImpl<BaseBean<ShopRecementItemBean>>() {
            @Override
            protected void success(BaseBean<ShopRecementItemBean> listBaseBean) {
                // When isSuccess is false nothing is replaced, so the grid keeps whatever it
                // showed before.
                if (listBaseBean.isSuccess()) {
                    beanList = listBaseBean.getData().getItems();
                    mall_recyclerAdapter.setData(beanList);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopCityRefershEvent event) {
        // Only reload when the refresh targets this tab
        if (event.selectedIndex == 4) {
            // jiage is stored first so a later pull-to-refresh repeats this price; the request
            // then passes event.price, which equals jiage at this point.
            jiage=event.price;
            initData(1, event.price, 1);
        }
    }



    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);


        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Queuing the request before showing the spinner makes no difference because the
                // callback is asynchronous; the spinner is cleared 500 ms later regardless of when
                // the response arrives.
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
        // Removes the subscription made in onCreate so the default bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
