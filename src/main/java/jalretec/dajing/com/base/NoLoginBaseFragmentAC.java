package jalretec.dajing.com.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.activity.LoginActivity;

/**
 * Base of the screens that need a logged-in user: with no login it opens LoginActivity instead.
 */
public class NoLoginBaseFragmentAC extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BaseApplication.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
