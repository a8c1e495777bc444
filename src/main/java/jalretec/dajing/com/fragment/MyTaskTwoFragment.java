/*
 * Shows a pull-to-refresh, load-more list of patrol tasks for the logged-in user, filtered by the
 * application's selected type and code and by lx, and opens task screens from its rows. The first
 * load runs once, when the view exists and the fragment is visible, whichever of onCreateView and
 * setUserVisibleHint comes second. getdata sends the request, and its callback either replaces or
 * appends rows, using _page to tell the first batch from later ones. Later batches are requested
 * with the last row's id rather than a page number. Pull-to-refresh and a type-2 event restart
 * from the first batch.
 */
package jalretec.dajing.com.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.PatrolUnderwayActivity;
import jalretec.dajing.com.adapter.PatrolListAdapter;
import jalretec.dajing.com.bean.DetectedPatrolPointOrPatrolRecordEvent;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;

public class MyTaskTwoFragment extends Fragment {
    private View mView;
    private Unbinder bind;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;
    TaskTwoAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * isLoad becomes true once the first load starts, so neither onCreateView nor
     * setUserVisibleHint starts it twice; isShow holds the last visibility hint and gates both
     * that load and the event-driven refresh.
     */
    private boolean isLoad;
    private boolean isShow;
    /**
     * Sent with every request as a filter, and also decides the flags passed to the task screens
     * opened from a row.
     */
    private String lx;

