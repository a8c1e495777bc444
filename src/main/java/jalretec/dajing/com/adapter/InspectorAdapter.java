/*
 * Shows up to two inspectors per row, taken from a Data wrapper that is also a LitePal DataSupport
 * model. A switch on the list size fills in the names and sets each visible slot's action label to
 * the contact text. Then mClickEnable, read on every bind, decides what those labels do. When it
 * is true, tapping a label dials that inspector's phone number through callPhone. When it is
 * false, the labels are overwritten with a fixed text and taps only show a toast.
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

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.common.MyToast;

public class InspectorAdapter extends BaseQuickAdapter<InspectorAdapter.Data, BaseViewHolder> {
    Context mcontext;
    boolean mClickEnable = true;

    public void setClickEnable(boolean clickEnable) {
        mClickEnable = clickEnable;
    }

    /**
     * Extends LitePal's DataSupport, which makes it a model that can be saved to the local
     * database.
     */
    public static class Data extends DataSupport {
        /**
         * Starts as an empty list, but the only constructor replaces it with the argument.
         */
        List<InspectorBean.Data> dataList = new ArrayList<>();


        public Data( List<InspectorBean.Data> dataList) {
            this.dataList = dataList;
        }

        public List<InspectorBean.Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<InspectorBean.Data> dataList) {
            this.dataList = dataList;
        }
    }

    public InspectorAdapter(int layoutResId, @Nullable List<Data> data, Context context) {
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
        // Labels are set here only for slots that are shown; with size 0 neither the names nor the
        // labels are touched.
        switch (data.getDataList().size()) {
            case 0:
                ll_1.setVisibility(View.INVISIBLE);
                ll_2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.INVISIBLE);
                tv1.setText(data.getDataList().get(0).getName());
                tv1lx.setText("联系");
                break;
            case 2:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                tv1.setText(data.getDataList().get(0).getName());
                tv2.setText(data.getDataList().get(1).getName());
                tv1lx.setText("联系");
                tv2lx.setText("联系");
                break;
            // Three inspectors behave like two: only the first two names appear.
            case 3:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                tv1.setText(data.getDataList().get(0).getName());
                tv2.setText(data.getDataList().get(1).getName());
                tv1lx.setText("联系");
                tv2lx.setText("联系");

                break;
        }
        // Runs after the switch, so in the disabled branch the labels just set are replaced.
        if (mClickEnable) {
            tv1lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the number of the first inspector in the list as it is at tap time.
                    callPhone(data.getDataList().get(0).getTel());

                }
            });
            tv2lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(data.getDataList().get(1).getTel());
                }
            });
        }else {
            // Listeners are reassigned on every bind, so this toast replaces any dial action left
            // on a recycled view.
            tv1lx.setText("点赞");
            tv2lx.setText("点赞");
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
        // ACTION_DIAL fills the number into the dialer without placing the call; the number gets a
        // tel: prefix, so "12345" becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mcontext.startActivity(intent);
    }
}
