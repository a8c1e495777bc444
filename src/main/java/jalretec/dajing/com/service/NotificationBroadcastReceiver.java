/*
 * Reacts to a broadcast by reopening the app when none of its activities is in the foreground
 * (acShowCount at or below zero). It reuses the current activity's own intent if one is tracked,
 * or falls back to WelfareActivity.
 */
package jalretec.dajing.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.util.MyActivityManager;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Holds the last intent sent from onReceive.
     */
    private Intent reopenIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("TestCLick", "i " + intent.getPackage());
        // 没有页面在前台时，重新打开当前页面或首页
        if (BaseApplication.acShowCount <= 0) {
            // Reusing the tracked activity's intent reopens it with the same extras. addFlags then
            // changes that activity's intent object itself.
            if (MyActivityManager.getInstance().getCurrentActivity() != null) {
                reopenIntent = MyActivityManager.getInstance().getCurrentActivity().getIntent();
            } else {
                reopenIntent = new Intent(context, WelfareActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
            context.startActivity(reopenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
