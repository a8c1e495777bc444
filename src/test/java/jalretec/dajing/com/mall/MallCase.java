package jalretec.dajing.com.mall;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.activity.WriteOrderActivity;
import jalretec.dajing.com.bean.DJUser;

/** Shared steps of the mall tests: the backend stand-in, a logged-in buyer, waiting for replies, texts. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallCase {

    static final String UID = "3001";

    /** Starts the backend stand-in, points the app at it (replies on the main thread) and logs buyer 3001 in. */
    @Before
    public void startBackendAndLogIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
        BaseApplication.setLoginBean(new Gson().fromJson("{\"uid\":\"" + UID + "\",\"nickname\":\"李买家\"}", DJUser.class));
        BaseApplication.setLoginState(true);
    }

    @After
    public void stopBackend() {
        BackendStub.stop();
    }

    /** Calls a stand-in endpoint directly, the way the app would post it, to set up a case. */
    static JsonObject call(String api, String... kv) throws Exception {
        Map<String, String> f = new HashMap<>();
        f.put("uid", UID);
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return BackendStub.V1.get(api).answer(f);
    }

    /**
     * Runs the main looper until done holds. The clock is left alone: Alipay's PayTask answers at once
     * (5000) within 3 s of the test's start, and only later would look for its servers.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The row at position of the list, scrolled to and laid out. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the screen as the app does, with this intent (or none). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The order screen of "buy now" for two 500g 平江酱干, the buyer's address stored first. */
    static ActivityController<WriteOrderActivity> buyNow() throws Exception {
        call("PostNewShopUserAddr", "provincecode", "43", "citycode", "4306", "areacode", "430626", "addr", "汉昌路1号",
                "relname", "张三", "mobile", "13800000005", "isdefault", "1");
        ActivityController<WriteOrderActivity> order = Robolectric.buildActivity(WriteOrderActivity.class, intent(WriteOrderActivity.class)
                .putExtra("user_click_index", 1).putExtra("CarIdList", "811").putExtra("PayCount", 2).putExtra("TypeId", "8112")).setup();
        await(() -> texts(order.get()).contains("¥ 25.00\n") && texts(order.get()).contains("张三\n"));
        return order;
    }

    /** A plain activity holding the fragment, as the app's tab hosts do. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = start(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A field of the screen that the test cannot reach otherwise (e.g. the popup it shows). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** The visible texts under the view (or the activity's window), one a line. */
    static String texts(Object of) {
        StringBuilder b = new StringBuilder();
        collect(of instanceof Activity ? ((Activity) of).getWindow().getDecorView() : (View) of, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
