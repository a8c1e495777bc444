/*
 * Binds each paging item to one text row built from its time and number, with the quick-adapter
 * base class handling holders and the list.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.PagingBean;
import jalretec.dajing.com.util.DateUtils;

public class TimeLisAdapter extends BaseQuickAdapter<PagingBean.Items, BaseViewHolder> {

    private RequestOptions myOptions;
    public TimeLisAdapter(int layoutResId, @Nullable List<PagingBean.Items> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PagingBean.Items data) {
        // The item's time is read twice: once through times_md, and once converted by timesTwo and
        // passed to dateToWeek. The two parts and a 第N次 count from getNumber are joined with two
        // spaces.
        helper.setText(R.id.tv_contetnt,DateUtils.times_md(data.getTime())+"  "+DateUtils.dateToWeek(DateUtils.timesTwo(data.getTime()))+"  第"+data.getNumber()+"次");
    }
}
