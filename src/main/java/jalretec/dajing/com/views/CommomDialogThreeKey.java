/*
 * Presents a modal confirm dialog with a message and three buttons, and reports taps through an
 * OnCloseListener. The views are only found in onCreate, which runs when the dialog is first
 * shown, so setStr and setVisibleCancel work only after show(); content passed to a constructor is
 * applied at that point. Every button calls the listener, if there is one, and then dismisses the
 * dialog.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import jalretec.dajing.com.R;

/**
 * 自定义通用对话框-----------确认 选择一  选择二
 */

public class CommomDialogThreeKey extends Dialog implements
        View.OnClickListener {

    private Context mContext;
    private String content;
    private TextView contentTxt;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView secondTxt;
    private OnCloseListener listener;
    private View line;

    public CommomDialogThreeKey(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommomDialogThreeKey(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }


    public CommomDialogThreeKey(Context context, int theme, String content,
                                OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * It only stores the value and returns this for chaining; it is a String overload and does not
     * call Dialog's own setTitle.
     */
    public CommomDialogThreeKey setTitle(String title) {
        this.title = title;
        return this;
    }

    protected CommomDialogThreeKey(Context context, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_commom_3key);
        // Touches outside the dialog do not cancel it; the back key is left to the default
        // cancelable setting.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        submitTxt = (TextView) findViewById(R.id.submit);
        secondTxt = (TextView) findViewById(R.id.second_key);
        line = findViewById(R.id.line);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        secondTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // Button labels change only for non-empty names; otherwise the layout's own texts stay.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    /**
     * Overwrites the message and the two labels; calling it before show() fails because the
     * TextViews are still null.
     */
    public void setStr(String content,String btn_cancel,String btn_submit){
        submitTxt.setText(btn_submit);
        cancelTxt.setText(btn_cancel);
        contentTxt.setText(content);
    }

    public void setStr(String content,String btn_cancel,String btn_secondKey,String btn_submit){
        submitTxt.setText(btn_submit);
        cancelTxt.setText(btn_cancel);
        secondTxt.setText(btn_secondKey);
        contentTxt.setText(content);
    }

    /**
     * Hides the cancel button together with the line view, so no stray line is left.
     */
    public void setVisibleCancel(){
        cancelTxt.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Submit reports true; cancel and the second key both report false, so the listener gets
        // the same value for either of them.
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                this.dismiss();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
            case R.id.second_key:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
        }
    }

    //点击回调
    public interface OnCloseListener {
        /**
         * confirm is true only for the submit button.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

}
