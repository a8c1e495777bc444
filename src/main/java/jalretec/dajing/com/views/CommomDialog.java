/*
 * Keeps the message and button labels in fields. refresh() copies them onto the views once
 * onCreate has found those views, so setters called before the first show() take effect then, and
 * later calls apply at once. Both buttons go through onClick, which tells the listener which one
 * was pressed and then dismisses.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jalretec.dajing.com.R;

/**
 * 自定义通用对话框-----------取消 确认
 * The listener hears confirm=true from the submit button and false from cancel; both close it.
 * setStr and setVisibleCancel may be called before or after show().
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String cancelName;
    private String submitName;
    /**
     * Once set, it stays true; refresh never makes the cancel button visible again.
     */
    private boolean cancelHidden;
    private OnCloseListener listener;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private View line;

    public CommomDialog(Context context, int theme, String content) {
        super(context, theme);
        this.content = content;
    }

    public CommomDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        contentTxt = (TextView) findViewById(R.id.content);
        submitTxt = (TextView) findViewById(R.id.submit);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        line = findViewById(R.id.line);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        refresh();
    }

    public void setStr(String content, String btn_cancel, String btn_submit) {
        this.content = content;
        this.cancelName = btn_cancel;
        this.submitName = btn_submit;
        refresh();
    }

    /** Despite the name this hides the cancel button and its divider line. */
    public void setVisibleCancel() {
        cancelHidden = true;
        refresh();
    }

    private void refresh() {
        // Before onCreate the views do not exist; the stored values are applied when onCreate
        // calls refresh.
        if (contentTxt == null) {
            return;
        }
        contentTxt.setText(content);
        // A null label keeps the layout's own text, so setStr(content, null, null) changes only
        // the message.
        if (cancelName != null) {
            cancelTxt.setText(cancelName);
        }
        if (submitName != null) {
            submitTxt.setText(submitName);
        }
        if (cancelHidden) {
            cancelTxt.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any clicked view whose id is not submit counts as cancel (confirm=false). The
            // listener runs before dismiss(); with no listener, either button only closes the
            // dialog.
            listener.onClick(this, v.getId() == R.id.submit);
        }
        dismiss();
    }

    //点击回调
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
