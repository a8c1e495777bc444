/*
 * Stand-in for the Umeng Meizu push channel receiver org.android.agoo.mezu.MeizuPushReceiver (not
 * served by any registry here): no Meizu push service is reachable; a delivered broadcast is only
 * logged.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MeizuPushReceiver", "received " + intent.getAction());
    }
}
