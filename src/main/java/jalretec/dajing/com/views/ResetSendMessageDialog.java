/*
 * A dialog for resending the item set through setId, using a count typed into a field. Pressing
 * the confirm button sends the logged-in user's uid, that id and the count through setPlay, shows
 * a tip when the request succeeds or fails, and closes the dialog at once. The views are bound in
 * onCreate, so the click handlers exist only once the dialog has been created. Every dismissal
 * also calls the registered DialogEnterClick. show widens the window after it appears.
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
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import okhttp3.ResponseBody;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.DialogEnterClick;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

public class ResetSendMessageDialog extends Dialog {
    /**
     * Used for the tips and cast to Activity in show, so showing a dialog built from a
     * non-Activity context fails.
     */
    private Context mContext;
    private DialogEnterClick dialogEnterClick;

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.enter_sb)
    SuperButton enterSb;
    @BindView(R.id.send_count)
    EditText sendCount;
    /**
     * Passed to setPlay as the target; it keeps whatever value setId last gave it, or null if
     * setId was never called.
     */
    private String id;


    public ResetSendMessageDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ResetSendMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected ResetSendMessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reset_send_message);
        // bind must follow setContentView so that the bound ids are found in the inflated layout,
        // and initView relies on the fields it fills.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        enterSb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input falls back to "2". Any other text is sent as
                // trimmed, with no check that it is a number.
                String count = sendCount.getText().toString().trim();
                if ("".equals(count)){
                    count = "2";
                }
                // enqueue runs the request asynchronously, so the dismiss below runs before either
                // callback, and the tips go through mContext rather than the closed dialog.
                Call<ResponseBody> call = Service.getApiManager().setPlay(BaseApplication.getLoginBean().getUid(), id,count);
                call.enqueue(new CBImpl<ResponseBody>() {
                    @Override
                    protected void success(ResponseBody responseBody) {
                        ActivityUtil.tip(mContext,"重发成功");
                    }

                    @Override
                    protected void error(AppError error) {
                        // The base class's error handling runs first, then the failure tip is
                        // added.
                        super.error(error);
                        ActivityUtil.tip(mContext,"重发失败");
                    }
                });
                // Closing here also fires the DialogEnterClick callback, before the request result
                // arrives.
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


    /**
     * Registers the callback fired after each dismissal; a later call replaces the earlier
     * listener.
     */
    public void setClickLisstener(DialogEnterClick dialogEnterClick) {
        this.dialogEnterClick = dialogEnterClick;
    }

    @Override
    public void dismiss() {
        // The window is dismissed before the listener is told; with no listener set, nothing more
        // happens.
        super.dismiss();
        if (dialogEnterClick != null) {
            dialogEnterClick.enterClick();
        }
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show, so the window and its attributes exist. Example: a display
        // 1080 pixels wide gives a dialog width of (int)(1080 * 0.73) = 788.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        p.width=(int)(d.getWidth() * 0.73);    //宽度为屏幕的0.73
        p.dimAmount=0.3f;//设置黑暗度
        getWindow().setAttributes(p);
    }



    public void setId(String id) {
        this.id = id;
    }
}
