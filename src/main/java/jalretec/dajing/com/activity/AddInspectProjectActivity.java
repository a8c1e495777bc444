/*
 * Lets the user pick inspection items from a server list, filtered by a search title and a level,
 * and hands the picks back through EventBus. The "checkids" extra seeds the ids to pre-check. Each
 * getdata call first saves the check state of the shown list into selectedList and ids, then
 * requests a fresh list. Each response rebuilds the adapter, and check_data applies those marks
 * again. all_data keeps the unfiltered list while data holds the latest response; confirming
 * merges the two and posts every checked entry of all_data before closing.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.InspectProjectLisAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectEvent;
import jalretec.dajing.com.bean.PopClickListener;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.SelectedGradePopupWindow;

/**
 * 添加巡检项目
 */
public class AddInspectProjectActivity extends BaseInitActivity {
    /**
     * Full list, replaced only by the first response or by a response fetched with an empty title;
     * tv_ok posts from its check flags.
     */
    List<InspectBean.Data> all_data = new ArrayList<>();
    InspectProjectLisAdapter adapter;
    Unbinder bind;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.serarch_et)
    EditText serarchEt;
    @BindView(R.id.delected_search)
    ImageView delectedSearch;
    @BindView(R.id.selected_gradle)
    TextView selectedGradle;
    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;
    /**
     * 选择的id集合
     */
    List<String> ids = new ArrayList<>();

    private boolean isAddNew = false; //新建项目true,编辑项目false
    private boolean isModifyEnable = false;
    /**
     * Overwritten in onCreate from the "lx" extra and forwarded to AddInspectItemsActivity; only
     * "3" makes an opened item modifiable.
     */
    private String lx = "1";

    /**
     * Latest response list, possibly filtered by title; its check flags are read back before each
     * reload and on confirm.
     */
    List<InspectBean.Data> data;
    private Handler handler;
    private String title = "";
    /**
     * Ids checked across reloads; once non-empty, check_data treats it as the whole selection and
     * unchecks every item missing from it.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Each enqueued request is recorded so onDestroy can cancel any still pending.
     */
    private final List<Call<InspectBean>> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspect_project);
        bind = ButterKnife.bind(this);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最后点击确定，返回选择的列表
                List<InspectBean.Data> dataList = new ArrayList<>();
                List<String> delectedList = new ArrayList<>();
                // A non-empty title means data may be a filtered subset held as separate objects,
                // so its check state is carried over to all_data by id.
                if (!"".equals(title) && data != null && !data.isEmpty()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIscheck()) {
                            selectedList.add(data.get(i).getId());
                        } else {
                            // Unchecking an item that was selected earlier puts its id in
                            // delectedList, which keeps it out of the posted result even if
                            // all_data still has it checked.
                            if (selectedList.contains(data.get(i).getId())) {
                                selectedList.remove(data.get(i).getId());
                                delectedList.add(data.get(i).getId());
                            }
                        }
                    }
                    // Marks all_data entries by id, e.g. an item checked in a search result that
                    // all_data holds as a different object.
                    if (!selectedList.isEmpty()) {
                        for (InspectBean.Data b : all_data) {
                            if (selectedList.contains(b.getId())) {
                                b.setIscheck(true);
                            }
                        }
                    }


                }
                for (InspectBean.Data info : all_data) {
                    if (!delectedList.contains(info.getId()) && info.isIscheck()) {
                        dataList.add(info);
                    }
                }
                // Subscribers get only the chosen entries; the screen closes right after posting.
                InspectEvent event = new InspectEvent(dataList);
                EventBus.getDefault().post(event);
                finish();
            }
        });
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(AddInspectProjectActivity.this);
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInspectProjectActivity.this, AddInspectItemsActivity.class);
                // An empty id with isAddNew true asks AddInspectItemsActivity for a new item;
                // onResume reloads the list when this screen shows again.
                intent.putExtra("id", "");
                intent.putExtra("lx", lx);
                intent.putExtra("isAddNew", true);
                intent.putExtra("isModifyEnable", true);
                startActivity(intent);
            }
        });

        // Comma-separated ids of items already chosen; each part goes into ids so check_data
        // pre-checks them, e.g. "a,b" gives ids [a, b], and an empty string gives one empty id.
        String checkids = getIntent().getStringExtra("checkids");
        lx = getIntent().getStringExtra("lx");
        isAddNew = getIntent().getBooleanExtra("isAddNew", false);
        isModifyEnable = getIntent().getBooleanExtra("isModifyEnable", false);
        String[] split = checkids.split(",");
        if (split != null && split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                ids.add(split[i]);
            }
        }
        LinearLayoutManager mLinearManger = new LinearLayoutManager(this);
        mLinearManger.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLinearManger);
        ininViewSet();
    }

    private void ininViewSet() {
        serarchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    delectedSearch.setVisibility(View.VISIBLE);
                } else {
                    delectedSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Read here and used by the request built when the delayed getdata runs.
                title = serarchEt.getText().toString().trim();
                // Created on the first edit and reused, so every later edit can drop the search
                // still waiting on it.
                if (handler == null) {
                    handler = new Handler();
                }
                // 输入停顿800ms后再搜索，取消之前未执行的搜索
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getdata();
                    }
                }, 800);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, e.g. from AddInspectItemsActivity, so new or
        // edited items appear.
        getdata();
    }


    /**
     * Applies ids first, then, if selectedList has entries, sets every item's flag by membership
     * in selectedList alone; e.g. ids [a] and selectedList [b] leave only b checked.
     */
    public void check_data() {
        List<InspectBean.Data> data = adapter.getData();
        if (ids != null && ids.size() > 0) {
            for (InspectBean.Data b : data) {
                if (ids.contains(b.getId())) {
                    b.setIscheck(true);
                }
            }
        }
        if (!selectedList.isEmpty()) {

            for (InspectBean.Data b : data) {
                if (selectedList.contains(b.getId())) {
                    b.setIscheck(true);
                } else {
                    b.setIscheck(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Before reloading, checked ids join selectedList without duplicates, and unchecked ids leave
     * both selectedList and ids so they are not checked again. The request then uses the current
     * title and level.
     */
    public void getdata() {
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isIscheck()) {
                    if (!selectedList.contains(data.get(i).getId())) {
                        selectedList.add(data.get(i).getId());
                    }
                } else {
                    ids.remove(data.get(i).getId());
                    if (selectedList.contains(data.get(i).getId())) {
                        selectedList.remove(data.get(i).getId());
                    }
                }
            }
        }
        Call<InspectBean>  call =  Service.getApiManager().GetInspectList(BaseApplication.getLoginBean().getUid(),title,level);
        calls.add(call);
        call.enqueue(new CBImpl<InspectBean>() {
            @Override
            protected void success(InspectBean routeBean) {
                if (routeBean.isStatus()){
                    // A search never shrinks the full list; only the first load or an unfiltered
                    // result replaces it.
                    if (all_data.size()==0||"".equals(title)){
                        all_data=routeBean.getData();
                    }
                    /**
                     * 搜索局部数据
                     */
                    data=routeBean.getData();
                    // The empty view follows all_data, not the filtered data, so an empty search
                    // result leaves it hidden while the full list has items.
                    if (all_data!=null&&all_data.size()>0){
                        // Null checks cover a response that arrives after unbind has cleared the
                        // bound views.
                        if (no_data_image!=null){
                            no_data_image.setVisibility(View.GONE);
                        }
                    }else {
                        if (no_data_image!=null){
                            no_data_image.setVisibility(View.VISIBLE);
                        }
                    }
                    if (recycler_view != null) {
                        // A new adapter is built for each response, which is why check_data must
                        // mark items again.
                        initAdapter(routeBean.getData());
                    }
                }
            }
        });

    }
    public void  initAdapter(List<InspectBean.Data> data){
        adapter=new InspectProjectLisAdapter(R.layout.item_inspect_project_list,data,this);
        recycler_view.setAdapter(adapter);
        check_data();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("onItemChildClick: ","点击" );
                Intent intent=new Intent(AddInspectProjectActivity.this,AddInspectItemsActivity.class);
                intent.putExtra("id",AddInspectProjectActivity.this.adapter.getData().get(position).getId());
                intent.putExtra("lx",lx);
                // Existing items are never opened as new; lx "3" passes isModifyEnable true and
                // any other value passes false.
                if ("3".equals(lx)){
                    intent.putExtra("isAddNew", false);
                    intent.putExtra("isModifyEnable", true);
                }else {
                    intent.putExtra("isAddNew", false);
                    intent.putExtra("isModifyEnable", false);
                }
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Drops a pending delayed search and cancels every recorded request before unbind nulls
        // the bound views.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        for (Call<InspectBean> c : calls) {
            c.cancel();
        }
        bind.unbind();
    }
    /**
     * Level filter sent with every request; position 0 of the popup sets "0".
     */
    private String level="0";

    @OnClick({R.id.selected_gradle, R.id.delected_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selected_gradle:
                final SelectedGradePopupWindow selectedGradePopupWindow = new SelectedGradePopupWindow(this);
                selectedGradePopupWindow.showAsDropDown(selectedGradle);
                selectedGradePopupWindow.setPopClickListener(new PopClickListener() {
                    @Override
                    public void popClick(int position, String title) {

                        // Positions 0 to 2 map to levels "0" to "2"; any other position, e.g. 3,
                        // becomes level "3".
                        if (position == 0) {
                            selectedGradle.setText("全部");
                            level="0";
                        } else if (position == 1) {
                            selectedGradle.setText("层级1");
                            level="1";
                        } else if (position==2){
                            selectedGradle.setText("层级2");
                            level="2";
                        } else {
                            selectedGradle.setText("层级3");
                            level="3";
                        }
                        // Reloads at once with the current title, after getdata saves the check
                        // state.
                        getdata();

                    }
                });
                break;
            case R.id.delected_search:
                // Setting the text also fires afterTextChanged, which schedules another delayed
                // getdata besides the immediate one below.
                serarchEt.setText("");
                delectedSearch.setVisibility(View.GONE);
                title = "";
                getdata();
                break;
        }
    }
}
