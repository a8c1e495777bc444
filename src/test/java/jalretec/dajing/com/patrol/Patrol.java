package jalretec.dajing.com.patrol;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.bean.DJUser;

/** Shared steps of the patrol tests: the backend stand-in, a logged-in inspector, waiting for replies. */
final class Patrol {

    /** Starts the backend stand-in and points the app's requests at it. */
    static void backend() throws Exception {
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
    }

    /** Logs in inspector 2001 (王巡查 in the stand-in's data) with the given patrol role is_js. */
    static void login(String isJs) {
        BaseApplication.setLoginBean(new Gson().fromJson("{\"uid\":\"2001\",\"nickname\":\"王巡查\",\"is_js\":\"" + isJs
                + "\",\"is_inspector\":1,\"town_number\":\"2\",\"village_number\":\"3\",\"spot_number\":\"5\"}", DJUser.class));
        BaseApplication.setLoginState(true);
    }

    /** Calls a stand-in endpoint directly, e.g. to set up rows the way the app would post them. */
    static JsonObject call(String api, String... kv) throws Exception {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return BackendStub.V1.get(api).answer(f);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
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
