/*
 * Loads the reply-person list for the logged-in uid and marks entries whose uid is in the caller's
 * "list" extra. It shows them through the editable adapter. On confirm it collects every selected
 * person's uid and name, posts a SelectedPeopleEvent with 1 and a comma-joined name string, and
 * finishes. The data field, filled only by a successful response, links the load to the confirm
 * handler.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.SelectedPeopleListAdapter_edit;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.SelectedPeopleBean;
import jalretec.dajing.com.bean.SelectedPeopleEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

public class SelectedPeopleActivity extends BaseInitActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.enter_tv)
    TextView enterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SelectedPeopleListAdapter_edit selectedPeopleListAdapter_edit;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a successful response, and confirm posts nothing while it is null.
     */
    private List<SelectedPeopleBean> data;
    private List<String> selectedList = new ArrayList<>();
    private ArrayList<String> list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selected_people);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(SelectedPeopleActivity.this);
        // The dialog is shown only while the activity is alive, and both request callbacks dismiss
        // it.
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        list = getIntent().getStringArrayListExtra("list");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedPeopleListAdapter_edit = new SelectedPeopleListAdapter_edit(this);
        recyclerView.setAdapter(selectedPeopleListAdapter_edit);
        initData();
    }


    private void initData() {
        Call<BaseBean<List<SelectedPeopleBean>>> call = Service.getApiManager().GetReplyList(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<List<SelectedPeopleBean>>>() {
            @Override
            protected void success(BaseBean<List<SelectedPeopleBean>> listBaseBean) {
                // The dialog is dismissed before the success check; when success is false, data
                // stays null and the adapter gets nothing.
                loadingDialog.dismiss();
                if (listBaseBean.isSuccess()){
                    data = listBaseBean.getData();
                    // Preselection matches on uid against the ids passed in by the caller.
                    if (list != null && list.size() > 0){
                        for (int i = 0; i < data.size(); i++) {
                            SelectedPeopleBean selectedPeopleBean = data.get(i);
                            if (list.contains(selectedPeopleBean.getUid())){
                                selectedPeopleBean.setSelected(true);
                            }
                        }
                    }
                    // The adapter gets the same list, and confirm later reads isSelected from
                    // these same objects.
                    selectedPeopleListAdapter_edit.setData(data);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                MyToast.show("请检查网络连接");
            }
        });
    }


    @OnClick({R.id.back, R.id.enter_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.enter_tv:
                // If the list never loaded, confirm just finishes without posting an event.
                if (data != null) {
                    selectedList.clear();
                    StringBuffer name = new StringBuffer();
                    for (int i = 0; i < data.size(); i++) {
                        SelectedPeopleBean selectedPeopleBean = data.get(i);
                        if (selectedPeopleBean.isSelected()) {
                            name.append(selectedPeopleBean.getName() + ",");
                            selectedList.add(selectedPeopleBean.getUid());
                        }
                    }
                    // With nothing selected, a toast is shown and the screen stays open.
                    if (selectedList.size() <= 0){
                        MyToast.show("请选择上级负责人");
                        return;
                    }
                    String nameStr = name.toString();
                    // Removes the trailing comma, so names "A" and "B" become "A,B," and then
                    // "A,B".
                    String nameStr1 = nameStr.substring(0, nameStr.length() - 1);
                    EventBus.getDefault().post(new SelectedPeopleEvent(selectedList, 1, nameStr1));
                }

                finish();
                break;
        }
    }
}
