/*
 * Lists news for the currently selected scenic area in a ListView with pull-to-refresh and
 * page-by-page loading at the bottom. onCreateView inflates the layout once and wires the adapter,
 * scroll listener and refresh listener, but it requests no data itself. Requests come from a
 * SeniorRefershEvent, a pull-to-refresh, or a scroll that ends on the last row. Every request goes
 * through getData, which either clears areaNews or appends to it, then hands the list to the
 * adapter.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AreaNewsAdapter;
import jalretec.dajing.com.bean.AreaNews;
import jalretec.dajing.com.bean.SeniorRefershEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

public class FirstPage_NewsFragment extends BaseFragment {
    /**
     * Guards the one-time view setup, so returning to the fragment reuses mView without adding
     * listeners again.
     */
    private boolean isLoadFirst;
    private ListView rmListView;
    private View mView;
    private AreaNewsAdapter newsAdapter;
    /**
     * Mirrors getUserVisibleHint each time the hint changes.
     */
    private boolean isShowFragment;
    private SwipeRefreshLayout swipeRefreshView;
    //上拉加载
    private boolean recommendLastItem = false;
    private double recommendCurrentPage = 1;
    /**
     * The assumed page size of 15 is used to turn the row count into the next page number.
     */
    private double pageItemCount = 15;
    /**
     * The single list given to the adapter; getData either clears or appends to it.
     */
    private List<AreaNews> areaNews = new ArrayList<>();
    private double prePage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy; events arrive on the main thread through the Event
        // handler.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated with no parent and cached, so later onCreateView calls return the same
            // view.
            mView = inflater.inflate(R.layout.view_journalism, null);
        }
        if (!isLoadFirst) {
            isLoadFirst = true;
            initView();
            initSet();
            init();
        }
        return mView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isShowFragment = true;
        } else {
            isShowFragment = false;
        }
    }


    private void initSet() {
        rmListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 当不滚动时
                if (recommendLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    recommendLastItem = false;
                    Log.e("SctollTest", "recommendCurrentPage = " + recommendCurrentPage);
                    getData(BaseApplication.currentSenoicId, true,(int)recommendCurrentPage);
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 15 rows loaded and the last row visible, 15/15 = 1 and ceil gives 1, so
                // page 2 is next. With 20 rows the result is ceil(1.33)+1 = 3.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil((firstVisibleItem + visibleItemCount) / pageItemCount) + 1;
                }
            }
        });
    }

    private void initView() {
        swipeRefreshView = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshView);
        rmListView = (ListView) mView.findViewById(R.id.listView);
        newsAdapter = new AreaNewsAdapter(getActivity());
        rmListView.setAdapter(newsAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SeniorRefershEvent event) {
        // Any SeniorRefershEvent reloads page 1 for the current scenic area and replaces the list.
        getData(BaseApplication.currentSenoicId, false, 1);
    }


    public void getData(String jqId,final boolean isAdd,final int page) {
        String uid;
        // Falls back to the uid "0" when no one is logged in or the stored user has no uid.
        if (BaseApplication.getLoginBean() != null && BaseApplication.getLoginBean().getUid() != null) {
            uid  = BaseApplication.getLoginBean().getUid();

        } else {
            uid = "0";
        }
        Call<BaseBean<List<AreaNews>>> call = Service.getApiManager().getAreaNews(uid,jqId, page);
        call.enqueue(new CBImpl<BaseBean<List<AreaNews>>>(){
            @Override
            protected void success(BaseBean<List<AreaNews>> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    List<AreaNews> data = baseBean.getData();
                    if (data == null) {
                        return;
                    }
                    // A non-append request empties areaNews before the new items are added, so
                    // refreshes don't duplicate rows.
                    if (!isAdd) {
                        areaNews.clear();
                    }
                    areaNews.addAll(data);
                    newsAdapter.setData(areaNews);

                }
            }

            @Override
            protected void error(AppError error) {
                // Failures are passed to CBImpl's default error handling; the list is left
                // unchanged.
                super.error(error);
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
                // Refresh resets the page counters, reloads page 1 and hides the spinner after 500
                // ms whether or not the response has arrived.
                swipeRefreshView.setRefreshing(true);
                recommendCurrentPage = 1;
                prePage = 1;
                getData(BaseApplication.currentSenoicId,false,1);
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
