/*
 * Drives MainActivity's fifth tab under Robolectric in two scenarios. In the first, a logged-in
 * user opens the hotline, about-us and personal-centre screens. In the second, a user who has just
 * logged in is made to set a home address in a popup. The RealTabHost shadow, in its own sandbox,
 * puts tab indicators in the TabWidget, so getChildTabViewAt(4) finds and clicks them. Slow
 * replies are staged by swapping a BackendStub.V1 handler for one that blocks on a Semaphore until
 * the test releases it, which lets the app be paused or destroyed mid-request; each test puts the
 * original handler back at its end.
 */
package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TabWidget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.CompanyServiceCallActivity;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.ScenicSpotServiceCallActivity;
import jalretec.dajing.com.activity.UserActivity;

/** The services tab (a new user is asked for a home address), the area's hotline and introduction, about us; the personal centre opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class ServicesTabTest {

    /**
     * Guide.start runs once before both tests and Guide.stop once after them, so whatever it sets
     * up is shared by the two.
     */
    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    /**
     * Clicks the tile, takes the intent it started from the activity's shadow and checks the
     * target class. The intent is returned so the caller can build that activity from it. Each
     * call consumes the intent; if nothing started, next is null and the assertion line throws
     * NullPointerException.
     */
    private static Intent open(Activity from, View tile, Class<?> expected) {
        tile.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void servicesOpenTheHotlineAboutUsAndThePersonalCentre() throws Exception {
        Guide.loginHere();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Waits until the area name, trimmed, reads 平江起义纪念馆 before the tabs are touched.
        Guide.await(() -> "平江起义纪念馆".equals(Guide.texts(main.findViewById(R.id.tv_areaName)).trim()));
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        // realtabcontent holds the fifth tab's content, and 李建国 showing there marks its data as
        // arrived.
        View tab = main.findViewById(R.id.realtabcontent);
        Guide.await(() -> Guide.texts(tab).contains("李建国"));

        // The hotline screen is built from the exact intent the tile started, so it gets whatever
        // extras MainActivity put in.
        Activity hotline = Robolectric.buildActivity(ScenicSpotServiceCallActivity.class, open(main, tab.findViewById(R.id.tv_call),
                ScenicSpotServiceCallActivity.class)).setup().get();
        Guide.await(() -> Guide.texts(hotline.findViewById(R.id.jq_title)).contains("平江起义旧址"));

        Activity about = Robolectric.buildActivity(CompanyServiceCallActivity.class, open(main, tab.findViewById(R.id.tv_svAboutUS),
                CompanyServiceCallActivity.class)).setup().get();
        Guide.await(() -> Guide.texts(about.findViewById(R.id.rich_tv)).contains("智能导游"));
        // the hotline shown is the one dialled
        about.findViewById(R.id.play_call).performClick();
        assertEquals("tel:0730-5550100", shadowOf(about).getNextStartedActivity().getDataString());

        // Only the started intent is checked here; UserActivity itself is never built.
        open(main, tab.findViewById(R.id.rl_personInfo), UserActivity.class);
        // back from it, he looks away while the tab's refresh waits for the server, then leaves the app before the next is due
        Semaphore reply = new Semaphore(0);
        BackendStub.Api user = BackendStub.V1.get("GetUser");
        BackendStub.V1.put("GetUser", f -> {
            reply.acquireUninterruptibly();
            return user.answer(f);
        });
        // A full stop and restart brings the activity back to the foreground; the tab's GetUser
        // call that follows now blocks on the semaphore.
        home.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.pause().resume();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Two ACTION_UP back presses in a row; the assertion requires the pair to finish the
        // activity.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // The activity is destroyed while the reply is still held, so the reply arrives after the
        // screen is gone.
        home.pause().stop().destroy();
        reply.release();
        // Once released, the latest dialog must end up closed rather than left showing over a dead
        // activity.
        Guide.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        BackendStub.V1.put("GetUser", user);
        // Lets the main looper drain for 1 s so posted and delayed work from the late reply runs
        // before the class ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void newUserIsAskedForAHomeAddress() throws Exception {
        Guide.here();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800138000");
        login.findViewById(R.id.tv_getcode).performClick();
        Guide.await(() -> BackendStub.one("sms", "mobile", "13800138000") != null);
        ((EditText) login.findViewById(R.id.et_chkcode)).setText(BackendStub.one("sms", "mobile", "13800138000").get("code").getAsString());
        ((CheckBox) login.findViewById(R.id.item_cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Guide.await(BaseApplication::isLogin);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        // The address prompt is a PopupWindow, tracked by the application's shadow, not a Dialog.
        Guide.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow address = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(address.isShowing());
        // In the text check that follows, (?s) lets .* cross line breaks, so 评分: followed by a
        // digit anywhere in the tab's text fails it.
        assertNotNull(address.getContentView().findViewById(R.id.tv_hamlet));
        // with no village yet, his card shows no village's score
        assertFalse(Guide.texts(main.findViewById(R.id.realtabcontent)).matches("(?s).*评分: \\d.*"));

        // the fix names no county here: he turns the region wheels to his own and confirms them
        pickTheCounty(address);
        // the server turns the address down: the popup stays for him to try again
        BackendStub.Api set = BackendStub.V1.get("AddOtherArea");
        // A one-element array so the lambda can record that the request arrived.
        boolean[] asked = {false};
        BackendStub.V1.put("AddOtherArea", f -> {
            asked[0] = true;
            return BackendStub.fail("设置失败");
        });
        address.getContentView().findViewById(R.id.enter).performClick();
        Guide.await(() -> asked[0]);
        // Gives the popup 1000 ms to close: the wait ends early only if it closes, in which case
        // the assertion below fails.
        long answered = System.currentTimeMillis() + 1000;
        Guide.await(() -> !address.isShowing() || System.currentTimeMillis() > answered);
        assertTrue(address.isShowing());
        // he confirms again but leaves the app before the answer (one that keeps nothing) comes: it finds no screen to close
        Semaphore reply = new Semaphore(0);
        BackendStub.V1.put("AddOtherArea", f -> {
            reply.acquireUninterruptibly();
            return BackendStub.ok("", "设置成功");
        });
        address.getContentView().findViewById(R.id.enter).performClick();
        Guide.await(reply::hasQueuedThreads);
        home.pause().stop().destroy();
        reply.release();
        // back in the app the popup asks again, and he turns the wheels again
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) back.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        // Waits for a new popup, not the one left by the destroyed activity, before turning the
        // wheels again.
        Guide.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != address);
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pickTheCounty(again);
        // he confirms again and closes the popup before the answer comes
        BackendStub.V1.put("AddOtherArea", f -> {
            // Held again, but this time the real handler answers once released.
            reply.acquireUninterruptibly();
            return set.answer(f);
        });
        again.getContentView().findViewById(R.id.enter).performClick();
        Guide.await(reply::hasQueuedThreads);
        again.getContentView().findViewById(R.id.closed_iv).performClick();
        reply.release();
        // Although the popup was closed first, the stored login must still take province code 43
        // from the late real answer.
        Guide.await(() -> "43".equals(BaseApplication.getLoginBean().getProvince_code()));
        BackendStub.V1.put("AddOtherArea", set);
    }

    /** Opens the popup's region wheels, turns them to 湖南省 / 岳阳市 / 平江县, as a finger does, and confirms them. */
    private static void pickTheCounty(PopupWindow popup) {
        popup.getContentView().findViewById(R.id.tv_province).performClick();
        // The picker dialog's first content child is the layout. Its child 1 holds the three
        // wheels, and child 0's third child is the confirm button.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        String[] county = {"湖南省", "岳阳市", "平江县"};
        for (int i = 0; i < 3; i++) turn((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(i), county[i]);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Turns a region wheel to the name. */
    private static void turn(NumberPicker wheel, String name) {
        // to is the name's index among the displayed values, or -1 if the name is absent.
        int from = wheel.getValue(), to = Arrays.asList(wheel.getDisplayedValues()).indexOf(name);
        wheel.setValue(to);
        // NumberPicker.setValue does not notify the value-change listener, so the listener is
        // called by hand, as a finger's turn would trigger it.
        if (shadowOf(wheel).getOnValueChangeListener() != null) shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, from, to);
    }
}
