/*
 * Shows a paged, searchable list of patrol points filtered by town and village, lets the user tick
 * points, and on confirm posts the change in selection over EventBus and closes. onCreate fills
 * checked_ids and its snapshot checked_idsBack from the comma-separated "checkids" extra, then
 * loads page 1. Each load first folds the rows' tick state into checked_ids and pointList through
 * checData, then requests a page for street_code, village_code and title. Only the newest
 * request's reply is applied, tracked by requestSeq. Popup picks arrive through Event and search
 * edits are debounced; both restart paging at page 1 through _page.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PatrolPointListAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.bean.PatrolPointEvent;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.ImageTextViewUtils;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;

/**
 * 巡更点列表
 */
public class PatrolPointListActivity extends BaseInitActivity {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.address_all)
    TextView addressAll;
    @BindView(R.id.address_humilt)
    TextView addressHumilt;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_street)
    TextView addressStreet;
    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.serarch_et)
    EditText serarchEt;
    @BindView(R.id.delected_search)
    ImageView delectedSearch;
    @BindView(R.id.tv_all_selelcted)
    TextView tvAllSelelcted;
    @BindView(R.id.tv_all_cancel)
    TextView tvAllCancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    PatrolPointListAdapter adapter;
    /**
     * Items of the latest reply; success uses them to tick rows and to choose between end of list
     * and more.
     */
    private List<PatrolPointBean.Items> items;
    /**
     * Accumulates items from every reply across pages and filter changes; the clear-search tap
     * scans it for ticked items.
     */
    List<PatrolPointBean.Items> data_all=new ArrayList<>();

    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    private List<LimitBean> name_1_list;
    /**
     * Town labels for the popup, built once from twonList on the first town tap and reused after
     * that.
     */
    private List<LimitBean> name_2_list;

    private boolean isAddNew=false;
    /**
     * Passed on to AddPatrolPointActivity only when lx is "3"; in every other case the detail
     * screen gets false.
     */
    private boolean isModifyEnable=false;

    /**
     * 类型
     */
    private String lx = "";

    List<Message_UnitBean> unitList;
    /**
     * Town list from getSelectedAddress; it stays null until that reply arrives, and the town tap
     * checks for that.
     */
    List<Message_TownBean> twonList;
    /**
     * Villages of the town at townPosition, rebuilt on each village tap; Event mode 3 indexes into
     * this list.
     */
    private List<Message_VallageBean> villageList;

    /**
     * The place codes actually sent by getdata; the 全部 tap puts both back to "0".
     */
    String street_code = "0";
    String village_code = "0";

    int townPosition;

    /**
     * Items ticked on this screen whose id was not already in checked_ids. A starting id enters it
     * only if its row is unticked and then ticked again. It is sent in PatrolPointEvent.
     */
    List<PatrolPointBean.Items> pointList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_point_list);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        String checkids = getIntent().getStringExtra("checkids");
        lx=getIntent().getStringExtra("lx");
        isAddNew=getIntent().getBooleanExtra("isAddNew",false);
        isModifyEnable=getIntent().getBooleanExtra("isModifyEnable",false);
        Log.e("checkids",  "ids: " + checkids);

        // Each comma-separated id becomes a checked id, so success ticks any loaded row with that
        // id.
        String[] split = checkids.split(",");
        for (int i = 0; i <split.length ; i++) {
            checked_ids.add(split[i]);
        }

        // Snapshot of the starting ids. The confirm tap removes the ids that are still checked,
        // which leaves the ones the user unticked.
        checked_idsBack.addAll(checked_ids);

        Log.e("checkids", "checked_ids: "+checked_ids.toString() );

        initAdapter();

        getdata(_page);
    }



    /**
     * Before requesting, it stores the ticks on the rows now shown, so they are kept in
     * checked_ids before a page-1 reply replaces those rows.
     */
    public void getdata(int page) {
        if (adapter != null) {
            List<PatrolPointBean.Items> data = adapter.getData();
            if (data != null && data.size() > 0) {
                checData(data);
            }
        }
       Call<PatrolPointBean> call = Service.getApiManager().GetMyPatrolPoint(BaseApplication.getLoginBean().getUid(),street_code,village_code,"","","1",page+"",title);
       // Each call takes a new number. Both callbacks compare it with requestSeq, so a reply or
       // error from an older request, such as a search typed before a filter change, is ignored.
       final int seq = ++requestSeq;

        call.enqueue(new CBImpl<PatrolPointBean>() {


            @Override
            protected void success(PatrolPointBean routeBean) {
                if (seq != requestSeq) {
                    return;
                }
                Log.e("Testdhh",routeBean.getData().toString());

                mSwipeRefreshLayout.setRefreshing(false);
                items = routeBean.getData().getItems();
                if(items.size()==0){

                }
                if (items != null && items.size() > 0) {
                    for (PatrolPointBean.Items bean: items ) {
                           // Rows whose id is in checked_ids arrive ticked, so a selection
                           // survives paging, refresh, search and filter changes.
                           if (checked_ids.contains(bean.getId())){
                               bean.setIscheck(true);

                           }
                    }
                    data_all.addAll(items);
                }
                if (items != null && items.size() > 0) {
                    for (PatrolPointBean.Items bean: items ) {
                        // selectedList holds ids that were ticked when the search was last
                        // cleared; checData drops an id once its row is seen unticked.
                        if (selectedList.contains(bean.getId())){
                            bean.setIscheck(true);

                        }
                    }
                    data_all.addAll(items);
                }

                if (items != null && items.size() > 0) {
                    // _page, not the page argument, decides whether the list is replaced or
                    // extended. Responses from superseded requests are dropped before this point.
                    if (_page == 1) {
                        no_data_image.setVisibility(View.GONE);
                        adapter.setNewData(routeBean.getData().getItems());
                    } else {
                        adapter.addData(routeBean.getData().getItems());
                    }
                    //本页条数少于每页条数时没有更多数据
                    if (items.size() < page_content) {
                        // With page_content 8, a reply of 5 items ends paging, while a reply of 8
                        // keeps load-more on for the next page.
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                    }
                    // _page now names the next page to fetch, so load-more passes it straight to
                    // getdata.
                    _page++;
                } else {
                    // An empty first page clears the list and shows the empty view; an empty later
                    // page only ends paging and keeps the rows shown.
                    if (_page == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        no_data_image.setVisibility(View.VISIBLE);
                    }
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (seq != requestSeq) {
                    return;
                }
                // _page is unchanged here, so the next load-more asks for the same page again.
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }

        });

    }

    /**
     * A ticked row with a new id is added to checked_ids and pointList. A ticked row whose id is
     * already in checked_ids is left alone, which is why starting ids stay out of pointList. An
     * unticked row loses its id from selectedList (every copy), from checked_ids and from
     * pointList.
     */
    public void checData(List<PatrolPointBean.Items> data){
        for (PatrolPointBean.Items bean: data ) {
            if (bean.isIscheck()){
                if (!checked_ids.contains(bean.getId())){
                    checked_ids.add(bean.getId());
                    pointList.add(bean);

                }
            }else {
                selectedList.removeAll(Collections.singleton(bean.getId()));
                if (checked_ids.contains(bean.getId())){
                    checked_ids.remove(bean.getId());
                    // Walks backwards so removing index i cannot shift an unvisited entry into a
                    // slot already passed; every entry with this id is removed.
                    for (int i = pointList.size() - 1; i >= 0; i--) {
                        if (pointList.get(i).getId().equals(bean.getId()))
                            pointList.remove(i);
                    }

                }
            }
        }
    }


    public void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; the first non-empty reply fills it through setNewData.
        adapter = new PatrolPointListAdapter(R.layout.item_inspect_project_list, new ArrayList(), this);


        recyclerView.setAdapter(adapter);

        // Sets the library's load-more trigger to six items before the end, so the next page is
        // requested before the last row shows.
        adapter.setAutoLoadMoreSize(6);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("onItemChildClick: ", "点击");

                // Opens the detail screen for the tapped row's id. isAddNew is false in both
                // branches, and editing is allowed only when lx is "3" and this screen got
                // isModifyEnable.
                Intent intent=new Intent(PatrolPointListActivity.this,AddPatrolPointActivity.class);
                intent.putExtra("id",((PatrolPointBean.Items)adapter.getData().get(position)).getId());
                intent.putExtra("lx",lx);
                if ("3".equals(lx)){
                    intent.putExtra("isAddNew",false);
                    intent.putExtra("isModifyEnable",isModifyEnable);
                }else{
                    intent.putExtra("isAddNew",false);
                    intent.putExtra("isModifyEnable",false);
                }

                startActivity(intent);

            }
        });


        // Both need the adapter created above.
        setLoadMoreData();

        initRefreshLayout();
    }


    private double prePage = 1;
    /**
     * The next page to request: refresh, search and filter changes reset it to 1, and each
     * non-empty reply moves it up by one.
     */
    private int _page = 1;
    /**
     * Rows in a full page; a shorter reply is treated as the last page.
     */
    private int page_content = 8;

    /**
     * Search text sent as the last request argument; set by the TextWatcher and cleared by the
     * clear-search tap.
     */
    private String  title="";

    /**
     * Handles a pick from the address popup. event.mode tells which list was shown (1 unit, 2
     * town, 3 village), and event.position indexes that list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final SuggestMessageLimitEvent event) {
        messageAddressLimitPopupWindow.dismiss();
        isAllAddress = 1;
        if (event.mode == 1) {
            //选择了单位
            Message_UnitBean message_unitBean = unitList.get(event.position);
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressArea, message_unitBean.getUnit());
            unitCode = message_unitBean.getId();
        } else if (event.mode == 2) {
            //选择了镇
            Message_TownBean message_townBean = twonList.get(event.position);
            String text = message_townBean.getName();
            // Labels are cut to five characters, so a seven-character name shows its first five.
            if (text.length() > 5) {
                text = text.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressStreet, text);
            townCode = message_townBean.getCode();//镇街code
            townPosition = event.position;
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressHumilt, "选择村");
            // Picking a town clears the village choice, filters by the town alone with
            // village_code "0", and reloads page 1.
            villageCode = "";
            street_code=townCode;
            village_code="0";
            refresh();
        } else if (event.mode == 3) {
            //选择了村
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            String text = message_vallageBean.getName();
            if (text.length() > 5) {
                text = text.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressHumilt, text);
            villageCode = message_vallageBean.getCode();//村code
            // Keeps the chosen town code with the village, since the village tap does nothing
            // until a town is picked.
            street_code=townCode;
            village_code=villageCode;
            refresh();
        }
        prePage = 1;//重新分页
    }



    String unitCode = "";
    String townCode = "";
    String villageCode = "";
    /**
     * Ids of rows ticked when the search was last cleared; success ticks matching rows in later
     * replies.
     */
    private List<String> selectedList=new ArrayList<>();
    int isAllAddress = 0;

    /**
     * Ids now counted as ticked; checData changes it, and success ticks incoming rows from it.
     */
    List<String > checked_ids=new ArrayList<>();
    List<String > checked_idsBack=new ArrayList<>();

    @OnClick({R.id.tv_ok,R.id.tv_all_selelcted, R.id.tv_all_cancel, R.id.address_all, R.id.address_humilt, R.id.address_street})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_all://全部
                // Clears every place filter, restores the default labels and colours, and reloads
                // page 1 with both codes at "0".
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                prePage = 1;//重新分页
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressStreet, "选择乡镇");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressHumilt, "选择村");
                addressAll.setTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setTextColor(getResources().getColor(R.color.message_font_color));
                street_code="0";
                village_code="0";
                refresh();

                break;
            case R.id.address_humilt:// 村
                // The village list depends on the chosen town, so this tap is ignored until a town
                // is picked; 全部 clears townCode again.
                if (townCode == null || "".equals(townCode)) {
                    return;
                }
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));

                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                }
                // Rebuilt on every tap, unlike name_2_list, because it comes from the villages of
                // the current town.
                List<LimitBean> name_3_list = new ArrayList<>();
                villageList = twonList.get(townPosition).getList();
                for (int i = 0; i < villageList.size(); i++) {
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(villageList.get(i).getName());
                    limitBean.setSelected(false);
                    name_3_list.add(limitBean);
                }
                if (name_3_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_3_list, 3);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    //在指定位置右下方显示
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }

                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
                break;
            case R.id.address_street://乡镇
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));

                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                }
                if (name_2_list == null) {
                    // name_2_list stays null when this wait tip returns, so a later tap builds
                    // the town list.
                    if (twonList == null) {
                        ActivityUtil.tip(this, "请等待地址数据加载完成");
                        return;
                    }
                    name_2_list = new ArrayList<>();
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(twonList.get(i).getName());
                        limitBean.setSelected(false);
                        name_2_list.add(limitBean);
                    }
                }
                if (name_2_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_2_list, 2);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    //在指定位置右下方显示
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_normal, addressStreet, "选择乡镇");
                break;


            case R.id.tv_all_selelcted://全选
                // Ticks every loaded row only on the item objects; checked_ids catches up at the
                // next checData, which runs before each load and on confirm.
                List<PatrolPointBean.Items> data2 = adapter.getData();

                for (int i = 0; i <data2.size() ; i++) {
                    data2.get(i).setIscheck(true);
                }
                adapter.setNewData(data2);
                break;

            case R.id.tv_all_cancel://取消
                // Unticking all loaded rows also unticks rows from the starting ids, so those land
                // in checked_idsBack on confirm.
                List<PatrolPointBean.Items> data3 = adapter.getData();

                for (int i = 0; i <data3.size() ; i++) {

                    data3.get(i).setIscheck(false);
                }
                adapter.setNewData(data3);
                break;
            case R.id.tv_ok://提交

                // Folds in ticks made since the last load before the result is built.
                if (adapter!=null){
                    List<PatrolPointBean.Items> data = adapter.getData();
                    if (data!=null&&data.size()>0){
                         checData(data);
                    }
                };
                List<PatrolPointBean.Items> points=new ArrayList<>();
                boolean flag;
                String id;
                // Leaves in checked_idsBack only the starting ids no longer in checked_ids.
                // Example: checkids "a,b", the user unticks b and ticks c; checked_ids becomes [a,
                // c], pointList [c], and checked_idsBack goes from [a, b] to [b].
                for (int i = 0; i <checked_ids.size() ; i++) {
                    flag=false;
                    id="";
                    for (PatrolPointBean.Items b:pointList){
                        if (checked_idsBack.contains(b.getId())) {
                            id=b.getId();
                            flag=true;
                        }
                    }
                    if (flag){
                        checked_idsBack.remove(id);
                    }
                    if (checked_idsBack.contains(checked_ids.get(i)))
                           checked_idsBack.remove(checked_ids.get(i));

                }

                // The event carries the newly ticked items and the starting ids that were
                // unticked.
                PatrolPointEvent event=new PatrolPointEvent(pointList,checked_idsBack);
                EventBus.getDefault().post(event);
                finish();
                break;

        }
    }

    public void initView() {
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressHumilt, "选择村");
        // The unit selector is hidden, so only the town and village filters can be used from this
        // screen.
        addressArea.setVisibility(View.GONE);
        //获取地址
        getSelectedAddress();
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {//返回键事件
                ActivityUtil.closedActivity(PatrolPointListActivity.this);

            }
        });

        serarchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    delectedSearch.setVisibility(View.VISIBLE);

                } else {
                    delectedSearch.setVisibility(View.GONE);

                }

            }

            @Override
            public void afterTextChanged(Editable edi) {

                // Each edit cancels any pending search and schedules a page-1 load 800 ms later,
                // so fast typing sends one request with the final text.
                title = serarchEt.getText().toString().trim();
                if (handler == null) {
                    handler = new Handler();
                }
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _page = 1;
                        getdata(_page);
                    }
                }, 800);
            }

        });
    }
    private Handler handler;
    private int requestSeq = 0;

    @Override
    protected void onDestroy() {
        // Drops a pending debounced search so it cannot call getdata after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Fetches the unit and town lists, with each town holding its villages. If the call fails or
     * isSuccess() is false, twonList stays null and the town tap keeps showing the wait tip.
     */
    private void getSelectedAddress() {
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {


            @Override
            protected void success(BaseBean<MessageAddressLimitBean> response) {
                if (response.isSuccess()) {
                    MessageAddressLimitBean data = response.getData();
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
     * Load-more asks for _page, which success has already moved past the last page shown.
     */
    public void setLoadMoreData() {
        //设置加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getdata(_page);
            }
        }, recyclerView);

        adapter.setEnableLoadMore(true);
    }
    private void initRefreshLayout() {
        //设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Pull-to-refresh reloads page 1 with the current place codes and search text.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Load-more is switched off first so a scroll cannot request a stale _page during the reload;
     * reply paths that call setEnableLoadMore(true) turn it back on.
     */
    private void refresh() {
        adapter.setEnableLoadMore(false);
        _page = 1;
        getdata(_page);

    }

    /**
     * Before reloading page 1 without a search, it records in selectedList the ids of every ticked
     * item in data_all. setText("") also fires the TextWatcher, which schedules one more page-1
     * load 800 ms later; requestSeq lets only the newest reply apply.
     */
    @OnClick(R.id.delected_search)
    public void onViewClicked() {
        serarchEt.setText("");
        delectedSearch.setVisibility(View.GONE);
        title = "";
        selectedList.clear();
        if (data_all!=null&&!data_all.isEmpty()){
            for (int i = 0; i <data_all.size() ; i++) {
                if (data_all.get(i).isIscheck()){
                    selectedList.add(data_all.get(i).getId());
                }
            }
        }
        _page = 1;
        getdata(_page);

    }




}
