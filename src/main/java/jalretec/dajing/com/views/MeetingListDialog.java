/*
 * Shows a list of meetings in a dialog pinned to the top-right corner, with an upper panel that
 * describes one meeting. onCreate inflates the layout, binds the views and builds the RecyclerView
 * with its adapter. setData then moves the meeting whose id equals BaseApplication.meetingID out
 * of the list and into the panel, and hands the rest of the list to the adapter. Tapping a row
 * fills the same panel from the data field and closes the dialog. setData and show use views and
 * window settings made in onCreate, so they need the dialog to have been created first.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MettingListAdapter;
import jalretec.dajing.com.bean.MeetingListDataBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.ScreenUtils;
import jalretec.dajing.com.util.Util;

// 内部会议列表
public class MeetingListDialog extends Dialog {


    @BindView(R.id.item_image)
    ImageView itemImage;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_apply_people_name)
    TextView itemApplyPeopleName;
    @BindView(R.id.item_meeting_content)
    TextView itemMeetingContent;
    @BindView(R.id.item_join)
    SuperButton itemJoin;
    @BindView(R.id.speak_list_tv)
    TextView speakListTv;
    @BindView(R.id.speak_list_rl)
    RelativeLayout speakListRl;
    @BindView(R.id.meeting_list_rc)
    RecyclerView meetingListRc;
    /**
     * Holds the upper panel. It is hidden when meetingID is -1 and made visible when a meeting is
     * matched in setData or a row is tapped.
     */
    @BindView(R.id.apply_meeting_rl)
    RelativeLayout applyMeetingRl;

    /**
     * Used for Glide, the adapter and screen sizes. show casts it to Activity, so any other
     * context fails there with ClassCastException.
     */
    private Context mContext;
    private MettingListAdapter mettingListAdapter;

    /**
     * The list last passed to setData, after any matching entry was removed. The row click handler
     * looks items up here by the clicked position.
     */
    List<MeetingListDataBean> data;

    public MeetingListDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public MeetingListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected MeetingListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meeting_list);
        ButterKnife.bind(this);
        // The window fills the screen at first; show later replaces its width, height and
        // position.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);

        initViewSet();
    }

    private void initViewSet() {
        meetingListRc.setLayoutManager(new LinearLayoutManager(mContext));
        mettingListAdapter = new MettingListAdapter(mContext);
        meetingListRc.setAdapter(mettingListAdapter);

        if (BaseApplication.meetingID == -1) {
            applyMeetingRl.setVisibility(View.GONE);
        }

        mettingListAdapter.setItemClick(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int Position) {
                // Copies the tapped meeting into the upper panel, with the avatar rounded to a
                // 21-pixel corner radius, then closes the dialog. Data must have been set before
                // any row can be tapped.
                applyMeetingRl.setVisibility(View.VISIBLE);
                MeetingListDataBean meetingListDataBean = data.get(Position);
                GlideApp.with(mContext).load(meetingListDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(itemImage);
                itemName.setText(String.valueOf(meetingListDataBean.getTitle()));
                itemApplyPeopleName.setText("主持人：" + meetingListDataBean.getName());
                itemMeetingContent.setText(meetingListDataBean.getContent());
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs first so the window exists and, on the first call, onCreate has run
        // before its attributes are rewritten.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width and height are 77% of the screen width and of the available height, truncated. For
        // example, a screen 1080 pixels wide gives 831.
        attributes.width = (int) (Util.screenW(mContext) * 0.77);
        attributes.height = (int) (ScreenUtils.getAvailableScreenHeight((Activity) mContext) * 0.77);
        attributes.dimAmount = 0.3f;
        // The dialog sits in the top-right corner, lowered by the pixel value Util.dp2px returns
        // for 40, with the background dimmed to 30%.
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        attributes.y = Util.dp2px(mContext, 40);
        getWindow().setAttributes(attributes);
    }

    public void setData(List<MeetingListDataBean> data) {
        this.data = data;

        // The search is skipped when meetingID is -1 or the list is null. A null list still
        // reaches the adapter.
        if (BaseApplication.meetingID != -1 && data != null) {
            for (int i = 0; i < data.size(); i++) {
                MeetingListDataBean meetingListDataBean = data.get(i);
                // Each id is parsed with Integer.parseInt, so an id that is not a decimal integer
                // throws NumberFormatException.
                if (BaseApplication.meetingID == Integer.parseInt(meetingListDataBean.getId())) {
                    applyMeetingRl.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(meetingListDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(itemImage);
                    itemName.setText(String.valueOf(meetingListDataBean.getTitle()));
                    itemApplyPeopleName.setText("主持人：" + meetingListDataBean.getName());
                    itemMeetingContent.setText(meetingListDataBean.getContent());
                    // This removes the match from the caller's own list, so the current meeting
                    // does not also appear as a row. break stops at the first match, so later
                    // duplicates stay in the list and the removal never shifts an index the loop
                    // still needs.
                    data.remove(i);
                    break;
                }
            }
        }

        mettingListAdapter.setData(data);
    }

}
