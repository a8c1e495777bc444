/*
 * Lets the user pick one host and several attendees from a server-supplied list of people, which
 * can be filtered by unit, town, village or a search title. Each onResume shows a loading dialog,
 * rebuilds the list adapter and calls getData. getData reads the locally saved selections, sends
 * them with the current filters to getApplyPeopleList, and marks the matching rows. A second
 * request fills unitList and twonList, which feed the filter popups. Popup choices and row taps
 * come back as main-thread EventBus events that update the filter codes, mainPeopleID and
 * applyPeopleIDList, and the enter button posts both IDs in an ApplyPeopleEnterEvent before
 * closing.
 */
package jalretec.dajing.com.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.ApplyPeopleListAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.ApplyPeopleDataBean;
import jalretec.dajing.com.bean.ApplyPeopleEnterEvent;
import jalretec.dajing.com.bean.ApplyPeopleSaveBean;
import jalretec.dajing.com.bean.ApplyPeopleSelectedEvent;
import jalretec.dajing.com.bean.InvitationSpeakPeopleSelectedEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.KeyboardUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;

public class ApplyPeopleSetActivity extends BaseInitActivity {
    @BindView(R.id.address_all)
    SuperTextView addressAll;
    @BindView(R.id.address_humilt)
    SuperTextView addressHumilt;
    @BindView(R.id.address_area)
    SuperTextView addressArea;
    @BindView(R.id.address_street)
    SuperTextView addressStreet;
    @BindView(R.id.apply_people_name)
    TextView applyPeopleName;
    @BindView(R.id.search_speak_people_et)
    EditText searchSpeakPeopleEt;
    @BindView(R.id.search_speak_people_iv)
    ImageView searchSpeakPeopleIv;
    @BindView(R.id.all_selected_tv)
    SuperButton allSelectedTv;
    @BindView(R.id.no_all_selected_tv)
    SuperButton noAllSelectedTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.enter_tv)
    SuperButton enterTv;
    @BindView(R.id.pay_back)
    SuperTextView payBack;
    @BindView(R.id.tmp)
    RelativeLayout tmp;

    /**
     * Created on first use by whichever filter button is tapped first, then reused for all three
     * filter levels; setData's second argument tells it which level (1 unit, 2 town, 3 village) is
     * being listed.
     */
    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    /**
     * Unit names for the popup, built once from unitList the first time the unit filter is opened
     * and cached afterwards, so later changes to unitList are not reflected.
     */
    private List<LimitBean> name_1_list ;
    /**
     * Town names for the popup, built once from twonList in the same cached way as name_1_list.
     */
    private List<LimitBean> name_2_list;
    /**
     * Villages of the town at townPosition, refreshed each time the village popup opens; a mode-3
     * SuggestMessageLimitEvent position indexes into this list.
     */
    private List<Message_VallageBean> villageList;
    private ApplyPeopleListAdapter applyPeopleListAdapter;
    private LoadingDialog loadingDialog;
    List<Message_TownBean> twonList;
    List<Message_UnitBean> unitList;
    /**
     * Index into twonList of the chosen town, set by a mode-2 popup event and used to find that
     * town's villages.
     */
    int townPosition;
    String unitCode = "";//单位  id
    String townCode = "";//镇  code
    String villageCode = "";//村  code
    private String title;
    /**
     * Filter mode sent to getApplyPeopleList: set to 0 by the "all" button and to 1 after an IME
     * search or any popup choice; it starts at 2.
     */
    int isAllAddress = 2;
    /**
     * Rows of the last successful getApplyPeopleList call; it stays null until that call succeeds,
     * which the bulk-select buttons and InvitationSpeakPeopleSelectedEvent check for.
     */
    private List<ApplyPeopleDataBean> data;
    /**
     * Comma-separated attendee IDs. getData sets it to the saved cids with a trailing comma (for
     * example "7,9,"), while InvitationSpeakPeopleSelectedEvent rebuilds it from the selected rows
     * without one ("7,9").
     */
    private String applyPeopleIDList = "";
    /**
     * Host ID, taken from the saved selection in getData or from a tapped row; enter_tv needs it
     * to be non-empty.
     */
    private String mainPeopleID = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_people_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is made on every resume, so the one shown and later dismissed by getData's
        // callback is always the latest instance.
        loadingDialog = new LoadingDialog(this);
        if (!isFinishing() && !isDestroyed()&& loadingDialog != null ) {
            loadingDialog.show();
        }
        // Views are set up before initData because getData's success callback hands its rows to
        // applyPeopleListAdapter, which initViewSet creates.
        initViewSet();
        initData();
    }

    private void initData() {
        getData();

        // Fetches the unit and town lists behind the filter popups. The unit and town handlers
        // read unitList and twonList directly, so they depend on this response having arrived
        // first.
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit(
                "0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                // On a failed response both lists keep their previous values, which are null if no
                // earlier call succeeded.
                if (messageAddressLimitBeanBaseBean.isSuccess()){
                    MessageAddressLimitBean data = messageAddressLimitBeanBaseBean.getData();
                    unitList = data.getUnit();
                    twonList  = data.getTwo();

                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    private void getData() {
        // The dialog may still be showing from onResume, so it is only shown again when it is not
        // already visible.
        if (!loadingDialog.isShowing() && !isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        //获取本地保存的选中的主持人和参与的委员，如果有左侧的主持人就是已选择
        List<ApplyPeopleSaveBean> applyPeopleSaveBeans = DataSupport.findAll(ApplyPeopleSaveBean.class);
        String hosts = "" ;
        StringBuilder attendee = new StringBuilder("");
        List<String> appltPeopleUIdList = new ArrayList<>();
        // If several saved rows are left-selected, the last one wins as host. Every right-selected
        // row adds its cid plus a comma, so cids "7" and "9" give attendee "7,9,".
        for (int i = 0; i < applyPeopleSaveBeans.size(); i++) {
            ApplyPeopleSaveBean applyPeopleSaveBean = applyPeopleSaveBeans.get(i);
            if (applyPeopleSaveBean.getLeftSelected()){
                hosts = applyPeopleSaveBean.getUid();
                mainPeopleID = applyPeopleSaveBean.getUid();
            }
            if (applyPeopleSaveBean.getRightSelected()){
                attendee.append(applyPeopleSaveBean.getCid() + ",");
                appltPeopleUIdList.add(applyPeopleSaveBean.getCid());
            }
        }

        Call<BaseBean<List<ApplyPeopleDataBean>>> call = Service.getApiManager()
                .getApplyPeopleList(BaseApplication.getLoginBean().getUid(),
                      isAllAddress, unitCode, townCode, villageCode, title,hosts,attendee.toString());
        final String finalHosts = hosts;
        // Saves the attendee string built above, trailing comma included, as the list that
        // enter_tv will post.
        applyPeopleIDList = attendee.toString();
        call.enqueue(new CBImpl<BaseBean<List<ApplyPeopleDataBean>>>() {
            @Override
            protected void success(BaseBean<List<ApplyPeopleDataBean>> listBaseBean) {
                loadingDialog.dismiss();
                if (listBaseBean.isSuccess()){
                    data = listBaseBean.getData();
                    //判断当前的主持人和参会人是否包含在接口展示的  data数据中， 有就把它选中
                    for (int i = 0; i < data.size(); i++) {
                        ApplyPeopleDataBean applyPeopleDataBean = data.get(i);
                        if (applyPeopleDataBean.getUid().equals(finalHosts)){
                            applyPeopleDataBean.setLeftSelected(true);
                        }
                            if (appltPeopleUIdList.contains(applyPeopleDataBean.getUid())){
                                applyPeopleDataBean.setRightSelected(true);
                            }
                    }
                    // Replaces the adapter's rows; on a failed response the previous data and
                    // adapter contents are kept.
                    applyPeopleListAdapter.setData(data);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });



    }

    private void initViewSet() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        applyPeopleListAdapter = new ApplyPeopleListAdapter(this);
        recyclerView.setAdapter(applyPeopleListAdapter);

        searchSpeakPeopleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; other actions return false
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    title = v.getText().toString().trim();
                    // A search switches the filter mode to 1 before reloading, whereas the search
                    // icon handler at the end of the class leaves the mode unchanged.
                    isAllAddress = 1;
                    KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);
                    getData();
                    return true;
                }
                return false;
            }
        });
        payBack.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(ApplyPeopleSetActivity.this);
            }
        });

    }

    @OnClick({R.id.address_humilt, R.id.address_area, R.id.address_all,
            R.id.address_street,R.id.all_selected_tv,R.id.enter_tv,R.id.no_all_selected_tv})
    public void onViewClicked(View view) {
        // All filter buttons hide the keyboard first, because the search field may still have
        // focus.
        switch (view.getId()) {
            case R.id.address_all:
                KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);

                // "All" clears the unit, town and village codes and resets the three labels, so no
                // earlier filter carries into the query.
                isAllAddress = 0;//传0 表示全部
                unitCode = "";
                townCode = "";
                villageCode = "";
                addressHumilt.setCenterString("选择村");
                addressArea.setCenterString("选择单位");
                addressStreet.setCenterString("选择乡镇");

                addressAll.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setCenterTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setCenterTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setCenterTextColor(getResources().getColor(R.color.message_font_color));
                // getDrawable(int) on Context exists only from API 21, so older devices keep the
                // current arrow icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addressArea.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_black_down));
                    addressStreet.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_black_down));
                    addressHumilt.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_black_down));
                    addressAll.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_bigroom_image_selected));
                }

                getData();

                break;
            case R.id.address_area:

                KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);

                addressAll.setCenterTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                // The popup is shown at once, before any choice is made; the choice comes back as
                // a mode-1 SuggestMessageLimitEvent.
                if (messageAddressLimitPopupWindow == null)
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                if (unitList == null)
                    break;
                if (name_1_list == null) {
                    name_1_list = new ArrayList<LimitBean>();
                    // unitList is set here, because the address-limit request has already
                    // succeeded.
                    for (int i = 0; i < unitList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(unitList.get(i).getUnit());
                        limitBean.setSelected(false);
                        name_1_list.add(limitBean);
                    }
                }
                if (name_1_list.size() > 0)
                    messageAddressLimitPopupWindow.setData(name_1_list, 1);
                messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addressArea.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_bigroom_image_normal));
                    addressAll.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_black_down));
                }
                break;
            case R.id.address_street:

                KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);

                addressAll.setCenterTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                if (messageAddressLimitPopupWindow == null)
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                if (twonList == null)
                    break;
                if (name_2_list == null) {
                    name_2_list = new ArrayList<LimitBean>();
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(twonList.get(i).getName());
                        limitBean.setSelected(false);
                        name_2_list.add(limitBean);
                    }
                }

                // An empty town list leaves the popup with whatever data it last had. Unlike the
                // unit case, it is only shown if it is not already visible, and it is anchored to
                // addressArea.
                if (name_2_list.size() > 0)
                    messageAddressLimitPopupWindow.setData(name_2_list, 2);
                if (!messageAddressLimitPopupWindow.isShowing())
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addressStreet.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_bigroom_image_normal));
                    addressAll.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_black_down));
                }
                break;
            case R.id.address_humilt:

                KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);

                addressAll.setCenterTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setCenterTextColor(getResources().getColor(R.color.mainBackground));
                // Villages depend on the chosen town, so nothing opens until a mode-2 choice has
                // set townCode.
                if (townCode == null || "".equals(townCode)) {
                    return;
                }
                if (messageAddressLimitPopupWindow == null)
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);

                // Unlike the unit and town lists, the village list is rebuilt on every tap,
                // because the chosen town can change between taps.
                List<LimitBean> name_3_list = new ArrayList<LimitBean>();
                villageList = twonList.get(townPosition).getList();
                for (int i = 0; i < villageList.size(); i++) {
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(villageList.get(i).getName());
                    limitBean.setSelected(false);
                    name_3_list.add(limitBean);
                }
                if (name_3_list.size() > 0)
                    messageAddressLimitPopupWindow.setData(name_3_list, 3);
                if (!messageAddressLimitPopupWindow.isShowing())
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addressHumilt.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_bigroom_image_normal));
                    addressAll.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_black_down));
                }

                break;
            case R.id.all_selected_tv:
                // Marks every loaded row as an attendee. This only changes the flags on the rows;
                // applyPeopleIDList is rewritten only when an InvitationSpeakPeopleSelectedEvent
                // arrives.
                if (data!= null){
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setRightSelected(true);
                    }
                    applyPeopleListAdapter.setData(data);
                    applyPeopleListAdapter.setAllSelected();
                }

                break;
            case R.id.no_all_selected_tv:
                if (data!= null){
                    for (int i = 0; i < data.size(); i++) {
                        // Flips each row's attendee flag, so the button inverts the current
                        // selection: rows 1 and 3 selected out of 3 become row 2 selected.
                        data.get(i).setRightSelected(!data.get(i).isRightSelected());
                    }
                    applyPeopleListAdapter.setData(data);
                    applyPeopleListAdapter.setAllNoSelected();
                }

                break;
            case R.id.enter_tv:
                // Both a host and at least one attendee are needed; otherwise a tip is shown and
                // the screen stays open.
                if (mainPeopleID.length() > 0 && applyPeopleIDList.length() > 0){
                    //回传主持人ID以及参与人列表
                    EventBus.getDefault().post(new ApplyPeopleEnterEvent(mainPeopleID,applyPeopleIDList));
                    ActivityUtil.closedActivity(this);
                }else {
                    ActivityUtil.tip(this,"请先选择会议参与人");
                }

                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InvitationSpeakPeopleSelectedEvent event){
        // Rebuilds applyPeopleIDList from the rows currently marked as attendees. With nothing
        // loaded, the list is left as it was.
        if (data != null && data.size()>0){
            StringBuilder  sB = new StringBuilder("");
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isRightSelected()){
                    count++;
                    sB.append(data.get(i).getUid()+",");
                }
            }
            if(count>0) {
                // Drops the trailing comma, so uids "7" and "9" give "7,9". When no row is
                // selected, both the list and the name label are cleared instead.
                sB.deleteCharAt(sB.length() - 1);
                applyPeopleIDList = sB.toString();
            }else {
                applyPeopleName.setText("");
                applyPeopleIDList = "";
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ApplyPeopleSelectedEvent event){
        //记录选中的主持人，并显示其姓名和单位
        ApplyPeopleDataBean applyPeopleDataBean = data.get(event.position);
        mainPeopleID = applyPeopleDataBean.getUid();
        // Shows the host as name▪unit, for example "Li▪Office".
        applyPeopleName.setText(String.valueOf(applyPeopleDataBean.getName() +"▪" + applyPeopleDataBean.getUnit()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {
        // Handles a choice from any of the three filter popups and reloads the list with filter
        // mode 1.
        messageAddressLimitPopupWindow.dismiss();
        isAllAddress = 1;
        // mode tells which popup produced the choice: 1 sets unitCode from unitList, 2 sets
        // townCode from twonList, and 3 sets villageCode from villageList, each using
        // event.position.
        if (event.mode == 1) {
            Message_UnitBean message_unitBean = unitList.get(event.position);
            addressArea.setCenterString(message_unitBean.getUnit());
            unitCode = message_unitBean.getId();
        } else if (event.mode == 2) {
            Message_TownBean message_townBean = twonList.get(event.position);
            addressStreet.setCenterString(message_townBean.getName());
            townCode = message_townBean.getCode();
            // Remembering the town index lets the village popup list that town's villages. The
            // village label and code are reset because the old village belonged to another town.
            townPosition = event.position;
            addressHumilt.setCenterString("选择村");
            villageCode = "";
        } else if (event.mode == 3) {
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            addressHumilt.setCenterString(message_vallageBean.getName());
            villageCode = message_vallageBean.getCode();
        }
        getData();
    }

    @OnClick(R.id.search_speak_people_iv)
    public void onViewClicked() {
        // The search icon reruns the query with the typed title but keeps the current
        // isAllAddress, unlike the keyboard search action.
        title = searchSpeakPeopleEt.getText().toString().trim();
        KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);
        getData();
    }
}
