/*
 * Renders each time entry as one text line joining its date, start and end.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TimesBean;

public class TimeSlotLisAdapter extends BaseQuickAdapter<TimesBean.Data, BaseViewHolder> {

    private RequestOptions myOptions;
    public TimeSlotLisAdapter(int layoutResId, @Nullable List<TimesBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TimesBean.Data data) {

        // The text reads date, two spaces, start, then " -" and end. For example, a start of 08:00
        // and an end of 10:00 give "08:00 -10:00" after the date.
        helper.setText(R.id.tv_contetnt,data.getRiqi()+"  "+data.getStart()+" -"+data.getEnd());

    }

}
