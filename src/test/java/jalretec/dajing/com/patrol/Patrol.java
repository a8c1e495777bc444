package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.DJUser;

/** Shared steps of the patrol tests: the backend stand-in, a logged-in inspector, waiting for replies. */
final class Patrol {

    /**
     * Starts the backend stand-in and points the app's requests at it. Retrofit delivers replies on the
     * main thread only when it sees the Android VM name, as on a device; set before its first use.
     */
    static void backend() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
    }

    /**
     * Logs in inspector 2001 (王巡查 in the stand-in's data) with the given patrol role is_js. Also lets bound
     * buttons take taps, as in a fresh process: a tap from an earlier test may have left ButterKnife's
     * debounce off, its re-enabling work dropped with that test's main looper.
     */
    static void login(String isJs) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        BaseApplication.setLoginBean(new Gson().fromJson("{\"uid\":\"2001\",\"nickname\":\"王巡查\",\"is_js\":\"" + isJs
                + "\",\"is_inspector\":1}", DJUser.class));
        BaseApplication.setLoginState(true);
    }

    /** Calls a stand-in endpoint directly, e.g. to set up rows the way the app would post them. */
    static JsonObject call(String api, String... kv) throws Exception {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return BackendStub.V1.get(api).answer(f);
    }

    /** The page the stand-in serves at url, as the report screen's web view would load it. */
    static String page(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets posted work run (a tapped button takes taps again only after that). */
    static void idle() throws InterruptedException {
        await(() -> true);
    }

    /** Taps the button that opens a picker screen, ticks the picker's first row and confirms it. */
    static void pick(Activity from, int button) throws Exception {
        pick(from, from.findViewById(button));
    }

    static void pick(Activity from, View button) throws Exception {
        button.performClick();
        Intent it = shadowOf(from).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        picker.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Clicks the visible text view showing exactly this text under root. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps a title-bar action by the word it shows (its tap target is the group that holds the word). */
    static void tapAction(View bar, String word) {
        ArrayList<View> found = new ArrayList<>();
        bar.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word, found.size() == 1 && found.get(0).isShown() && found.get(0).getWidth() > 0);
        ((View) found.get(0).getParent()).performClick();
    }

    /** A field of the screen that the test cannot reach otherwise (e.g. the popup it shows). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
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
