/*
 * Shows the signed-in user's news favourites in a list with pull-to-refresh and scroll-triggered
 * paging. onCreateView inflates the layout once, wires the RecyclerView, adapter and refresh
 * listener, then requests the first batch through initData. Every response goes into beanList,
 * which is handed to the adapter and also read by onItemClick, so the list on screen and the click
 * lookup always share one source. A FavouriteRefershEvent of type 2 on the main thread reloads
 * from page 1, and the fragment stays registered on the EventBus from onCreate until onDestroy.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AreaNewsActivity;
import jalretec.dajing.com.adapter.Favorite_SenicArea_RecyclerAdapter;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FavoritesNewsBean;
import jalretec.dajing.com.bean.FavouriteRefershEvent;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

public class Favourite_News_Fragment extends Fragment implements MallRecyclerViewClickListener {
    private View view;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeRefreshView;
    /**
     * Set by onScrolled when the last visible position lands on a page boundary, and cleared as
     * soon as onScrollStateChanged requests that page.
     */
    private boolean recommendLastItem;
    /**
     * Kept as a double because it comes from Math.ceil; it is cast to int only when passed to
     * initData.
     */
    private double recommendCurrentPage = 1;
    /**
     * Last page requested by scrolling; it starts at 1 to match the initial load, so page 1 is
     * never asked for again through scrolling.
     */
    private double loadFinish = 1;
    private RecyclerView order_all_fragment_rv;
    private DJUser loginBean;
    private Favorite_SenicArea_RecyclerAdapter favorite_senicArea_recyclerAdapter;
    private boolean firstLoad = true;
    /**
     * Both values are overwritten by every successful response and drive the boundary test and
     * page maths in pageLoad.
     */
    private int maxPage;
    private List<FavoritesNewsBean.FavoritesNewsInfo> beanList;
    private int pageItemCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events still arrive while the
        // view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view and the login user are captured once and reused on later onCreateView
        // calls.
        if (view == null) {
            loginBean = BaseApplication.getLoginBean();
            view = inflater.inflate(R.layout.fragment_order_all, container, false);
        }
        // Runs setup and the first fetch only once per fragment instance, so returning to the
        // fragment neither adds listeners again nor reloads.
        if (firstLoad) {
            firstLoad = false;
            initView(view);
            init();
            initData(1, false);
        }
        return view;

    }

    private void initData(int page, final boolean isAdd) {
        // The request carries the user's uid and the value 3. A null login user would throw here,
        // because getUid is called without a check.
        Call<BaseBean<FavoritesNewsBean>> call = Service.getApiManager().getNewsFavorites(loginBean.getUid(), 3);
        call.enqueue(new CBImpl<BaseBean<FavoritesNewsBean>>() {

            @Override
            protected void success(BaseBean<FavoritesNewsBean> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    FavoritesNewsBean data = listBaseBean.getData();
                    // maxPage takes the page's current value and pageItemCount takes its average;
                    // both are read only by the scroll listener.
                    maxPage = data.getPage().getCurrent();
                    pageItemCount = data.getPage().getAverage();
                    // With isAdd true and a list already present, new items are appended. In every
                    // other case the list is replaced by the response's own list.
                    if (beanList != null) {
                        if (isAdd) {
                            beanList.addAll(data.getItems());
                        } else {
                            beanList = data.getItems();
                        }
                    } else {
                        beanList = data.getItems();
                    }
                    // The adapter gets the same list object that onItemClick indexes, so positions
                    // in both stay aligned.
                    favorite_senicArea_recyclerAdapter.setData(beanList);
                }
            }
        });
    }

    private void initView(View view) {
        swipeRefreshView = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshView);
        order_all_fragment_rv = (RecyclerView) view.findViewById(R.id.order_all_fragment_rv);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        order_all_fragment_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        favorite_senicArea_recyclerAdapter = new Favorite_SenicArea_RecyclerAdapter(getContext());

        order_all_fragment_rv.setAdapter(favorite_senicArea_recyclerAdapter);
        favorite_senicArea_recyclerAdapter.setItemClickListener(this);
        pageLoad();
    }

    private void pageLoad() {
        order_all_fragment_rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load needs three things: the page is within maxPage, a boundary was reached,
                // and the page differs from the last one requested. For example, with page 2
                // computed, maxPage 3 and loadFinish 1, page 2 loads and loadFinish becomes 2, so
                // a second state change will not repeat it.
                if (recommendCurrentPage <= maxPage && recommendLastItem && recommendCurrentPage != loadFinish) {
                    recommendLastItem = false;
                    loadFinish = recommendCurrentPage;
                    initData((int) recommendCurrentPage, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // With pageItemCount 10, position 9 gives 9 % 9 == 0, so the page is ceil(0.9)+1 =
                // 2. Position 18 passes the same test and gives ceil(1.8)+1 = 3.
                if (lastVisibleItemPosition % (pageItemCount - 1) == 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil(lastVisibleItemPosition / (double) pageItemCount) + 1;
                }
            }
        });
    }

    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置进度动画背景颜色
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        //下拉刷新
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//设置手动加载数据时进度条
            @Override
            public void onRefresh() {
                // The list is reloaded from page 1 and replaces the current items. The spinner is
                // forced on and then hidden after 500 ms whether or not the response has arrived.
                initData(1, false);
                swipeRefreshView.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500L);
            }

        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes beanList directly; the news id is passed to AreaNewsActivity under
        // the key "newsID".
        String news_id = beanList.get(position).getNews_id();
        Intent intent = new Intent(getContext(), AreaNewsActivity.class);
        intent.putExtra("newsID", news_id);
        ActivityUtil.startActivity(getContext(), intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FavouriteRefershEvent event) {
        // Only events of type 2 reload this list; other types are ignored here.
        if (event.type == 2) {
            initData(1, false);
        }
    }

}
