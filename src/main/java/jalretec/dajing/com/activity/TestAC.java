/*
 * Shows the fragment_bigroom_test layout and binds it with ButterKnife. It has no bound fields or
 * handlers of its own, and onDestroy only calls the base class.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;

public class TestAC extends BaseInitActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bigroom_test);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
