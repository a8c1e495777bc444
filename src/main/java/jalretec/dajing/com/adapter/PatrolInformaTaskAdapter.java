/*
 * Binds patrol task rows through BaseQuickAdapter's convert. Each row shows the task's first
 * picture or a fixed fallback image, the title, and the start and end as formatted by
 * DateUtils.times_md. Status "1" shows the result block with rank change, ranking, score and
 * people count; any other status shows the status block instead. The sign of the rank change picks
 * the arrow, and picture taps go to the base adapter's child click callback.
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
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class PatrolInformaTaskAdapter extends BaseQuickAdapter<PatrolConductBean.Item , BaseViewHolder> {



    private View mView;
    private RequestOptions myOptions;
    private Context context;

    public PatrolInformaTaskAdapter(int layoutResId, @Nullable List<PatrolConductBean.Item> data, Context context) {
        super(layoutResId, data);
        // Corners rounded with radius 5, built once and shared by all rows.
        myOptions= new RequestOptions().transform(new GlideRoundTransform(context, 5));
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatrolConductBean.Item item) {

        // A null or empty path list falls back to the fixed image; both loads show the placeholder
        // until the image arrives.
        if (item.getPath() != null && item.getPath().size() > 0) {
            GlideApp.with(context).load(item.getPath().get(0)).apply(myOptions)
                    .placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.iv_name));
        }else {
            GlideApp.with(context).load("http://images.example/tx.jpg").apply(myOptions)
                    .placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.iv_name));
        }

           helper.setText(R.id.tv_name,item.getTitle());
           helper.setText(R.id.tv_lic,DateUtils.times_md(item.getStart()) + " - " + DateUtils.times_md(item.getEnd()));
           if (item.getStatus().equals("1")){
               helper.setVisible(R.id.rl_content,true);
               helper.setVisible(R.id.rl_status,false);
               helper.setText(R.id.tv_bd,"" + item.getRanking_alter());
               helper.setText(R.id.tv_paiming, "" + item.getRanking());
               helper.setText(R.id.tv_pingf, "" + item.getScore());
               helper.setText(R.id.tv_pengfsl, "" + item.getPeople());
           }else {
               helper.setVisible(R.id.rl_content,false);
               helper.setVisible(R.id.rl_status,true);
           }

        // Ranking_alter must be an integer string, or parseInt throws; it is parsed whatever the
        // status is.
        int rankChange = Integer.parseInt(item.getRanking_alter());
        // Made visible first because a recycled row may have hidden it for a zero change.
        helper.setVisible(R.id.iv_jiantou , true);
        if(rankChange == 0){
            helper.setVisible(R.id.iv_jiantou , false);
        } else if (rankChange > 0){
            helper.setBackgroundRes(R.id.iv_jiantou , R.mipmap.ic_paimingshang);
        } else if (rankChange < 0){
            helper.setBackgroundRes(R.id.iv_jiantou , R.mipmap.ic_paimingxia);
            // Drops the first character, the minus sign, so "-3" shows as "3" and the down arrow
            // carries the direction; this writes tv_bd even when the status block is shown.
            helper.setText(R.id.tv_bd , item.getRanking_alter().substring(1 , item.getRanking_alter().length()));
        }

        // Registers the picture for the base adapter's child click callback.
        helper.addOnClickListener(R.id.iv_name);
    }



}
