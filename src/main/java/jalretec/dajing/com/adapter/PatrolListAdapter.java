/*
 * Binds patrol task rows with the first picture or a fixed fallback, the title, the date range and
 * a line listing the task's patrol points. The point titles are joined only when allocation info
 * is enabled with "1". Otherwise the line shows a fixed text in bold red. A null or empty point
 * list shows another fixed text. Because rows are reused, resetXcdStyle restores the line's layout
 * style on every bind, before either branch can change it.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class PatrolListAdapter extends BaseQuickAdapter<PatrolConductBean.Item, BaseViewHolder> {
    private RequestOptions myOptions;
   Context mcontext;
    public PatrolListAdapter(int layoutResId, @Nullable List<PatrolConductBean.Item> data, Context context) {
        super(layoutResId, data);
        myOptions= new RequestOptions().transform(new GlideRoundTransform(context, 5));
        mcontext=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatrolConductBean.Item data) {

        if (data.getPath() != null && data.getPath().size() > 0) {
            GlideApp.with(mcontext).load(data.getPath().get(0)).apply(myOptions)
                    .placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.item_image));
        }else {
            GlideApp.with(mcontext).load("http://images.example/tx.jpg").apply(myOptions)
                    .placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.item_image));
        }
        helper.setText(R.id.item_name,data.getTitle());
        helper.setText(R.id.item_address,DateUtils.times_md(data.getStart()) + " - " + DateUtils.times_md(data.getEnd()));

        List<PatrolConductBean.list1> list = data.getList();
        // Must run before the branches below, so a recycled row loses the bold red style of the
        // item it showed before.
        resetXcdStyle((TextView) helper.getView(R.id.tv_xcd));
        if (list != null && list.size()>0) {
            StringBuffer sb = new StringBuffer();
            // Each title is followed by a full-width comma: titles A and B give "A，B，", and the
            // trailing comma is cut off below to give "A，B".
            for (PatrolConductBean.list1 info : list) {
                sb.append(info.getTitle());
                sb.append("，");
            }
            // Any value other than "1", including null, shows the fixed text instead of the
            // titles.
            if ("1".equals(data.getAllocInfoEnable())) {
                helper.setText(R.id.tv_xcd, sb.toString().substring(0, sb.toString().length() - 1));
            } else {
                helper.setText(R.id.tv_xcd, "保密任务");
                helper.setTypeface(R.id.tv_xcd, Typeface.DEFAULT_BOLD);
                helper.setTextColor(R.id.tv_xcd, mcontext.getResources().getColor(R.color.text_red));
            }
        } else {
            helper.setText(R.id.tv_xcd, "无任何待巡查点");
        }
        // Picture taps are reported through the base adapter's child click callback.
        helper.addOnClickListener(R.id.item_image);
    }

    /**
     * Gives tv_xcd back the colour and typeface of its layout, which are kept on the view the first
     * time, so a row that showed the bold red style does not pass it on when it is reused.
     */
    public static void resetXcdStyle(TextView xcd) {
        // The original style is stored as a tag keyed by the tv_xcd id on the view itself, so it
        // survives reuse and is captured only once, before any bind has changed it.
        if (xcd.getTag(R.id.tv_xcd) == null) {
            xcd.setTag(R.id.tv_xcd, new Object[]{xcd.getTextColors(), xcd.getTypeface()});
        }
        Object[] xcdStyle = (Object[]) xcd.getTag(R.id.tv_xcd);
        xcd.setTextColor((ColorStateList) xcdStyle[0]);
        xcd.setTypeface((Typeface) xcdStyle[1]);
    }
}
