/*
 * Uses the same two-slot row layout as the inspection item adapter, but the slots show patrol
 * points (PatrolPointBean.Items) from the Data wrapper. The visibility of the two slots follows
 * the list size, and the titles fill the text views. mClickEnable, checked on each bind, picks one
 * of two label modes. In the first, the labels are blank and a tap opens AddPatrolPointActivity
 * for that point. In the second, the labels show a fixed text and a tap only shows a toast.
 * callPhone is a standalone helper that passes a number to the system dialer.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointActivity;
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.common.MyToast;

public class InspectonPointAdapter extends BaseQuickAdapter<InspectonPointAdapter.Data, BaseViewHolder> {
    Context mcontext;
    /**
     * Defaults to true; the setter does not rebind rows, so the new value shows only as rows are
     * bound again.
     */
    boolean mClickEnable = true;

    public void setClickEnable(boolean clickEnable) {
        mClickEnable = clickEnable;
    }

    /**
     * Holds one row's worth of patrol points; only indices 0 and 1 are ever displayed.
     */
    public static class Data {
        List<PatrolPointBean.Items> dataList;

        public Data(List<PatrolPointBean.Items> dataList) {
            this.dataList = dataList;
        }

        public List<PatrolPointBean.Items> getDataList() {
            return dataList;
        }

        public void setDataList(List<PatrolPointBean.Items> dataList) {
            this.dataList = dataList;
        }
    }

    public InspectonPointAdapter(int layoutResId, @Nullable List<Data> data, Context context) {
        super(layoutResId, data);
        mcontext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final Data data) {
        TextView tv1 = (TextView) helper.getView(R.id.tv1);
        TextView tv2 = (TextView) helper.getView(R.id.tv2);
        TextView tv1lx = (TextView) helper.getView(R.id.tv1lx);
        TextView tv2lx = (TextView) helper.getView(R.id.tv2lx);
        ConstraintLayout ll_1 = (ConstraintLayout) helper.getView(R.id.ll_1);
        ConstraintLayout ll_2 = (ConstraintLayout) helper.getView(R.id.ll_2);
        // Sizes 0 to 3 are handled; e.g. size 1 leaves ll_2 INVISIBLE so the first slot keeps its
        // place in the layout.
        switch (data.getDataList().size()) {
            case 0:
                ll_1.setVisibility(View.INVISIBLE);
                ll_2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.INVISIBLE);
                tv1.setText(data.getDataList().get(0).getTitle());
                break;
            case 2:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                tv1.setText(data.getDataList().get(0).getTitle());
                tv2.setText(data.getDataList().get(1).getTitle());
                break;
            // Handled like the two-item case: the third point is not shown.
            case 3:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                tv1.setText(data.getDataList().get(0).getTitle());
                tv2.setText(data.getDataList().get(1).getTitle());

                break;
        }
        if (mClickEnable) {
            tv1lx.setText("");
            tv2lx.setText("");
            // The index is fixed per slot: tv1lx opens item 0 and tv2lx item 1, each read from the
            // list at tap time.
            tv1lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is started from the adapter's Context, with the point's
                    // id, lx "4", and isAddNew and isModifyEnable both false.
                    Intent intent = new Intent(mcontext, AddPatrolPointActivity.class);
                    intent.putExtra("id", data.getDataList().get(0).getId());
                    intent.putExtra("lx", "4");
                    intent.putExtra("isAddNew", false);
                    intent.putExtra("isModifyEnable", false);
                    mcontext.startActivity(intent);
                }
            });
            tv2lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, AddPatrolPointActivity.class);
                    intent.putExtra("id", data.getDataList().get(1).getId());
                    intent.putExtra("lx", "4");
                    intent.putExtra("isAddNew", false);
                    intent.putExtra("isModifyEnable", false);
                    mcontext.startActivity(intent);
                }
            });
        } else {
            // When clicks are disabled the action labels are replaced and taps only show a toast;
            // switching back to enabled clears them again.
            tv1lx.setText("点赞");
            tv2lx.setText("点赞");
            // Replaces any opening listener from an earlier bind of this view, so a disabled row
            // does not launch the detail screen.
            tv1lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToast.show("为人民服务", Toast.LENGTH_SHORT);
                }
            });
            tv2lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToast.show("为人民服务", Toast.LENGTH_SHORT);
                }
            });

        }
    }

    public void callPhone(String phoneNum) {
        // Builds a tel: URI from the raw number, e.g. "555" gives tel:555, and starts the dialer
        // with it from mcontext.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mcontext.startActivity(intent);
    }
}
