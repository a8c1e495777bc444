package jalretec.dajing.com.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that host fragments (notice details and their emoji panels).
 */
public class MyBaseFragmentActivity extends AppCompatActivity {
}
