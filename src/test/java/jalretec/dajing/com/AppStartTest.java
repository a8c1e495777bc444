package jalretec.dajing.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStub;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.WelfareActivity;

/**
 * Starts the app as a launcher does (BaseApplication, then the patrol side's launcher entry of the manifest)
 * with no user logged in, and checks that the login screen comes up; prints its texts and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void startBackend() throws Exception {
        // BackendStub.start(0) gives the port it listens on; the app reads its base address from
        // patrol.backend.
        System.setProperty("patrol.backend", "http://127.0.0.1:" + BackendStub.start(0));
    }

    @After
    public void stopBackend() {
        BackendStub.stop();
    }

    @Test
    public void loggedOutUserGetsTheLoginScreen() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Only onCreate runs; the activity starts the next one from there, and that start is
        // recorded by the application's shadow.
        Robolectric.buildActivity(WelfareActivity.class, launcherEntry(WelfareActivity.class)).create();

        Intent next = shadowOf(app).getNextStartedActivity();
        while (next.getComponent() == null) { // the launcher also asks for permissions
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start, resume and makes the window visible, so the decor view holds
        // the laid-out screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(show(login, "target/start-screen.png").contains("人居档案 V2.7.2"));
    }

    /** The launcher's intent for the app's entry that opens this activity, found among the manifest's launcher entries. */
    public static Intent launcherEntry(Class<? extends Activity> entry) {
        // Limited to the app's own package, so only the manifest's launcher entries are listed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo found : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (found.activityInfo.name.equals(entry.getName())) {
                // NEW_TASK matches how a launcher starts an entry.
                return launcher.setClassName(found.activityInfo.packageName, found.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        // Thrown when the manifest has no launcher entry for the class.
        throw new AssertionError("no launcher entry for " + entry.getName());
    }

    /** Prints the texts that the screen shows, saves a picture of it in file and returns the texts. */
    public static String show(Activity screen, String file) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("First screen (" + screen.getClass().getSimpleName() + "):\n" + texts);

        // Exact 720×1280 measure specs force that size whatever the layout asks for, so the
        // picture always has the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The file is overwritten on each run.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field shows its hint, so an empty login form still lists its prompts.
            CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (shown != null && shown.length() > 0) {
                texts.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            // Depth-first recursion, so texts come out in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
