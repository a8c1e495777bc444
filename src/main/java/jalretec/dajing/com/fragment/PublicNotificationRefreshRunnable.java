/*
 * Delayed task that stops the fragment's refresh spinner, reading the layout through the static
 * accessor only when it runs.
 */
package jalretec.dajing.com.fragment;

class PublicNotificationRefreshRunnable implements Runnable {
    final PublicNotificationRefreshListener listener;

    PublicNotificationRefreshRunnable(PublicNotificationRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PublicNotificationFragment.getSwipeRefreshLayout(listener.fragment).setRefreshing(false);
    }
}
