/*
 * Lets the user search the users returned by GetUserRange for the logged-in uid and a text query,
 * tick one, and hand it back as an AddPatrolPeopleEvent posted on EventBus before closing.
 * onCreate binds views, initView makes typing trigger a search 500 ms after the last keystroke
 * through a Handler, and getData loads each result into a fresh SelectedPatrolPeopleAdapter while
 * toggling the empty-state layout. The fields title and data connect these steps: title is the
 * query getData sends, and data is the latest list that the confirm button scans for a checked
 * entry.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.SelectedPatrolPeopleAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddPatrolPeopleEvent;
import jalretec.dajing.com.bean.GetUserRangeBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

/**
 * 权限选人
 */
public class PermissionSearchPeopleActivity extends BaseInitActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.delected_search)
    ImageView delectedSearch;
    @BindView(R.id.no_data_cl)
    ConstraintLayout noDataCl;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced by a new instance on every successful load.
     */
    private SelectedPatrolPeopleAdapter adapter;//巡查人

    /**
     * Null until the first successful load; a failed load keeps the previous list, which the
     * confirm button can still read.
     */
    private List<GetUserRangeBean> data;
    private String title = "";
    /**
     * Created on the main thread in onCreate and used only to schedule and cancel the delayed
     * search.
     */
    private Handler handler;
    @BindView(R.id.textView13)
    TextView textView13;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_set_pople);
        // Binding must come before initView and getData, which both use the bound views.
        ButterKnife.bind(this);
        handler = new Handler();
        initView();
        // First load runs right away with the starting empty title.
        getData();

    }

    private void getData() {

        // Sends the current title, so the result always reflects the query at the moment of the
        // call.
        final String query = title;
        Call<BaseBean<List<GetUserRangeBean>>> listCall = Service.getApiManager().
                GetUserRange(BaseApplication.getLoginBean().getUid(), query);
        listCall.enqueue(new CBImpl<BaseBean<List<GetUserRangeBean>>>() {
            @Override
            protected void success(BaseBean<List<GetUserRangeBean>> data) {
                if (!query.equals(title)) {
                    return;
                }
                if (data.isSuccess()) {
                    PermissionSearchPeopleActivity.this.data = data.getData();
                    // An empty list shows the no-data layout but still installs an adapter, which
                    // clears rows from an earlier search.
                    if (PermissionSearchPeopleActivity.this.data.size() > 0) {

                        noDataCl.setVisibility(View.GONE);
                    } else {
                        noDataCl.setVisibility(View.VISIBLE);
                    }

                    adapter = new SelectedPatrolPeopleAdapter(PermissionSearchPeopleActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.setData(PermissionSearchPeopleActivity.this.data);
                } else {
                    // A response with isSuccess false shows the no-data layout without touching
                    // data or the adapter.
                    noDataCl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void error(AppError data) {
                super.error(data);

                // On a request error the no-data layout is shown too; the last good list stays in
                // data.
                noDataCl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //搜索
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the box holds text.
                if (charSequence.toString().length() > 0) {
                    delectedSearch.setVisibility(View.VISIBLE);
                } else {
                    delectedSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so input of only spaces searches with an empty title.
                title = etSearch.getText().toString().trim();
                // drop the pending search so only the last input is queried
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 500);

            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.delected_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delected_search:
                // Calling getData directly loads at once; setText also fires the watcher, which
                // queues another search 500 ms later with the same empty title.
                title = "";
                etSearch.setText("");
                getData();
                break;
        }
    }

    /**
     * Confirm takes only the first checked entry in list order; if entries 2 and 4 are checked,
     * entry 2 is sent.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // Null or empty data means no usable search result yet, so the user is asked to search
        // first.
        if (data != null && data.size() != 0) {
            GetUserRangeBean getUserRangeBean = null;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isCheck()) {
                    getUserRangeBean = data.get(i);
                    break;
                }

            }

            if (getUserRangeBean == null) {
                MyToast.show("请选择用户");
            } else {
                // The event is posted before finish(), so subscribers receive the chosen bean
                // while this screen closes.
                EventBus.getDefault().post(new AddPatrolPeopleEvent(getUserRangeBean));
                finish();
            }
        } else {
            MyToast.show("请先搜索用户");
        }

    }
}
