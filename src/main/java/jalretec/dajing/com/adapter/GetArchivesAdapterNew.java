/*
 * Builds the same ranking row as GetArchivesAdapter, but fed from PatrolPointBean.Items through
 * BaseQuickAdapter's convert. Each row shows the village and title joined by a dot, the content,
 * and two ranking and score pairs. It also shows the first path image or a fixed fallback, plus an
 * arrow chosen by the sign of the ranking change.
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
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class GetArchivesAdapterNew extends BaseQuickAdapter<PatrolPointBean.Items, BaseViewHolder> {

    private Context context;

    private View mView;

    private MallRecyclerViewClickListener listener;

    private List<PatrolPointBean.Items> beanList;

    /**
     * Shared by every image load, and created once in the constructor with a GlideRoundTransform
     * argument of 5.
     */
    private RequestOptions myOptions;

    public GetArchivesAdapterNew(int layoutResId, @Nullable List<PatrolPointBean.Items> data, Context context) {
        super(layoutResId, data);
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatrolPointBean.Items dataBean) {


        // Joins the two values with "•", so village A and title B give "A•B".
        helper.setText(R.id.tv_name, dataBean.getAvillage() + "•" + dataBean.getTitle());
        helper.setText(R.id.tv_lic, dataBean.getContent());
        // The first ranking and score pair comes from ranking and score, the second from the news_
        // fields.
        helper.setText(R.id.tv_paiming, dataBean.getRanking());
        helper.setText(R.id.tv_pingf, dataBean.getScore());
        helper.setText(R.id.tv_pingf2, dataBean.getNews_score());
        helper.setText(R.id.tv_paiming2, dataBean.getNews_ranking());

        // A null or empty path list falls back to the fixed image URL; otherwise only the first
        // entry is shown.
        if (dataBean.getPath() != null && dataBean.getPath().size() > 0) {
            GlideApp.with(context)
                    .load(dataBean.getPath().get(0))
                    .apply(myOptions)
                    .placeholder(R.mipmap.img_default_new)
                    .into((ImageView) helper.getView(R.id.iv_name));
        } else {
            GlideApp.with(context)
                    .load("http://images.example/tx.jpg")
                    .apply(myOptions)
                    .placeholder(R.mipmap.img_default_new)
                    .into((ImageView) helper.getView(R.id.iv_name));
        }

        helper.setText(R.id.tv_bd, dataBean.getRanking_alter());
        // getRanking_alter() must parse as an integer, or NumberFormatException is thrown partway
        // through the bind.
        int rankChange = Integer.parseInt(dataBean.getRanking_alter());
        // For "0" the arrow is hidden. "5" shows the up icon with the text 5. "-4" shows the down
        // icon, and tv_bd is rewritten to "4" by dropping the first character.
        if (rankChange == 0) {
            helper.setVisible(R.id.iv_jiantou, false);
        } else if (rankChange > 0) {
            helper.setVisible(R.id.iv_jiantou, true);
            helper.setBackgroundRes(R.id.iv_jiantou, R.mipmap.ic_paimingshang);
        } else if (rankChange < 0) {
            helper.setVisible(R.id.iv_jiantou, true);
            helper.setBackgroundRes(R.id.iv_jiantou, R.mipmap.ic_paimingxia);
            helper.setText(R.id.tv_bd, dataBean.getRanking_alter().substring(1, dataBean.getRanking_alter().length()));
        }
    }

}
