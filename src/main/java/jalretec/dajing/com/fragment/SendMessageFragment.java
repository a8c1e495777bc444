/*
 * Shows a paged list of the user's broadcast messages, which can be filtered by unit, town and
 * village. The first data request comes from whichever runs last: onCreateView or
 * setUserVisibleHint. Along with that request, the filter choices are fetched through
 * getSelectedAddress. The first successful page sets up the list, paging and pull-to-refresh.
 * After that, getData either replaces the list (new filter, refresh) or appends to it (load more).
 * The filter labels open a shared popup, and the user's choice comes back as a
 * SuggestMessageLimitEvent on the main thread. That handler updates the filter codes and reloads
 * from page 1.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.SendMessageFragmentAdapter;
import jalretec.dajing.com.bean.DataPage;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.PopupWindowDismissEvent;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.bean.UserBroadcastBean;
import jalretec.dajing.com.bean.UserBroadcastItemBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ImageTextViewUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;
import jalretec.dajing.com.views.MessageLimitPopupWindow;

public class SendMessageFragment extends Fragment {

    @BindView(R.id.address_all)
    TextView addressAll;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_street)
    TextView addressStreet;
    @BindView(R.id.address_humilt)
    TextView addressHumilt;
    Unbinder unbinder;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;
    private SendMessageFragmentAdapter sendMessageFragmentAdapter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Highest page already requested by load-more. It starts at 1, and every filter change or
     * refresh sets it back to 1, so the same page is never requested twice in a row.
     */
    private double prePage = 1;
    /**
     * Items per page, taken from the server's page average on the first successful response. It is
     * a double so the paging maths in the scroll listener stays in floating point.
     */
    private double pageItemCount;
    /**
     * Set by the scroll listener when a page boundary is reached. It is consumed, and cleared, by
     * the next load-more.
     */
    private boolean recommendLastItem;
    private double recommendCurrentPage;
    @BindView(R.id.message_rc)
    RecyclerView sendMessageRc;

    private MessageLimitPopupWindow messageLimitPopupWindow;
    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;

    List<Message_UnitBean> unitList;
    List<Message_TownBean> twonList;
    private List<Message_VallageBean> villageList;
    private LoadingDialog loadingDialog;

    /**
     * The inflated view is kept, so a later onCreateView returns it again instead of inflating,
     * binding and registering a second time.
     */
    private View mView;
    private Unbinder bind;
    /**
     * Tracks the visibility hint. Both event handlers ignore events while this is false, so only
     * the visible instance reacts.
     */
    private boolean isShowFragment;
    /**
     * Becomes true after the first successful response. Until then, the view setup in initViewSet
     * and init has not run, and the adapter does not exist.
     */
    private boolean isLoad;
    /**
     * An empty string means that level is not filtered. The codes are sent as they are to
     * getUserBroadcast.
     */
    String unitCode = "";
    String townCode = "";
    String villageCode = "";
    /**
     * Sent as 0 for the unfiltered list and set to 1 as soon as any unit, town or village is
     * picked.
     */
    int isAllAddress = 0;

    private List<UserBroadcastItemBean> itemBeanList;
    private List<LimitBean> unitNameList;
    /**
     * Index into twonList of the chosen town. The village click reads that town's nested village
     * list through this index.
     */
    int townPosition;
    private List<LimitBean> townNameList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("UITest","SendMessageFragment onCreateView");
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_send_message, container, false);
            bind = ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);
            loadingDialog = new LoadingDialog(getContext());
            // The hint may arrive before the view exists. In that case setUserVisibleHint skips
            // loading, and the first request is started here after a 500 ms delay, with the
            // loading dialog shown meanwhile.
            if (isShowFragment && !isLoad){
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(0, false);
                    }
                }, 500);
            }
        }
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.e("UITest","SendMessageFragment isVisibleToUser  "+isVisibleToUser);
        Log.e("UITest","SendMessageFragment setUserVisibleHint  "+ getUserVisibleHint());
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isShowFragment = true;
        }else {
            isShowFragment = false;
        }
        // Loads only when the fragment is visible, not yet loaded, and its view already exists.
        // Otherwise onCreateView starts the load.
        if (isShowFragment && !isLoad && mView!=null) {
            initData(0, false);
        }
    }

    /**
     * Starts both requests without waiting for either. The filter lists and the message page
     * arrive independently, in any order.
     */
    private void initData(int page, boolean isAdd) {
        getSelectedAddress();
        getData(page, isAdd);
    }

    private void getData(int page, boolean isAdd) {
        // With no logged-in user nothing is requested, so the loading dialog shown in onCreateView
        // stays up.
        if (BaseApplication.getLoginBean() == null) {
            return;
        }
        Log.e("TestData","page = "+page+" isAllAddress = "+isAllAddress+" unitCode = "+unitCode);
        Call<BaseBean<UserBroadcastBean>> call = Service.getApiManager().getUserBroadcast(BaseApplication.getLoginBean().getUid(), page,isAllAddress,unitCode,townCode,villageCode);
        call.enqueue(new CBImpl<BaseBean<UserBroadcastBean>>() {
            @Override
            protected void success(BaseBean<UserBroadcastBean> userBroadcastBeanBaseBean) {
                loadingDialog.dismiss();
                if (userBroadcastBeanBaseBean.isSuccess()) {
                    UserBroadcastBean data = userBroadcastBeanBaseBean.getData();
                    // Only the first successful response builds the adapter and listeners. The
                    // setData call below relies on this having run at least once.
                    if (!isLoad) {
                        isLoad = true;
                        DataPage page = data.getPage();
                        pageItemCount = page.getAverage();
                        initViewSet();
                        init();
                    }
                    // A filter change or refresh replaces the list with the new page. Load-more
                    // (isAdd true) appends to the list already held.
                    if (!isAdd) {
                        itemBeanList = data.getItems();
                    } else {
                        itemBeanList.addAll(data.getItems());
                    }
                    sendMessageFragmentAdapter.setData(itemBeanList);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });
    }


    //选中筛选条件后，按条件重新刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {
        // The event is delivered to every registered instance, so a hidden fragment must not
        // change its filters or reload.
        if (!isShowFragment) {
            return;
        }
        messageAddressLimitPopupWindow.dismiss();
       // Codes from earlier choices are kept, so the filters combine. For example, after picking a
       // unit and then a town, both unitCode and townCode are sent.
       isAllAddress = 1;   //点击选择筛选默认1
        // The mode says which list event.position indexes. It matches the number passed to setData
        // when the popup was filled: 1 is units, 2 is towns, 3 is villages.
        if (event.mode == 1) {
            Message_UnitBean message_unitBean = unitList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressArea, message_unitBean.getUnit());
            unitCode = message_unitBean.getId();
        } else if (event.mode == 2) {
            Message_TownBean message_townBean = twonList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, message_townBean.getName());
            townCode = message_townBean.getCode();
            townPosition = event.position;
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
            villageCode = "";
        } else if (event.mode == 3) {
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, message_vallageBean.getName());
            villageCode = message_vallageBean.getCode();
        }
        // Resets load-more paging so that page 2 can be requested again under the new filter.
        prePage = 1;
        getData(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PopupWindowDismissEvent event) {
        if (!isShowFragment) {
            return;
        }
        // Puts all three filter labels back to their placeholder text with the selected icon,
        // whatever was chosen before.
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressHumilt, "选择村");
    }

    //获取单位   乡镇  村   数据
    private void getSelectedAddress() {
        // Fetches the units and towns. Each town carries its own village list, which the village
        // click reads. On failure the lists stay null, and the unit and town popups open without
        // data.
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

    private void initViewSet() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        sendMessageRc.setLayoutManager(linearLayoutManager);
        sendMessageFragmentAdapter = new SendMessageFragmentAdapter(getContext());
        sendMessageRc.setAdapter(sendMessageFragmentAdapter);

        messageLimitPopupWindow = new MessageLimitPopupWindow(getContext());

        // Turns scroll position into a page to request. The flag is set only when the last visible
        // position is a multiple of pageItemCount - 1.
        sendMessageRc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Double remainder example with pageItemCount 10 (divisor 9): position 9 gives
                // ceil(0.9) + 1 = 2, position 18 gives ceil(1.8) + 1 = 3, and position 0 gives 1,
                // which load-more ignores. With an average of 1 the divisor is 0, the remainder is
                // NaN, and the flag is never set.
                if (lastVisibleItemPosition % (pageItemCount - 1) == 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil(lastVisibleItemPosition / pageItemCount) + 1;
                }
            }
        });
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Runs 500 ms after the load-more gesture. It requests a page only if the scroll
                // listener flagged one that is higher than any page already requested. Either way,
                // the footer is closed through finishLoadMore.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recommendLastItem) {
                            recommendLastItem = false;
                            // Stops scrolling back and forth over a boundary from fetching and
                            // appending the same page again.
                            if (recommendCurrentPage > prePage) {
                                prePage = recommendCurrentPage;
                                int page = (int) recommendCurrentPage;
                                getData(page, true);
                            }
                        }
                        smartRefresh.finishLoadMore(200);
                    }
                }, 500);
            }
        });

        // Initial filter state: "all" is highlighted, and the unit, town and village labels show
        // placeholders with a down arrow.
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");
    }

    private void init() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts from page 1 again and also re-fetches the filter lists
                // through initData, keeping the current filter codes.
                recommendCurrentPage = 1;
                prePage = 1;
                initData(1, false);
                // The spinner is hidden after 500 ms whether or not the request has finished.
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

    @OnClick({R.id.address_area, R.id.address_street, R.id.address_humilt, R.id.address_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_all:
                // Clears every filter and goes back to the unfiltered list, page 1, resetting all
                // label icons and colours.
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                prePage = 1;
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "选择单位");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");
                addressAll.setTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setTextColor(getResources().getColor(R.color.message_font_color));
                getData(1, false);
                break;

            case R.id.address_area:

                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));

                // One popup is shared by the unit, town and village labels. It is created on first
                // use, and setData swaps its contents.
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                // The unit names are built once, in the same order as unitList, so a position
                // chosen in the popup indexes unitList directly. If unitList has not arrived yet,
                // the list is built on a later click.
                if (unitNameList == null && unitList != null) {
                    unitNameList = new ArrayList<>();
                    for (int i = 0; i < unitList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(unitList.get(i).getUnit());
                        limitBean.setSelected(false);
                        unitNameList.add(limitBean);
                    }
                }
                if (unitNameList != null && unitNameList.size() > 0) {
                    messageAddressLimitPopupWindow.setData(unitNameList, 1);
                }
                // Shown even when there are no names to set, in which case it keeps whatever data
                // it last held.
                messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressArea, "选择单位");
                break;

            case R.id.address_street:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                if (townNameList == null && twonList != null) {
                    townNameList = new ArrayList<>();
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(twonList.get(i).getName());
                        limitBean.setSelected(false);
                        townNameList.add(limitBean);
                    }
                }
                if (townNameList != null && townNameList.size() > 0) {
                    messageAddressLimitPopupWindow.setData(townNameList, 2);
                }
                // The town and village popups are anchored under the unit label too, so every
                // filter list opens in the same place.
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, "选择乡镇");
                break;

            case R.id.address_humilt:
                // The village list depends on the chosen town, so clicks are ignored until a town
                // code is set.
                if (townCode != null && !"".equals(townCode)) {
                    addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                    addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                    addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                    addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                    if (messageAddressLimitPopupWindow == null) {
                        messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                    }
                    List<LimitBean> villageNameList;
                    villageNameList = new ArrayList<>();
                    // Rebuilt on every click, because townPosition may have changed. The field is
                    // replaced as well, so a mode 3 event indexes the same list the popup was
                    // filled from.
                    villageList = twonList.get(townPosition).getList();
                    for (int i = 0; i < villageList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(villageList.get(i).getName());
                        limitBean.setSelected(false);
                        villageNameList.add(limitBean);
                    }
                    if (villageNameList.size() > 0) {
                        messageAddressLimitPopupWindow.setData(villageNameList, 3);
                    }
                    if (!messageAddressLimitPopupWindow.isShowing()) {
                        messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                    }
                    ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                    ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single bind and register done when the view was first inflated in
        // onCreateView.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }
}
