/*
 * Error screen for a refund, reached with a "mobile" extra. One button closes the screen; the
 * other opens the phone dialer with that number filled in.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;

public class BackMoneyErrorActivity extends BaseInitActivity {

    private TextView entry_tv;
    private TextView retry_pay;
    private String mobile;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backmoney_error);
        // If the extra is absent this is null, and the dial uri becomes "tel:null".
        mobile = getIntent().getStringExtra("mobile");
        initView();

    }

    private void initView() {
        entry_tv = (TextView) findViewById(R.id.entry_tv);
        retry_pay = (TextView) findViewById(R.id.retry_pay);

        entry_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.closedActivity(BackMoneyErrorActivity.this);
            }
        });

        retry_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number entered; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                // Starts the dialer in its own task, apart from this app's back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
