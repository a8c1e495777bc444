/*
 * Binds inspector rows through BaseQuickAdapter, which calls convert with a view helper for each
 * item. Each row gets a rounded logo, the name, and the village followed by the date with its year
 * part cut off. The change, ranking, score, mileage and people values are shown as text.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class PatrolInformaAdapterNew extends BaseQuickAdapter<GetInspectorListBean.DataBean.ListBeanX, BaseViewHolder> {
    private List<GetInspectorListBean.DataBean.ListBeanX> beanList;
    private View mView;
    private RequestOptions myOptions;
    private Context context;

    /**
     * The rounding options are built once here and shared by every row; the data list goes to the
     * base adapter.
     */
    public PatrolInformaAdapterNew(int layoutResId, @Nullable List<GetInspectorListBean.DataBean.ListBeanX> data, Context context) {
        super(layoutResId, data);
        myOptions= new RequestOptions().transform(new GlideRoundTransform(context, 5));
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetInspectorListBean.DataBean.ListBeanX item) {
           GlideApp.with(context).load(item.getLogo()).apply(myOptions).into((ImageView) helper.getView(R.id.iv_name));
           helper.setText(R.id.tv_name,item.getName());
        // show the date without its year part, if anything follows it
        int index = 0;
        // index becomes one past the first year marker. If the marker sits at position 4 of a
        // 9-character string, substring(5) keeps the last 4 characters. If the marker is the last
        // character, index equals the length and is reset to 0, so the whole string shows.
        if (item.getRiqi().indexOf("年") != -1) {
            index = item.getRiqi().indexOf("年") + 1;
        }
        if (index >= item.getRiqi().length()) {
            index = 0;
        }

           helper.setText(R.id.tv_lic,item.getAvillage()+"    "+item.getRiqi().substring(index));
           // The empty-string prefix turns each value into text.
           helper.setText(R.id.tv_bd,"" + item.getAlteration());
           helper.setText(R.id.tv_paiming, "" + item.getRanking());
           helper.setText(R.id.tv_pingf, "" + item.getScore());
           helper.setText(R.id.tv_licheng, "" + item.getMileage());
           helper.setText(R.id.tv_pengfsl, "" + item.getPeople());

    }



}
