/*
 * Shows a searchable list of towns or villages and lets the user tick entries and send the result
 * back; the "type" extra picks the level, with "1" meaning towns. onCreate reads the extras, and
 * initData then either reuses the passed SelectedAddressBean or fetches the user's areas from the
 * server, and attaches an adapter to the chosen list. Typing in the search box schedules search,
 * which flags non-matching items as hidden and hands the matches to the adapter; select-all and
 * clear-all act only on the visible items. Confirming posts a SelectedAddressDialogEvent on
 * EventBus and closes the screen, so a receiver has to be registered by then to get it.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.SelectedAddressDialogAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.SelectedAddressBean;
import jalretec.dajing.com.bean.SelectedAddressDialogEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * Description: 收获地址对话划列表切换选中地址
 */


public class CheckDialogSelectedAddress extends BaseInitActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.serarch_et)
    EditText serarchEt;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.delected_search)
    ImageView delectedSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.enter_tv)
    TextView enterTv;
    @BindView(R.id.tv_all_cancel)
    TextView tvAllCancel;
    @BindView(R.id.tv_all_selelcted)
    TextView tvAllSelelcted;
    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;

    /**
     * Created in initData once the list source is known; search and selectAllOrNull dereference it
     * without a null check.
     */
    private SelectedAddressDialogAdapter adapter;

    /**
     * Filled from the comma-separated "towns" extra. For example, "a,b,c" gives [a, b, c], while a
     * value of two characters or fewer is ignored.
     */
    List<String> townSelectList = new ArrayList<>();

    /**
     * Replaced in onCreate by the intent extra, which may be null, and again by the server data
     * when that is fetched. Its town and village lists are the state that search, select-all and
     * confirm all edit in place.
     */
    SelectedAddressBean selectedAddressBean = new SelectedAddressBean();
    /**
     * "1" means towns. Any other value is treated as villages by search, selection and confirm,
     * but initData reuses the passed villages only when the value is exactly "2".
     */
    private String type;

    /**
     * Holds the last trimmed query. A delayed search reads this field when it runs, not when it
     * was posted, so it always uses the newest text.
     */
    String searchText = "";

    private LoadingDialog loadingDialog;
    /**
     * Created lazily on the first edit and used only to delay searches.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_check_dialog_selelcted_address);
        ButterKnife.bind(this);

        String towns = getIntent().getStringExtra("towns");
        selectedAddressBean = (SelectedAddressBean) getIntent().getSerializableExtra("selectedAddressBean");
        if (towns != null && towns.length() > 2) {
            String arry[] = towns.split(",");
            if (arry.length > 0) {
                townSelectList.addAll(Arrays.asList(arry));
            }
        }
        type = getIntent().getStringExtra("type");

        // Each initData path dismisses this dialog; on the network path it stays up until the
        // server answers or the request fails.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The layout manager is set before initData, so an adapter attached there can lay out at
        // once.
        initData();

        serarchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible exactly while the box holds text.
                if (s.toString().length() > 0) {
                    delectedSearch.setVisibility(View.VISIBLE);
                } else {
                    delectedSearch.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces searches for "" and shows
                // every item.
                searchText = serarchEt.getText().toString().trim();
                if (handler == null)
                    handler = new Handler();

                // Runnables posted to a Handler carry what 0, so this drops the pending search.
                // Rapid typing therefore leads to a single search 500 ms after the last edit.
                handler.removeMessages(0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search(searchText);
                    }
                }, 500);
            }
        });
    }


    private void initData() {
        // The passed bean is reused only when it has entries for the requested level; an absent or
        // empty list falls through to the server request.
        if (selectedAddressBean != null && "1".equals(type) && selectedAddressBean.getTown_array().size() > 0) {
            adapter = new SelectedAddressDialogAdapter(R.layout.item_selected_address_dialog, selectedAddressBean.getTown_array(), this);
            recyclerView.setAdapter(adapter);
            if (loadingDialog != null)
                loadingDialog.dismiss();

            if (adapter.getData().size() == 0) {
                no_data_image.setVisibility(View.VISIBLE);
            }
            // An empty query clears any stale hidden flags left on the passed items and shows them
            // all.
            search("");
        } else if (selectedAddressBean != null && "2".equals(type) && selectedAddressBean.getVillage_array().size() > 0) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            adapter = new SelectedAddressDialogAdapter(R.layout.item_selected_address_dialog, selectedAddressBean.getVillage_array(), this);
            recyclerView.setAdapter(adapter);
            if (adapter.getData().size() == 0) {
                no_data_image.setVisibility(View.VISIBLE);
            }
            search("");
        } else {
            // Requests the areas of the logged-in user by uid.
            Call<BaseBean<SelectedAddressBean>> call = Service.getApiManager().GetUserQuYu(BaseApplication.getLoginBean().getUid());
            call.enqueue(new CBImpl<BaseBean<SelectedAddressBean>>() {
                @Override
                protected void success(BaseBean<SelectedAddressBean> selectedAddressBeanBaseBean) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();

                    if (selectedAddressBeanBaseBean.isSuccess()) {
                        // Replacing the bean means that later search, selection and confirm work
                        // on the server lists instead of anything passed in the intent.
                        selectedAddressBean = selectedAddressBeanBaseBean.getData();
                        if ("1".equals(type))
                            adapter = new SelectedAddressDialogAdapter(R.layout.item_selected_address_dialog, selectedAddressBean.getTown_array(), CheckDialogSelectedAddress.this);
                        else
                            adapter = new SelectedAddressDialogAdapter(R.layout.item_selected_address_dialog, selectedAddressBean.getVillage_array(), CheckDialogSelectedAddress.this);
                        recyclerView.setAdapter(adapter);
                    }

                    if (adapter != null && adapter.getData().size() > 0) {
                        no_data_image.setVisibility(View.GONE);
                    } else {
                        no_data_image.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                    // On failure the list is left without an adapter.
                    loadingDialog.dismiss();
                    MyToast.show("请检查网络连接");
                }
            });
        }
    }

    public void search(String text) {
        // searchList is reused across calls, so it is emptied first, and the adapter receives the
        // same list instance every time.
        searchList.clear();
        boolean isHaveData = false;
        if (selectedAddressBean != null) {
            // Every item gets its hide flag rewritten. With a query, only names containing it stay
            // visible (a case-sensitive substring test); for example, "河" keeps "东河" and hides
            // "西山".
            if ("1".equals(type)) {
                for (int i = 0; i < selectedAddressBean.getTown_array().size(); i++) {
                    if (text.length() > 0) {
                        if (!selectedAddressBean.getTown_array().get(i).getName().contains(text)) {
                            selectedAddressBean.getTown_array().get(i).setIsHide(true);
                        } else {
                            selectedAddressBean.getTown_array().get(i).setIsHide(false);
                            isHaveData = true;
                            searchList.add(selectedAddressBean.getTown_array().get(i));
                        }
                    } else {
                        selectedAddressBean.getTown_array().get(i).setIsHide(false);
                        searchList.add(selectedAddressBean.getTown_array().get(i));
                        isHaveData = true;
                    }
                }
            } else {
                for (int i = 0; i < selectedAddressBean.getVillage_array().size(); i++) {
                    if (text.length() > 0) {
                        if (!selectedAddressBean.getVillage_array().get(i).getName().contains(text)) {
                            selectedAddressBean.getVillage_array().get(i).setIsHide(true);
                        } else {
                            selectedAddressBean.getVillage_array().get(i).setIsHide(false);
                            searchList.add(selectedAddressBean.getVillage_array().get(i));
                            isHaveData = true;
                        }
                    } else {
                        selectedAddressBean.getVillage_array().get(i).setIsHide(false);
                        searchList.add(selectedAddressBean.getVillage_array().get(i));
                        isHaveData = true;
                    }
                }
            }
        }

        // The placeholder also shows when the bean is null, because nothing was added then.
        if (isHaveData) {
            no_data_image.setVisibility(View.GONE);
        } else {
            no_data_image.setVisibility(View.VISIBLE);
        }
        if (adapter != null)
            adapter.setNewData(searchList);
    }

    /**
     * 选中或者取消全部
     *
     * @param isAll true to select all visible items, false to deselect them
     */
    public void selectAllOrNull(boolean isAll) {
        if (selectedAddressBean == null || adapter == null)
            return;
        // Hidden items keep their selection. After filtering by "河", select-all ticks only the
        // matching names, and clear-all leaves earlier ticks on hidden items untouched.
        if ("1".equals(type)) {
            for (int i = 0; i < selectedAddressBean.getTown_array().size(); i++) {
                if (!selectedAddressBean.getTown_array().get(i).getIsHide()) {
                    if (isAll) {
                        selectedAddressBean.getTown_array().get(i).setSelected(true);
                    } else {
                        selectedAddressBean.getTown_array().get(i).setSelected(false);
                    }
                }
            }

        } else {
            for (int i = 0; i < selectedAddressBean.getVillage_array().size(); i++) {
                if (!selectedAddressBean.getVillage_array().get(i).getIsHide()) {
                    if (isAll) {
                        selectedAddressBean.getVillage_array().get(i).setSelected(true);
                    } else {
                        selectedAddressBean.getVillage_array().get(i).setSelected(false);
                    }
                }
            }
        }

        // Only the flags changed, so a full refresh redraws every row's checked state.
        adapter.notifyDataSetChanged();
    }

    /**
     * Declared after the methods but initialised at construction like any field, so search can use
     * it from onCreate onward.
     */
    private List<SelectedAddressBean.SelectedAddressItemBean> searchList = new ArrayList<>();

    /**
     * Rebuilt on each confirm as the new village order: villages of the selected towns come first,
     * then the rest.
     */
    List<SelectedAddressBean.SelectedAddressItemBean> humitList = new ArrayList<>();

    @OnClick({2131296423, 2131296753, 2131298418, 2131298417, 2131296664})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.delected_search:
                serarchEt.setText("");
                delectedSearch.setVisibility(View.GONE);
                search("");
                break;
            case R.id.enter_tv:
                if (selectedAddressBean == null)
                    break;
                List<SelectedAddressBean.SelectedAddressItemBean> sel = new ArrayList<>();
                if ("1".equals(type)) {
                    for (int i = 0; i < selectedAddressBean.getTown_array().size(); i++) {
                        if (selectedAddressBean.getTown_array().get(i).isSelected()) {
                            sel.add(selectedAddressBean.getTown_array().get(i));
                        }
                    }

                    int cnt = 0;
                    // Matched villages are removed from tempHumitList as they are moved, so each
                    // village is claimed by at most one town.
                    List<SelectedAddressBean.SelectedAddressItemBean> tempHumitList = selectedAddressBean.getVillage_array();

                    humitList.clear();

                    if (sel.size() > 0) {
                        // villages of the selected towns go first, marked as selected
                        for (SelectedAddressBean.SelectedAddressItemBean town : sel) {
                            // The loop walks backwards so that removing index i does not shift
                            // entries still to be visited. A village matches when its code
                            // contains the town code anywhere. For example, town 101 with villages
                            // [101001, 101002, 102001]: 102001 is deselected, then 101002 and
                            // 101001 are moved in that order, so humitList starts [101002, 101001]
                            // and cnt is 2.
                            for (int i = tempHumitList.size() - 1; i >= 0; i--) {
                                if (tempHumitList.get(i).getCode().contains(town.getCode())) {
                                    tempHumitList.get(i).setSelected(true);
                                    humitList.add(tempHumitList.get(i));
                                    tempHumitList.remove(i);
                                    cnt++;
                                } else {
                                    // Non-matching villages are deselected on every town pass. A
                                    // village ends up selected only if some selected town claims
                                    // it on a later or earlier pass.
                                    tempHumitList.get(i).setSelected(false);
                                }
                            }
                        }
                        // Unclaimed villages follow the claimed ones, keeping their current
                        // relative order.
                        humitList.addAll(tempHumitList);
                        selectedAddressBean.setVillage_array(humitList);
                    } else {
                        // With no town selected, every village is deselected and cnt stays 0.
                        for (int i = 0; i < selectedAddressBean.getVillage_array().size(); i++) {
                            selectedAddressBean.getVillage_array().get(i).setSelected(false);
                        }
                    }
                    // cnt tells the receiver how many villages were selected automatically from
                    // the chosen towns.
                    EventBus.getDefault().post(new SelectedAddressDialogEvent(selectedAddressBean, type, cnt));
                } else {
                    // Village mode sends the lists exactly as ticked, with no count.
                    EventBus.getDefault().post(new SelectedAddressDialogEvent(selectedAddressBean, type));
                }

                // The screen closes only after posting; the back button closes it without posting
                // anything.
                finish();
                break;
            case R.id.tv_all_cancel:
                selectAllOrNull(false);
                break;
            case R.id.tv_all_selelcted:
                selectAllOrNull(true);
                break;
        }
    }
}
