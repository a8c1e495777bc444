package jalretec.dajing.com.util;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Resend-code countdown on a TextView: while it runs the view is disabled, shows the seconds
 * left and takes the counting colour; at the end its text, colour and clickability come back.
 */
public class CountDownUtil {
    private final WeakReference<TextView> textView;
    private long countDownMillis = 60 * 1000;
    private int availableColorId;
    private int unavailableColorId;
    private View.OnClickListener onClickListener;

    public CountDownUtil(TextView textView) {
        this.textView = new WeakReference<>(textView);
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /** Colour resources: when the view can be clicked, and while counting down. */
    public CountDownUtil setCountDownColor(int availableColorId, int unavailableColorId) {
        this.availableColorId = availableColorId;
        this.unavailableColorId = unavailableColorId;
        return this;
    }

    /** Told (with the TextView) when the countdown starts, i.e. once the code was sent. */
    public CountDownUtil setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void start() {
        final TextView tv = textView.get();
        if (tv == null) {
            return;
        }
        final CharSequence originalText = tv.getText();
        tv.setEnabled(false);
        setColor(tv, unavailableColorId);
        if (onClickListener != null) {
            onClickListener.onClick(tv);
        }
        new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView v = textView.get();
                if (v == null) {
                    cancel();
                    return;
                }
                v.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                TextView v = textView.get();
                if (v != null) {
                    v.setText(originalText);
                    v.setEnabled(true);
                    setColor(v, availableColorId);
                }
            }
        }.start();
    }

    private static void setColor(TextView tv, int colorId) {
        if (colorId != 0) {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorId));
        }
    }
}
