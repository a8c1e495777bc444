/*
 * Pull-to-refresh listener that resets the fragment's page fields, reloads page 1 in the current
 * mode and shows the spinner, then posts a task to hide it after 500 ms.
 */
package jalretec.dajing.com.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PublicNotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PublicNotificationFragment fragment;

    PublicNotificationRefreshListener(PublicNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PublicNotificationFragment.setRecommendCurrentPage(fragment, 1.0D);
        PublicNotificationFragment.setPrePage(fragment, 1.0D);
        fragment.initMessageList(1, false, fragment.showPublicNotifivationMode);
        // The spinner is hidden by the posted runnable, whether or not the request has finished.
        PublicNotificationFragment.getSwipeRefreshLayout(fragment).setRefreshing(true);
        (new Handler()).postDelayed(new PublicNotificationRefreshRunnable(this), 500L);
    }
}
