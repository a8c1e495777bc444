/*
 * Lets the user pick areas and scenic spots to publish to, and passes the result on. onCreate
 * registers with EventBus, reads mode and pushmode, and loads the address list; searching reloads
 * it from the search endpoint, and an empty query restores the full list. The picks arrive as
 * EventBus events: MessageAddressSelectedEvent replaces selectedList, MessageAddress_ScenicEvent
 * adds or removes one scenic id, and each refreshes the summary. Confirming stores the picks in
 * the push_address preferences and calls done, while the last-choice buttons reuse what was
 * stored; done either posts an event or opens MessagePushActivity, then finishes.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MessageAddressFirstAdapter;
import jalretec.dajing.com.adapter.MessageAddressSelectedAdapter2;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.MeetingDialogAddressSelectedEvent;
import jalretec.dajing.com.bean.MessageAddressBean;
import jalretec.dajing.com.bean.MessageAddressSelectedBean;
import jalretec.dajing.com.bean.MessageAddressSelectedEvent;
import jalretec.dajing.com.bean.MessageAddress_ScenicEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.MyRecyclerView;

/**
 * 选择发布对象: the areas (district / town / village, level 3 / 2 / 1) and scenic spots the user
 * may publish to. Mode 0 (the service page) goes on to MessagePushActivity with the chosen codes;
 * mode 1 (the meeting set-up dialog) hands them back as a MeetingDialogAddressSelectedEvent.
 */
public class PushMessageAddressSelectedActivity extends MyBaseActivity {

    SuperTextView back;
    TextView selectedPushObjectTv;
    EditText serarchAddressEt;
    MyRecyclerView userSelectedRc;
    LinearLayout selectedAddressView;
    RecyclerView showAddressListRc;
    TextView lastPushMessageTv;
    LinearLayout cacheAddressLl;
    LinearLayout editMessageLl;
    LinearLayout close_open_rc;
    ImageView delectedSearchRecord;
    TextView enterAddressTv;

