package jalretec.dajing.com.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.bean.NetworkNotificationEvent;
import jalretec.dajing.com.common.MyToast;

/**
 * Common base of the app's screens; the screens set their own content and bind their views. Registers
 * each screen on the default EventBus (unless it did so itself), tells the user when the network is lost,
 * and tells a screen through userClickHomeKey when the user presses the home key.
 */
public class BaseInitActivity extends AppCompatActivity {

    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                userClickHomeKey();
            }
        }
    };

    public void userClickHomeKey() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkNotificationEvent event) {
        if (Boolean.FALSE.equals(event.isColl)) {
            MyToast.show("网络连接已断开");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }
}
