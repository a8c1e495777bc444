/*
 * Shows the user message detail layout; onCreate inflates it and then runs view lookup, data
 * loading and view setup in that order.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.MyBaseActivity;

/**
 * 用户消息详情
 */
public class UserMessageDetailActivity extends MyBaseActivity {


    private SuperTextView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message_detail);

        initView();//  初始化控件

        initData();

        initViewSet();

    }

    private void initView() {
        // Runs after setContentView, since findViewById searches the inflated layout.
        back = (SuperTextView) findViewById(R.id.back);
    }

    private void initData() {
    }

    private void initViewSet() {

    }


}
