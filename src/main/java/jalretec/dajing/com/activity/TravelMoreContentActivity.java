/*
 * Edits a short mood text for one scenic spot and offers earlier texts as choices. It shows a
 * loading dialog, fetches the server's text items for the spot ID from the intent, puts the spot's
 * locally saved texts in front of them, and gives the merged list to the adapter. A
 * TravelMoreContentClickEvent delivered on the main thread copies a chosen text into the edit box
 * and remembers its position, original text and local flag. Saving the text, or choosing to keep
 * it when leaving, posts all of these in a TravelMoreContentDataEvent and then closes the screen.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MoreContentAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.TravelMoreContentClickEvent;
import jalretec.dajing.com.bean.TravelMoreContentDataEvent;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelContentBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;

public class TravelMoreContentActivity extends BaseInitActivity {

    private MoreContentAdapter moreContentAdapter;
    private View mView;

    private SuperTextView STV_Title;
    private TextView TV_Number;
    private EditText ED_Content;

    private RecyclerView travel_more_content_list;

    /**
     * Spot ID from the "spotID" extra; it keys both the server request and the local lookup in
     * queryLocalData.
     */
    private String soptID;
    private SpotTravelBean travelBean;
    /**
     * Server items for the spot; queryLocalData prepends local items to this same list before it
     * reaches the adapter, so the list must be non-null by then.
     */
    private List<TravelServiceData.TravelItemData> contens;
    private LoadingDialog loadingDialog;
    /**
     * Position of the item last chosen through a click event; it stays -1 when the text was typed
     * without choosing an item.
     */
    int clickIndex = -1;
    /**
     * Text of the chosen item as it was before editing, sent back alongside the edited text; empty
     * when nothing was chosen.
     */
    String initContent = "";
    boolean isLocal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_more_content);
        soptID = getIntent().getStringExtra("spotID");
        initView();
        initData();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);

        // The dialog is shown only while the activity is alive; both request callbacks in initData
        // dismiss it.
        if (!this.isFinishing() && !this.isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }

        TV_Number = findViewById(R.id.tv_input_writing_number);
        ED_Content = findViewById(R.id.ed_input_writing_number);
        STV_Title = findViewById(R.id.stv_plus_text);
        travel_more_content_list = findViewById(R.id.travel_more_content_list);
        moreContentAdapter = new MoreContentAdapter(this);
        //设置列表
        travel_more_content_list.setLayoutManager(new LinearLayoutManager(this));
        travel_more_content_list.setAdapter(moreContentAdapter);

        // Attaches the watcher that keeps the counter at the current length and trims input beyond
        // 200 characters.
        showCharNumber(200);
        if (TextUtils.isEmpty(ED_Content.getText().toString())) {
            TV_Number.setText("0");
        } else {
            int ed_lenght = ED_Content.getText().length();
            int lenght = 100 - ed_lenght;
            TV_Number.setText(String.valueOf(lenght));
        }
        STV_Title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                // The text is trimmed, so whitespace-only input closes the screen without asking
                // whether to keep it.
                String ed = ED_Content.getText().toString().trim();
                if (!ed.isEmpty()) {
                    Dialog(ed);
                } else {
                    ActivityUtil.closedActivity(TravelMoreContentActivity.this);
                }
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                String ed = ED_Content.getText().toString().trim();
                if (!ed.isEmpty()) {
                    // The event carries clickIndex, initContent and isLocal as the last click
                    // event set them, or their defaults -1, "" and false.
                    EventBus.getDefault().post(new TravelMoreContentDataEvent(ed, clickIndex, initContent, isLocal));
                    ActivityUtil.closedActivity(TravelMoreContentActivity.this);
                } else {
                    Toast("您还未说出此刻的心情！");
                }
            }
        });
    }

    private void initData() {
        Call<BaseBean<List<TravelServiceData.TravelItemData>>> call = Service.getApiManager().getMoreContentList(soptID);
        call.enqueue(new CBImpl<BaseBean<List<TravelServiceData.TravelItemData>>>() {
            @Override
            protected void success(BaseBean<List<TravelServiceData.TravelItemData>> listBaseBean) {
                // A body that is not successful only dismisses the dialog, and the adapter gets no
                // data from this call.
                if (listBaseBean.isSuccess()) {
                    contens = listBaseBean.getData();
                    // The merge runs before setData, so the local entries are already at the top
                    // when the list is first shown.
                    queryLocalData();
                    moreContentAdapter.setData(contens);
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });
    }


    private void queryLocalData() {
        // An eager find also loads each row's associated lists; only the first row for the spot is
        // used.
        List<SpotTravelBean> spotTravelBeans = DataSupport.where("spotID = ?", soptID).find(SpotTravelBean.class, true);
        if (spotTravelBeans.size() != 0) {
            travelBean = spotTravelBeans.get(0);
        }
        if (travelBean != null) {
            if (travelBean.getTravelAudioBeanList() != null) {
                List<TravelContentBean> travelContentBeanList = travelBean.getTravelContentBeanList();
                for (int i = 0; i < travelContentBeanList.size(); i++) {
                    TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
                    travelItemData.setFilename(travelContentBeanList.get(i).getContent());
                    // Level 1 becomes a selected item with gradle 1; any other level gives an
                    // unselected item with gradle 0.
                    travelItemData.setSelected(travelContentBeanList.get(i).getLevel() == 1 ? true : false);
                    travelItemData.setGradle(travelContentBeanList.get(i).getLevel() == 1 ? 1 : 0);
                    travelItemData.setContentID(travelContentBeanList.get(i).getContentID());
                    travelItemData.setLocal(true);
                    // Each local entry goes to index 0, so local entries end up ahead of the
                    // server items in the reverse of their stored order.
                    contens.add(0, travelItemData);
                    // Collects every item that shares this entry's contentID; items with a null ID
                    // never match. When more than one matches, the last match found is passed to
                    // remove, so the local copy just placed at index 0 stays. Example: server [X
                    // id 7, Y id 9] plus local id 7 gives [L7, X7, Y9]; count is 2, X7 is removed,
                    // and [L7, Y9] remains.
                    int count = 0;
                    List<TravelServiceData.TravelItemData> indexList = new ArrayList<>();
                    for (int k = 0; k < contens.size(); k++) {
                        if (contens.get(k).getContentID() != null) {
                            if (contens.get(k).getContentID().equals(travelContentBeanList.get(i).getContentID())) {
                                indexList.add(contens.get(k));
                                count++;
                            }
                        }
                    }
                    if (count > 1) {
                        contens.remove(indexList.get(indexList.size() - 1));
                    }
                }
            }
        }
    }

    /**
     * Asks whether to keep unsaved text. Either choice closes the screen, and only the confirming
     * choice first posts the text, using the same event as the save button.
     */
    private void Dialog(final String ed) {
        CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    EventBus.getDefault().post(new TravelMoreContentDataEvent(ed, clickIndex, initContent, isLocal));
                    ActivityUtil.closedActivity(TravelMoreContentActivity.this);
                } else {
                    ActivityUtil.closedActivity(TravelMoreContentActivity.this);
                    dialog.dismiss();
                }
            }
        });
        commomDialog.show();
        commomDialog.setStr("还未保存，是否保留？", "不保留", "保留");
    }

    /**
     * After each change the counter shows the current length of the edit box.
     */
    private void showCharNumber(final int MaxNumber) {
        ED_Content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                String str = String.valueOf(number);
                TV_Number.setText(str);
                selectionStart = ED_Content.getSelectionStart();
                selectionEnd = ED_Content.getSelectionEnd();
                // When temp is longer than MaxNumber, the range from one before the selection
                // start to the selection end is deleted. The text is then set again, and setText
                // runs this watcher once more. Example: with the cursor at 201 and no selection,
                // delete(200, 201) removes the character just typed.
                if (temp.length() > MaxNumber) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    ED_Content.setText(s);
                    ED_Content.setSelection(tempSelection);
                    Toast("最多两百字");
                }
            }
        });
    }

    private void Toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Filling the edit box also updates the counter through the watcher; the chosen item's details
     * are stored for the later TravelMoreContentDataEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelMoreContentClickEvent event) {
        ED_Content.setText(event.content);
        initContent = event.content;
        clickIndex = event.position;
        isLocal = event.isLocal;
    }
}
