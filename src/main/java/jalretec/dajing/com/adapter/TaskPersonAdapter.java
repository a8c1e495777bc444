/*
 * Draws one group of people per row into seven fixed name slots, showing as many slots as the
 * group has members and hiding the rest. When clicks are enabled, tapping a name sends that
 * person's uid to the listener set by addOnClickListener; when disabled, a tap only shows a toast.
 * TaskInspertonItemAdapter nests one instance per outer row and supplies its groups and click
 * handling.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.common.MyToast;

public class TaskPersonAdapter extends BaseQuickAdapter<TaskPersonAdapter.Data, BaseViewHolder> {
    Context mcontext;
    boolean mClickEnable = true;
    private List<TaskPersonAdapter.Data> data;
    /**
     * Index of the outer row this nested list belongs to, set right after construction.
     */
    private int parentPosition;

    public TaskPersonAdapter(int layoutResId, @Nullable List<TaskPersonAdapter.Data> data, Context context) {
        super(layoutResId, data);
        mcontext = context;
        this.data = data;
    }

    /**
     * No-op default, so taps before addOnClickListener do nothing instead of failing on null.
     */
    public TaskPersonAdapterClick onClickListener = new TaskPersonAdapterClick() {
        @Override
        public void onTaskPersonAdapterClick(String uid) {
        }
    };

    /**
     * Replaces the listener rather than adding to it; only the last one set receives taps.
     */
    public void addOnClickListener(TaskPersonAdapterClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setClickEnable(boolean enable) {
        mClickEnable = enable;
    }

    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Data item) {
        // Slot i of tvList and slot i of llList belong to the same name; the layout provides
        // exactly seven of each.
        List<TextView> tvList = new ArrayList<>();
        List<LinearLayout> llList = new ArrayList<>();
        TextView tv1lx = helper.getView(R.id.tv1lx);
        TextView tv2lx = helper.getView(R.id.tv2lx);
        TextView tv3lx = helper.getView(R.id.tv3lx);
        TextView tv4lx = helper.getView(R.id.tv4lx);
        TextView tv5lx = helper.getView(R.id.tv5lx);
        TextView tv6lx = helper.getView(R.id.tv6lx);
        TextView tv7lx = helper.getView(R.id.tv7lx);
        LinearLayout ll_1 = helper.getView(R.id.ll_1);
        LinearLayout ll_2 = helper.getView(R.id.ll_2);
        LinearLayout ll_3 = helper.getView(R.id.ll_3);
        LinearLayout ll_4 = helper.getView(R.id.ll_4);
        LinearLayout ll_5 = helper.getView(R.id.ll_5);
        LinearLayout ll_6 = helper.getView(R.id.ll_6);
        LinearLayout ll_7 = helper.getView(R.id.ll_7);
        tvList.add(tv1lx);
        tvList.add(tv2lx);
        tvList.add(tv3lx);
        tvList.add(tv4lx);
        tvList.add(tv5lx);
        tvList.add(tv6lx);
        tvList.add(tv7lx);
        llList.add(ll_1);
        llList.add(ll_2);
        llList.add(ll_3);
        llList.add(ll_4);
        llList.add(ll_5);
        llList.add(ll_6);
        llList.add(ll_7);
        // A group holds at most seven people, since there is no slot past index 6. Example: three
        // members fill slots 0 to 2, and the next loop hides slots 3 to 6, which also clears slots
        // left visible by a recycled view.
        for (int i = 0; i < item.getDataList().size(); i++) {
            tvList.get(i).setVisibility(View.VISIBLE);
            llList.get(i).setVisibility(View.VISIBLE);
            tvList.get(i).setText(item.getDataList().get(i).getName());
        }
        for (int i = item.getDataList().size(); i < 7; i++) {
            tvList.get(i).setVisibility(View.GONE);
            llList.get(i).setVisibility(View.GONE);
        }
        // Read at bind time, so setClickEnable affects only rows bound afterwards.
        if (mClickEnable) {
            for (int i = 0; i < item.getDataList().size(); i++) {
                stringBuffer.append(item.getDataList().get(i).getUid()).append(",");
            }
            for (int i = 0; i < item.getDataList().size(); i++) {
                // Copied so each listener captures the fixed index of its own slot.
                int finalI = i;
                tvList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onTaskPersonAdapterClick(item.getDataList().get(finalI).getUid());
                    }
                });
            }

        } else {
            // Disabled mode still attaches a listener to each visible slot, replacing any uid
            // listener left on a recycled view.
            for (int i = 0; i < item.getDataList().size(); i++) {
                tvList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyToast.show("为人民服务", 0);
                    }
                });
            }
        }
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Fills the dialer with the number through ACTION_DIAL without placing the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mcontext.startActivity(intent);
    }

    /**
     * One group of inspectors; its list order is the slot order shown in a row.
     */
    public static class Data implements Serializable {
        List<InspectorBean.Data> dataList = new ArrayList<>();

        public Data() {
        }

        public Data(List<InspectorBean.Data> dataList) {
            this.dataList = dataList;

        }

        public List<InspectorBean.Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<InspectorBean.Data> dataList) {
            this.dataList = dataList;
        }
    }
}
