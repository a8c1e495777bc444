/*
 * Renders forwarded-message bubbles for CopyMessage2 content in the chat list. newView inflates
 * the item layout, caches its views in a ViewHolder stored as the view's tag and remembers the
 * context. bindView then fills that holder for each message and picks the text, image or audio
 * section by the content's type. The reply button posts a ForwardMessageReplyEvent on EventBus and
 * closes the current Activity.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MessageImageAdapter;
import jalretec.dajing.com.bean.ForwardMessageReplyEvent;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

/**
 * 转发消息的解析类
 */
@ProviderTag(messageContent = CopyMessage2.class)
public class CopyMessageItemProvider extends IContainerItemProvider.MessageProvider<CopyMessage2>{
    /**
     * Set in newView and used by bindView for image loading, the image adapter and the Activity
     * cast, so a view must be created before any bind.
     */
    private Context context;

    @Override
    public void bindView(View v, int position, CopyMessage2 content, UIMessage message) {
        // The holder comes from the tag set in newView; sent messages get the right bubble and
        // received ones the left.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND){
            viewHolder.item_main_info.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        }else{
            viewHolder.item_main_info.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        viewHolder.item_name.setText(content.getUser_name());
        viewHolder.item_address.setText(content.getAddress());
        GlideApp.with(context).load(content.getAvatar()).into(viewHolder.item_image);
        viewHolder.item_title.setText(content.getTitle());
        // Type "1" is text, type "2" is images, and any other value, null included, shows the
        // audio frame. Each branch sets all three visibilities, because recycled views keep the
        // state of the previous message.
        if("1".equals(content.getTypes())){
            viewHolder.image_show_rc.setVisibility(View.GONE);
            viewHolder.play_audio.setVisibility(View.GONE);
            viewHolder.content_etv.setVisibility(View.VISIBLE);
            viewHolder.content_etv.setText(content.getContent());
        }else if("2".equals(content.getTypes())){
            viewHolder.content_etv.setVisibility(View.GONE);
            viewHolder.image_show_rc.setVisibility(View.VISIBLE);
            viewHolder.play_audio.setVisibility(View.GONE);
            // A new adapter and a new horizontal layout manager are attached on every bind, so no
            // image state carries over from a recycled row.
            MessageImageAdapter messageImageAdapter = new MessageImageAdapter(context);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.image_show_rc.setLayoutManager(linearLayoutManager1);
            viewHolder.image_show_rc.setAdapter(messageImageAdapter);
            messageImageAdapter.setData(content.getImageList());

        }else{
            viewHolder.content_etv.setVisibility(View.GONE);
            viewHolder.image_show_rc.setVisibility(View.GONE);
            viewHolder.play_audio.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind, so it always captures the message currently
        // shown; the context must be an Activity for the cast.
        viewHolder.item_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ForwardMessageReplyEvent(content.getMessageID()));
                ActivityUtil.closedActivity((Activity)context);

            }
        });

    }

    @Override
    public Spannable getContentSummary(CopyMessage2 data) {
        // The summary is the same fixed text for every message of this type.
        return new SpannableString("转发消息");
    }

    /**
     * Taps on the bubble do nothing; only the reply button acts.
     */
    @Override
    public void onItemClick(View view, int position, CopyMessage2 content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        // The layout is inflated without a parent, so the group's layout params are not applied to
        // the root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_copy_message,null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.item_name = view.findViewById(R.id.item_name);
        viewHolder.item_address = view.findViewById(R.id.item_address);
        viewHolder.item_title = view.findViewById(R.id.item_title);
        viewHolder.item_title = view.findViewById(R.id.item_title);
        viewHolder.item_image = view.findViewById(R.id.item_image);
        viewHolder.content_etv = view.findViewById(R.id.content_etv);
        viewHolder.item_main_info = view.findViewById(R.id.item_main_info);
        viewHolder.item_reply = view.findViewById(R.id.item_reply);
        viewHolder.image_show_rc = view.findViewById(R.id.image_show_rc);
        viewHolder.play_audio = view.findViewById(R.id.play_audio);
        viewHolder.audio_time = view.findViewById(R.id.audio_time);
        viewHolder.play_audio_annimor = view.findViewById(R.id.play_audio_annimor);

        view.setTag(viewHolder);
        return view;
    }

    /**
     * Holds the child views that newView looks up, so bindView avoids calling findViewById on each
     * bind.
     */
    class ViewHolder {
        TextView item_name;
        TextView item_address;
        TextView item_title;
        ImageView item_image;
        EditText content_etv;
        RelativeLayout item_main_info;
        RecyclerView image_show_rc;
        FrameLayout play_audio;
        TextView audio_time;
        SuperButton item_reply;
        ImageView play_audio_annimor;
    }
}