    public void setLx(String lx) {
        this.lx = lx;
    }

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Counts non-empty batches received since the last refresh, starting at 1; while it is 1 a
     * response replaces the list and controls the no-data view, afterwards responses are appended.
     */
    private int _page=1;
    /**
     * A batch smaller than this ends paging: with 3 items returned the footer shows no more, with
     * 4 or more load-more stays on.
     */
    private int page_content = 4;
    /**
     * True while a request is in flight; only refresh checks it, so a pull or event during a
     * request is dropped.
     */
    private boolean isUpdataing = false;
    /**
     * Id of the last row of the latest non-empty batch; the load-more listener sends it as the
     * page argument of the next request.
     */
    private String lastDataID;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and EventBus is registered only on the first call, so later calls
        // return the same view and bindings.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mytask_two, container, false);
            bind = ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);
            loadingDialog = new LoadingDialog(getContext());
            // Covers the case where the visibility hint arrived before the view existed, so the
            // first load starts here.
            if (isShow && !isLoad) {
                isLoad = true;
                if (loadingDialog != null) {
                    loadingDialog.show();
                } else {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                }
                initAdapter(new ArrayList<PatrolConductBean.Item>());
                getdata(0);
            }
        }
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        // Covers the case where the view was created while hidden, so the first load starts when
        // the fragment becomes visible.
        if (isVisibleToUser && mView != null && !isLoad) {
            isLoad = true;
            if (loadingDialog != null) {
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
            }
            // A new adapter with an empty list is installed before the request, since the success
            // callback writes to adapter.
            initAdapter(new ArrayList<PatrolConductBean.Item>());
            getdata(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DetectedPatrolPointOrPatrolRecordEvent event) {
        // Only events of type 2 refresh, and only while this fragment is visible; a hidden one
        // ignores them.
        if (event.type == 2 && isShow) {
            if (loadingDialog != null) {
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
            }
            refresh();
        }
    }

    public void getdata(final int page) {
        isUpdataing = true;

        Log.e("TestPage", " page " + page);

        String select_type = BaseApplication.select_type;
        String select_code = BaseApplication.select_code;

        // The page is sent as a string: 0 for the first batch, the last row's id for later ones.
        Call<PatrolConductBean> call = Service.getApiManager().GetPatrolConduct(BaseApplication.getLoginBean().getUid(), select_type, select_code,lx,page+"");
        call.enqueue(new CBImpl<PatrolConductBean>() {
            @Override
            protected void success(PatrolConductBean routeBean) {
                Log.e("TestPage", " page success" + page);
                // The dialog is dismissed before the view check, so it closes even when the views
                // have already been unbound.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // ButterKnife's unbind clears the bound view fields, so a response arriving after
                // that stops here.
                if (mSwipeRefreshLayout == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                List<PatrolConductBean.Item> items = routeBean.getData().getItems();

                if (items != null && items.size() > 0) {


                    // Saved before the list is updated, so the next load-more continues after this
                    // batch's last row.
                    lastDataID = items.get(items.size() - 1).getId();
                    if (_page == 1) {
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

                    _page ++;
                } else {
                    // An empty response on the first batch clears the list and shows the no-data
                    // view; on later batches it only ends load-more.
                    if (_page == 1)
                        adapter.setNewData(new ArrayList<PatrolConductBean.Item>());
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(true);
                    if (_page == 1)
                        no_data_image.setVisibility(View.VISIBLE);
                }

                isUpdataing = false;
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
                // Load-more is re-enabled, as refresh turns it off, and the busy flag is cleared
                // so another refresh can run.
                adapter.setEnableLoadMore(true);
                // loadMoreFail marks the footer as failed instead of ending it, so a network error
                // does not close paging.
                adapter.loadMoreFail();
                isUpdataing = false;
            }
        });
    }

    /**
     * Binds one task row: cover image, title, date range and the tv_xcd status text, which the
     * sub-item list may overwrite.
     */
    public class TaskTwoAdapter extends BaseQuickAdapter<PatrolConductBean.Item, BaseViewHolder> {
        Context mcontext;
        private RequestOptions myOptions; //设置圆角

        public TaskTwoAdapter(int layoutResId, @Nullable List<PatrolConductBean.Item> data, Context context) {
            super(layoutResId, data);
            myOptions = new RequestOptions()
                    .transform(new GlideRoundTransform(context, 5));
            mcontext = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PatrolConductBean.Item data) {
            // The first path is the cover; a task with no path loads a fixed default image, with
            // the placeholder shown while it loads.
            if (data.getPath() != null && data.getPath().size() > 0) {
                GlideApp.with(mcontext).load(data.getPath().get(0)).apply(myOptions).placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.item_image));
            } else {
                GlideApp.with(mcontext).load("http://img-host.example/tx.jpg").apply(myOptions).placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.item_image));
            }



            helper.setText(R.id.item_name, data.getTitle());


            helper.setText(R.id.item_address, DateUtils.times_md(data.getStart()) + " - " + DateUtils.times_md(data.getEnd()));
            // Rows are reused, so tv_xcd is reset before this item's text, typeface and color are
            // applied.
            PatrolListAdapter.resetXcdStyle((TextView) helper.getView(R.id.tv_xcd));
            // Status "1" shows completed in bold green, "0" keeps the text and turns it red, any
            // other status clears it; equals is called on getStatus, so it must not be null.
            if (data.getStatus().equals("1")) {
                helper.setText(R.id.tv_xcd, "已完成");
                helper.setTypeface(R.id.tv_xcd, Typeface.DEFAULT_BOLD);
                helper.setTextColor(R.id.tv_xcd, mcontext.getResources().getColor(R.color.light_green));
            }else if(data.getStatus().equals("0")){
                helper.setTextColor(R.id.tv_xcd, mcontext.getResources().getColor(R.color.text_red));
            } else {
                helper.setText(R.id.tv_xcd, "");
            }

            List<PatrolConductBean.list1> list = data.getList();
            if (list != null && list.size() > 0) {
                // Collects titles of sub-items whose zt is "0" or "1", each followed by a
                // full-width comma; for A with zt 0, B with zt 2 and C with zt 1 this builds
                // "A，C，".
                StringBuffer sb = new StringBuffer();
                for (PatrolConductBean.list1 info : list) {
                    if (info.getZt().equals("0") || info.getZt().equals("1")) {
                        sb.append(info.getTitle());
                        sb.append("，");
                    }
                }

                // When getAllocInfoEnable is "1" the trailing comma is cut, giving "A，C", and if
                // no sub-item matched the row shows completed; any other value shows a bold red
                // secret-task label instead.
                if("1".equals(data.getAllocInfoEnable())){
                    if (sb.toString().length() > 0) {
                        // Only the text is replaced here, so a red color set earlier from status
                        // "0" stays on the list text.
                        helper.setText(R.id.tv_xcd, sb.toString().substring(0, sb.toString().length() - 1));
                    } else {
                        helper.setText(R.id.tv_xcd, "已完成");
                        helper.setTypeface(R.id.tv_xcd, Typeface.DEFAULT_BOLD);
                        helper.setTextColor(R.id.tv_xcd, mcontext.getResources().getColor(R.color.light_green));
                    }
                }else{
                    helper.setText(R.id.tv_xcd, "保密任务");
                    helper.setTypeface(R.id.tv_xcd, Typeface.DEFAULT_BOLD);
                    helper.setTextColor(R.id.tv_xcd, mcontext.getResources().getColor(R.color.text_red));
                }

            } else {
                // With no sub-items the status text is replaced by a no-pending-points message,
                // keeping the style set from the status.
                helper.setText(R.id.tv_xcd, "无任何待巡查点");
            }

            // Registers the image for child clicks, which go to the child listener set in
            // initAdapter rather than to the row click.
            helper.addOnClickListener(R.id.item_image);
        }
    }

    /**
     * Replaces the adapter and its listeners on each call; the refresh and load-more hooks are
     * attached last because both use the new adapter.
     */
    public void initAdapter(List<PatrolConductBean.Item> data) {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));//列显示
        adapter = new TaskTwoAdapter(R.layout.item_patrol_list, data, getActivity());
        recycler_view.setAdapter(adapter);
        adapter.setAutoLoadMoreSize(8);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Task_status "1" means not started and only shows a toast; otherwise the whole
                // item is passed as Serializable with its id and title, and patrolling is enabled
                // only when lx is "2".
                if ("1".equals(MyTaskTwoFragment.this.adapter.getData().get(position).getTask_status())) {
                    MyToast.show("任务尚未开始", 1);
                } else {
                    boolean isPatrolEnable = false;
                    if ("2".equals(lx)){
                        isPatrolEnable = true;
                    }
                    Intent intent = new Intent(getContext(), PatrolUnderwayActivity.class);
                    intent.putExtra("info", (Serializable) MyTaskTwoFragment.this.adapter.getData().get(position));
                    intent.putExtra("taskid", MyTaskTwoFragment.this.adapter.getData().get(position).getId());
                    intent.putExtra("title", MyTaskTwoFragment.this.adapter.getData().get(position).getTitle());
                    intent.putExtra("mark", "1");
                    intent.putExtra("lx",lx);
                    intent.putExtra("isPatrolEnable",isPatrolEnable);
                    getContext().startActivity(intent);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("onItemChildClick: ","点击");
                // The image opens the patrol point screen for this task, never as a new entry;
                // modification is allowed only when lx is "3".
                Intent intent = new Intent(getContext(), AddPatrolPointTaskActivity.class);
                intent.putExtra("taskId", MyTaskTwoFragment.this.adapter.getData().get(position).getId());
                intent.putExtra("lx", lx);
                if("3".equals(lx)){
                    intent.putExtra("isAddNew",false);
                    intent.putExtra("isModifyEnable",true);
                }else{
                    intent.putExtra("isAddNew",false);
                    intent.putExtra("isModifyEnable",false);
                }

                getContext().startActivity(intent);
            }
        });
        initRefreshLayout();
        setLoadMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and cleared here and in onPause; every place that shows the dialog recreates
        // it when the field is null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Undoes the binding and EventBus registration made in onCreateView, which happen once per
        // instance.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setLoadMoreData() {

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Integer.valueOf parses the stored id, so lastDataID must hold a numeric id from
                // an earlier batch.
                getdata(Integer.valueOf(lastDataID));
            }
        }, recycler_view);
        adapter.setEnableLoadMore(true);

    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();

                    }
                }
        );
    }

    private void refresh() {
        if (!isUpdataing) {
            adapter.setEnableLoadMore(false); // 这里的作用是防止下拉刷新的时候还可以上拉加载

            // Resetting _page makes the next success replace the rows; load-more is turned back on
            // in the callback.
            _page = 1;
            getdata(0);
        }
    }
}
