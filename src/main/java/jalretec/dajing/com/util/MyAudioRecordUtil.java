package jalretec.dajing.com.util;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * Press-and-hold voice recorder of the message screens; the behaviour is that of
 * MyAudioRecordUtil_pop (recording popup, slide up to cancel).
 */
public class MyAudioRecordUtil extends MyAudioRecordUtil_pop {
    public MyAudioRecordUtil(Context context, TextView textView, Activity activity) {
        super(context, textView, activity);
    }
}
