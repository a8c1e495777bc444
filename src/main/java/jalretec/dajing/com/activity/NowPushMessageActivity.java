/*
 * Sets the activity_message_push_edit layout and looks up its back SuperTextView. onCreate runs
 * initView, initData and initViewSet in that order.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.MyBaseActivity;

public class NowPushMessageActivity extends MyBaseActivity {

    private SuperTextView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push_edit);
        // initView must follow setContentView, because findViewById searches the layout set just
        // above and would otherwise return null.
        initView();
        initData();
        initViewSet();
    }

    private void initView() {
        back =(SuperTextView) findViewById(R.id.back);
    }

    private void initData() {

    }

    private void initViewSet() {

    }
}
