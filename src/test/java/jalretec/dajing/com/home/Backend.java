package jalretec.dajing.com.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.bean.DJUser;

/** The backend stand-in for these tests: started on a free port, the app pointed at it; waits for the app's replies. */
final class Backend {

    /** Retrofit delivers replies on the main thread only when it sees the Android VM name, as on a device. */
    static void start() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
    }

    static void stop() {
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
