/*
 * Turns each connectivity broadcast into a NetworkNotificationEvent on the default EventBus,
 * carrying true only when there is an active network that is connected.
 */
package jalretec.dajing.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.bean.NetworkNotificationEvent;

/**
 * Registered by the home screens for CONNECTIVITY_ACTION: posts whether the device is online
 * as a NetworkNotificationEvent.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network is both reported as offline, not as
        // an error.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        EventBus.getDefault().post(new NetworkNotificationEvent(connected));
    }
}
