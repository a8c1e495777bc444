/*
 * Shows a list of rows, each pairing a patrol point (mTaskXcd) and an inspect item (mTaskXcx) with
 * groups of people drawn by a nested TaskPersonAdapter. Tapping either title or any person
 * launches InspectorListActivity with every uid of the row and records the row index in the static
 * AddPatrolPointTaskActivity.pateolPeopleEditPosition. When the edited selection comes back,
 * setUpdateData reads that same static to find the nested adapter in adapterList and replace its
 * groups. A click must therefore set the index before setUpdateData runs.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.InspectorListActivity;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.PatrolPointBean;

public class TaskInspertonItemAdapter extends BaseQuickAdapter<TaskInspertonItemAdapter.Data, BaseViewHolder> {
    Context mcontext;
    boolean mClickEnable = true;
    /**
     * Nested adapters created during binding, in the order they were registered; setUpdateData
     * indexes into this list, so after adapterListClear there are no targets until rows bind
     * again.
     */
    public List<TaskPersonAdapter> adapterList = new ArrayList<>();

    public TaskInspertonItemAdapter(int layoutResId, @Nullable List<Data> data, Context context) {
        super(layoutResId, data);
        mcontext = context;
    }
    public void adapterListClear(){
        adapterList.clear();
    }
    public List<TaskPersonAdapter> getAdapterList(){
        return adapterList;
    }

    public void setClickEnable(boolean enable) {
        mClickEnable = enable;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_xcd, item.mTaskXcd.getTitle());
        helper.setText(R.id.tv_xcx, item.mTaskXcx.getTitle());
        TextView tv_xcd = helper.getView(R.id.tv_xcd);
        TextView tv_xcx = helper.getView(R.id.tv_xcx);

        // Row index captured at bind time; the click handlers below store this value, not a
        // position looked up at click time.
        int position = helper.getPosition();
        RecyclerView recycler_view_taskxcy = helper.getView(R.id.recycler_view_taskperson);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_taskxcy.setLayoutManager(linearLayoutManager);
        // Each bind builds a fresh nested adapter instead of reusing one from the recycled view,
        // so the shown people always come from item.taskPersonList.
        TaskPersonAdapter adapter_xcy = new TaskPersonAdapter(R.layout.item_inspectorview2, new ArrayList<>(), mcontext);
        recycler_view_taskxcy.setAdapter(adapter_xcy);
        adapter_xcy.setParentPosition(position);
        adapter_xcy.setNewData(item.taskPersonList);

        tv_xcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMod(adapter_xcy.getData());
                AddPatrolPointTaskActivity.pateolPeopleEditPosition = position;
            }
        });
        tv_xcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMod(adapter_xcy.getData());
                AddPatrolPointTaskActivity.pateolPeopleEditPosition = position;
            }
        });
        // Person taps follow the same path as the title taps: open the selector with the row's
        // people and mark this row for editing.
        adapter_xcy.addOnClickListener(new TaskPersonAdapterClick() {
            @Override
            public void onTaskPersonAdapterClick(String uid) {
                uid.equals(BaseApplication.getLoginBean().getUid());
                startMod(adapter_xcy.getData());
                AddPatrolPointTaskActivity.pateolPeopleEditPosition = position;
            }
        });
        // Registers the nested adapter so setUpdateData can later reach it by index.
        if (!adapterList.contains(adapter_xcy)) {
            adapterList.add(adapter_xcy);
        }
    }

    /**
     * Flattens the groups into one comma-joined uid string. Example: groups [[u1,u2],[u3]] build
     * "u1,u2,u3," and the trailing comma is cut to give "u1,u2,u3"; a row with no people sends an
     * empty string.
     */
    public void startMod(List<TaskPersonAdapter.Data> allPerson) {

        StringBuffer data = new StringBuffer();
        for(TaskPersonAdapter.Data group: allPerson){
            for(InspectorBean.Data person:group.getDataList()){
                data.append(person.getUid()).append(",");
            }

        }
        Intent intent = new Intent(mcontext, InspectorListActivity.class);
        intent.putExtra("checkids",data.toString().length()>0?data.toString().substring(0,data.toString().length()-1):"");
        intent.putExtra("lx", "3");
        intent.putExtra("isAddNew",true);
        intent.putExtra("isModifyEnable", true);
        intent.putExtra("isMissionDistribution", true);
        mcontext.startActivity(intent);
    }

    /**
     * Replaces the groups of the row last marked by a click; pateolPeopleEditPosition must be a
     * valid index into adapterList, or get throws IndexOutOfBoundsException.
     */
    public void setUpdateData(List<TaskPersonAdapter.Data> updateData) {
        Log.e("TestP", " po " + adapterList.size() + " i = " + AddPatrolPointTaskActivity.pateolPeopleEditPosition);
        adapterList.get(AddPatrolPointTaskActivity.pateolPeopleEditPosition).setNewData(updateData);
    }


    /**
     * Row model holding one patrol point, one inspect item and the groups of people assigned to
     * them.
     */
    public static class Data implements Serializable {

        List<TaskPersonAdapter.Data> taskPersonList = new ArrayList<>();
        InspectBean.Data mTaskXcx = new InspectBean.Data();
        PatrolPointBean.Items mTaskXcd = new PatrolPointBean.Items();

        public Data() {
        }

        public Data(PatrolPointBean.Items patrolPoint, InspectBean.Data inspectItem, List<TaskPersonAdapter.Data> dataList) {
            this.mTaskXcd = patrolPoint;
            this.mTaskXcx = inspectItem;
            this.taskPersonList = dataList;

        }
        /**
         * Flattens every group into one new list, keeping group order and then member order.
         */
        public List<InspectorBean.Data> getAllperson() {
            List<InspectorBean.Data> retList= new ArrayList<>();
            for(TaskPersonAdapter.Data group: taskPersonList){
                retList.addAll(group.getDataList());
            }
            return retList;
        }

        public List<TaskPersonAdapter.Data> getDataList() {
            return taskPersonList;
        }

        public void setDataList(List<TaskPersonAdapter.Data> dataList) {
            this.taskPersonList = dataList;
        }


        public void setmTaskXcd(PatrolPointBean.Items patrolPoint) {
            this.mTaskXcd = patrolPoint;
        }

        public void setmTaskXcx(InspectBean.Data inspectItem) {
            this.mTaskXcx = inspectItem;
        }

        public InspectBean.Data getmTaskXcx() {
            return mTaskXcx;
        }

        public PatrolPointBean.Items getmTaskXcd() {
            return mTaskXcd;
        }

    }
    /**
     * Opens the dialer with the number filled in through ACTION_DIAL; the user still has to place
     * the call.
     */
    public void callPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mcontext.startActivity(intent);
    }
}
