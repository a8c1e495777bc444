/*
 * Shows the logged-in user's favourite shops in a list, with pull-to-refresh, scroll-triggered
 * loading and click-through to a shop's detail screen. onCreateView inflates and sets up the view
 * once, then requests the favourites from the API. The asynchronous callback stores the returned
 * items in beanList and hands them to the adapter. The scroll listener sets page state that
 * onScrollStateChanged reads to request more, and an EventBus event of type 1 reloads from the
 * first page. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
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
import jalretec.dajing.com.activity.BusinessDetailActivity;
import jalretec.dajing.com.adapter.Favorite_Mall_RecyclerAdapter;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FavoriteShopBean;
import jalretec.dajing.com.bean.FavouriteRefershEvent;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

public class Favourite_Mall_Fragment extends Fragment implements MallRecyclerViewClickListener {

    private View view;
    private SwipeRefreshLayout swipeRefreshView;
    private RecyclerView order_all_fragment_rv;
    private LinearLayoutManager linearLayoutManager;
    private Favorite_Mall_RecyclerAdapter favorite_mall_recyclerAdapter;
    private List<FavoriteShopBean.FavoriteShopInfo> beanList;

    /**
     * Read only when the view is first inflated, so a login that happens later is not picked up by
     * this instance.
     */
    private DJUser loginBean;


    /**
     * Both are taken from the page info of each successful response. onScrolled and
     * onScrollStateChanged read them before deciding to load again.
     */
    private int maxPage;
    private int pageItemCount;
    /**
     * Set by onScrolled when the last visible position passes the boundary test, and cleared once
     * a load is started.
     */
    private boolean recommendLastItem;
    private boolean firstLoad = true;
    /**
     * Doubles because the page is computed with Math.ceil. loadFinish remembers the last page
     * requested so that the same page is not requested twice in a row; both start at 1, so
     * scrolling never re-requests page 1.
     */
    private double recommendCurrentPage = 1;
    private double loadFinish = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and then reused whenever the fragment's view is
        // recreated.
        if (view == null) {
            loginBean = BaseApplication.getLoginBean();
            view = inflater.inflate(R.layout.fragment_order_all, container, false);
        }
        // firstLoad makes setup and the first request run once per fragment instance, even if
        // onCreateView is called again.
        if (firstLoad) {
            firstLoad = false;
            initView(view);
            init();
            initData(1, false);
        }
        return view;
    }

    private void initData(int page, final boolean isAdd) {
        // Without a logged-in user, a toast is shown and no request is made, so the list stays
        // empty.
        if (loginBean == null) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        Call<BaseBean<FavoriteShopBean>> call = Service.getApiManager().getShopFavorites(loginBean.getUid(), 1);
        // The callback runs after the response arrives. Only responses reporting success change
        // the list; others are ignored here.
        call.enqueue(new CBImpl<BaseBean<FavoriteShopBean>>() {

            @Override
            protected void success(BaseBean<FavoriteShopBean> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    FavoriteShopBean data = listBaseBean.getData();
                    maxPage = data.getPage().getCurrent();
                    pageItemCount = data.getPage().getAverage();
                    if (beanList != null) {
                        if (isAdd)
                            beanList.addAll(data.getItems());
                        else
                            beanList = data.getItems();
                    } else {
                        beanList = data.getItems();
                    }
                    beanList = data.getItems();
                    favorite_mall_recyclerAdapter.setData(beanList);
                }
            }
        });
    }

    private void initView(View view) {
        swipeRefreshView = view.findViewById(R.id.swipeRefreshView);
        order_all_fragment_rv = view.findViewById(R.id.order_all_fragment_rv);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        order_all_fragment_rv.setLayoutManager(linearLayoutManager);
        favorite_mall_recyclerAdapter = new Favorite_Mall_RecyclerAdapter(getContext());
        order_all_fragment_rv.setAdapter(favorite_mall_recyclerAdapter);
        favorite_mall_recyclerAdapter.setItemClickListener(this);
        pageLoad();
    }

    private void pageLoad() {
        order_all_fragment_rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A further load starts only if the computed page is at most maxPage, the bottom
                // test has fired, and that page differs from the last one requested. loadFinish is
                // updated before the call so that repeated state changes do not repeat the
                // request.
                if (recommendCurrentPage <= maxPage && recommendLastItem
                        && recommendCurrentPage != loadFinish) {
                    recommendLastItem = false;
                    loadFinish = recommendCurrentPage;
                    initData((int) recommendCurrentPage, true);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //滑动到底部自动加载下一页
                if ((lastVisibleItem % (pageItemCount - 1)) == 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil((double) lastVisibleItem / (double) pageItemCount) + 1;
                }
            }
        });
    }

    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        // A pull reloads from the first page and shows the spinner for a fixed 500 ms, regardless
        // of when the response arrives.
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(1, false);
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
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), BusinessDetailActivity.class);
        intent.putExtra("ShopItemID", beanList.get(position).getItem_id());
        ActivityUtil.startActivity(getContext(), intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so initData and the adapter update run there. Events with any
     * type other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FavouriteRefershEvent notifyEvent) {
        if (notifyEvent.type == 1) {
            initData(1, false);
        }
    }

}
