/*
 * Shows a meeting's name, its content and the speaking limits in a dialog 73% of the screen wide.
 * onCreate inflates the layout, binds the views, and wires the enter button and the left icon of
 * the back bar to dismiss. setData fills the views, so it needs onCreate to have run first. Every
 * way of closing the dialog, including a touch outside it, goes through the overridden dismiss,
 * which calls the registered DialogEnterClick.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.DialogEnterClick;

/**
 * 会议详情弹框
 */
public class MeetingSpeakChangeDialog extends Dialog {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.meeting_name)
    TextView meetingName;
    @BindView(R.id.meeting_content)
    TextView meetingContent;
    @BindView(R.id.speak_time)
    TextView speak_time;
    @BindView(R.id.enter_sb)
    SuperButton enterSb;
    /**
     * Optional. While it is null, dismissing has no extra effect.
     */
    private DialogEnterClick dialogEnterClick;
    /**
     * Must be an Activity, because show casts it to read the display size.
     */
    private Context mContext;

    public MeetingSpeakChangeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MeetingSpeakChangeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected MeetingSpeakChangeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speak_status_change);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {

        enterSb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });
    }

    public void setData(String name, String string, String content, String time, String count) {
        back.setCenterString(name);
        meetingName.setText(string);
        meetingContent.setText(content);

        // The speak-time line is shown only when content is not null, even though the line itself
        // is built from time and count.
        if (content != null) {
            speak_time.setVisibility(View.VISIBLE);
            String speakTime = null;
            // A time of "0" is shown as no limit (不限); any other value is shown as minutes. With
            // time "5" and count "3" the text reads "发言时间:  5分钟", then a blank line, then "发言次数:
            // 3次", with two spaces after each colon.
            if ("0".equals(time)) {
                speakTime = "发言时间: " + " 不限";
            } else {
                speakTime = "发言时间: " + " " + time + "分钟";
            }
            speakTime += "\n\n发言次数: " + " " + count + "次";
            speak_time.setText(speakTime);
        } else {
            speak_time.setVisibility(View.GONE);
        }

    }

    public void setClickLisstener(DialogEnterClick dialogEnterClick) {
        this.dialogEnterClick = dialogEnterClick;
    }

    @Override
    public void dismiss() {
        // The callback runs after the window has been dismissed, whichever path closed it.
        super.dismiss();
        if (dialogEnterClick != null) {
            dialogEnterClick.enterClick();
        }
    }

    @Override
    public void show() {
        super.show();
        // Width becomes 73% of the display width, truncated; a 1080-pixel display gives 788. The
        // height is left unchanged.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.73);
        p.dimAmount = 0.3f;
        getWindow().setAttributes(p);
    }

}
