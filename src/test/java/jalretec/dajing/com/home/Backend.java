package jalretec.dajing.com.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import butterknife.internal.DebouncingOnClickListener;
import io.rong.imlib.RongIMClient;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.bean.DJUser;

/** The backend stand-in for these tests: started on a free port, the app pointed at it; waits for the app's replies. */
final class Backend {

    static void start() throws Exception {
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
        BaseApplication.isSendTmpMessage = true; // as the app starts; an ended chat of an earlier test may have left it off
        // ButterKnife ignores clicks until the main looper re-enables them after the last one; a test
        // that ended right after a click leaves them off for the tests that share this class loader.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        BackendStub.stop();
        System.clearProperty("patrol.backend");
    }

    /** Logs the stored user in, the way a successful login leaves the app. */
    static DJUser login(String uid) {
        DJUser user = new Gson().fromJson(BackendStub.one("user", "uid", uid), DJUser.class);
        BaseApplication.setLoginBean(user);
        BaseApplication.setLoginState(true);
        return user;
    }

    /** Connects the IM as uid with the token the stand-in issues, as a login does. */
    static void connect(String uid) throws Exception {
        RongIMClient.connect(BackendStub.V1.get("GetToken").answer(Map.of("uid", uid)).getAsJsonObject("data").get("token").getAsString(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (replies, posted and delayed work) until done holds; fails after 10 s. */
    static void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
