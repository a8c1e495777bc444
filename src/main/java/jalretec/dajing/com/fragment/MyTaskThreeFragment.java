/*
 * Shows a paged, pull-to-refresh list of patrol tasks filtered by lx, so setLx must be called
 * before the first load. The first page loads once, when the view exists and the fragment is
 * visible, from whichever of onCreateView or setUserVisibleHint sees both last; isLoad stops it
 * from running twice. getdata fetches page _page and advances _page only when items come back.
 * Pull-to-refresh and type-2 EventBus events go through refresh, which resets to page one.
 * isUpdataing makes refresh a no-op while a request is pending.
 */
package jalretec.dajing.com.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.adapter.PatrolListAdapter;
import jalretec.dajing.com.bean.DetectedPatrolPointOrPatrolRecordEvent;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

public class MyTaskThreeFragment extends Fragment {

    private View mView;

    private Unbinder bind;
    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    PatrolListAdapter adapter;

    /**
     * isLoad marks the first load as started. isShow mirrors the last visibility hint, so
     * onCreateView can tell whether it is already visible.
     */
    private boolean isLoad;
    private boolean isShow;
    private LoadingDialog loadingDialog;
    private String lx;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set while a getdata request is pending. refresh returns early while it is set.
     */
    private boolean isUpdataing = false;

    public void setLx(String lx) {
        this.lx = lx;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, bindings and EventBus registration are created once and reused on later
        // onCreateView calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mytask_three, container, false);
            bind = ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);

            loadingDialog = new LoadingDialog(getContext());
            if (isShow && !isLoad) {
                isLoad = true;
                // The dialog is shown only while the host activity is alive.
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    } else {
                        loadingDialog = new LoadingDialog(getContext());
                        loadingDialog.show();
                    }
                }

                initAdapter(new ArrayList<>());
                getdata(_page);
            }
        }
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dropped on pause. The load paths recreate it, but Event only shows an
        // existing one, so an event after a pause refreshes without a dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is recorded even before the view exists, so onCreateView can start the first
        // load later.
        isShow = isVisibleToUser;
        if (isVisibleToUser && mView != null && !isLoad) {
            isLoad = true;
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                } else {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                }
            }
            initAdapter(new ArrayList<>());
            getdata(_page);
        }
    }

    //EventBus的方法要有此注解，否则会报错
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DetectedPatrolPointOrPatrolRecordEvent event) {
        // Only type 2 events refresh, and only while the fragment is visible. Other events, or
        // events while hidden, are ignored.
        if (event.type == 2) {
            if (isShow) {
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
                refresh();
            }
        }
    }

    private int _page = 1;
    /**
     * The expected page size. A response shorter than this ends load-more.
     */
    private int page_content = 8;

    public void getdata(int page) {
        isUpdataing = true;
        Call<PatrolConductBean> call = Service.getApiManager().GetPatrolList(BaseApplication.getLoginBean().getUid(), BaseApplication.select_type, BaseApplication.select_code,
                lx, page + "");
        call.enqueue(new CBImpl<PatrolConductBean>() {
            @Override
            protected void success(PatrolConductBean routeBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // The bound views are null after onDestroy unbinds them, so a late response stops
                // here.
                if (no_data_image == null) {
                    return;
                }

                List<PatrolConductBean.Item> items = routeBean.getData().getItems();
                if (items != null && items.size() > 0) {
                    // Example: page 1 returns 8 items, so it replaces the list, load-more stays
                    // open and _page becomes 2. Page 2 returns 3 items, so they are appended,
                    // load-more ends and _page becomes 3.
                    if (_page == 1) {//第一页
                        no_data_image.setVisibility(View.GONE);
                        adapter.setNewData(routeBean.getData().getItems());
                    } else {
                        adapter.addData(routeBean.getData().getItems());
                    }

                    if (items.size() < page_content) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                    }
                    _page++;
                } else {
                    // An empty page ends load-more. Only on page one does it also clear the list
                    // and show the empty-state image.
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(true);
                    if (_page == 1) {//第一页
                        adapter.setNewData(new ArrayList<>());
                        no_data_image.setVisibility(View.VISIBLE);
                    }
                }
                isUpdataing = false;
            }

            @Override
            protected void error(AppError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                super.error(error);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                adapter.setEnableLoadMore(true);
                // _page is not advanced on failure, so a retry from the load-more footer fetches
                // the same page.
                adapter.loadMoreFail();
                isUpdataing = false;
            }
        });
    }

    public void initAdapter(List<PatrolConductBean.Item> data){
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each call builds a new adapter and replaces the previous one on the RecyclerView.
        adapter = new PatrolListAdapter(R.layout.item_patrol_list, data,getActivity());
        recycler_view.setAdapter(adapter);
        // Load-more is asked for while six items remain below the visible ones, before the true
        // end of the list is reached.
        adapter.setAutoLoadMoreSize(6);
        //设置Item点击监听事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyToast.show("\u8ba1\u5212\u4e2d\u7684\u4efb\u52a1\uff0c\u6ca1\u6709\u5de1\u67e5\u8f68\u8ff9\u6570\u636e\n \u4efb\u52a1\u8be6\u60c5\u8bf7\u70b9\u51fb\u4efb\u52a1\u5934\u50cf\u67e5\u770b");
            }
        });
        //设置Item子项点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("onItemChildClick: ", "\u70b9\u51fb");
                Intent intent = new Intent(getContext(), AddPatrolPointTaskActivity.class);
                // Reads the field adapter explicitly, since the callback parameter of the same
                // name shadows it.
                intent.putExtra("taskId", MyTaskThreeFragment.this.adapter.getData().get(position).getId());
                intent.putExtra("lx", lx);
                // isAddNew is always false. Only lx "3" opens the task with editing allowed.
                if ("3".equals(lx)) {
                    intent.putExtra("isAddNew", false);//是添加新的数据
                    intent.putExtra("isModifyEnable", true);//是否跳转到 查看/修改
                } else {
                    intent.putExtra("isAddNew", false);
                    intent.putExtra("isModifyEnable", false);
                }
                getContext().startActivity(intent);
            }
        });
        setLoadMoreData();
        initRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void setLoadMoreData() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more always requests the current _page, which getdata advances after each
                // non-empty page.
                getdata(_page);
            }
        }, recycler_view);
        adapter.setEnableLoadMore(true);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        if (isUpdataing) {
            return;
        }
        // Load-more is turned off during a reload so it cannot fetch a later page at the same
        // time. getdata's callbacks turn it back on.
        adapter.setEnableLoadMore(false);
        _page = 1;
        getdata(_page);
    }
}
