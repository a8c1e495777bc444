package jalretec.dajing.com.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Filter labels: sets the text and shows the given icon at the right of it.
 */
public class ImageTextViewUtils {
    public static void setImageTextView(Context context, int drawableId, TextView textView, String text) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
