/*
 * Shows the logged-in user's name and avatar and switches among eight tabs, each backed by one
 * fragment: three favourite lists, then five order lists. tabs[i], fragments[i] and the fragment
 * tag "tab"+i all refer to the same tab. A click on a tab runs showTab, which recolours the labels
 * and adds or shows that tab's fragment. On recreation, fragments restored by the system are
 * removed first, because the array always holds fresh instances.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.fragment.Favourite_Mall_Fragment;
import jalretec.dajing.com.fragment.Favourite_News_Fragment;
import jalretec.dajing.com.fragment.Favourite_Scenic_Fragment;
import jalretec.dajing.com.fragment.My_Order_All_Fragment;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

/**
 * Personal centre, opened from the services tab for a logged-in user: the user's card, the entries to
 * the visit history and to leaving a message, the user's favourites (goods, news, scenic areas), one
 * Favourite_*_Fragment per tab, and the user's orders by status, one My_Order_All_Fragment per tab.
 */
public class UserActivity extends BaseInitActivity implements View.OnClickListener {

    /**
     * Must be in the same order as fragments; a clicked view's index in this array picks the
     * fragment.
     */
    private TextView[] tabs;
    /**
     * New instances are made with each activity instance, which is why onCreate removes restored
     * copies after recreation.
     */
    private Fragment[] fragments = {new Favourite_Mall_Fragment(), new Favourite_News_Fragment(), new Favourite_Scenic_Fragment(),
            orders("1"), orders("2"), orders("3"), orders("4"), orders("5")};

    /** The order list of one status: its MyOrderList lx, 1 for all orders. */
    private static Fragment orders(String lx) {
        My_Order_All_Fragment orders = new My_Order_All_Fragment();
        orders.setFragmentIndex(lx);
        return orders;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        SuperTextView back = findViewById(R.id.back);
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
        DJUser user = BaseApplication.getLoginBean();
        TextView name = findViewById(R.id.user_name_tv);
        // Falls back to the nickname when the real name is null or empty.
        name.setText(user.getTruename() != null && user.getTruename().length() > 0 ? user.getTruename() : user.getNickname());
        GlideApp.with(this).load(user.getAvatar()).placeholder(R.drawable.img_default).into((ImageView) findViewById(R.id.user_avatar_iv));
        tabs = new TextView[]{findViewById(R.id.favourite_mall_tv), findViewById(R.id.favourite_news_tv), findViewById(R.id.favourite_scenic_tv),
                findViewById(R.id.order_all_tv), findViewById(R.id.order_unpaid_tv), findViewById(R.id.order_unsent_tv),
                findViewById(R.id.order_unreceived_tv), findViewById(R.id.order_done_tv)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.visit_history_tv).setOnClickListener(this);
        findViewById(R.id.leave_message_tv).setOnClickListener(this);
        // Restored fragments still sit in the container under tags tab0 to tab7 but are not the
        // ones in fragments. If they were not removed, they would stay on screen beside the new
        // ones. commitNow clears them before showTab adds any.
        if (savedInstanceState != null) {
            FragmentTransaction stale = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment old = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (old != null) stale.remove(old);
            }
            stale.commitNow();
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // These two entries open other screens; the tab loop below matches neither of them.
        if (v.getId() == R.id.visit_history_tv) {
            ActivityUtil.startActivity(this, VisitHistoryActivity.class);
        } else if (v.getId() == R.id.leave_message_tv) {
            ActivityUtil.startActivity(this, LeaveMessageAcitivty.class);
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the selected tab gets the main colour; every other label is reset.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.mainBackground : R.color.main_text_black_color));
        }
        // Each tab is added once and kept (hidden while away), so its list stays and it hears its refresh events.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != fragments[index] && fragment.isAdded()) transaction.hide(fragment);
        }
        if (fragments[index].isAdded()) transaction.show(fragments[index]);
        else transaction.add(R.id.favourite_fl, fragments[index], "tab" + index);
        // Committed synchronously, so isAdded is already true when the next click reaches showTab.
        transaction.commitNow();
    }
}
