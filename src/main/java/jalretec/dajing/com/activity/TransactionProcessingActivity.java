/*
 * Shows a three-tab, paged list of problem items fetched from the server. Each tab has its own
 * RecyclerView, adapter, backing list, page counter and SwipeRefreshLayout, and only the selected
 * tab's layout is visible. The string field types holds the selected tab ("0", "1" or "2"); it is
 * sent as the type parameter of getProblemList and decides which tab a response or activity result
 * updates. refresh(n) resets tab n to page 1 and calls initData, which fills the adapter and
 * copies its data into the tab's list; pull-to-refresh and scroll-end load-more both go through
 * these two methods. onCreate must bind views and build the adapters before listeners are attached
 * and the first page is requested.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.TransactionProcessingAdapter_New;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.bean.GetProblemBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;

public class TransactionProcessingActivity extends FragmentActivity implements MallRecyclerViewClickListener {

    private double recommendCurrentPage = 1;
    private boolean recommendLastItem;

    private double loadFinish = 1;
    /**
     * Overwritten on every successful initData response with the page block's current value,
     * whichever tab made the request.
     */
    private double maxPage;

    /**
     * Overwritten on every successful initData response with the page block's average value.
     */
    private int pageItemCount;


    @BindView(R.id.order_all_fragment_rv0)
    RecyclerView orderAllFragmentRv0;
    @BindView(R.id.order_all_fragment_rv1)
    RecyclerView orderAllFragmentRv1;
    @BindView(R.id.order_all_fragment_rv2)
    RecyclerView orderAllFragmentRv2;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_dai)
    TextView tvDai;
    @BindView(R.id.tv_yi)
    TextView tvYi;


    @BindView(R.id.swipeRefreshView0)
    SwipeRefreshLayout swipeRefreshView0;

    @BindView(R.id.swipeRefreshView1)
    SwipeRefreshLayout swipeRefreshView1;

    @BindView(R.id.swipeRefreshView2)
    SwipeRefreshLayout swipeRefreshView2;

    /**
     * One empty-state view shared by all three tabs; refresh, reloadData and initData toggle it
     * against the selected tab's SwipeRefreshLayout.
     */
    @BindView(R.id.no_data3)
    LinearLayout no_data3;
    private TransactionProcessingAdapter_New adapter1;
    /**
     * Backing list for tab 1. initData clears it and refills it from adapter1.getData() after each
     * successful response, and the click handlers index into it by adapter position, so it must
     * stay in step with the adapter.
     */
    private List<GetAnswerListBean.DataBean> orderBeanInfoList1 = new ArrayList<>();

    private List<GetAnswerListBean.DataBean> orderBeanInfoList2 = new ArrayList<>();
    private List<GetAnswerListBean.DataBean> orderBeanInfoList0 = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager0;
    private LinearLayoutManager linearLayoutManager1;
    private LinearLayoutManager linearLayoutManager2;
    private TransactionProcessingAdapter_New adapter2;
    /**
     * Selected tab code, read when a request is built, when a response decides whether to change
     * visibility, and when an activity result picks the tab to refresh.
     */
    private String types = "0";
    private TransactionProcessingAdapter_New adapter0;
    @BindView(R.id.back)
    SuperTextView back;

    @BindView(R.id.ll_shiwu)
    LinearLayout llShiwu;

    /**
     * Created lazily by refresh and shown only while the tab's list is empty; dismissed by a
     * page-1 response or error, and in onDestroy.
     */
    LoadingDialog loadingDialog;
    /**
     * Next page to request for each tab. refresh resets a counter to 1, and initData increments it
     * only when a response carries items, so an empty or failed page is requested again. For
     * example, after refresh(0) returns 8 items on page 1, _page0 becomes 2 and the next load-more
     * asks for page 2.
     */
    private int _page0 = 1, _page1 = 1, _page2 = 1;
    /**
     * Page-size threshold: a response with fewer items than this is treated as the last page.
     */
    private int page_content = 8;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_processing);

        // Binding must come before initView, which reads the bound RecyclerViews, text views and
        // title bar.
        ButterKnife.bind(this);

        // Paired with the disconnect in onDestroy; MusicManager is paused from the row and tab
        // click handlers and stopped on destroy.
        MediaSessionConnection.getInstance().connect();

        initView();

        // Must run after initView, because setLoadMoreData attaches listeners to adapter0,
        // adapter1 and adapter2, which initView creates.
        init();
        // Loads the first page of tab 0, matching the types value "0" that initView sets.
        refresh(0);

        // The title bar's right text becomes a fixed label with a 50×50 px icon on its left and
        // opens FeedBackProblemActivity when tapped.
        TextView rigth = back.getRightTextView();
        rigth.setVisibility(View.VISIBLE);
        rigth.setText("问题反馈");
        rigth.setTextColor(getResources().getColor(R.color.white));
        rigth.setTextSize(14);
        Drawable drawable = zoomImage(R.mipmap.icon_welfare_shiwu_white, 50, 50);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rigth.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rigth.setCompoundDrawablePadding(10);
        rigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TransactionProcessingActivity.this, FeedBackProblemActivity.class));
            }
        });

    }

    /**
     * 重定义bitmap
     */
    public Drawable zoomImage(int resId, int w, int h) {

        // Decodes the resource at full size, then createScaledBitmap resamples it with filtering
        // to exactly w×h, ignoring aspect ratio; with 50, 50 the result is a 50×50 square. Passing
        // res to BitmapDrawable applies the display density to the drawable.
        Resources res = getResources();//得到resources 对象
        Bitmap bitmapOrg = BitmapFactory.decodeResource(res, resId);
        Bitmap newBmp = Bitmap.createScaledBitmap(bitmapOrg, w, h, true);

        Drawable drawable = new BitmapDrawable(res, newBmp);
        return drawable;
    }

    private void initView() {
        // Setting types to "0" makes tab 0 the initial selection, in line with the refresh(0) call
        // in onCreate.
        llShiwu.setVisibility(View.VISIBLE);
        types = "0";

        linearLayoutManager0 = new LinearLayoutManager(this);
        orderAllFragmentRv0.setLayoutManager(linearLayoutManager0);
        // adapter0 is built over the same list instance held in orderBeanInfoList0.
        adapter0 = new TransactionProcessingAdapter_New(R.layout.item_transaction, orderBeanInfoList0, this);
        orderAllFragmentRv0.setAdapter(adapter0);
        // BaseQuickAdapter asks for more data once the list is scrolled to within 6 items of its
        // end, before the footer is reached.
        adapter0.setAutoLoadMoreSize(6);

        // The adapter's own item callback, separate from the BaseQuickAdapter row click, sends
        // tmpConversitionAttention with the logged-in uid, the item's uid and getIs_gz() + 1 (for
        // example 0 is sent as 1). On a successful response tab 0 is reloaded from page 1 so the
        // changed value is shown.
        adapter0.setOnItemClickLitener(new TransactionProcessingAdapter_New.OnItemClickLitener_item() {

            @Override
            public void onItemClick(View view, int position) {

                Call<BaseBean<String>> call = Service.getApiManager().tmpConversitionAttention(BaseApplication.getLoginBean().getUid(),
                        orderBeanInfoList0.get(position).getUid(), orderBeanInfoList0.get(position).getIs_gz() + 1);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            refresh(0);
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // A row tap pauses playback, then opens ProblemListActivity with request code 101, passing
        // the item's id, title, lx, uid and the whole bean cast to Serializable. It is handled
        // only when is_inspector is 1 or 0; any other value opens nothing.
        adapter0.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicManager.getInstance().pauseMusic();

                if (BaseApplication.is_inspector == 1) {
                    Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList0.get(position).getId());
                    it.putExtra("title", orderBeanInfoList0.get(position).getTitle());
                    it.putExtra("lx", orderBeanInfoList0.get(position).getLx());
                    it.putExtra("bean", (Serializable) orderBeanInfoList0.get(position));
                    it.putExtra("uid", orderBeanInfoList0.get(position).getUid());
                    startActivityForResult(it, 101);

                } else if (BaseApplication.is_inspector == 0) {
                    Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList0.get(position).getId());
                    it.putExtra("title", orderBeanInfoList0.get(position).getTitle());
                    it.putExtra("lx", orderBeanInfoList0.get(position).getLx());
                    it.putExtra("bean", (Serializable) orderBeanInfoList0.get(position));
                    it.putExtra("uid", orderBeanInfoList0.get(position).getUid());
                    startActivityForResult(it, 101);
                }
            }
        });

        // Tab 1 is wired the same way as tab 0, with its own layout manager, adapter and list; its
        // row tap does not pause playback.
        linearLayoutManager1 = new LinearLayoutManager(this);
        orderAllFragmentRv1.setLayoutManager(linearLayoutManager1);
        adapter1 = new TransactionProcessingAdapter_New(R.layout.item_transaction, orderBeanInfoList1, this);
        orderAllFragmentRv1.setAdapter(adapter1);
        adapter1.setAutoLoadMoreSize(6);

        adapter1.setOnItemClickLitener(new TransactionProcessingAdapter_New.OnItemClickLitener_item() {

            @Override
            public void onItemClick(View view, int position) {

                Call<BaseBean<String>> call = Service.getApiManager().tmpConversitionAttention(BaseApplication.getLoginBean().getUid(),
                        orderBeanInfoList1.get(position).getUid(), orderBeanInfoList1.get(position).getIs_gz() + 1);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            // Reloads tab 1 from page 1 after the server accepts the change.
                            refresh(1);
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseApplication.is_inspector == 1) {
                    Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList1.get(position).getId());
                    it.putExtra("title", orderBeanInfoList1.get(position).getTitle());
                    it.putExtra("lx", orderBeanInfoList1.get(position).getLx());
                    it.putExtra("bean", (Serializable) orderBeanInfoList1.get(position));
                    it.putExtra("uid", orderBeanInfoList1.get(position).getUid());
                    startActivityForResult(it, 101);

                } else if (BaseApplication.is_inspector == 0) {
                    Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList1.get(position).getId());
                    it.putExtra("title", orderBeanInfoList1.get(position).getTitle());
                    it.putExtra("lx", orderBeanInfoList1.get(position).getLx());
                    it.putExtra("bean", (Serializable) orderBeanInfoList1.get(position));
                    it.putExtra("uid", orderBeanInfoList1.get(position).getUid());

                    startActivityForResult(it, 101);
                }
            }
        });

        // Tab 2 is wired the same way as tab 1, with its own layout manager, adapter and list.
        linearLayoutManager2 = new LinearLayoutManager(this);
        orderAllFragmentRv2.setLayoutManager(linearLayoutManager2);
        adapter2 = new TransactionProcessingAdapter_New(R.layout.item_transaction, orderBeanInfoList2, this);
        orderAllFragmentRv2.setAdapter(adapter2);
        adapter2.setAutoLoadMoreSize(6);

        adapter2.setOnItemClickLitener(new TransactionProcessingAdapter_New.OnItemClickLitener_item() {

            @Override
            public void onItemClick(View view, int position) {

                Call<BaseBean<String>> call = Service.getApiManager().tmpConversitionAttention(BaseApplication.getLoginBean().getUid(),
                        orderBeanInfoList2.get(position).getUid(), orderBeanInfoList2.get(position).getIs_gz() + 1);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            // Reloads tab 2 from page 1 after the server accepts the change.
                            refresh(2);
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseApplication.is_inspector == 1) {
                    Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList2.get(position).getId());
                    it.putExtra("title", orderBeanInfoList2.get(position).getTitle());
                    it.putExtra("lx", orderBeanInfoList2.get(position).getLx());
                    it.putExtra("bean", (Serializable) orderBeanInfoList2.get(position));
                    it.putExtra("uid", orderBeanInfoList2.get(position).getUid());
                    startActivityForResult(it, 101);

                } else if (BaseApplication.is_inspector == 0) {
                    Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
                    it.putExtra("pid", orderBeanInfoList2.get(position).getId());
                    it.putExtra("title", orderBeanInfoList2.get(position).getTitle());
                    it.putExtra("lx", orderBeanInfoList2.get(position).getLx());
                    it.putExtra("bean", (Serializable) orderBeanInfoList2.get(position));
                    it.putExtra("uid", orderBeanInfoList2.get(position).getUid());
                    startActivityForResult(it, 101);
                }
            }
        });

        // The title bar's left image closes this screen through ActivityUtil.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(TransactionProcessingActivity.this);
            }
        });

    }

    /**
     * 从问题列表返回且结果码为3时刷新当前标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from rows opened with request code 101 and returned with result code 3
        // trigger a reload, and the reload targets the currently selected tab; other results leave
        // every list untouched.
        if (requestCode == 101 && resultCode == 3) {
            if ("0".equals(types)) {
                refresh(0);
            } else if ("1".equals(types)) {
                refresh(1);
            } else if ("2".equals(types)) {
                refresh(2);
            }
        }
    }

    private void init() {
        // Pull-to-refresh listeners are attached first, then load-more listeners; both need the
        // adapters and layouts set up by initView.
        initRefreshLayout();
        setLoadMoreData();
    }

    private void initData(double page, TransactionProcessingAdapter_New adapter, List<GetAnswerListBean.DataBean> orderBeanInfoList, SwipeRefreshLayout swipeRefreshView) {

        // Tab code of the adapter being loaded, taken at request time rather than from the
        // selected tab, because a request can be made for a tab that is not selected and the user
        // can switch tabs before the response arrives. The adapter and list arguments fix which
        // tab's data is written, while typeTemp fixes which page counter advances and whether
        // visibility is changed.
        String typeTemp = adapter == adapter0 ? "0" : (adapter == adapter1 ? "1" : "2");

        Log.e("initData", "initData: GetProblemList start");
        // The page is passed as a double, taken from the int counters or from refresh.
        Call<GetProblemBean> call = Service.getApiManager().getProblemList(BaseApplication.getLoginBean().getUid(), page, typeTemp);
        call.enqueue(new CBImpl<GetProblemBean>() {
            @Override
            protected void success(GetProblemBean bean) {
                // A first-page response clears the adapter before anything else, even when the
                // status turns out false, and closes the dialog that refresh showed.
                if (page == 1 || page == 0) {
                    adapter.replaceData(new ArrayList<GetAnswerListBean.DataBean>());
                    if (loadingDialog != null) {

                        loadingDialog.dismiss();
                    }
                }

                Log.e("initData", "initData: GetProblemList success");
                // Stops the pull-to-refresh spinner for both refresh and load-more responses.
                swipeRefreshView.setRefreshing(false);
                if (bean.isStatus()) {
                    GetProblemBean.DataBean data = bean.getData();
                    pageItemCount = data.getPage().getAverage();
                    maxPage = data.getPage().getCurrent();
                    if (data.getItems() != null && data.getItems().size() > 0) {
                        // Page 1 replaces the adapter data; any later page is appended to what is
                        // already shown.
                        if (page == 1) {
                            adapter.setNewData(data.getItems());
                        } else {
                            adapter.addData(data.getItems());
                        }

                        // Fewer than page_content items marks the end: for example 5 items on page
                        // 3 calls loadMoreEnd, while a full 8 items re-enables load-more and
                        // completes it so the next scroll asks for page 4.
                        if (data.getItems().size() < page_content) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreComplete();
                        }

                        // The counter advanced is the one for the tab that made the request, not
                        // the tab selected now.
                        if ("0".equals(typeTemp)) {
                            _page0++;
                        } else if ("1".equals(typeTemp)) {
                            _page1++;
                        } else if ("2".equals(typeTemp)) {
                            _page2++;
                        }

                    } else {
                        // An empty item list ends load-more without advancing the page counter.
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(true);
                    }

                    // Re-syncs the tab's list with the adapter so the position-based click
                    // handlers read the rows actually displayed.
                    orderBeanInfoList.clear();
                    orderBeanInfoList.addAll(adapter.getData());

                    // Visibility changes only if the requesting tab is still selected; otherwise a
                    // late response for a hidden tab could show its layout or the empty view over
                    // the current tab.
                    if (typeTemp.equals(types)) {
                        if (orderBeanInfoList.size() == 0) {
                            swipeRefreshView.setVisibility(View.GONE);
                            no_data3.setVisibility(View.VISIBLE);
                        } else {
                            no_data3.setVisibility(View.GONE);
                            swipeRefreshView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                swipeRefreshView.setRefreshing(false);
                // Only the first-page request shows the dialog, so only its failure needs to close
                // it.
                if (page == 1 || page == 0) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                // loadMoreFail lets the footer retry; the page counter was not advanced, so a
                // retry asks for the same page.
                adapter.setEnableLoadMore(true);
                adapter.loadMoreFail();
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // Callback from MallRecyclerViewClickListener. It picks the list for the selected tab and
        // opens ProblemListActivity with request code 101, passing only the item id.
        List<GetAnswerListBean.DataBean> orderBeanInfoList = new ArrayList<>();
        if ("0".equals(types)) {
            orderBeanInfoList = orderBeanInfoList0;
        } else if ("1".equals(types)) {
            orderBeanInfoList = orderBeanInfoList1;
        } else if ("2".equals(types)) {
            orderBeanInfoList = orderBeanInfoList2;
        }
        if (BaseApplication.is_inspector == 1) {
            Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
            it.putExtra("pid", orderBeanInfoList.get(position).getId());
            startActivityForResult(it, 101);

        } else if (BaseApplication.is_inspector == 0) {
            Intent it = new Intent(TransactionProcessingActivity.this, ProblemListActivity.class);
            it.putExtra("pid", orderBeanInfoList.get(position).getId());
            startActivityForResult(it, 101);
        }
    }

    /**
     * Used by tab clicks when the tab already has cached items, so no request is made. With an
     * empty list all three layouts are hidden and the empty view is shown; otherwise only the
     * selected tab's layout is made visible.
     */
    void reloadData(List<GetAnswerListBean.DataBean> list) {
        if (list.size() == 0) {
            swipeRefreshView0.setVisibility(View.GONE);
            swipeRefreshView1.setVisibility(View.GONE);
            swipeRefreshView2.setVisibility(View.GONE);
            no_data3.setVisibility(View.VISIBLE);
        } else {
            if ("0".equals(types)) {
                swipeRefreshView0.setVisibility(View.VISIBLE);
                swipeRefreshView1.setVisibility(View.GONE);
                swipeRefreshView2.setVisibility(View.GONE);
            } else if ("1".equals(types)) {
                swipeRefreshView0.setVisibility(View.GONE);
                swipeRefreshView1.setVisibility(View.VISIBLE);
                swipeRefreshView2.setVisibility(View.GONE);
            } else if ("2".equals(types)) {
                swipeRefreshView0.setVisibility(View.GONE);
                swipeRefreshView1.setVisibility(View.GONE);
                swipeRefreshView2.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_dai, R.id.tv_yi})
    public void onViewClicked(View view) {
        // Each case sets types first, because refresh and reloadData both read it. The selected
        // label gets #ff5000 and the other two #aeacac. An empty list triggers a network refresh;
        // otherwise the cached items are shown again.
        switch (view.getId()) {
            case R.id.tv_all:
                types = "0";
                MusicManager.getInstance().pauseMusic();

                tvAll.setTextColor(Color.parseColor("#ff5000"));
                tvDai.setTextColor(Color.parseColor("#aeacac"));
                tvYi.setTextColor(Color.parseColor("#aeacac"));
                if (orderBeanInfoList0.size() == 0) {
                    refresh(0);
                } else {
                    reloadData(orderBeanInfoList0);
                }
                break;
            case R.id.tv_dai:
                types = "1";
                MusicManager.getInstance().pauseMusic();

                tvAll.setTextColor(Color.parseColor("#aeacac"));
                tvDai.setTextColor(Color.parseColor("#ff5000"));
                tvYi.setTextColor(Color.parseColor("#aeacac"));
                if (orderBeanInfoList1.size() == 0) {
                    refresh(1);
                } else {
                    reloadData(orderBeanInfoList1);
                }
                break;
            case R.id.tv_yi:
                types = "2";
                MusicManager.getInstance().pauseMusic();

                tvAll.setTextColor(Color.parseColor("#aeacac"));
                tvDai.setTextColor(Color.parseColor("#aeacac"));
                tvYi.setTextColor(Color.parseColor("#ff5000"));
                if (orderBeanInfoList2.size() == 0) {
                    refresh(2);
                } else {
                    reloadData(orderBeanInfoList2);
                }
                break;
        }
    }

    public void setLoadMoreData() {

        // Each load-more request passes the tab's current page counter, which initData advanced
        // after the last page that returned items.
        adapter0.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(_page0, adapter0, orderBeanInfoList0, swipeRefreshView0);
            }
        }, orderAllFragmentRv0);
        // Load-more starts enabled; refresh turns it off during a page-1 request, and initData
        // turns it back on.
        adapter0.setEnableLoadMore(true);

        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(_page1, adapter1, orderBeanInfoList1, swipeRefreshView1);
            }
        }, orderAllFragmentRv1);
        adapter1.setEnableLoadMore(true);

        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(_page2, adapter2, orderBeanInfoList2, swipeRefreshView2);
            }
        }, orderAllFragmentRv2);
        adapter2.setEnableLoadMore(true);

    }


    private void initRefreshLayout() {
        // Pulling down on any tab calls refresh for that tab, which restarts it from page 1.
        swipeRefreshView0.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshView0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(0);
            }
        });

        swipeRefreshView1.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshView1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(1);
            }
        });
        swipeRefreshView2.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshView2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(2);
            }
        });


    }

    /**
     * For the given tab: when its list is empty the layout is hidden, the empty view and loading
     * dialog are shown; otherwise the layout is shown. The other two layouts are always hidden,
     * the page counter is reset to 1, and load-more is disabled so a scroll cannot start a second
     * request while page 1 is loading.
     */
    private void refresh(int type) {
        switch (type) {
            case 0:
                if (orderBeanInfoList0.size() == 0) {
                    swipeRefreshView0.setVisibility(View.GONE);
                    no_data3.setVisibility(View.VISIBLE);
                    // The window manager does not allow a dialog to be shown for a finishing or
                    // destroyed activity, so the dialog is only created and shown while this
                    // activity is alive.
                    if (!this.isFinishing() && !this.isDestroyed()) {
                        if (loadingDialog == null) {

                            loadingDialog = new LoadingDialog(this);
                        }
                        if (!this.isFinishing() && !this.isDestroyed()) {

                            loadingDialog.show();
                        }
                    }
                } else {
                    swipeRefreshView0.setVisibility(View.VISIBLE);
                    no_data3.setVisibility(View.GONE);
                }
                swipeRefreshView1.setVisibility(View.GONE);
                swipeRefreshView2.setVisibility(View.GONE);
                // Reset before initData reads it, so this request is always for page 1.
                _page0 = 1;
                adapter0.setEnableLoadMore(false);
                initData(_page0, adapter0, orderBeanInfoList0, swipeRefreshView0);
                break;
            case 1:
                // Reset before the request, as in tab 0; the order relative to the visibility
                // changes does not matter here.
                _page1 = 1;
                if (orderBeanInfoList1.size() == 0) {
                    swipeRefreshView1.setVisibility(View.GONE);
                    no_data3.setVisibility(View.VISIBLE);
                    if (!this.isFinishing() && !this.isDestroyed()) {
                        if (loadingDialog == null) {

                            loadingDialog = new LoadingDialog(this);
                        }
                        if (!this.isFinishing() && !this.isDestroyed()) {

                            loadingDialog.show();
                        }
                    }
                } else {
                    swipeRefreshView1.setVisibility(View.VISIBLE);
                    no_data3.setVisibility(View.GONE);
                }
                swipeRefreshView0.setVisibility(View.GONE);
                swipeRefreshView2.setVisibility(View.GONE);

                adapter1.setEnableLoadMore(false);
                initData(_page1, adapter1, orderBeanInfoList1, swipeRefreshView1);
                break;
            case 2:
                _page2 = 1;
                if (orderBeanInfoList2.size() == 0) {
                    swipeRefreshView2.setVisibility(View.GONE);
                    no_data3.setVisibility(View.VISIBLE);
                    if (!this.isFinishing() && !this.isDestroyed()) {
                        if (loadingDialog == null) {

                            loadingDialog = new LoadingDialog(this);
                        }
                        if (!this.isFinishing() && !this.isDestroyed()) {

                            loadingDialog.show();
                        }
                    }
                } else {
                    swipeRefreshView2.setVisibility(View.VISIBLE);
                    no_data3.setVisibility(View.GONE);
                }
                swipeRefreshView1.setVisibility(View.GONE);
                swipeRefreshView0.setVisibility(View.GONE);
                // Re-enabled by initData when the response arrives, whether it succeeds or fails.
                adapter2.setEnableLoadMore(false);
                initData(_page2, adapter2, orderBeanInfoList2, swipeRefreshView2);

                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving its window; playback is stopped and
        // the media session opened in onCreate is disconnected.
        if (loadingDialog != null) loadingDialog.dismiss();
        MusicManager.getInstance().stopMusic();
        MediaSessionConnection.getInstance().disconnect();
    }
}
