package jalretec.dajing.com.message;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import io.rong.imlib.RongIMClient;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.DJUser;

/** Shared steps of the message-area tests: the backend stand-in, a logged-in user, waiting for replies. */
final class Msg {

    /** Starts the stand-in on a free port and points the app at it; call before the app starts (Retrofit answers on the main thread on "Dalvik"). */
    static void backend() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
        BaseApplication.isSendTmpMessage = true; // as the app starts; an ended chat of an earlier test may have left it off
    }

    /**
     * Logs the stand-in's user in, as a login leaves the app. Also re-arms ButterKnife's click
     * debounce: its static flag stays off when an earlier test ended before the re-enable ran.
     */
    static void login(String uid) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        BaseApplication.setLoginBean(new Gson().fromJson(BackendStub.one("user", "uid", uid), DJUser.class));
        BaseApplication.setLoginState(true);
    }

    /** Connects the IM as uid with the token the stand-in issues, as a login does. */
    static void connect(String uid) throws Exception {
        RongIMClient.connect(call("GetToken", "uid", uid).getAsJsonObject("data").get("token").getAsString(), null);
        await(() -> true);
    }

    /** Calls a stand-in endpoint directly, to set up what another user would have posted. */
    static JsonObject call(String api, String... kv) throws Exception {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return BackendStub.V1.get(api).answer(f);
    }

    /** Runs the main looper, its clock in step, until the condition holds; fails after 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Ticks the first row of the list (or the given view in it) once it shows, then confirms with enter_tv. */
    static void tapFirst(Activity a, int list, int tick) throws Exception {
        RecyclerView rv = a.findViewById(list);
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        (tick == 0 ? row : row.findViewById(tick)).performClick();
        await(() -> true);
        a.findViewById(R.id.enter_tv).performClick();
    }

    /** In the address picker: opens the first area, then its first town's villages, ticks the village at the index and confirms. */
    static void pickVillage(Activity pick, int village) throws Exception {
        RecyclerView rv = pick.findViewById(R.id.show_address_list_rc);
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View area = rv.findViewHolderForAdapterPosition(0).itemView;
        area.findViewById(R.id.address_is_open_iv).performClick();
        RecyclerView towns = area.findViewById(R.id.message_address_second_rc);
        await(() -> towns.findViewHolderForAdapterPosition(0) != null);
        towns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_open_three_iv).performClick();
        RecyclerView villages = area.findViewById(R.id.message_address_three_rc);
        await(() -> villages.findViewHolderForAdapterPosition(village) != null);
        villages.findViewHolderForAdapterPosition(village).itemView.findViewById(R.id.item_name).performClick();
        await(() -> true);
        pick.findViewById(R.id.edit_message_ll).performClick();
    }

    /** Clicks the text view showing exactly this text under root. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The visible texts under the view, one a line. */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
