/*
 * A started service that listens for phone call state from onCreate until onDestroy. It posts a
 * StopLiveEvent on EventBus when a call goes off-hook, so subscribers can stop live activity.
 * Ringing and idle states are ignored.
 */
package jalretec.dajing.com.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.bean.StopLiveEvent;

public class PhoneService extends Service {

    private MyPhoneStateListener phoneStateListener;

    public PhoneService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service works only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        System.out.println("onCreate");
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new MyPhoneStateListener();
        // The listener is kept in a field because onDestroy must pass the same object to
        // unregister it.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE with the same listener stops further callbacks. Without this call, the
        // listener would outlive the service.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    public class MyPhoneStateListener extends PhoneStateListener {
        /**
         * @param state 状态码分为三种：通话中，电话响铃，空闲（无任何活动）
         * @param incomingNumber 来电号码
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            System.out.println("state==>" + state);
            System.out.println("phoneNumber==>" + incomingNumber);
            switch (state) {
                // Off-hook covers both an answered and an outgoing call; each transition into it
                // posts one event.
                case TelephonyManager.CALL_STATE_OFFHOOK: // 通话中
                    EventBus.getDefault().post(new StopLiveEvent());
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }
}
