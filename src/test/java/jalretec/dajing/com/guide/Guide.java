package jalretec.dajing.com.guide;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.bean.DJUser;

/** Shared steps of the guide tests: the backend stand-in, a logged-in user at the memorial hall, waiting, texts. */
final class Guide {

    /** Starts the stand-in and points the app at it; Retrofit answers on the main thread only on an Android VM name. */
    static void start() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
    }

    static void stop() {
        BackendStub.stop();
        System.clearProperty("patrol.backend");
    }

    /** Logs in user 201 of the stand-in's data and puts the phone at the memorial hall's gate. */
    static void loginHere() throws Exception {
        here();
        BaseApplication.setLoginBean(new Gson().fromJson(BackendStub.one("user", "uid", "201"), DJUser.class));
        BaseApplication.setLoginState(true);
    }

    /** Puts the phone at the memorial hall's gate, no one logged in yet. */
    static void here() throws Exception {
        // a test run before may have ended right after a ButterKnife click, leaving its click debouncing shut
        Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        open.setBoolean(null, true);
        AMapLocation l = new AMapLocation("");
        l.setLatitude(28.7050);
        l.setLongitude(113.5830);
        l.setAccuracy(5);
        BaseApplication.bdLocation = l;
    }

    /** Runs the main looper, its clock going on with the wall clock, until the condition holds (replies arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** The shown dialog that holds the view, whichever dialog opened last. */
    static Dialog showing(int id) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().orElse(null);
    }

    /** The visible texts under the view, one a line. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
