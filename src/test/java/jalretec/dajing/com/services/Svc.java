package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPointActivity;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;

/** Shared steps of the service tests: the backend stand-in, a logged-in user, the location, popups. */
final class Svc {
    /** The stand-in started, user 201 logged in. */
    static void up() throws Exception {
        start();
        login();
        // Every audio the screens open plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Starts the stand-in and points the app at it (the build names the VM Dalvik, so replies reach the main thread). */
    static void start() throws Exception {
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
    }

    static void stop() {
        BackendStub.stop();
        System.clearProperty("patrol.backend");
    }

    /** Logs in user 201 of the stand-in's data. */
    static void login() {
        BaseApplication.setLoginBean(new Gson().fromJson(BackendStub.one("user", "uid", "201"), DJUser.class));
        BaseApplication.setLoginState(true);
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's debounced clicks. */
    static void tap(View v) {
        v.performClick();
        until(() -> true);
    }

    /** Starts the screen that from asked for, with its intent. */
    static Activity next(Activity from) throws Exception {
        Intent it = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
    }

    /** Row pos of the list, once it is laid out. */
    static View row(RecyclerView rc, int pos) {
        until(() -> rc.findViewHolderForAdapterPosition(pos) != null);
        return rc.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the right-hand text of a title bar. */
    static void tapRight(View bar) {
        tap((View) ((SuperTextView) bar).getRightTextView().getParent());
    }

    /** All texts shown under v, one per line. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Calls a stand-in endpoint directly, to set up rows the way the app posts them. */
    static JsonObject call(String api, String... kv) throws Exception {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return BackendStub.V1.get(api).answer(f);
    }

    /** A fix at the memorial hall of the stand-in's data, stored and posted the way the location service does. */
    static void locate() {
        AMapLocation l = new AMapLocation("");
        l.setLatitude(28.7050341);
        l.setLongitude(113.5830127);
        l.setProvince("湖南省");
        l.setCity("岳阳市");
        l.setDistrict("平江县");
        BaseApplication.bdLocation = l;
        EventBus.getDefault().post(new GpsLocationRefershEvent(l));
    }

    /**
     * The smart-traffic setup menu, opened as user 201 (level 1) does: MainActivity's services tab, its 智能交通设置 tile
     * (the test class runs with the RealTabHost shadow).
     */
    static ActivityController<AddPointActivity> trafficMenu() {
        locate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4));
        View tab = main.findViewById(R.id.realtabcontent), tile = tab.findViewById(R.id.wisdom_transport_set);
        until(() -> texts(tab).contains("李建国") && tile.getVisibility() == View.VISIBLE);
        tap(tile);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(AddPointActivity.class.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(AddPointActivity.class, it).setup();
    }

    /** Taps row pos of the list popup once it shows. */
    static void pickRow(int pos) {
        until(() -> popup() != null && popup().isShowing());
        PopupWindow p = popup();
        tap(row(p.getContentView().findViewById(R.id.businessdetail_popupwindow_rc), pos));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    static void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; ; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
