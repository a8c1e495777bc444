/*
 * Offers five fixed text options in a ButterKnife-bound layout, and tapping one passes that
 * option's text to the ErrorRangeDialogListener and dismisses. The listener must be set before any
 * tap, because onViewClicked calls it without a check. On show, a layout listener sizes the window
 * from the display size, and mContext must be an Activity because it is cast to one there.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ErrorRangeDialogListener;

public class ErrorRangeDialog extends Dialog {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.rool_view)
    ConstraintLayout roolView;
    private Context mContext;
    private ErrorRangeDialogListener errorRangeDialogListener;


    public ErrorRangeDialog(@NonNull Context context) {
        // This constructor always uses R.style.dialog, while the others take the caller's theme or
        // the default.
        super(context, R.style.dialog);
        mContext = context;
    }

    public ErrorRangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected ErrorRangeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_range);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        // Added once, here: the listener resizes the window on every layout change of the root view.
        setDialogSize(roolView);
    }

    public void setErrorRangeDialogListener(ErrorRangeDialogListener errorRangeDialogListener){
        this.errorRangeDialogListener=errorRangeDialogListener;
    }

    private void setDialogSize(View mView) {
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                int height = v.getHeight();
                int width = v.getWidth();
                WindowManager m = ((Activity) mContext).getWindowManager();
                // dialogWidth is computed but only dialogHeight is compared; the width is always
                // 85% of the display.
                int dialogWidth = (int) (m.getDefaultDisplay().getWidth() * 0.85);
                int dialogHeight = (int) (m.getDefaultDisplay().getHeight() * 0.7);
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = getWindow().getAttributes();
                // Tall content is given 80% of the display height, not the 70% limit: on a 1920 px
                // display the limit is 1344, so 1500 px of content gets a 1536 px window, while
                // 1000 px of content gets exactly 1000.
                if (height > dialogHeight) {
                    p.height = (int) (d.getHeight() * 0.8);
                } else {
                    p.height = height;
                }
                p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
                getWindow().setAttributes(p);
            }
        });
    }

    /**
     * Every option reports its own current label text, so changing the strings in the layout
     * changes what the listener receives.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                errorRangeDialogListener.errorRangeDialogListener(tv1.getText().toString());
                dismiss();
                break;
            case R.id.tv_2:
                errorRangeDialogListener.errorRangeDialogListener(tv2.getText().toString());
                dismiss();
                break;
            case R.id.tv_3:
                errorRangeDialogListener.errorRangeDialogListener(tv3.getText().toString());
                dismiss();
                break;
            case R.id.tv_4:
                errorRangeDialogListener.errorRangeDialogListener(tv4.getText().toString());
                dismiss();
                break;
            case R.id.tv_5:
                errorRangeDialogListener.errorRangeDialogListener(tv5.getText().toString());
                dismiss();
                break;
        }
    }
}
