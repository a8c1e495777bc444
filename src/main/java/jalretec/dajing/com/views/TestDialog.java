/*
 * Dialog that shows a text block, optionally followed by a location's latitude, longitude, speed
 * and bearing, in a white view built in code.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import jalretec.dajing.com.R;

/**
 * Debug panel of the traffic watch: shows the last computed line and the position it used.
 */
public class TestDialog extends Dialog {
    private TextView textView;

    public TestDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(getContext());
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(0xFF333333);
        // Padding is in raw pixels, not dp.
        textView.setPadding(24, 24, 24, 24);
        setContentView(textView);
        setCanceledOnTouchOutside(true);
    }

    public void setData(String text, AMapLocation location) {
        // The view exists only after onCreate, so data set before the first show() is dropped.
        if (textView == null) {
            return;
        }
        // text must not be null, since StringBuilder(String) throws on null.
        StringBuilder sb = new StringBuilder(text);
        // Without a location, only the text is shown.
        if (location != null) {
            sb.append("\nlat = ").append(location.getLatitude())
                    .append("\nlng = ").append(location.getLongitude())
                    .append("\nspeed = ").append(location.getSpeed())
                    .append("\nbearing = ").append(location.getBearing());
        }
        textView.setText(sb);
    }
}
