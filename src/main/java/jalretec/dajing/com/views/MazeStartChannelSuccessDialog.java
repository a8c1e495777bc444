package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import jalretec.dajing.com.R;

/**
 * Tells the user the maze channel was opened; the button or an outside touch closes it.
 */
public class MazeStartChannelSuccessDialog extends Dialog {
    public MazeStartChannelSuccessDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maze_start_channel_success);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.enter).setOnClickListener(v -> dismiss());
    }
}
