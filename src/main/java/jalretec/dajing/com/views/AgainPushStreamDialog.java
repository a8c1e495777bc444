/*
 * Confirm dialog with a title bar, a title and a content text, plus enter and cancel buttons.
 * onCreate inflates the layout, binds the views and wires the buttons. setData and setClickName
 * write to the bound views, so they work only after onCreate has run, which first happens in show.
 * show widens the window to 73% of the screen width and dims what lies behind it. It casts the
 * context to Activity, so the dialog must be built with an Activity context.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.DialogCancelClick;
import jalretec.dajing.com.bean.DialogEnterClick;

/**
 * Two-button confirm dialog; setClickLisstener must be called before either button is pressed.
 */
public class AgainPushStreamDialog extends Dialog {
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.meeting_name)
    TextView meetingName;
    @BindView(R.id.meeting_content)
    TextView meetingContent;
    @BindView(R.id.enter_sb)
    SuperButton enterSb;
    @BindView(R.id.closed_sb)
    SuperButton closedSb;
    /**
     * Both listeners are set together by setClickLisstener, and the button handlers call them
     * without a null check.
     */
    private DialogEnterClick dialogEnterClick;
    private DialogCancelClick dialogCancelClick;




    public AgainPushStreamDialog(Context context) {
        super(context);
        mContext = context;
    }

    public AgainPushStreamDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected AgainPushStreamDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Used only by show, which casts it to Activity to reach the window manager.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_again_push_stream);
        // Must follow setContentView, because binding looks up the ids in the inflated content.
        // Without it the fields stay null and initView throws.
        ButterKnife.bind(this);
        // Only blocks cancelling by touches outside the dialog; the dialog stays cancelable in
        // other ways.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // Only the enter button calls enterClick; cancel and the back icon just close.
        enterSb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener runs before dismiss, so it still sees the dialog and its views
                // open.
                dialogEnterClick.enterClick();
                dismiss();

            }
        });
        // The back icon on the title bar closes the dialog without calling either listener.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView refreshBtn) {
                dismiss();

            }
        });

        // Cancel calls cancelClick and then closes.
        closedSb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCancelClick.cancelClick();
                dismiss();
            }
        });

    }


    /**
     * name goes to the centre of the title bar, title and content to the two text views.
     */
    public void setData(String name, String title, String content) {

        back.setCenterString(name);
        meetingName.setText(title);
        meetingContent.setText(content);

    }


    /**
     * Sets the labels of the enter and cancel buttons, in that order.
     */
    public void setClickName(String enterClick, String cancelClick) {

        enterSb.setText(enterClick);
        closedSb.setText(cancelClick);

    }

    /****
     * 点击事件
     * */
    public void setClickLisstener(DialogEnterClick dialogEnterClick, DialogCancelClick dialogCancelClick1) {
        this.dialogEnterClick = dialogEnterClick;
        this.dialogCancelClick = dialogCancelClick1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.73) = 788 pixels.
        p.width = (int) (d.getWidth() * 0.73);    //宽度设置为屏幕宽度的0.73
        p.dimAmount = 0.3f;//设置昏暗度为0.3
        getWindow().setAttributes(p);     //设置生效

    }
}
