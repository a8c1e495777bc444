/*
 * Shows the user's orders for the category in fragmentIndex as a list that grows page by page
 * while scrolling. Views and the first page are set up once, on the first onStart, after onCreate
 * has registered for events and read the login. initData fetches a page and either replaces
 * orderBeanInfoList or appends to it, then hands the whole list to the adapter. The scroll
 * listener works out the next page from the last visible position and the page size from the last
 * response, and pull-to-refresh and both events reload page 1.
 */
package jalretec.dajing.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.OrderDetailActivity;
import jalretec.dajing.com.adapter.MyOrderAdapter;
import jalretec.dajing.com.bean.AllOrderRefershEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.MyOrderBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.WxPayEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

public class My_Order_All_Fragment extends Fragment implements RecyclerViewItemClickListener {
    private View view;
    private SwipeRefreshLayout swipeRefreshView;
    private RecyclerView order_all_fragment_rv;
    private LinearLayoutManager linearLayoutManager;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Next page to request, worked out while scrolling; it is a double because it comes from
     * Math.ceil.
     */
    private double recommendCurrentPage = 1.0;
    /**
     * Last page requested by scrolling, so the same page is not fetched twice; refresh resets it
     * to 1.0.
     */
    private double loadFinish = 1.0;
    /**
     * Set when the last visible row lands on a page boundary and cleared once that page is
     * requested.
     */
    private boolean recommendLastItem;
    /**
     * Page size from the latest response; it stays 0 until the first response arrives.
     */
    private int pageItemCount;
    private boolean IsLoad;
    private double maxPage;
    private DJUser loginBean;
    private List<MyOrderBean.OrderBeanInfo> orderBeanInfoList;
    /**
     * Sent as the order category on each request, so a new value applies from the next load.
     */
    private String fragmentIndex = "1";

    public void setFragmentIndex(String fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        loginBean = BaseApplication.getLoginBean();
        // Without a login the fragment still continues, but later requests are skipped.
        if (loginBean == null) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is created again.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_order_all, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // IsLoad makes view lookup, listener setup and the first page run only on the first start,
        // not on every return to the foreground.
        if (!IsLoad) {
            IsLoad = true;
            initView(view);
            init();
            initData(1, false);
        }
    }

    private void initView(View view) {
        swipeRefreshView = view.findViewById(R.id.swipeRefreshView);
        order_all_fragment_rv = view.findViewById(R.id.order_all_fragment_rv);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        order_all_fragment_rv.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new MyOrderAdapter(getContext());
        order_all_fragment_rv.setAdapter(myOrderAdapter);
        myOrderAdapter.setItemClickListener(this);

        order_all_fragment_rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The computed page is requested only if it is within maxPage, a boundary was
                // reached and it differs from the last page requested; loadFinish is updated
                // first, so repeated scroll-state changes do not send it again.
                if (recommendCurrentPage <= maxPage) {
                    if (recommendLastItem && recommendCurrentPage != loadFinish) {
                        recommendLastItem = false;
                        loadFinish = recommendCurrentPage;
                        initData(recommendCurrentPage, true);

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // A boundary is a position divisible by pageItemCount - 1: with 10 items per page,
                // position 9 passes and ceil(9 / 10.0) + 1 gives page 2, while position 18 gives
                // ceil(1.8) + 1 = 3.
                if (lastVisibleItemPosition % (pageItemCount - 1) == 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil(lastVisibleItemPosition / ((double) pageItemCount)) + 1;
                }
            }
        });
    }

    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing loadFinish lets the scroll listener request page 2 again after the list
                // is replaced.
                loadFinish = 1.0;
                initData(1, false);
                swipeRefreshView.setRefreshing(true);
                // The spinner is hidden after a fixed 500 ms, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    /**
     * Both events reload page 1, replacing the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AllOrderRefershEvent event) {
        initData(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WxPayEvent event) {
        initData(1, false);
    }

    private void initData(double page, final boolean isAdd) {
        if (loginBean == null)
            return;
        Call<BaseBean<MyOrderBean>> call = Service.getApiManager().getOrderList(loginBean.getUid(), fragmentIndex, page);
        call.enqueue(new CBImpl<BaseBean<MyOrderBean>>() {
            @Override
            protected void success(BaseBean<MyOrderBean> bean) {
                if (bean.isSuccess()) {
                    MyOrderBean data = bean.getData();
                    pageItemCount = data.getPage().getAverage();
                    // maxPage is taken from the page's getCurrent value and bounds the
                    // scroll-driven requests.
                    maxPage = data.getPage().getCurrent();
                    // A follow-up page is appended to the kept list; page 1 and the first response
                    // replace it with the response's items.
                    if (orderBeanInfoList != null) {
                        if (isAdd)
                            orderBeanInfoList.addAll(data.getItems());
                        else
                            orderBeanInfoList = data.getItems();
                    } else {
                        orderBeanInfoList = data.getItems();
                    }
                    // The adapter always gets the complete list, not only the new items.
                    myOrderAdapter.setData(orderBeanInfoList);
                }

            }

            @Override
            protected void error(AppError error) {
                // Failures get only CBImpl's base handling, and the list keeps its rows.
                super.error(error);
            }
        });
    }


    @Override
    public void onItemCLick(View view, int position) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        // The clicked row's position is sent under the order_id key.
        intent.putExtra("order_id", position);
        ActivityUtil.startActivity(getContext(), intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
