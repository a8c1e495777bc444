/*
 * Shows a paged list of patrol points from the server, filtered by request type lx, a town and
 * village choice, a search title and the app-wide select type and code. Loading is lazy: the view
 * is inflated once, and the first load starts either in onCreateView or in setUserVisibleHint,
 * whichever sees the fragment visible with a view, guarded by isLoad. getdata tags each call with
 * requestSeq so only the newest response touches the UI; page 1 replaces the adapter data, later
 * pages append, and _page advances. refresh restarts at page 1 or queues itself behind a running
 * request. Address lists come from getSelectedAddress; a pick in the popup comes back as a
 * SuggestMessageLimitEvent over EventBus, which sets the codes and refreshes.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import jalretec.dajing.com.activity.AddPatrolPointActivity;
import jalretec.dajing.com.adapter.GetArchivesAdapterNew;
import jalretec.dajing.com.bean.DetectedPatrolPointOrPatrolRecordEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.ImageTextViewUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;

public class PatrolInformationFourFragment extends Fragment {
    @BindView(R.id.address_all)
    TextView addressAll;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_humilt)
    TextView addressHumilt;


    /**
     * Last value from setUserVisibleHint; onCreateView only loads when this is already true, and
     * type-1 events only refresh while it is true.
     */
    private boolean isShow;
    /**
     * Set true when the first load starts and never reset in this class, so initView, initAdapter
     * and listener setup run once per instance.
     */
    private boolean isLoad;
    private LoadingDialog loadingDialog;
    private Unbinder bind;
    @BindView(R.id.address_street)
    TextView addressStreet;

    /**
     * Request filters; "0" is both the default and what the all-addresses tap restores. A town
     * pick sets street_code and puts village_code back to "0".
     */
    String street_code = "0";
    String village_code = "0";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;
    private View mView;

    private List<LimitBean> name_1_list;
    /**
     * Cached town labels for the popup; stays null until addresses have arrived and a town tap has
     * built it.
     */
    private List<LimitBean> name_2_list;
    /**
     * Villages of the currently picked town, rebuilt on every village tap; mode-3 events index
     * into it.
     */
    private List<Message_VallageBean> villageList;

    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    GetArchivesAdapterNew adapter;
    /**
     * Sent with every request and passed on to AddPatrolPointActivity, where "3" opens the item as
     * editable and "1" or "2" as read-only.
     */
    private String lx;
    /**
     * Trimmed search text sent as a filter; empty means no search term.
     */
    private String title = "";
    private boolean isUpdataing = false;
    @BindView(R.id.serarch_et)
    EditText serarchEt;
    @BindView(R.id.delected_search)
    ImageView delectedSearch;

    /**
     * 设置请求类型
     *
     * @param lx
     */
    public void setLx(String lx) {
        // If this is not called before the first load, lx is null in the request and no
        // isModifyEnable extra is added on item taps.
        this.lx = lx;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so binding and EventBus registration happen once even if the
        // system calls onCreateView again; onDestroy undoes both.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_patrol_information_four, container, false);
            bind = ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);
            loadingDialog = new LoadingDialog(getContext());
            // Covers the case where the fragment was marked visible before its view existed;
            // otherwise setUserVisibleHint starts the load later.
            if (isShow && !isLoad) {
                isLoad = true;
                if (loadingDialog != null) {
                    loadingDialog.show();
                } else {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                }
                // initAdapter must run before getdata, because both response callbacks use adapter
                // without a null check.
                initView();
                initAdapter();
                getdata(_page);
            }
        }

        return mView;
    }


    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isShow = isVisibleToUser;
        // The hint can arrive before onCreateView; then only isShow is stored and onCreateView
        // uses it.
        if (isVisibleToUser && mView != null) {
            if (!isLoad) {
                isLoad = true;
                if (loadingDialog != null) {
                    loadingDialog.show();
                } else {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                }
                initView();
                initAdapter();
                getdata(_page);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DetectedPatrolPointOrPatrolRecordEvent event) {
        // Only type 1 events reload the list, and only while this fragment is visible; others are
        // ignored.
        if (event.type == 1 && isShow) {
            if (loadingDialog != null) {
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
            }
            refresh();
        }
    }

    private double prePage = 1;
    /**
     * Next page to request; starts at 1, is incremented only after a non-empty page, and is reset
     * to 1 by refresh, search and the clear button.
     */
    private int _page = 1;
    /**
     * A page with fewer items than this is treated as the last one.
     */
    private int page_content = 8;
    /**
     * Incremented by each getdata; callbacks compare their captured copy and drop the response if
     * a newer request has started.
     */
    private int requestSeq;
    /**
     * Set when refresh is called during a running request; the next current callback clears it and
     * runs refresh.
     */
    private boolean refreshPending;

    /**
     * 获取我的巡逻集合信息
     *
     * @param page
     */
    public void getdata(int page) {
        // Cleared in both callbacks; refresh waits while this is set, but load-more, search and
        // the clear button call getdata directly and do not check it.
        isUpdataing = true;
        // Example: a keystroke starts seq 5 and a pull-to-refresh starts seq 6; when seq 5's
        // response arrives it is ignored, and the dialog and spinner stay until seq 6 answers.
        final int seq = ++requestSeq;
        Log.d("TestRequest", "_page = " + _page);
        // Filters sent: user id, street and village codes, the app-wide select type and code, lx,
        // the page as a string and the search title.
        Call<PatrolPointBean> call = Service.getApiManager().GetMyPatrolPoint(BaseApplication.getLoginBean().getUid(),
                street_code, village_code, BaseApplication.select_type, BaseApplication.select_code, lx, page + "", title);
        call.enqueue(new CBImpl<PatrolPointBean>() {
            @Override
            protected void success(PatrolPointBean routeBean) {
                // A stale response returns before touching the dialog, spinner or isUpdataing, so
                // the newer request alone clears the flag.
                if (seq != requestSeq) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Views are nulled by unbind in onDestroy; once they are gone only the busy flag
                // is cleared, and no list update is attempted.
                if (no_data_image == null) {
                    isUpdataing = false;
                    return;
                }
                Log.d("TestRequest", "_page = " + _page + " size = "
                        + (routeBean.getData().getItems() == null ? 0 : routeBean.getData().getItems().size()));
                Log.e("routeBean", routeBean.getData().toString());

                List<PatrolPointBean.Items> items = routeBean.getData().getItems();
                // On page 1 an empty result clears the list and shows the empty image; on later
                // pages the loaded rows stay and only the end marker is set.
                if (items == null || items.size() <= 0) {//没数据 或者数据消耗殆尽
                    //如果数据已经花费完了，显示没有更多数据
                    if (_page == 1) {
                        no_data_image.setVisibility(View.VISIBLE);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.loadMoreEnd();
                    // Turns load-more back on after refresh switched it off for the page-1
                    // request.
                    adapter.setEnableLoadMore(true);

                } else {
                    // Page 1 replaces the list so results from old filters do not remain; later
                    // pages are appended.
                    if (_page == 1) {
                        no_data_image.setVisibility(View.GONE);
                        adapter.setNewData(routeBean.getData().getItems());
                    } else {
                        adapter.addData(routeBean.getData().getItems());
                    }
                    // Example: 8 items leaves load-more open for another page; 5 items marks the
                    // end.
                    if (items.size() < page_content) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                    }
                    // An empty or failed page leaves _page unchanged, so the next load-more asks
                    // for the same page again.
                    _page++;
                }
                isUpdataing = false;
                // Runs after isUpdataing is cleared, so the queued refresh takes the immediate
                // branch and starts page 1 with the filters as they are now.
                if (refreshPending) {
                    refreshPending = false;
                    refresh();
                }
            }

            @Override
            protected void error(AppError error) {
                if (seq != requestSeq) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                super.error(error);
                adapter.setEnableLoadMore(true);
                // _page is unchanged on failure, so a retry from the load-more footer requests the
                // same page.
                adapter.loadMoreFail();
                isUpdataing = false;
                if (refreshPending) {
                    refreshPending = false;
                    refresh();
                }
            }
        });

    }

    /**
     * 刷新
     */
    private void refresh() {
        // A refresh during a running request is queued and runs once that request finishes, so
        // filter changes made meanwhile are applied.
        if (!isUpdataing) {
            // Load-more stays off until the page-1 response switches it back on.
            adapter.setEnableLoadMore(false);
            _page = 1;
            getdata(_page);
        } else {
            refreshPending = true;
        }
    }

    /**
     * Sets the default filter labels, starts the address fetch, and wires pull-to-refresh and the
     * search box.
     */
    public void initView() {
        //文字前的图片全部setImage
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");

        // The unit selector is hidden, but it still anchors both dropdowns through
        // showAsDropDown(addressArea).
        addressArea.setVisibility(View.GONE);

        // Asynchronous; unitList and twonList stay null until it succeeds, and a town tap before
        // then only shows a wait tip.
        getSelectedAddress();
        initRefreshLayout();

        serarchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the box holds text.
                if (charSequence.toString().length() > 0) {
                    delectedSearch.setVisibility(View.VISIBLE);
                } else {
                    delectedSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads page 1 with the trimmed text, so typing starts one request
                // per change and requestSeq keeps only the last. serarchEt.setText("") in the
                // clear handler also reaches here.
                title = serarchEt.getText().toString().trim();
                _page = 1;
                getdata(_page);
            }
        });

    }

    //初始化adapter
    public void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GetArchivesAdapterNew(R.layout.item_getarchives_new, new ArrayList<PatrolPointBean.Items>(), getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setAutoLoadMoreSize(6);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in = new Intent(getContext(), AddPatrolPointActivity.class);
                // Reads the tapped row from this fragment's adapter field rather than the callback
                // parameter, and passes its id to the editor screen.
                in.putExtra("id", PatrolInformationFourFragment.this.adapter.getData().get(position).getId());
                in.putExtra("lx", lx);
                // Any lx other than "1", "2" or "3" adds no isModifyEnable extra.
                if ("3".equals(lx)) {
                    in.putExtra("isModifyEnable", true);
                } else if ("2".equals(lx) || "1".equals(lx)) {
                    in.putExtra("isModifyEnable", false);
                }
                getContext().startActivity(in);
            }
        });
        // The load-more listener needs the adapter, so it is attached only after the adapter
        // exists.
        setLoadMoreData();
    }

    String unitCode = "";
    /**
     * Codes from the last popup pick; an empty townCode means no town is chosen, which keeps the
     * village tap from doing anything.
     */
    String townCode = "";
    String villageCode = "";
    int isAllAddress = 0;
    List<Message_UnitBean> unitList;
    /**
     * Filled by getSelectedAddress and indexed by the position carried in
     * SuggestMessageLimitEvent.
     */
    List<Message_TownBean> twonList;

    @OnClick({R.id.address_street, R.id.address_humilt, R.id.address_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_street:

                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                // One popup is created lazily and shared by the town and village selectors.
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                // Town names are built once and cached; if addresses have not arrived, nothing is
                // cached, so a later tap builds the list again.
                if (name_2_list == null) {
                    name_2_list = new ArrayList<>();
                    // 地址数据尚未返回
                    if (twonList == null) {
                        ActivityUtil.tip(getContext(), "请等待地址数据加载完成");
                        name_2_list = null;
                        return;
                    }
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(twonList.get(i).getName());
                        limitBean.setSelected(false);
                        name_2_list.add(limitBean);
                    }
                }
                // With an empty town list setData is skipped, so the popup shows whatever it held
                // before.
                if (name_2_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_2_list, 2);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, "选择乡镇");
                break;
            case R.id.address_humilt:
                // No town chosen yet: the village tap is ignored.
                if (townCode == null || "".equals(townCode)) {

                } else {

                    addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                    addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                    addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                    addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                    if (messageAddressLimitPopupWindow == null) {
                        messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                    }
                    List<LimitBean> name_3_list = new ArrayList<>();
                    // townPosition is set together with townCode by the mode-2 event, so it points
                    // at the chosen town here; the list is rebuilt each tap because it depends on
                    // that town.
                    villageList = twonList.get(townPosition).getList();
                    for (int i = 0; i < villageList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(villageList.get(i).getName());
                        limitBean.setSelected(false);
                        name_3_list.add(limitBean);
                    }
                    if (name_3_list.size() > 0) {
                        // Mode 3 tells the popup which list it shows; the event sent back carries
                        // the same mode.
                        messageAddressLimitPopupWindow.setData(name_3_list, 3);
                    }
                    if (!messageAddressLimitPopupWindow.isShowing()) {
                        messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                    }
                    ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                    ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
                }
                break;
            case R.id.address_all:
                // Resets every filter to its default, restores the labels and colours, then
                // reloads through refresh so a running request is followed by a fresh page 1.
                street_code = "0";
                village_code = "0";
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                prePage = 1;
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");
                addressAll.setTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setTextColor(getResources().getColor(R.color.message_font_color));
                refresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {
        messageAddressLimitPopupWindow.dismiss();
        isAllAddress = 1;
        if (event.mode == 1) {
            Message_UnitBean message_unitBean = unitList.get(event.position);
            String text = message_unitBean.getName();
            // Labels keep at most the first 5 characters; a 7-character name shows its first 5.
            if (text.length() > 5) {
                text = text.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressArea, text);
            unitCode = message_unitBean.getId();
        } else if (event.mode == 2) {
            Message_TownBean message_townBean = twonList.get(event.position);
            String text = message_townBean.getName();
            if (text.length() > 5) {
                text = text.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressStreet, text);
            townCode = message_townBean.getCode();

            // Kept so a later village tap can find this town's village list.
            townPosition = event.position;
            //街道切换的时候,重置村的选择状态和数据
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressHumilt, "选择村");
            // Clears any village from the previous town so the request filters by the new town
            // alone.
            villageCode = "";

            street_code = townCode;
            village_code = "0";
            refresh();
        } else if (event.mode == 3) {
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            String text = message_vallageBean.getName();
            if (text.length() > 5) {
                text = text.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressHumilt, text);
            villageCode = message_vallageBean.getCode();

            //最终跟新数据
            street_code = townCode;
            village_code = villageCode;
            refresh();
        }

        prePage = 1;
    }

    /**
     * 获取筛选地址 逐级联动
     */
    private void getSelectedAddress() {
        // On success with isSuccess the unit and town lists are stored; on failure or a
        // non-success reply they stay as they were.
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                if (messageAddressLimitBeanBaseBean.isSuccess()) {
                    MessageAddressLimitBean data = messageAddressLimitBeanBaseBean.getData();
                    unitList = data.getUnit();
                    twonList = data.getTwo();
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });


    }

    /**
     * Index into twonList of the last town picked, set by the mode-2 event; default 0.
     */
    int townPosition;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Pairs with the single registration in onCreateView.
        EventBus.getDefault().unregister(this);
        // Nulls the bound views, which the response callbacks test before using them; a second
        // unbind would throw.
        bind.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog is dropped here, which is why every later show first checks for null and
        // creates a new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 初始化下拉刷新
     **/
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes through refresh, so a pull during a running request is queued, not started
                // at once.
                refresh();
            }
        });
    }

    /**
     * 上拉加载更多
     */
    public void setLoadMoreData() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // _page is the page after the last non-empty one loaded.
                getdata(_page);
            }
        }, recyclerView);

        adapter.setEnableLoadMore(true);

    }

    /**
     * 删除搜索栏
     */
    @OnClick(R.id.delected_search)
    public void onViewClicked() {
        // setText("") fires the search watcher, which already starts a page-1 request; the call
        // below starts another, and requestSeq keeps only the second response.
        serarchEt.setText("");
        delectedSearch.setVisibility(View.GONE);
        title = "";
        _page = 1;
        getdata(_page);
    }
}