    /**
     * Intent extra mode, 0 when absent; only 1 takes the event path in done.
     */
    private int mode;
    /**
     * Passed through unchanged to the event in mode 1; null when the extra is missing.
     */
    private String pushMode;
    private MessageAddressFirstAdapter addressAdapter;
    private MessageAddressSelectedAdapter2 selectedAdapter;
    /**
     * Area beans from the latest MessageAddressSelectedEvent, including ones with status false.
     */
    private final List<MessageAddressSelectedBean> selectedList = new ArrayList<>();
    /**
     * LinkedHashSet ignores duplicate ids and keeps insertion order, so the joined string lists
     * scenic spots in the order they were chosen.
     */
    private final Set<String> scenicIds = new LinkedHashSet<>();
    /**
     * Holds the last confirmed choice under code, street_code, area_code and scenic_id.
     */
    private SharedPreferences lastAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_address_selected);
        ButterKnife.bind(this);
        // Registered before any load starts so no selection event is missed; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mode = getIntent().getIntExtra("mode", 0);
        pushMode = getIntent().getStringExtra("pushmode");
        lastAddress = getSharedPreferences("push_address", MODE_PRIVATE);
        back.setLeftImageViewClickListener(imageView -> ActivityUtil.closedActivity(this));

        showAddressListRc.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new MessageAddressFirstAdapter(this);
        showAddressListRc.setAdapter(addressAdapter);
        userSelectedRc.setLayoutManager(new GridLayoutManager(this, 3));
        selectedAdapter = new MessageAddressSelectedAdapter2(this);
        userSelectedRc.setAdapter(selectedAdapter);
        // The last-choice row shows only if a choice was saved before; this is decided once, here.
        cacheAddressLl.setVisibility(lastAddress.contains("code") ? View.VISIBLE : View.GONE);
        showSelected();

        serarchAddressEt.setOnEditorActionListener((v, actionId, event) -> {
            // Both the search and the done keys run the search; returning true consumes the
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(serarchAddressEt.getText().toString().trim());
                return true;
            }
            return false;
        });
        loadAddress(Service.getApiManager().getMessageAddressList(BaseApplication.getLoginBean().getUid()), false);
    }

    private void loadAddress(Call<BaseBean<MessageAddressBean>> call, final boolean isSearch) {
        call.enqueue(new CBImpl<BaseBean<MessageAddressBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressBean> result) {
                if (result.isSuccess() && result.getData() != null) {
                    // The search flag is set before the data so the adapter renders the new list
                    // in the matching form; the second argument is always a fresh empty list.
                    addressAdapter.setSearch(isSearch);
                    addressAdapter.setData(result.getData(), new ArrayList<>());
                } else {
                    ActivityUtil.tip(PushMessageAddressSelectedActivity.this, "暂无可发布的地区");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                ActivityUtil.tip(PushMessageAddressSelectedActivity.this, "网络请求出错了");
            }
        });
    }

    private void search(String title) {
        // An empty query reloads the full list rather than calling the search endpoint.
        if (title.isEmpty()) {
            loadAddress(Service.getApiManager().getMessageAddressList(BaseApplication.getLoginBean().getUid()), false);
        } else {
            loadAddress(Service.getApiManager().getUserSearch(title), true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selected_push_object_tv:
                close_open_rc.setVisibility(close_open_rc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.delected_search_record:
                serarchAddressEt.setText("");
                search("");
                break;
            case R.id.edit_message_ll:
                // At least one area or scenic spot is needed before going on.
                if (selectedList.isEmpty() && scenicIds.isEmpty()) {
                    ActivityUtil.tip(this, "请选择发布对象");
                    return;
                }
                // Saved before done finishes, so the next visit can offer it as the last choice;
                // codes is evaluated again for done, giving the same strings since selectedList
                // has not changed.
                lastAddress.edit().putString("code", codes("1")).putString("street_code", codes("2"))
                        .putString("area_code", codes("3")).putString("scenic_id", TextUtils.join(",", scenicIds)).apply();
                done(codes("1"), codes("2"), codes("3"), TextUtils.join(",", scenicIds));
                break;
            case R.id.cache_address_ll:
            case R.id.last_push_message_tv:
                // 使用上次的发布对象
                if (!lastAddress.contains("code")) {
                    ActivityUtil.tip(this, "暂无上次发布的地址");
                    return;
                }
                done(lastAddress.getString("code", ""), lastAddress.getString("street_code", ""),
                        lastAddress.getString("area_code", ""), lastAddress.getString("scenic_id", ""));
                break;
            default:
                break;
        }
    }

    private void done(String code, String streetCode, String areaCode, String scenicId) {
        if (mode == 1) {
            // Mode 1 returns the picks to the meeting dialog through EventBus instead of opening a
            // page.
            EventBus.getDefault().post(new MeetingDialogAddressSelectedEvent(code, streetCode, areaCode, scenicId, pushMode));
        } else {
            Intent intent = new Intent(this, MessagePushActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("street_code", streetCode);
            intent.putExtra("area_code", areaCode);
            intent.putExtra("scenic_id", scenicId);
            startActivity(intent);
        }
        // Finishes in both modes; in mode 0 this page leaves the back stack once
        // MessagePushActivity opens.
        finish();
    }

    /**
     * The chosen names of one level, comma separated.
     */
    private String codes(String level) {
        List<String> names = new ArrayList<>();
        for (MessageAddressSelectedBean bean : selectedList) {
            // Only beans with status true and the given level count; e.g. beans (A, "1", on), (B,
            // "1", on), (C, "2", on), (D, "1", off) give codes("1") = "A,B" and codes("2") = "C",
            // and a level with no match gives an empty string.
            if (bean.isStatus() && level.equals(bean.getLevel())) names.add(bean.getRealName());
        }
        return TextUtils.join(",", names);
    }

    private void showSelected() {
        selectedAdapter.setData(selectedList);
        // Counts every bean in selectedList, whatever its status, plus the scenic ids; e.g. 2
        // beans and 1 scenic spot give "确定(3)".
        int count = selectedList.size() + scenicIds.size();
        enterAddressTv.setText(count > 0 ? "确定(" + count + ")" : "确定");
        selectedAddressView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageAddressSelectedEvent event) {
        // Replaces rather than merges: the event carries the whole selection as a map of lists,
        // and null lists are skipped.
        selectedList.clear();
        for (List<MessageAddressSelectedBean> list : event.selectedAddressList.values()) {
            if (list != null) selectedList.addAll(list);
        }
        showSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageAddress_ScenicEvent event) {
        // Adding an id already present or removing one that is absent leaves the set unchanged.
        if (event.isSelected) {
            scenicIds.add(event.messageAddressScenicBena.getScenic_id());
        } else {
            scenicIds.remove(event.messageAddressScenicBena.getScenic_id());
        }
        showSelected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops calling into this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
