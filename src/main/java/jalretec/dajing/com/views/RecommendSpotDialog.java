/*
 * Shows a recommended-spot dialog that closes itself when a WisdomTransportShowEvent is posted.
 * While it is visible, BaseApplication.isShowSpotGoodsDialog is false. Every dismiss sets the flag
 * back to true and stores the current time under "dismiss_time".
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.WisdomTransportShowEvent;
import jalretec.dajing.com.common.PrefUtils;

public class RecommendSpotDialog extends Dialog {

    private Context context;

    public RecommendSpotDialog(Context context) {
        super(context, R.style.MallPayDialog);
        this.context = context;
    }

    public RecommendSpotDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_spot);

        setCanceledOnTouchOutside(true);
        // Registered in onCreate (and again in show when re-shown) and unregistered in dismiss;
        // dismissing before the dialog was created would unregister a subscriber that was never registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void show() {
        super.show();
        // On first display onCreate has already registered the dialog, and EventBus rejects a
        // second registration of the same subscriber, hence this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Cleared while the dialog is up; dismiss restores it to true.
        BaseApplication.isShowSpotGoodsDialog = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WisdomTransportShowEvent event) {
        // Closing goes through dismiss, so the timestamp and the flag update exactly as for a user
        // close.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Milliseconds since the epoch, written on every dismiss, whether it comes from the event
        // or from the user.
        PrefUtils.putLong(context, "dismiss_time", System.currentTimeMillis());
        EventBus.getDefault().unregister(this);
        BaseApplication.isShowSpotGoodsDialog = true;
    }
}
