/*
 * Lets the user pick people to invite as speakers in the meeting identified by
 * BaseApplication.meetingID, and then sends the invitation. onCreate binds the views, and getData
 * loads candidates from the server. The candidates are filtered by unit, town, village and search
 * title, and people already flagged in the local InvitationSpeakPeopleBean table come back
 * pre-marked. Row ticks arrive through EventBus and are gathered in saveData, which also produces
 * the comma-joined id string speakPeopleIDList. The invite button posts that string with a count,
 * a time limit and a stop flag; on success each chosen person gets a recorded conversation type
 * and a RongIM command message. The filter popups report picks back as SuggestMessageLimitEvent,
 * which updates the codes and fetches again.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.Ac_SpeakPeopleListAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.ApplyPeopleDataBean;
import jalretec.dajing.com.bean.ApplyPeopleSelectedEvent;
import jalretec.dajing.com.bean.InvitationSpeakPeopleBean;
import jalretec.dajing.com.bean.InvitationSpeakPeopleSelectedEvent_2;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MeetingSetRefreshData;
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
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;

public class InvitationSpeakPeopleSetActivity extends BaseInitActivity {

    @BindView(R.id.pay_back)
    SuperTextView payBack;
    @BindView(R.id.enter_tv)
    SuperButton enterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.apply_people_name)
    TextView applyPeopleName;
    @BindView(R.id.all_selected_tv)
    SuperButton allSelectedTv;
    @BindView(R.id.no_all_selected_tv)
    SuperButton noAllSelectedTv;
    @BindView(R.id.address_all)
    SuperTextView addressAll;
    @BindView(R.id.address_area)
    SuperTextView addressArea;
    @BindView(R.id.address_street)
    SuperTextView addressStreet;
    @BindView(R.id.address_humilt)
    SuperTextView addressHumilt;
    @BindView(R.id.search_speak_people_et)
    EditText searchSpeakPeopleEt;
    @BindView(R.id.search_speak_people_iv)
    ImageView searchSpeakPeopleIv;
    @BindView(R.id.tmp)
    RelativeLayout tmp;
    /**
     * Shows the current data list; it is refilled through setData after every fetch and every bulk
     * select change.
     */
    private Ac_SpeakPeopleListAdapter applyPeopleListAdapter;
    /**
     * Candidates from the latest successful getData response. Positions carried by row events
     * index into this list, and each fetch replaces the whole list.
     */
    private List<ApplyPeopleDataBean> data;
    private LoadingDialog loadingDialog;

    @BindView(R.id.stop_speak_cb)
    CheckBox stopSpeakCb;
    @BindView(R.id.speak_count_et)
    EditText speakCountEt;
    @BindView(R.id.speak_time_tv)
    TextView speakTimeTv;

    /**
     * Filter codes sent to getSpeakPeople. address_all resets all three to empty, and the
     * SuggestMessageLimitEvent handler fills them from the chosen item.
     */
    String unitCode = "";
    List<Message_UnitBean> unitList;
    String townCode = "";
    /**
     * Index of the chosen town in twonList, stored together with townCode so the village popup can
     * read that town's village list.
     */
    int townPosition;
    List<Message_TownBean> twonList;
    String villageCode = "";
    /**
     * Villages of the town at townPosition, reloaded every time the village popup opens; mode 3 of
     * SuggestMessageLimitEvent indexes into it.
     */
    private List<Message_VallageBean> villageList;

    /**
     * Starts at 2; a search or a filter pick sets it to 1, and the whole-city button sets it to 0.
     * It is sent as the scope argument of getSpeakPeople.
     */
    int isAllAddress = 2;//0:全市，1：选择的地址
    /**
     * Trimmed search text sent as the title filter. It stays in effect for later fetches triggered
     * by filter changes, and address_all does not clear it.
     */
    private String title = "";
    /**
     * People ticked so far. getData never clears it, so ticks made under earlier filters or
     * searches are kept. Entries are matched by uid.
     */
    private List<ApplyPeopleDataBean> saveData= new ArrayList<>();


    /**
     * Time limit sent with the invite. The default "5" matches picker index 3, which
     * initCustomOptionPicker selects by default. The invite turns "不限" into "0" before sending.
     */
    String canSpeakTime = "5";
    private ArrayList<String> cardItem = new ArrayList<>();
    OptionsPickerView pvCustomOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_speak_people_set);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before initData, so the isShowing check in getData finds it already
        // up.
        loadingDialog.show();
        // Creates the adapter that the getData callback fills.
        initViewSet();
        initData();
    }


    private void initData() {
        getData();
        // Runs in parallel with the candidate request. unitList and twonList stay null until this
        // response succeeds, and the address popups read them.
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {

            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                // On failure the address lists are left unset.
                if(messageAddressLimitBeanBaseBean.isSuccess()){
                    MessageAddressLimitBean data = messageAddressLimitBeanBaseBean.getData();
                    unitList = data.getUnit();//单位
                    twonList = data.getTwo();//乡镇
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }


    //获取列表数据
    private void getData() {
        // getData is called again for every search and filter change; the dialog is shown only if
        // it is not already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Locally flagged rows give both a uid list used for marking results and a string sent as
        // attendee. For example, uids 3 and 7 give "3,7,", with the trailing comma kept.
        List<InvitationSpeakPeopleBean> invitationSpeakPeopleBeans = DataSupport.findAll(InvitationSpeakPeopleBean.class);
        //准备一个选中的List集合
        StringBuilder attendee = new StringBuilder("");
        List<String> appltPeopleUIdList = new ArrayList<>();
        for (int i = 0; i < invitationSpeakPeopleBeans.size(); i++) {
            InvitationSpeakPeopleBean invitationSpeakPeopleBean = invitationSpeakPeopleBeans.get(i);
            if (invitationSpeakPeopleBean.getRightSelected()) {
                attendee.append(invitationSpeakPeopleBean.getUid() + ",");
                appltPeopleUIdList.add(invitationSpeakPeopleBean.getUid());
            }
        }
        // The filter fields are read when the call is built, so callers must set isAllAddress, the
        // codes and title before calling getData.
        Call<BaseBean<List<ApplyPeopleDataBean>>> call = Service.getApiManager().getSpeakPeople(
                BaseApplication.getLoginBean().getUid(),
                isAllAddress,
                unitCode,
                townCode,
                villageCode,
                title,
                attendee.toString()
        );
        call.enqueue(new CBImpl<BaseBean<List<ApplyPeopleDataBean>>>() {
            @Override
            protected void success(BaseBean<List<ApplyPeopleDataBean>> listBaseBean) {
                // The dialog is dismissed before checking success, so it closes on both outcomes;
                // the error path dismisses it too.
                loadingDialog.dismiss();
                if (listBaseBean.isSuccess()) {
                    data = listBaseBean.getData();
                    // Returned people whose uid was flagged locally are marked selected; all
                    // others keep the flag the server sent.
                    for (int i = 0; i < data.size(); i++) {
                        ApplyPeopleDataBean applyPeopleDataBean = data.get(i);
                        if (appltPeopleUIdList.contains(applyPeopleDataBean.getUid())) {
                            applyPeopleDataBean.setRightSelected(true);
                        }
                    }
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
        applyPeopleListAdapter = new Ac_SpeakPeopleListAdapter(this);
        recyclerView.setAdapter(applyPeopleListAdapter);

        // The keyboard search action does the same thing as the search icon: scope 1, trimmed
        // title, hide keyboard, fetch again. Returning true consumes the action, and other actions
        // fall through.
        searchSpeakPeopleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isAllAddress = 1;
                    title = v.getText().toString().trim();
                    KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);//隐藏键盘
                    getData();
                    return true;
                }
                return false;
            }
        });

        // The back icon closes the screen without sending anything.
        payBack.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(InvitationSpeakPeopleSetActivity.this);
            }
        });
    }


    /**
     * A fresh picker is built on every tap of speak_time_tv. The selection callback writes both
     * the label and canSpeakTime.
     */
    private void initCustomOptionPicker() {
        //弹出选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                speakTimeTv.setText(cardItem.get(options1));
                canSpeakTime = cardItem.get(options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvAdd = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker deliver its current position to
                                // onOptionsSelect. Cancel only dismisses, so canSpeakTime stays
                                // unchanged.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();

                            }
                        });

                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(true)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();
        // cardItem must be filled before setPicker. getCardData clears it first, so repeated opens
        // do not duplicate entries.
        getCardData();
        pvCustomOptions.setPicker(cardItem);
        // Index 3 is "5", which matches the default canSpeakTime.
        pvCustomOptions.setSelectOptions(3);//默认选中项
        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null) {

            // Stretches the dialog container to the full screen width and anchors it to the
            // bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.width = Util.screenW(this);
            params.rightMargin = 0;

            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The window can be null; it is styled only when present.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }
        }

    }

    /**
     * 选择时间
     */
    private void getCardData() {
        // Index 0 is "不限", which the invite sends as "0". The other entries are sent as written.
        cardItem.clear();
        cardItem.add("不限");
        cardItem.add("1");
        cardItem.add("3");
        cardItem.add("5");
        cardItem.add("8");
        cardItem.add("10");
        cardItem.add("20");
        cardItem.add("30");
        cardItem.add("60");
    }


    private List<LimitBean> name_1_list;
    private List<LimitBean> name_2_list;
    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;

    /**
     * One handler serves all these buttons; the search icon uses the no-argument overload below.
     */
    @OnClick({R.id.no_all_selected_tv, R.id.address_all, R.id.address_area, R.id.address_street, R.id.address_humilt, R.id.speak_time_tv,R.id.enter_tv, R.id.all_selected_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_tv://邀请
                // speakPeopleIDList is null until the first row event and empty when nobody is
                // ticked.
                if (speakPeopleIDList == null || speakPeopleIDList.length() == 0) {
                    ActivityUtil.tip(this, "请选择发言人");
                    return;
                }
                Log.e("Test", " speakPeopleIDList = " + speakPeopleIDList);
                String speakCount = speakCountEt.getText().toString().trim();
                // An empty count field defaults to "1".
                if ("".equals(speakCount)) {
                    speakCount = "1";
                }
                String isStop = stopSpeakCb.isChecked() ? "1" : "2";//1：true，2：false
                // This overwrites the field itself, so closedConversation later sends the text
                // "时间:0" while the picker label still reads "不限".
                if ("不限".equals(canSpeakTime)) {
                    canSpeakTime = "0";
                }
                // A final copy is needed because the anonymous callbacks below read it.
                final String sc = speakCount;
                Call<BaseBean<String>> baseBeanCall = Service.getApiManager().setSpeakPeopleID(String.valueOf(BaseApplication.meetingID), speakPeopleIDList,sc ,canSpeakTime, isStop);
                baseBeanCall.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            // This loops over saveData, not data, so people ticked under earlier
                            // filters are included. Each ticked entry gets recordConversationType
                            // with type 2, and its command message is sent only after that call
                            // succeeds.
                            for (int i = 0; i < saveData.size(); i++) {
                                if(saveData.get(i).isRightSelected()){
                                    Call<BaseBean<String>> call = Service.getApiManager().recordConversationType(BaseApplication.getLoginBean().getUid(), saveData.get(i).getUid(),String.valueOf(BaseApplication.meetingID),2);
                                    // Captures the index; the callback reads saveData at that
                                    // index when it completes.
                                    final int finalI1 = i;
                                    call.enqueue(new CBImpl<BaseBean<String>>() {
                                        @Override
                                        protected void success(BaseBean<String> stringBaseBean) {
                                            if (stringBaseBean.isSuccess()){
                                                closedConversation(Integer.parseInt(saveData.get(finalI1).getUid()),sc);
                                            }
                                        }
                                    });
                                }
                            }

                            // The refresh event, the tip and the close run right after the
                            // per-person calls are queued, without waiting for them to finish.
                            EventBus.getDefault().post(new MeetingSetRefreshData());
                            ActivityUtil.tip(InvitationSpeakPeopleSetActivity.this, "邀请成功");
                            ActivityUtil.closedActivity(InvitationSpeakPeopleSetActivity.this);
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        ActivityUtil.tip(InvitationSpeakPeopleSetActivity.this, "邀请失败");
                    }
                });
                break;
            case R.id.no_all_selected_tv:
                // Inverts each row's flag rather than clearing it, and passes each row through the
                // InvitationSpeakPeopleSelectedEvent_2 handler so saveData and speakPeopleIDList
                // follow.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setRightSelected(!data.get(i).isRightSelected());
                        Event(new InvitationSpeakPeopleSelectedEvent_2(i));
                    }
                    applyPeopleListAdapter.setData(data);
                }
                break;
            case R.id.all_selected_tv:
                // data is null before the first successful fetch, and then nothing happens.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setRightSelected(true);
                        Event(new InvitationSpeakPeopleSelectedEvent_2(i));
                    }
                    applyPeopleListAdapter.setData(data);
                }
                break;
            case R.id.speak_time_tv:
                initCustomOptionPicker();
                pvCustomOptions.show();
                break;
            case R.id.address_all:
                KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);
                // Whole-city scope: clears all three codes, resets the labels, highlights this tab
                // and fetches again.
                isAllAddress = 0;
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
                // Context.getDrawable(int) needs API 21, so the arrow icons are swapped only from
                // that level up.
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
                // One popup is shared by the unit, town and village lists. The numbers 1, 2 and 3
                // passed to setData line up with the mode values the SuggestMessageLimitEvent
                // handler reads for unit, town and village.
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                }
                // Built once from unitList in the same order, so the position in a pick event
                // indexes unitList directly.
                if (name_1_list == null && unitList != null) {
                    name_1_list = new ArrayList<>();
                    for (int i = 0; i < unitList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(unitList.get(i).getUnit());
                        limitBean.setSelected(false);
                        name_1_list.add(limitBean);
                    }
                }
                // With an empty list, setData is skipped and the popup keeps whatever list it held
                // before.
                if (name_1_list != null && name_1_list.size()>0){
                    messageAddressLimitPopupWindow.setData(name_1_list, 1);
                }
                // Shown here without an isShowing check, unlike the town and village cases.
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
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                }
                // Built once from twonList in the same order, so mode 2 positions index twonList.
                if (name_2_list == null && twonList != null) {
                    name_2_list = new ArrayList<>();
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(twonList.get(i).getName());
                        limitBean.setSelected(false);
                        name_2_list.add(limitBean);
                    }
                }
                if (name_2_list != null && name_2_list.size()>0) {
                    messageAddressLimitPopupWindow.setData(name_2_list, 2);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    // Also anchored under addressArea.
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }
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
                // A village pick needs a town first. The method returns before any popup opens,
                // though the text colours have already changed.
                if (townCode == null || "".equals(townCode)) {
                    return;
                }
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(this);
                }
                List<LimitBean> name_3_list = new ArrayList<>();
                // Rebuilt on every open because the chosen town may have changed; the field is
                // kept so mode 3 can look up the pick.
                villageList = twonList.get(townPosition).getList();
                for (int i = 0; i < villageList.size(); i++) {
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(villageList.get(i).getName());
                    limitBean.setSelected(false);
                    name_3_list.add(limitBean);
                }
                if (name_3_list.size()>0){
                    messageAddressLimitPopupWindow.setData(name_3_list, 3);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addressHumilt.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_bigroom_image_normal));
                    addressAll.setCenterTvDrawableRight(getDrawable(R.mipmap.icon_black_down));
                }
                break;
        }
    }

    /**
     * Sends a RongIM private command message to uid carrying the meeting id, canSpeakTime and the
     * count. For example, meeting 12, time "5" and count "1" give "邀请发言人:12,时间:5,次数:1"; the same
     * text is passed as push content.
     */
    private void closedConversation(int uid,String speakCount) {
        closedConversation(uid,speakCount,true);
    }

    private void closedConversation(int uid,String speakCount,boolean retry) {
        String content = "邀请发言人:"+BaseApplication.meetingID + ",时间:"+ canSpeakTime + ",次数:" + speakCount;
        CommandMessage commandMessage = CommandMessage.obtain("Test", content);
        // The target id is the uid as a string, in a private conversation.
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(String.valueOf(uid), Conversation.ConversationType.PRIVATE, commandMessage);
        final int errorUid = uid;
        RongIM.getInstance().sendMessage(myMessage, content, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                // On error this retries once with the same uid and count, rebuilding the content
                // from the current canSpeakTime; a lasting failure stops after that retry.
                if (retry) closedConversation(errorUid,speakCount,false);
            }
        });

    }

    /**
     * Keeps saveData in step with a row's tick. event.position indexes data, and the row's current
     * flag decides whether the person is added or removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InvitationSpeakPeopleSelectedEvent_2 event) {
        // saveData is set at declaration and never reassigned, so this check always passes.
        if(saveData!=null){
            if(data.get(event.position).isRightSelected()){
                boolean isAdd = true;
                for (int i = 0; i < saveData.size(); i++) {
                    ApplyPeopleDataBean applyPeopleDataBean = saveData.get(i);
                    // The duplicate check compares uids, so a person is added just once.
                    if(applyPeopleDataBean.getUid().equals(data.get(event.position).getUid())){
                        isAdd = false;
                        break;
                    }else {
                        isAdd = true;
                    }
                }
                if(isAdd){
                    saveData.add(data.get(event.position));
                }
            }else {
                // Removal finds the first entry with the same uid; removeIndex is used only when
                // a match was found.
                boolean isAdd = false;
                int removeIndex = 0;
                for (int i = 0; i < saveData.size(); i++) {
                    ApplyPeopleDataBean applyPeopleDataBean = saveData.get(i);
                    if(applyPeopleDataBean.getUid().equals(data.get(event.position).getUid())){
                        isAdd = true;
                        removeIndex = i;
                        break;
                    }else {
                        isAdd = false;
                    }
                }
                if(isAdd){
                    saveData.remove(removeIndex);
                }
            }
        }


        // Rebuilds the label and the id string from saveData entries that are still flagged. For
        // example, A (uid 3) and B (uid 7) give "已经邀请A,B共2人" and "3,7" once the trailing commas
        // are removed.
        if(saveData!=null){
            StringBuilder stringBuilder = new StringBuilder("已经邀请");
            StringBuilder sB = new StringBuilder("");
            int count = 0;
            for (int i = 0; i < saveData.size(); i++) {
                if(saveData.get(i).isRightSelected()){
                    count = count + 1;
                    stringBuilder.append(saveData.get(i).getName()+",");
                    sB.append(saveData.get(i).getUid()+",");
                }
            }
            // The trailing comma is deleted only when count > 0, so the prefix text and the empty
            // builder are never trimmed.
            if(count>0){
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                stringBuilder.append("共"+count+"人");
                applyPeopleName.setText(stringBuilder.toString());
                sB.deleteCharAt(sB.length()-1);
                speakPeopleIDList = sB.toString();
            }else {
                applyPeopleName.setText("");
                speakPeopleIDList = "";
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ApplyPeopleSelectedEvent event) {
        // Shows name▪unit for a single picked row, overwriting the invited summary label; position
        // indexes data.
        ApplyPeopleDataBean applyPeopleDataBean = data.get(event.position);
        applyPeopleName.setText(String.valueOf(applyPeopleDataBean.getName() + "▪" + applyPeopleDataBean.getUnit()));
    }

    /**
     * Comma-joined uids of ticked saveData entries with no trailing comma; empty when nobody is
     * ticked.
     */
    private String speakPeopleIDList;//准备一个选中的发言人集合

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {
        // The popup exists by now, because only the address click handlers create and show it.
        messageAddressLimitPopupWindow.dismiss();
        // Any pick switches to scope 1. Codes from the other levels are kept, so unit, town and
        // village filters combine.
        isAllAddress = 1;
        if (event.mode == 1) {
            Message_UnitBean message_unitBean = unitList.get(event.position);
            addressArea.setCenterString(message_unitBean.getUnit());
            unitCode = message_unitBean.getId();
        } else if (event.mode == 2) {
            Message_TownBean message_townBean = twonList.get(event.position);
            addressStreet.setCenterString(message_townBean.getName());
            // Picking a town clears the village code and label, since villages belong to a town;
            // townPosition is saved for the next village popup.
            townCode = message_townBean.getCode();
            townPosition = event.position;
            addressHumilt.setCenterString("选择村");
            villageCode = "";
        } else if (event.mode == 3) {
            // Indexes the villageList loaded when the village popup was last opened.
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            addressHumilt.setCenterString(message_vallageBean.getName());
            villageCode = message_vallageBean.getCode();
        }
        getData();
    }

    @OnClick(R.id.search_speak_people_iv)
    public void onViewClicked() {
        isAllAddress = 1;
        title = searchSpeakPeopleEt.getText().toString().trim();
        KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);//隐藏键盘
        getData();
    }

}
