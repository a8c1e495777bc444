/*
 * Shows one person's list of comments in a RecyclerView, with one row per SinglePeoplePLBean given
 * to setData. Each bind loads the avatar through the shared Glide request manager with a rounded
 * transform. It then shows or hides the text, audio and image sections, depending on what the bean
 * holds, and fills a nested horizontal list with the images. Audio is not played here: tapping the
 * play icon posts a TravelSyntheticAudioPlayEvent on the default EventBus. That event carries the
 * row's progress views, so a subscriber can drive them.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SinglePeoplePLBean;
import jalretec.dajing.com.bean.TravelSyntheticAudioPlayEvent;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;

public class MessagePLDetailAdapter extends RecyclerView.Adapter<MessagePLDetailAdapter.SpotGoodsViewHolder> {

    private Context context;
    /**
     * The rows to show. It stays null until setData is called, and getItemCount then reports zero.
     */
    private List<SinglePeoplePLBean> datalist;
    /**
     * The last inflated row and its holder. Each onCreateViewHolder overwrites both, so they only
     * ever refer to the most recent one.
     */
    private View mView;
    private SpotGoodsViewHolder viewHolder;
    private GlideRequests requests;
    public RecyclerViewItemClickListener recyclerViewItemClickListener;
    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public MessagePLDetailAdapter(Context context) {
        this.context = context;
        // One Glide request manager tied to the context is created here and reused for every
        // avatar load.
        requests = GlideApp.with(context);
    }

    @NonNull
    @Override// 加载布局
    public SpotGoodsViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so its layout params apply.
        mView = LayoutInflater.from(context).inflate(R.layout.item_message_detail_pl, parent, false);
        viewHolder = new SpotGoodsViewHolder(mView);
        return viewHolder;
    }

    @Override//数据填充到布局里面
    public void onBindViewHolder(@NonNull final SpotGoodsViewHolder holder,  final int position) {
        // position indexes datalist directly, so datalist must still be the list last given to
        // setData.
        final SinglePeoplePLBean singlePeoplePLBean = datalist.get(position);
        // A new options object is built on every bind: it center-crops first, then applies the
        // rounded transform.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop().transform(new GlideRoundTransform(context));
        requests.load(singlePeoplePLBean.getUser_logo()).apply(myOptions).into(holder.itemImage);
        holder.itemName.setText(singlePeoplePLBean.getUser_name());
        holder.itemAddress.setText(singlePeoplePLBean.getUser_address());
        // Null or empty text hides the view with GONE so it takes no space. Both branches set
        // visibility because a recycled row keeps its previous state.
        if (singlePeoplePLBean.getContent() != null && singlePeoplePLBean.getContent().length() > 0) {
            holder.plContent.setVisibility(View.VISIBLE);
            holder.plContent.setText(singlePeoplePLBean.getContent());
        } else {
            holder.plContent.setVisibility(View.GONE);
        }
        //显示语音
        if (singlePeoplePLBean.getAudio() != null && singlePeoplePLBean.getAudio().length() > 0) {
            holder.audioShowRlSend.setVisibility(View.VISIBLE);
            // getAudio_leng is read as a whole number of seconds and multiplied into milliseconds,
            // so "45" becomes 45000 before formatting; a non-numeric value makes parseLong throw.
            // Only the end time is set here; the start time and seek bar are left to whoever
            // handles the play event.
            String audio_time = TimeUtils.long2String(Long.parseLong(singlePeoplePLBean.getAudio_leng()) * 1000);
            holder.audioEndTimeSend.setText(audio_time);
        } else {
            holder.audioShowRlSend.setVisibility(View.GONE);
        }
        // getImages_list must return a list. An empty list hides the nested RecyclerView.
        if (singlePeoplePLBean.getImages_list().size() > 0) {
            holder.plImageRc.setVisibility(View.VISIBLE);
            // A fresh horizontal layout manager and a fresh MessageImageSmallAdapter are made on
            // every bind, so a recycled row never shows the previous row's images.
            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.plImageRc.setLayoutManager(linearLayoutManager);
            MessageImageSmallAdapter messageImageSmallAdapter = new MessageImageSmallAdapter(context);
            holder.plImageRc.setAdapter(messageImageSmallAdapter);
            messageImageSmallAdapter.setData(singlePeoplePLBean.getImages_list());
        } else {
            holder.plImageRc.setVisibility(View.GONE);
        }
        holder.audioPlayStatusSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries this holder's start-time text, seek bar and play icon, plus
                // the bound position, the audio source and the audio length. All of these are
                // captured from this particular bind.
                EventBus.getDefault().post(new TravelSyntheticAudioPlayEvent(holder.audioStartTimeSend,holder.seekBarSend,holder.audioPlayStatusSend,position,singlePeoplePLBean.getAudio(),singlePeoplePLBean.getAudio_leng()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datalist == null ? 0 : datalist.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row. Later changes to
     * that list show only after another notify.
     */
    public void setData(List<SinglePeoplePLBean> feedback_list) {
        datalist = feedback_list;
        notifyDataSetChanged();
    }



    /**
     * The fields are filled by ButterKnife.bind in the constructor and must match ids in
     * item_message_detail_pl.
     */
    class SpotGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.pl_content)
        TextView plContent;
        @BindView(R.id.audio_play_status_send)
        ImageView audioPlayStatusSend;
        @BindView(R.id.audio_name_time_send)
        TextView audioNameTimeSend;
        @BindView(R.id.seekBar_send)
        SeekBar seekBarSend;
        @BindView(R.id.audio_start_time_send)
        TextView audioStartTimeSend;
        @BindView(R.id.audio_end_time_send)
        TextView audioEndTimeSend;
        @BindView(R.id.audio_show_rl_send)
        RelativeLayout audioShowRlSend;
        @BindView(R.id.pl_image_rc)
        RecyclerView plImageRc;

        public SpotGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
