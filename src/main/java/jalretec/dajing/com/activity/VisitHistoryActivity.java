/*
 * Shows the logged-in user's visit history as a paged list. Each request fetches one page for the
 * user's uid. On success it either replaces the list (first load and pull-to-refresh) or appends
 * to it (scroll paging), then hands it to FootDataAdapter. Scroll paging takes two steps:
 * onScrolled spots the last visible row on a page boundary and computes the next page number.
 * onScrollStateChanged then requests that page if it is within maxPage and differs from the last
 * one requested. maxPage and pageItemCount are taken from the latest response.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.FootDataAdapter;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FootDataBean;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

public class VisitHistoryActivity extends MyBaseActivity {

    private RecyclerView recycler_view;
    private RelativeLayout iv_back;
    private SwipeRefreshLayout swipeRefreshView;
    private List<FootDataBean.FootItem> items;
    private FootDataAdapter footDataAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Doubles because the next page comes from Math.ceil; loadFinish holds the page most recently
     * requested, so the same page is not requested twice in a row.
     */
    private double recommendCurrentPage = 1;
    private double loadFinish = 1;
    private boolean recommendLastItem;
    private int maxPage;//能够浏览的最大的页数

    private int pageItemCount;//一页多少个item
    private FootDataBean footDataBean;
    private DJUser loginBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visithistory);


        loginBean=BaseApplication.getLoginBean();
        // Without a logged-in user the method stops after the toast: no views are looked up, no
        // listeners set and no request made.
        if(loginBean==null){
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        initView();
        initListener();
        initData(1,false);
        pageLoad();
    }

    private void pageLoad() {
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: after the first load, loadFinish is 1. If onScrolled set
                // recommendCurrentPage to 2 and 2 does not exceed maxPage, the next scroll state
                // change requests page 2 and records it in loadFinish. recommendLastItem then
                // stays false until another boundary is reached.
                if (recommendCurrentPage <= maxPage && recommendLastItem && recommendCurrentPage!=loadFinish) {
                    recommendLastItem = false;
                    loadFinish=recommendCurrentPage;

                    initData((int) recommendCurrentPage,true);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Example with pageItemCount 10: last visible position 9 gives 9 % 9 == 0, so the
                // flag is set and the page is ceil(9 / 10) + 1 = 2; position 18 gives ceil(1.8) +
                // 1 = 3.
                if (lastVisibleItemPosition % (pageItemCount - 1) == 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil((double) lastVisibleItemPosition / pageItemCount) + 1;
                }
            }
        });
    }


    private void initData(int page,boolean isAdd) {
        // The request is asynchronous; items change only later in success, not when this method
        // returns.
        Call<BaseBean<FootDataBean>> call = Service.getApiManager().getFootData(loginBean.getUid(), page);
        call.enqueue(new CBImpl<BaseBean<FootDataBean>>() {
            @Override
            protected void success(BaseBean<FootDataBean> baseBean) {
                // A response not marked successful leaves the list, maxPage and pageItemCount
                // unchanged.
                if(baseBean.isSuccess()){
                    footDataBean = baseBean.getData();
                    maxPage = footDataBean.getPage().getCurrent();
                    pageItemCount = footDataBean.getPage().getAverage();
                    //把数据加进去
                    if(items!=null){
                        // isAdd appends to the current list; otherwise the response's list
                        // replaces it, which is how page 1 and pull-to-refresh reset the view.
                        if(isAdd){
                            items.addAll(footDataBean.getItems());
                        }else{
                            items=footDataBean.getItems();
                        }

                    }else{
                        items=footDataBean.getItems();
                    }
                    // The adapter always receives the whole list, including after an append.
                    footDataAdapter.setData(items);
                }

            }
        });
    }


    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        iv_back = findViewById(R.id.iv_back);
        swipeRefreshView = findViewById(R.id.swipeRefreshView);
        footDataAdapter = new FootDataAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(footDataAdapter);
        // init needs swipeRefreshView, so it runs after the lookups above.
        init();
    }

    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        //设置刷新动画的背景和颜色
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshView.setRefreshing(true);
                loadFinish = 1;
                initData(1,false);
                // The spinner is hidden after a fixed 500 ms, whether or not the page-1 request
                // has answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500);

            }
        });
    }
}
