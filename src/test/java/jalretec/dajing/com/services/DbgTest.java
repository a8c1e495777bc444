package jalretec.dajing.com.services;
import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MazeFirstPageActivity;
@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void t() throws Exception {
        MazeFirstPageActivity a = Robolectric.buildActivity(MazeFirstPageActivity.class).setup().get();
        View v = a.findViewById(R.id.maze_job_pep);
        System.out.println("DBG listener=" + shadowOf(v).getOnClickListener() + " clickable=" + v.isClickable());
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled"); f.setAccessible(true);
        System.out.println("DBG enabled=" + f.get(null));
        try { v.performClick(); } catch (Throwable t) { t.printStackTrace(); }
        System.out.println("DBG next=" + shadowOf(a).getNextStartedActivity());
    }
}
