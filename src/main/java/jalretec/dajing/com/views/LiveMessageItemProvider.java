/*
 * Renders meeting-invitation chat messages in the RongIM conversation list and drives the action
 * button on each row. newView inflates the row, caches its views in a ViewHolder stored as the
 * view tag, and remembers the Context. bindView then fills the four text lines and styles the
 * button by message direction and by the message's local extra string. That extra acts as a
 * handled flag: both onItemClick and the reply button write "1" into it through RongIM, so later
 * binds of the same message draw the acknowledged style. getContentSummary supplies the fixed
 * preview text for this message type.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.SuperButton;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.NotificationMeetingPeopleActivity;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

/**
 * The provider for LiveMessage (meeting notification).
 */
@ProviderTag(messageContent = LiveMessage.class)
public class LiveMessageItemProvider extends IContainerItemProvider.MessageProvider<LiveMessage> {
    /**
     * Holds the row's views so bindView can reuse them from the view tag instead of searching the
     * layout on every bind.
     */
    class ViewHolder {
        SuperButton isRead;
        TextView item_name, item_time, item_title, item_content;
    }

    /**
     * Assigned in newView and read by bindView and the click listeners for colors and activity
     * launches, so newView must have run before any bind.
     */
    private Context context;

    @Override
    public void bindView(View v, int position, final LiveMessage liveMessage, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        Message mMessage = data.mMessage;
        // Each value is appended to a fixed label through string concatenation, so a null getter
        // result shows as the label followed by "null" rather than failing.
        holder.item_name.setText("邀请人: " + liveMessage.getName());
        holder.item_title.setText("会议名: " + liveMessage.getTitle());
        holder.item_time.setText("时间: " + liveMessage.getStartTime());
        holder.item_content.setText("简介: " + liveMessage.getContent());

        // Rows for messages this user sent get a white button that opens the feedback list for the
        // meeting, passing the message's meeting id under the "meetingID" extra.
        if (mMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            //构建需要的shape对象
            holder.isRead.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
            holder.isRead.setTextColor(context.getResources().getColor(R.color.meeting_blue));
            holder.isRead.setText("查看通知反馈");
            holder.isRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NotificationMeetingPeopleActivity.class);
                    intent.putExtra("meetingID", liveMessage.getMeetingId());
                    ActivityUtil.startActivity(context, intent);
                }
            });

        } else {
            // For received messages, an extra equal to "1" means the invitation was already
            // handled, so the button takes the white style and a listener left from an earlier
            // bind of this recycled row is cleared; any other value, including a null extra, falls
            // to the reply style because equals is called on the literal.
            if ("1".equals(mMessage.getExtra())) {
                //构建需要的shape对象
                holder.isRead.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                holder.isRead.setTextColor(context.getResources().getColor(R.color.meeting_font));
                holder.isRead.setText("我已知晓");
                holder.isRead.setOnClickListener(null);

            } else {
                //构建需要的shape对象
                holder.isRead.setText("回复邀请人");
                holder.isRead.setShapeSolidColor(context.getResources().getColor(R.color.meeting_font2)).setUseShape();
                holder.isRead.setTextColor(context.getResources().getColor(R.color.white));
                holder.isRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports to the server that the current user joins this meeting; the
                        // success callback is empty, so the restyling below happens at once and
                        // does not wait for or depend on the response.
                        Call<BaseBean<String>> call = Service.getApiManager().enterMeeting(BaseApplication.getLoginBean().getUid(), liveMessage.getMeetingId());
                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {

                            }

                        });
                        //构建需要的shape对象
                        holder.isRead.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                        holder.isRead.setTextColor(context.getResources().getColor(R.color.meeting_font_color));
                        // Stores the handled flag on the message so the next bindView for it takes
                        // the "1" branch above.
                        RongIM.getInstance().setMessageExtra(mMessage.getMessageId(), "1", null);
                    }
                });
            }

        }
    }

    /**
     * Every meeting notification gets the same preview text, whatever its fields hold.
     */
    @Override
    public Spannable getContentSummary(LiveMessage data) {
        return new SpannableString("会议通知");
    }

    @Override
    public void onItemClick(View view, int position, LiveMessage content, UIMessage message) {
        Message mMessage = message.mMessage;
        // Tapping anywhere on the row also writes the handled flag, the same value the reply
        // button writes.
        RongIM.getInstance().setMessageExtra(mMessage.getMessageId(), "1", null);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // to the returned row.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.message_live, null);
        ViewHolder holder = new ViewHolder();
        holder.item_name = view.findViewById(R.id.name);
        holder.item_time = view.findViewById(R.id.time);
        holder.item_title = view.findViewById(R.id.title);
        holder.item_content = view.findViewById(R.id.content);
        holder.isRead = view.findViewById(R.id.is_read);
        // bindView casts this tag back to ViewHolder, so every row it binds must come from this
        // method.
        view.setTag(holder);
        return view;
    }

}
