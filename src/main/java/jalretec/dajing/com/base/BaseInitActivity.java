package jalretec.dajing.com.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's screens; the screens set their own content and bind their views.
 */
public class BaseInitActivity extends AppCompatActivity {
}
