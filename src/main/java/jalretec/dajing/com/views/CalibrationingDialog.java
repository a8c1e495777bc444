/*
 * Keeps the text in a field so show(String) works before or after the first show(). onCreate,
 * which runs on that first show(), applies the text to the view. Uses the loading layout, and
 * neither back nor an outside touch closes it.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import jalretec.dajing.com.R;

/**
 * Spinner with a message, shown while the beacon calibration runs; only the code closes it.
 */
public class CalibrationingDialog extends Dialog {
    private String message;
    private TextView messageTv;

    public CalibrationingDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageTv = (TextView) findViewById(R.id.tv_loading_msg);
        messageTv.setText(message);
    }

    public void show(String message) {
        this.message = message;
        // messageTv is null until onCreate has run, so the stored message is applied there
        // instead.
        if (messageTv != null) {
            messageTv.setText(message);
        }
        show();
    }
}
