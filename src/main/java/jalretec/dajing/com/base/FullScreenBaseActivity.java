package jalretec.dajing.com.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the screens shown without the status bar.
 */
public class FullScreenBaseActivity extends BaseInitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
