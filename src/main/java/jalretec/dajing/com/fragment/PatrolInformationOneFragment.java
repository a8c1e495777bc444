/*
 * Shows a paged list of patrol records of one task type. The first page loads lazily once the
 * fragment is both visible and has a view, later pages load as the user scrolls, and
 * pull-to-refresh reloads from the start. setLx must be called before the first load because lx is
 * sent with every request. Whichever of onCreateView and setUserVisibleHint finds both conditions
 * true starts the first load, and isLoad keeps it to one run; that path builds the adapter, which
 * wires load-more and refresh back into getdata. Pages are requested by the id of the last item
 * received, with "0" meaning the first page, while _page only decides whether a reply replaces the
 * list or is appended.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.PatrolUnderwayActivity;
import jalretec.dajing.com.adapter.PatrolInformaTaskAdapter;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

public class PatrolInformationOneFragment extends Fragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private View mView;
    private Unbinder bind;
    private LoadingDialog loadingDialog;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;

    PatrolInformaTaskAdapter adapter;
    /**
     * True from the start of getdata until its success or error callback; refresh checks it so
     * that a pull does not start a second request while one is in flight.
     */
    private boolean isUpdataing = false;
    private int initPage;

    /**
     * Starts at 1 and is incremented only after a non-empty reply, so it stays 1 until the first
     * page has data; at 1 a reply replaces the list, above 1 it is appended.
     */
    private int _page = 1; //当前页码

    /**
     * Expected page size: a reply with fewer items than this is taken as the last page.
     */
    private int page_content = 8;

    private boolean isShow; //是否可见

    private boolean isLoad; //是否已经请求过

    private String lastDataID; //上拉加载时最后一条数据的id, 需要根据这个id去加载下一页的数据

    private String lx; // 任务类型

    public void setLx(String lx) {
        this.lx = lx;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creations, so inflation, binding and the first
        // load happen once per fragment instance; later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_patrol_information_one, container, false);
            bind = ButterKnife.bind(this, mView);
            loadingDialog= new LoadingDialog(getContext());

            // If the fragment was marked visible before its view existed, setUserVisibleHint could
            // not load, so the load starts here instead.
            if(isShow&&!isLoad)
            {
                isLoad = true;
                if(loadingDialog!=null)
                {
                    loadingDialog.show();
                }else {
                    loadingDialog= new LoadingDialog(getContext());
                    loadingDialog.show();
                }
                initAdapter();
                getdata("0");
            }

        }
        return mView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Remembered so that onCreateView can start the load if the hint arrives before the view
        // is inflated.
        isShow = isVisibleToUser;
        if(isVisibleToUser&&mView!=null&&!isLoad)
        {
            isLoad = true;
            if(loadingDialog!=null)
            {
                loadingDialog.show();
            }else {
                loadingDialog= new LoadingDialog(getContext());
                loadingDialog.show();
            }
            initAdapter();
            getdata("0");
        }
    }

    /**
     * id "0" asks for the first page; any other value is the id of the last item already shown. It
     * is sent with the user id and lx, and the reply arrives through the CBImpl callbacks.
     */
    public void getdata(String id) {
        isUpdataing = true;
        Log.e("TestLoad", "id = " + id);
        Log.e("GetPatrolRecord", "开始");
        Call<PatrolConductBean> call = Service.getApiManager()
                .GetPatrolRecord(BaseApplication.getLoginBean().getUid(),lx,"",id);
        call.enqueue(new CBImpl<PatrolConductBean>() {
            @Override
            protected void success(PatrolConductBean routeBean) {
                if(loadingDialog!=null)
                {
                    loadingDialog.dismiss();
                }
                // Checked for null because bound views are cleared by unbind in onDestroy, and a
                // reply can still arrive after that.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                List<PatrolConductBean.Item> items = routeBean.getData().getItems();
                if (items != null && items.size() > 0) {
                    Log.e("GetPatrolRecord" , "成功 id:" +id+ "   size:"+items.size());
                    // Saved as the cursor for the next load-more request.
                    lastDataID = items.get(items.size() - 1).getId();
                    if (_page == 1) {
                        if (no_data_image != null) {
                            no_data_image.setVisibility(View.GONE);
                        }
                        adapter.setNewData(routeBean.getData().getItems());
                    } else {
                        adapter.addData(routeBean.getData().getItems());
                    }

                    // With page_content 8, a reply of 8 items keeps load-more open for another
                    // request, while a reply of 5 marks the end so no further request is made.
                    if (items.size() < page_content) {
                        adapter.loadMoreEnd();
                    }
                    else {
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                    }
                    _page++;
                } else {
                    // An empty reply ends loading. The list is cleared and the empty placeholder
                    // shown only when nothing has been shown yet; on later pages the rows already
                    // shown stay.
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(true);
                    if (_page == 1) {
                        adapter.setNewData(new ArrayList<>());
                        if (no_data_image != null) {
                            no_data_image.setVisibility(View.VISIBLE);
                        }
                    }
                }
                isUpdataing = false;
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if(loadingDialog!=null)
                {
                    loadingDialog.dismiss();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Load-more is re-enabled on failure so the user can retry. The refresh spinner is
                // stopped as well.
                adapter.setEnableLoadMore(true);
                adapter.loadMoreFail();
                isUpdataing = false;
            }
        });
    }


    public void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PatrolInformaTaskAdapter(R.layout.item_patrolinforma_task,new ArrayList<>(),getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(),PatrolUnderwayActivity.class);
                // The row's item is passed whole as a Serializable extra, opening the activity
                // with mark "3" and patrolling disabled.
                intent.putExtra("info",(Serializable) PatrolInformationOneFragment.this.adapter.getData().get(position));
                intent.putExtra("title",PatrolInformationOneFragment.this.adapter.getData().get(position).getTitle());
                intent.putExtra("mark","3");
                intent.putExtra("taskid",PatrolInformationOneFragment.this.adapter.getData().get(position).getId());
                intent.putExtra("isPatrolEnable",false);
                getContext().startActivity(intent);
            }
        });

        // 修改任务
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("onItemChildClick: ", "点击");
                Intent intent = new Intent(getContext(),AddPatrolPointTaskActivity.class);
                intent.putExtra("taskId",PatrolInformationOneFragment.this.adapter.getData().get(position).getId());
                intent.putExtra("lx",lx);
                // Only task type "3" opens the editor with editing enabled; every other type opens
                // it read-only, and neither case creates a new task.
                if ("3".equals(lx)){
                    intent.putExtra("isAddNew",false);
                    intent.putExtra("isModifyEnable",true);
                }else {
                    intent.putExtra("isAddNew",false);
                    intent.putExtra("isModifyEnable",false);
                }
                getContext().startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);

        // Asks BaseQuickAdapter to request the next page while this many rows are still left below
        // the visible area, instead of waiting for the very end.
        adapter.setAutoLoadMoreSize(6);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                 @Override
                 public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                     super.onScrollStateChanged(recyclerView, newState);
                 }

                 @Override
                 public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                     super.onScrolled(recyclerView, dx, dy);
                     linearLayoutManager.findLastCompletelyVisibleItemPosition();
                 }
             });

        // Both use the adapter created above, so they must follow its construction.
        setLoadMoreData();
        initRefreshLayout();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loadingDialog!=null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        bind.unbind();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(loadingDialog!=null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setLoadMoreData() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses lastDataID from the last non-empty reply as the cursor; _page is not reset,
                // so the result is appended.
                getdata(lastDataID);
            }
        }, recyclerView);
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

    private void refresh() {
        if (!isUpdataing) {
            // Load-more is switched off so that a scroll cannot request the next page while the
            // first page reloads; success or error switches it back on.
            adapter.setEnableLoadMore(false);
            // Resetting _page makes the reply replace the list instead of being appended.
            _page = 1;
            getdata("0");
        }
    }
}
