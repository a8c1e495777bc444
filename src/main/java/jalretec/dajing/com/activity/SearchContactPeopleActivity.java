/*
 * Lets the signed-in user search contacts and open a chat with one. Searching stores the trimmed
 * text in `title` and sets `isAllAddress` to 1, then `initData` sends the user id, `isAllAddress`,
 * the three area codes and `title` to `searchContactPeople` and fills the adapter with the result.
 * Tapping a contact stores it in `BaseApplication`, chains two requests, and opens
 * `ConversationActivity` only when both succeed. One `LoadingDialog` is shown while requests run
 * and dismissed in every success and error callback. ButterKnife binds the views in `onCreate`,
 * while the dialog, adapter and listeners are rebuilt on every `onResume`.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import com.allen.library.SuperTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.SearchContactAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.ContactPeopleBean;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.KeyboardUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;

public class SearchContactPeopleActivity extends BaseInitActivity {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.search_speak_people_et)
    EditText searchSpeakPeopleEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_chat_people)
    RelativeLayout searchChatPeople;
    @BindView(R.id.address_area)
    SuperTextView addressArea;
    @BindView(R.id.address_street)
    SuperTextView addressStreet;
    @BindView(R.id.address_all)
    SuperTextView addressAll;
    @BindView(R.id.address_humilt)
    SuperTextView addressHumilt;
    @BindView(R.id.contact_recycler_view)
    RecyclerView contactRecyclerView;
    private SearchContactAdapter searchContactAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the list from the last successful search. The same list goes to the adapter, so item
     * click positions index into it.
     */
    private List<ContactPeopleBean> contactPeopleBeanList;
    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    private LoadingDialog loadingDialog;
    /**
     * Sent as the last search argument. It stays null until a search sets it, and the
     * `address_all` reset clears it to an empty string.
     */
    private String title;
    private List<LimitBean> name_1_list;
    private List<LimitBean> name_2_list;
    private List<Message_VallageBean> villageList;
    /**
     * Area filters sent with each search. They start empty and `address_all` resets them to empty.
     */
    String unitCode = "", townCode = "", villageCode = "";
    /**
     * Filled from the address-limit response's unit list; `twonList` comes from its "two" list.
     */
    List<Message_UnitBean> unitList;
    List<Message_TownBean> twonList;
    /**
     * Sent with every contact search: the search paths set it to 1 and `address_all` sets it to 0.
     */
    int isAllAddress = 0;
    int townPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contanct);
        ButterKnife.bind(this);
        // Together with the tags logged in `onResume`, these timestamps show how long the steps
        // between creation and a ready screen take.
        Log.e("StartTimeTest_2", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("StartTimeTest_3", String.valueOf(System.currentTimeMillis()));
        // A new dialog is created on every resume, replacing the earlier reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        // Showing a dialog for an activity that is finishing or already destroyed can fail, so
        // both states are checked first.
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        // The layout manager and adapter are recreated on each resume, so after returning to this
        // screen the list is empty until the next search.
        linearLayoutManager = new LinearLayoutManager(this);
        contactRecyclerView.setLayoutManager(linearLayoutManager);
        searchContactAdapter = new SearchContactAdapter(this);
        contactRecyclerView.setAdapter(searchContactAdapter);
        // `initViewSet` also starts the address-limit request, whose callbacks dismiss the dialog
        // shown above.
        initViewSet();
        Log.e("StartTimeTest_4", String.valueOf(System.currentTimeMillis()));
    }

    private void initViewSet() {
        searchSpeakPeopleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; any other action returns
                // false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    title = v.getText().toString().trim();
                    isAllAddress = 1;
                    initData();
                    KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);
                    return true;
                }
                return false;
            }
        });
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                ActivityUtil.closedActivity(SearchContactPeopleActivity.this);
            }
        });
        searchContactAdapter.setClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int postion) {
                if (!isFinishing() && !isDestroyed()) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
                // `postion` comes from the adapter, which was given `contactPeopleBeanList`, so it
                // indexes the same list.
                final ContactPeopleBean contactPeopleBean = contactPeopleBeanList.get(postion);
                // These globals are set before any request, so they hold this contact even if the
                // requests below fail.
                BaseApplication.userid = contactPeopleBean.getUid();
                BaseApplication.messageTitle = contactPeopleBean.getName();
                // The first request links the logged-in user's uid with the contact's uid.
                Call<BaseBean<String>> call = Service.getApiManager().startTmpConversition(BaseApplication.getLoginBean().getUid(), contactPeopleBean.getUid());
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (!stringBaseBean.isSuccess()) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            return;
                        }
                        // The second request runs only after the first succeeds. "" and 7 are
                        // passed as they stand.
                        Call<BaseBean<String>> beanCall = Service.getApiManager().recordConversationType(BaseApplication.getLoginBean().getUid(), contactPeopleBean.getUid(), "", 7);
                        beanCall.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // The dialog is dismissed before `ConversationActivity` starts,
                                // which reads the contact from the globals set above.
                                if (stringBaseBean.isSuccess()) {
                                    ActivityUtil.startActivity(SearchContactPeopleActivity.this, ConversationActivity.class);
                                }
                            }

                            @Override
                            protected void error(AppError error) {
                                super.error(error);
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // Failure of either request ends the same way: the dialog is
                                // dismissed and a tip asks the user to check the network
                                // connection, with no retry.
                                ActivityUtil.tip(SearchContactPeopleActivity.this, "请检查网络是否连接");
                            }
                        });

                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ActivityUtil.tip(SearchContactPeopleActivity.this, "请检查网络是否连接");
                    }
                });
            }
        });
        // Requested with "0" on every resume. Both callbacks dismiss the loading dialog shown in
        // `onResume`.
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // On a response whose `isSuccess` is false, `unitList` and `twonList` keep their
                // earlier values.
                if (messageAddressLimitBeanBaseBean.isSuccess()) {
                    final MessageAddressLimitBean data = messageAddressLimitBeanBaseBean.getData();
                    unitList = data.getUnit();
                    twonList = data.getTwo();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void initData() {
        // Skips showing the dialog if it is already visible, for example when it was shown in
        // `onResume`.
        if (!loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        Call<BaseBean<List<ContactPeopleBean>>> call = Service.getApiManager().searchContactPeople(BaseApplication.getLoginBean().getUid(), isAllAddress, unitCode, townCode, villageCode, title);
        call.enqueue(new CBImpl<BaseBean<List<ContactPeopleBean>>>() {
            @Override
            protected void success(BaseBean<List<ContactPeopleBean>> listBaseBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // On a response whose `isSuccess` is false, the previous list and adapter contents
                // stay.
                if (listBaseBean.isSuccess()) {
                    contactPeopleBeanList = listBaseBean.getData();
                    searchContactAdapter.setData(contactPeopleBeanList);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Delivered on the main thread by EventBus. It closes the popup, sets `isAllAddress` to 1, and
     * reruns the search with the current codes and title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {
        messageAddressLimitPopupWindow.dismiss();
        isAllAddress = 1;
        initData();
    }


    @OnClick({R.id.address_area, R.id.address_street, R.id.address_all, R.id.address_humilt, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The area, street and humilt buttons are bound but do nothing on click.
            case R.id.address_area:
                break;
            case R.id.address_street:
                break;
            case R.id.address_all:
                // Resets every area code and the box text and sets `isAllAddress` to 0 before
                // searching again.
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                searchSpeakPeopleEt.setText("");
                title = "";
                initData();
                break;
            case R.id.address_humilt:
                break;
            case R.id.search_iv:
                // This follows the same path as the keyboard search action, but reads the text
                // straight from the box.
                title = searchSpeakPeopleEt.getText().toString().trim();
                isAllAddress = 1;
                KeyboardUtils.hideKeyboard(searchSpeakPeopleEt);
                initData();
                break;
        }
    }
}
