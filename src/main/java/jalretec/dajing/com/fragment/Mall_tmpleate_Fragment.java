/*
 * Shows a paged two-column grid of shop items for one tag. It reloads when the host activity's
 * static filterIndex changes and appends further pages as the user scrolls. Page 1 loads replace
 * beanList and record its size in pageItemCount, while later pages are appended. onScrolled uses
 * pageItemCount to flag a page boundary, and the next onScrollStateChanged sends that page's
 * request. The price sent is 2 when filterIndex is 3 and 1 otherwise, unless a
 * ShopCityRefershEvent has set useEventPrice; then jiage is used until a refresh or a filter
 * change clears it.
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
import android.util.Log;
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
import jalretec.dajing.com.activity.Mall_UserSelectedBusinessActivity;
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
public class Mall_tmpleate_Fragment extends Fragment {

    private View mView;

    private RecyclerView fragment_mall_book_draw_recycler;

    private SwipeRefreshLayout swipeRefreshView;

    private Mall_RecyclerAdapter mall_recyclerAdapter;

    private List<ShopRecementItemBean.DataBean> beanList;

    /**
     * Guards the one-time setup in onCreateView, so a reused mView is not wired a second time or
     * reloaded when onCreateView runs again.
     */
    private boolean isLoadFirst;

    private double maxPage;

    private String tagId;

    private int jiage = 1;
    /**
     * Set by onScrolled at a page boundary. The next scroll-state change clears it before sending,
     * so one boundary produces one request.
     */
    private boolean recommendLastItem;
    /**
     * Holds the Math.ceil result as a double; it is cast to int when sent as the page number.
     */
    private double recommendCurrentPage = 1;
    /**
     * This is set from the size of the last page 1 reply and stays 0 until one arrives.
     */
    private int pageItemCount;
    /**
     * When true, scroll loading sends jiage instead of the price derived from filterIndex. Refresh
     * and a filter change in onStart clear it.
     */
    private boolean useEventPrice;
    private double loadFinish = 1;
    /**
     * Copy of Mall_UserSelectedBusinessActivity.filterIndex, taken in onCreate and onStart.
     * Comparing it with the static value detects a change since it was last read.
     */
    private int currentFilterIndex;
    private GridLayoutManager gridLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i("TestFrag", "onCreate");
        super.onCreate(savedInstanceState);
        currentFilterIndex = Mall_UserSelectedBusinessActivity.filterIndex;
        EventBus.getDefault().register(this);
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call; later calls return the same mView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mall_book_draw, null);
        }
        if (!isLoadFirst) {
            isLoadFirst = true;
            // initView must come before initData, because the reply writes into the adapter it
            // creates. initSet assigns gridLayoutManager, which onScrolled reads, in the same
            // block, before any item can scroll.
            initView();
            if (currentFilterIndex == 3) {
                initData(1, 2, 1, false);
            } else {
                initData(1, 1, 1, false);
            }
            initSet();
            init();
        }
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("TestFrag", "onStart");
        // Reloads page 1 with the derived price when filterIndex has changed since onCreate or the
        // previous onStart, and drops any event price.
        if (currentFilterIndex != Mall_UserSelectedBusinessActivity.filterIndex) {
            currentFilterIndex = Mall_UserSelectedBusinessActivity.filterIndex;
            useEventPrice = false;
            if (currentFilterIndex == 3) {
                initData(1, 2, 1, false);
            } else {
                initData(1, 1, 1, false);
            }
        }
    }

    private void initData(int sales, int jiage, int page, final boolean isAdd) {
        Call<BaseBean<ShopRecementItemBean>> call = Service.getApiManager().getShopItemList("", tagId, sales, jiage, page);
        call.enqueue(new CBImpl<BaseBean<ShopRecementItemBean>>() {
            @Override
            protected void success(BaseBean<ShopRecementItemBean> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    // With isAdd set, the new page is appended to the existing list in place;
                    // otherwise, or when no list exists yet, the reply's list replaces it.
                    // Example: 10 rows plus an added page of 10 gives 20 rows.
                    if (beanList != null) {
                        if (isAdd) {
                            beanList.addAll(listBaseBean.getData().getItems());
                        } else {
                            beanList = listBaseBean.getData().getItems();
                        }
                    } else {
                        beanList = listBaseBean.getData().getItems();
                    }
                    // Only replacing loads set pageItemCount, so appended pages never change the
                    // page size that onScrolled divides by.
                    if (!isAdd && beanList != null) {
                        pageItemCount = beanList.size();
                    }
                    mall_recyclerAdapter.setData(beanList);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    private void initView() {
        swipeRefreshView = mView.findViewById(R.id.swipeRefreshView);
        fragment_mall_book_draw_recycler = mView.findViewById(R.id.fragment_mall_book_draw_recycler);
        mall_recyclerAdapter = new Mall_RecyclerAdapter(getActivity());

        //推荐添加滑动监听
        fragment_mall_book_draw_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the request, so further state changes do nothing
                // until onScrolled sets it again.
                if (recommendLastItem) {
                    //防止重复加载
                    recommendLastItem = false;
                    loadFinish = recommendCurrentPage;
                    if (useEventPrice) {
                        initData(1, jiage, (int) recommendCurrentPage, true);
                    } else if (currentFilterIndex == 3) {
                        initData(1, 2, (int) recommendCurrentPage, true);
                    } else {
                        initData(1, 1, (int) recommendCurrentPage, true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Nothing is checked until a page 1 reply with more than one item has set
                // pageItemCount, so the divisors below are never 0.
                if (pageItemCount > 1 && lastVisibleItemPosition % (pageItemCount - 1) == 0) {
                    // Example with pageItemCount 10: position 9 gives 9 % 9 == 0, so the flag is
                    // set and the page becomes ceil(9 / 10) + 1 = 2. Position 18 gives ceil(1.8) +
                    // 1 = 3.
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil((double) lastVisibleItemPosition / pageItemCount) + 1;
                }
            }
        });
    }

    private void initSet() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        fragment_mall_book_draw_recycler.setLayoutManager(gridLayoutManager);
        fragment_mall_book_draw_recycler.addItemDecoration(new Mall_ItemDecoration(30));
        fragment_mall_book_draw_recycler.setAdapter(mall_recyclerAdapter);
        mall_recyclerAdapter.setItemClickListener(new MallRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                intent.putExtra("ShopItemID", beanList.get(position).getId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);// 设置进度图背景颜色
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);// 设置进度条颜色
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops the event price and reloads page 1, replacing the list. The
                // spinner is cleared after a fixed 500 ms regardless of the reply.
                swipeRefreshView.setRefreshing(true);
                useEventPrice = false;
                if (currentFilterIndex == 3) {
                    initData(1, 2, 1, false);
                } else {
                    initData(1, 1, 1, false);
                }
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
     * Every event, whatever its selectedIndex, stores its price, switches scroll loading to that
     * price, and reloads page 1 as a replacing load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopCityRefershEvent event) {
        //接收到分发的事件
        jiage = event.price;
        useEventPrice = true;
        initData(1, jiage, 1, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the default bus stops delivering events to this
        // instance.
        EventBus.getDefault().unregister(this);
    }

}
