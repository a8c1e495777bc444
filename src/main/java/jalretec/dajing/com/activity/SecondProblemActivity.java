/*
 * Shows a paged list of the logged-in user's feedback problems and lets the user pick one to send
 * back to the caller. onCreate binds views and registers with EventBus, then reads preselected ids
 * from the "list" extra. It then calls initView to wire the adapter and scroll paging, init to
 * wire pull-to-refresh, and initData for the first load with id "0". Every load goes through
 * initData, which replaces or appends to orderBeanInfoList; the adapter, the click handlers and
 * the confirm button all share that list. Confirm posts a SelectedPeopleEvent and finishes, and an
 * AttendEvent reloads from the current cursor id.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.SelectedProblemAdapter;
import jalretec.dajing.com.bean.AttendEvent;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.bean.GetProblemBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.SelectedPeopleEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

public class SecondProblemActivity extends FragmentActivity implements MallRecyclerViewClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.enter_tv)
    TextView enterTv;
    @BindView(R.id.order_all_fragment_rv)
    RecyclerView orderAllFragmentRv;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;
    @BindView(R.id.no_data3)
    ImageView no_data3;
    private SelectedProblemAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * recommendCurrentPage is the next page computed by the scroll listener, and loadFinish is the
     * page of the last load started from scrolling. Both start at 1, so no extra load happens
     * until the scroll math yields a page other than 1.
     */
    private double recommendCurrentPage = 1, loadFinish = 1;
    /**
     * Holds the server's page "average" value, used as items per page in the scroll math; it stays
     * 0 until the first successful response.
     */
    private int pageItemCount;
    /**
     * Set by onScrolled when the last visible position hits the trigger, and cleared by
     * onScrollStateChanged when it starts a load.
     */
    private boolean recommendLastItem;
    /**
     * Upper bound for recommendCurrentPage, taken from the response's page "current" value.
     */
    private double maxPage;
    /**
     * Non-append loads swap in the response's own list object, so this reference changes, and
     * every reader must use the field rather than a saved copy.
     */
    private List<GetAnswerListBean.DataBean> orderBeanInfoList = new ArrayList<>();
    private String types = "0";
    private List<String> selectedList = new ArrayList<>();
    /**
     * Ids the caller marked as already chosen; null when the extra is absent, which skips
     * preselection.
     */
    private ArrayList<String> list;
    /**
     * Cursor sent as the page parameter: "0" loads from the start, while append loads send the id
     * of the last loaded item.
     */
    private String id ="0";
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selected_problem);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        list = getIntent().getStringArrayListExtra("list");
        loadingDialog = new LoadingDialog(SecondProblemActivity.this);
        // The dialog is shown only while the activity is alive, and both callbacks in initData
        // dismiss it.
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        initView();
        init();
        initData(id,false);
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        orderAllFragmentRv.setLayoutManager(linearLayoutManager);
        adapter = new SelectedProblemAdapter(this);
        orderAllFragmentRv.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setOnItemClickLitener(new SelectedProblemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both branches build the same intent; an is_inspector value other than 1 or 0
                // opens nothing.
                if (BaseApplication.is_inspector == 1){
                    Intent it = new Intent(SecondProblemActivity.this,ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList.get(position).getId());   //反馈问题栏目ID
                    it.putExtra("title", orderBeanInfoList.get(position).getTitle());   //父级名称
                    it.putExtra("lx", orderBeanInfoList.get(position).getLx());   //问题反馈栏目类型
                    // The cast only succeeds at runtime if DataBean implements Serializable.
                    it.putExtra("bean", (Serializable) orderBeanInfoList.get(position));
                    it.putExtra("uid", orderBeanInfoList.get(position).getUid());
                    it.putExtra("type", "1");
                    startActivityForResult(it,101);
                }else if (BaseApplication.is_inspector == 0){
                    Intent it = new Intent(SecondProblemActivity.this,ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList.get(position).getId());   //反馈问题栏目ID
                    it.putExtra("title", orderBeanInfoList.get(position).getTitle());   //父级名称
                    it.putExtra("lx", orderBeanInfoList.get(position).getLx());   //问题反馈栏目类型
                    it.putExtra("bean", (Serializable) orderBeanInfoList.get(position));
                    it.putExtra("uid", orderBeanInfoList.get(position).getUid());
                    it.putExtra("type", "1");
                    startActivityForResult(it,101);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        orderAllFragmentRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An append load needs three things: the computed page is within maxPage,
                // onScrolled has flagged the trigger, and the page differs from loadFinish.
                // Updating loadFinish before the request keeps repeated scroll-state changes from
                // requesting the same page twice.
                if (recommendCurrentPage <= maxPage) {
                    if (recommendLastItem) {
                        if (recommendCurrentPage != loadFinish) {
                            recommendLastItem = false;
                            loadFinish = recommendCurrentPage;
                            // Assumes the list is non-empty; the last item's id becomes the cursor
                            // for the next page.
                            id = orderBeanInfoList.get(orderBeanInfoList.size() - 1).getId();
                            initData(id,true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With pageItemCount 10 the modulus is 6, so lastVisibleItem 12 passes and gives
                // page ceil(12/10)+1 = 3. Position 0 also passes, but it gives page 1, which
                // equals the initial loadFinish, so no load starts.
                if ((lastVisibleItem) % (pageItemCount - 4) == 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = (Math.ceil((double) lastVisibleItem / (double) pageItemCount) + 1);
                }
            }
        });
    }
    /**
     * Resets the cursor and reloads with isAdd false, so the list is replaced from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AttendEvent event) {
        id ="0";
        initData(id,false);

    }
    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground,
                R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes the refresh reload from the start and replace the
                // list.
                id ="0";
                initData(id,false);
                swipeRefreshView.setRefreshing(true);
                // The spinner is cleared after a fixed 500 ms, whether or not the response has
                // arrived.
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
     * page is a cursor id string, not a page number; isAdd true appends the response items, and
     * false replaces the list.
     */
    private void initData(String page, boolean isAdd) {
        Log.e("page","page = "+page);
        Call<GetProblemBean> call = Service.getApiManager().GetMyProblem(BaseApplication.getLoginBean().getUid(), page);
        call.enqueue(new CBImpl<GetProblemBean>() {
            @Override
            protected void success(GetProblemBean bean) {
                Log.e("bean",bean.toString());
                // The dialog is dismissed before the status check; when status is false, the list
                // and views stay as they were.
                loadingDialog.dismiss();
                if (bean.isStatus()){
                    GetProblemBean.DataBean data = bean.getData();
                    pageItemCount = data.getPage().getAverage();
                    maxPage = data.getPage().getCurrent();
                    if (orderBeanInfoList != null){
                        if (isAdd){
                            orderBeanInfoList.addAll(data.getItems());
                        }else{
                            orderBeanInfoList = data.getItems();
                        }
                    }else{
                        orderBeanInfoList = data.getItems();
                    }
                    // An empty result replaces the swipe layout with the no-data image.
                    if (orderBeanInfoList.size() == 0){
                        swipeRefreshView.setVisibility(View.GONE);
                        no_data3.setVisibility(View.VISIBLE);
                    }else{
                        no_data3.setVisibility(View.GONE);
                        swipeRefreshView.setVisibility(View.VISIBLE);
                    }
                    // Preselection is reapplied to the whole list on every load, so appended items
                    // that match are marked too.
                    if (list != null && list.size() > 0){
                        for (int i = 0; i < orderBeanInfoList.size(); i++) {
                            GetAnswerListBean.DataBean dataBean = orderBeanInfoList.get(i);
                                if (list.contains(dataBean.getId())){
                                    dataBean.setSelcted(true);
                            }
                        }
                    }
                    // The adapter receives the same list object that the click handlers and the
                    // confirm button read.
                    adapter.setData(orderBeanInfoList);
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                MyToast.show("请检查网络");
                // A failed append lets the same page be requested again on the next scroll.
                if (isAdd) {
                    loadFinish = 1;
                }
                // The list is hidden only when no earlier pages are shown.
                if (orderBeanInfoList == null || orderBeanInfoList.size() == 0) {
                    swipeRefreshView.setVisibility(View.GONE);
                    no_data3.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        Log.e("ProblemListActivity",position+"");
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.enter_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.enter_tv:
                selectedList.clear();
                boolean isClick = false;
                StringBuffer name = new StringBuffer();
                // The break stops at the first selected item, so at most one id and one title are
                // collected.
                for (int i = 0; i < orderBeanInfoList.size(); i++) {
                    if (orderBeanInfoList.get(i).isSelcted()){
                        isClick = true;
                        selectedList.add(orderBeanInfoList.get(i).getId());
                        name.append(orderBeanInfoList.get(i).getTitle()+",");
                        break;
                    }
                }
                if (!isClick){
                    MyToast.show("请选择反馈问题");
                    return;
                }
                String nameStr = name.toString();
                // Drops the trailing comma, so "A," becomes "A"; the isClick check guarantees the
                // string is non-empty here.
                String nameStr1 = nameStr.substring(0, nameStr.length() - 1);
                // Posts with 2 as the second argument, while SelectedPeopleActivity posts with 1.
                EventBus.getDefault().post(new SelectedPeopleEvent(selectedList,2,nameStr1));
                finish();
                break;
        }
    }
}
