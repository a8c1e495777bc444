/*
 * Shows a new-message prompt built from the launching intent's extras: onCreate fills in the
 * sender name and the content and keeps targetId for later. A tap on the message area stores
 * targetId in BaseApplication.userid and opens ConversationActivity in mode "1". A tap on
 * other_view simply closes the prompt, and both paths finish this activity.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;

public class NewMessageNotificationActivity extends BaseInitActivity {
  @BindView(R.id.other_view)
  View otherView;
  @BindView(R.id.message_main_info)
  RelativeLayout messageMainInfo;
  @BindView(R.id.tmp1)
  ImageView senderAvatar;
  @BindView(R.id.user_name)
  TextView userName;
  @BindView(R.id.tmp2)
  TextView newMessageLabel;
  @BindView(R.id.content)
  TextView content;
  /**
   * Comes from the "targetId" extra. It is null if that extra was not sent, and that null is still
   * written to BaseApplication.userid on click.
   */
  private String targetId;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_message);
    ImmersionBar.with(this).statusBarColor(R.color.mainBackground).init();
    // bind must follow setContentView, because the bound views are looked up in the layout set
    // just above.
    ButterKnife.bind(this);
    Intent intent = getIntent();
    userName.setText(intent.getStringExtra("name"));
    content.setText(intent.getStringExtra("content"));
    targetId = intent.getStringExtra("targetId");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick({R.id.other_view, R.id.message_main_info})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.other_view:
        finish();
        break;
      case R.id.message_main_info:
        // The id travels through the static BaseApplication.userid rather than as an intent extra;
        // only the mode is put on the intent.
        BaseApplication.userid = targetId;
        Intent intent = new Intent(this,ConversationActivity.class);
        intent.putExtra("mode","1");
        ActivityUtil.startActivity(this,intent);
        finish();
        break;
    }
  }
}
