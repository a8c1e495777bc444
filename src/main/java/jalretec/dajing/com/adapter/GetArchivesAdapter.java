/*
 * Renders ranked archive entries with BaseQuickAdapter, which calls convert for each ListBeanX in
 * the list given to the constructor. convert writes the name, address, ranking, score and rating
 * count into the row. It loads the logo, or a fixed fallback URL when the logo is empty, with one
 * shared rounded transform. It then shows an up or down arrow based on the sign of the rank
 * change.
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
import com.raizlabs.android.dbflow.StringUtils;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetArchivesBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class GetArchivesAdapter extends BaseQuickAdapter<GetArchivesBean.DataBean.ListBeanX, BaseViewHolder> {

    private Context context;

    private View mView;

    private MallRecyclerViewClickListener listener;

    private List<GetArchivesBean.DataBean.ListBeanX> beanList;

    /**
     * Built once in the constructor with a GlideRoundTransform of argument 5, and applied to every
     * logo load.
     */
    private RequestOptions myOptions;

    public GetArchivesAdapter(int layoutResId, @Nullable List<GetArchivesBean.DataBean.ListBeanX> data, Context context) {
        super(layoutResId, data);
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        this.context = context;
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetArchivesBean.DataBean.ListBeanX dataBean) {
        String unit;
        if (StringUtils.isNotNullOrEmpty(dataBean.getUnit())) {
            unit = "•" + dataBean.getUnit();
        } else {
            unit = "";
        }
        helper.setText(R.id.tv_name, dataBean.getName());
        helper.setText(R.id.tv_lic, dataBean.getAddress());
        // tv_bd first gets the raw change text, and the negative branch below overwrites it
        // without the sign.
        helper.setText(R.id.tv_bd, dataBean.getAlter() + "");
        helper.setText(R.id.tv_paiming, dataBean.getRanking());
        helper.setText(R.id.tv_pingf, dataBean.getScore() + "");
        helper.setText(R.id.tv_pengfsl, dataBean.getPeople() + "");

        // An empty logo string selects the fixed fallback image, and the placeholder shows while
        // either image loads.
        if (dataBean.getLogo().equals("")) {
            GlideApp.with(context)
                    .load("http://images.example/tx.jpg")
                    .apply(myOptions)
                    .placeholder(R.mipmap.img_default_new)
                    .into((ImageView) helper.getView(R.id.iv_name));
        } else {
            GlideApp.with(context)
                    .load(dataBean.getLogo())
                    .apply(myOptions)
                    .placeholder(R.mipmap.img_default_new)
                    .into((ImageView) helper.getView(R.id.iv_name));
        }

        // getAlter() must be an integer string; otherwise parseInt throws NumberFormatException
        // and the rest of the row is not set.
        int rankChange = Integer.parseInt(dataBean.getAlter());
        // Zero hides the arrow. "3" shows ic_paimingshang with the text 3. "-2" shows
        // ic_paimingxia, and substring(1) strips the minus so tv_bd reads 2.
        if (rankChange == 0) {
            helper.setVisible(R.id.iv_jiantou, false);
        } else if (rankChange > 0) {
            helper.setVisible(R.id.iv_jiantou, true);
            helper.setBackgroundRes(R.id.iv_jiantou, R.mipmap.ic_paimingshang);
        } else if (rankChange < 0) {
            helper.setVisible(R.id.iv_jiantou, true);
            helper.setBackgroundRes(R.id.iv_jiantou, R.mipmap.ic_paimingxia);
            helper.setText(R.id.tv_bd, dataBean.getAlter().substring(1));
        }
    }
}
