/*
 * Lets the user tick inspectors in a list that can be narrowed by town, village and a name search,
 * then posts the choice back over EventBus and closes. The starting ticks arrive as a comma-joined
 * id string. checked_ids tracks what is ticked across reloads, while inspectorList collects beans
 * ticked on this screen. Each filter change or keystroke calls getdata, which first folds the
 * visible rows' ticks into that state through checData and then rebuilds the adapter from the
 * newest reply. Town and village names come from a separate address request started in initView,
 * and they must arrive before the town picker can open.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.InspectorLisAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.InspectorEvent;
import jalretec.dajing.com.bean.InspectorLeaderEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.MissionPeopleSelectedEvent;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.ImageTextViewUtils;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;

public class InspectorListActivity extends BaseInitActivity {
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.address_all)
    TextView addressAll;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_street)
    TextView addressStreet;
    @BindView(R.id.address_humilt)
    TextView addressHumilt;
    @BindView(R.id.et_search)
    EditText serarchEt;
    @BindView(R.id.delected_search)
    ImageView delectedSearch;
    @BindView(R.id.tv_all_selelcted)
    TextView tvAllSelelcted;
    @BindView(R.id.tv_all_cancel)
    TextView tvAllCancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Filled by getSelectedAddress on a successful reply and null until then, which the town
     * picker checks; each town holds its own villages.
     */
    List<Message_TownBean> twonList;
    List<Message_UnitBean> unitList;
    /**
     * Villages of the town at townPosition, set when the village picker opens; a mode 3 event
     * indexes into it, so it must match the list shown in the popup.
     */
    private List<Message_VallageBean> villageList;

    InspectorLisAdapter adapter;
    private Call<InspectorBean> lastCall;
    /**
     * Takes the first reply only while it is still empty, so once it holds rows later replies do
     * not replace it.
     */
    List<InspectorBean.Data> data_all = new ArrayList<>();
    /**
     * Beans ticked on this screen whose ids were not yet in checked_ids when their tick was folded
     * in; sent in the result event.
     */
    List<InspectorBean.Data> inspectorList = new ArrayList<>();

    private boolean isAddNew = false;
    private boolean isModifyEnable = false;
    private boolean isLeader = false;   // 为 true 时选择结果以 InspectorLeaderEvent 返回
    private boolean isMissionDistribution = false;  // 是否是任务分配的巡查员列表
    private String title = "";
    private List<String> selectedList = new ArrayList<>();
    /**
     * Ids ticked right now across every page loaded, seeded from the "checkids" extra and kept in
     * step by checData.
     */
    List<String> checked_ids = new ArrayList<>();
    /**
     * Copy of the starting ids; on confirm it is pared down to the starting ids left over and sent
     * alongside inspectorList.
     */
    List<String> checked_idsBack = new ArrayList<>();
    /**
     * Ticked rows of the page last folded by checData, rebuilt on each call.
     */
    List<InspectorBean.Data> tmpList = new ArrayList<>();

    /**
     * 0 while the whole-area filter is active, set to 1 once a unit, town or village is picked.
     */
    int isAllAddress = 0;
    String unitCode = "";
    String townCode = "";
    String villageCode = "";

    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    private List<LimitBean> name_1_list;
    private List<LimitBean> name_2_list;
    private double prePage = 1;
    /**
     * Index into twonList of the picked town, used to list its villages in the village picker.
     */
    int townPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspector_list);
        ButterKnife.bind(this);
        initView();
        // The extra is split with no null check, so callers must always supply it; "a,b" gives the
        // two ids "a" and "b".
        String checkids = getIntent().getStringExtra("checkids");
        isAddNew = getIntent().getBooleanExtra("isAddNew", false);
        isModifyEnable = getIntent().getBooleanExtra("isModifyEnable", false);
        isLeader = getIntent().getBooleanExtra("isLeader", false);
        isMissionDistribution = getIntent().getBooleanExtra("isMissionDistribution", false);
        String[] split = checkids.split(",");
        for (int i = 0; i < split.length; i++) {
            checked_ids.add(split[i]);
        }
        // The untouched starting set, compared against the final ticks when the user confirms.
        checked_idsBack.addAll(checked_ids);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // First load sends "0" for both codes; the all button later sends empty codes instead.
        getdata("0", "0");

    }

    /**
     * Saves the current check states before reloading, so ticks on rows that are about to be
     * replaced are not lost. The reply then rebuilds the adapter. Requests are not cancelled, but
     * only the reply to the newest request is used.
     */
    public void getdata(String street_code, String village_code){
        //先选择数据保存下来
        if (adapter!=null){
            List<InspectorBean.Data> data = adapter.getData();
            if(data!=null && data.size()>0){
                checData(data);
            }
        }

        // The search text in title goes out with the codes, so the name search and the place
        // filters combine.
        final Call<InspectorBean> call = Service.getApiManager().GetInspector(BaseApplication.getLoginBean().getUid(),
                street_code, village_code, title);
        lastCall = call;
        call.enqueue(new CBImpl<InspectorBean>() {
            @Override
            protected void success(InspectorBean routeBean) {
                // Each getdata makes a new Call, so comparing references is enough: with requests
                // for "a" then "ab", the reply for "a" finds lastCall pointing at the "ab" call
                // and returns.
                if (call != lastCall) {
                    return;
                }
                Log.e("routeBean",routeBean.getData().toString());
                if(data_all.size()==0){
                    data_all = routeBean.getData();
                }
                // Each reply builds a fresh adapter, so the beans in this reply are the ones the
                // next checData reads.
                initAdapter(routeBean.getData());
            }

        });
    }

    /**
     * Ticks are restored by id: any row whose uid is in checked_ids is marked before the adapter
     * is attached, so an inspector ticked under one town stays ticked when it shows up again under
     * another filter.
     */
    public void initAdapter(List<InspectorBean.Data> data){
        adapter = new InspectorLisAdapter(R.layout.item_inspect_project_list, data,this);
        for(InspectorBean.Data bean:data){
            if(checked_ids.contains(bean.getUid())){
                bean.setIscheck(true);
            }
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Folds the ticks on the given rows into checked_ids and inspectorList. A ticked row with a
     * new id adds its id and bean, and an unticked row with a listed id removes both, so ids not
     * on this page keep their state. Example: checked_ids holds "7" and the page has row 7
     * unticked and row 9 ticked; afterwards checked_ids is "9" and inspectorList has gained bean
     * 9.
     */
    public void checData(List<InspectorBean.Data> data){
        //把选中的数据添加到inspectorList存储起来
        tmpList.clear();
            for(InspectorBean.Data bean: data){
                if(bean.isIscheck()){
                    tmpList.add(bean);
                    // A ticked row whose id is already listed, as with rows preselected through
                    // the extra, adds nothing to inspectorList.
                    if(!checked_ids.contains(bean.getUid())){
                        checked_ids.add(bean.getUid());
                        inspectorList.add(bean);
                    }
                }else{
                    if(checked_ids.contains(bean.getUid())){
                        checked_ids.remove(bean.getUid());
                        inspectorList.remove(bean);
                    }
                }
            }

    }

    /**
     * 监听 event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event){

        // Runs when the popup reports a pick; event.position indexes the list the popup was given,
        // and modes 2 and 3 match the values passed to setData for towns and villages.
        messageAddressLimitPopupWindow.dismiss();
        isAllAddress = 1;
        if(event.mode == 1){
            Message_UnitBean message_unitBean = unitList.get(event.position);
            String str = message_unitBean.getUnit();
            // Labels are cut to five characters, so a seven-character name such as "ABCDEFG" shows
            // as "ABCDE".
            if (str.length() > 5){
                str = str.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressArea, str);

            // A unit pick only records unitCode; no reload follows, and getdata does not send
            // unitCode.
            unitCode = message_unitBean.getId();
        }else if(event.mode == 2){
            Message_TownBean message_townBean = twonList.get(event.position);

            String str = message_townBean.getName();
            if (str.length() > 5){
                str = str.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressStreet, str);

            townCode = message_townBean.getCode();
            // townPosition must follow the town so the village picker lists this town's villages.
            townPosition = event.position;
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressHumilt, "选择村");
            // The old village belongs to another town, so it is cleared and the list reloads for
            // the whole town with village "0".
            villageCode = "";

            getdata(townCode,"0");

        }else if(event.mode == 3){

            // Indexes villageList as it was set when the village picker last opened.
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            String str = message_vallageBean.getName();
            if (str.length() > 5){
                str = str.substring(0, 5);
            }
            ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressHumilt, str);

            villageCode = message_vallageBean.getCode();
            // Keeps the town code, so the request narrows by both town and village.
            getdata(townCode,villageCode);



        }

        prePage=1;

    }

    @OnClick({R.id.address_all, R.id.address_area, R.id.address_humilt, R.id.address_street, R.id.tv_all_cancel, R.id.tv_all_selelcted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_all:
                // Clears every place filter; getdata then gets empty codes, and the search text
                // still applies.
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                prePage =1;

                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressStreet, "选择乡镇");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressHumilt, "选择村");
                addressAll.setTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setTextColor(getResources().getColor(R.color.message_font_color));


                getdata(townCode,villageCode);
                break;

            case R.id.address_street:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));

                // Created on first use and shared by the town and village pickers.
                if (messageAddressLimitPopupWindow==null){
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                }
                // The town list is built once and cached. If the towns have not arrived yet,
                // nothing is cached, so a later click builds the list.
                if (name_2_list == null){
                    if (twonList == null){
                        ActivityUtil.tip(this, "请等待地址数据加载完成");
                        return;
                    }
                    name_2_list = new ArrayList<>();
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean temp = new LimitBean();
                        temp.setName(twonList.get(i).getName());
                        temp.setSelected(false);
                        name_2_list.add(temp);
                    }
                }
                if (name_2_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_2_list, 2);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    // Both pickers drop down below addressArea.
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }

                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_normal, addressStreet, "选择乡镇");

                break;

            case R.id.address_humilt:
                // Villages are taken from the picked town, so the village picker does nothing
                // until a town has been picked.
                if (townCode==null||"".equals(townCode)){
                    return;
                }
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));

                if (messageAddressLimitPopupWindow==null){
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                }
                // Unlike the town list, this one is rebuilt on every open, because it depends on
                // the chosen town.
                List<LimitBean> name_3_list = new ArrayList<>();

                villageList = twonList.get(townPosition).getList();
                for (int i = 0; i < villageList.size(); i++) {
                    LimitBean temp = new LimitBean();
                    temp.setName(villageList.get(i).getName());
                    temp.setSelected(false);
                    name_3_list.add(temp);
                }


                if (name_3_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_3_list, 3);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }

                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");

                break;

            case R.id.tv_all_cancel:
                // adapter is null until the first load returns. A tap before then does nothing.
                if (adapter == null) {
                    break;
                }
                // Only rows on the current page are unticked; checked_ids catches up when checData
                // runs on the next reload or on confirm.
                List<InspectorBean.Data> data2 = adapter.getData();
                for (int i = 0; i < data2.size(); i++) {
                    data2.get(i).setIscheck(false);
                }

                adapter.setNewData(data2);
                break;

            case R.id.tv_all_selelcted:
                if (adapter == null) {
                    break;
                }
                // Ticks only the current page; these ids reach checked_ids through checData on the
                // next reload or on confirm.
                List<InspectorBean.Data> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setIscheck(true);
                }

                adapter.setNewData(data);
                break;
        }
    }

    /**
     * Sets the filter labels, starts the address request and wires the confirm, back, add and
     * search listeners. It runs before onCreate reads the intent extras, and the listeners read
     * those flags only when they fire.
     */
    public void initView(){
        if("1".equals(BaseApplication.getLoginBean().getIs_admin())) {
            // Only admins see the right-hand label; a click on it opens PermissionSetActivity.
            back.setRightString("新增巡查员");
        }
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(this, R.mipmap.icon_black_down, addressHumilt, "选择村");
        // The unit label is hidden, and its id has no case in onViewClicked.
        addressArea.setVisibility(View.GONE);

        getSelectedAddress();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先把数据保存起来
                if(adapter!=null){
                    List<InspectorBean.Data> data = adapter.getData();
                    if(data!=null && data.size()>0){
                        // Same folding as in getdata, so ticks on the visible page count even when
                        // no reload came after them.
                        checData(data);
                    }
                }
                // Pares checked_idsBack down to the starting ids that are no longer ticked.
                // Example: start ids "1,2"; the user unticks 2 and ticks 3, so checked_ids is
                // [1,3] and inspectorList is [bean 3]. The passes remove 1, find 3 absent, and
                // leave [2]. The inner scan also drops an id when a bean in inspectorList carries
                // it, as with a starting id that was unticked and then ticked again after a
                // reload.
                for(int i=0; i<checked_ids.size(); i++){
                    boolean flag=false;
                    String id="";
                    for(InspectorBean.Data b: inspectorList){
                        if(checked_idsBack.contains(b.getUid())){
                            id=b.getUid();
                            flag=true;
                        }
                    }
                    if(flag){
                        checked_idsBack.remove(id);
                    }
                    if(checked_idsBack.contains(checked_ids.get(i))){
                        checked_idsBack.remove(checked_ids.get(i));
                    }
                }
                // isMissionDistribution wins over isLeader when both are set; each event carries
                // inspectorList and the pared checked_idsBack.
                if (isMissionDistribution){
                    MissionPeopleSelectedEvent event =  new MissionPeopleSelectedEvent(inspectorList,checked_idsBack);
                    EventBus.getDefault().post(event);
                }else if(isLeader){
                    InspectorLeaderEvent event =  new InspectorLeaderEvent(inspectorList,checked_idsBack);
                    EventBus.getDefault().post(event);
                }else {
                    InspectorEvent event =  new InspectorEvent(inspectorList,checked_idsBack);
                    EventBus.getDefault().post(event);
                }


                finish();
            }
        });

        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                ActivityUtil.closedActivity(InspectorListActivity.this);
            }
        });
        back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                ActivityUtil.startActivity(InspectorListActivity.this, PermissionSetActivity.class);
            }
        });

        //监听输入内容的变化回调
        serarchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0){
                    delectedSearch.setVisibility(View.VISIBLE);
                }else {
                    delectedSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads with the trimmed text; replies to earlier keystrokes are
                // dropped by the lastCall check in getdata.
                title = serarchEt.getText().toString().trim();
                selectedList.clear();

                getdata(townCode,villageCode);
            }
        });

    }

    /**
     * Requests the units and towns once. On failure or an unsuccessful reply the lists stay null,
     * and the town picker keeps showing its wait tip.
     */
    private void getSelectedAddress(){

        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                if(messageAddressLimitBeanBaseBean.isSuccess()){
                    MessageAddressLimitBean data = messageAddressLimitBeanBaseBean.getData();
                    unitList = data.getUnit();
                    twonList = data.getTwo();
                }
            }

            @Override
            protected void error(AppError baseBeanStatus) {

                super.error(baseBeanStatus);
            }
        });

    }

    @OnClick(R.id.delected_search)
    public void onViewClicked() {
        // setText fires the search watcher, which already reloads with an empty title, so this
        // sends a second request; lastCall makes only the later reply count.
        serarchEt.setText("");
        delectedSearch.setVisibility(View.GONE);
        title = "";
        getdata(townCode,villageCode);
    }
}
