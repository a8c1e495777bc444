package probe;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyFragmentTabHosts;
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {jalretec.dajing.com.guide.RealTabHost.class, jalretec.dajing.com.guide.RealTabHost.Spec.class})
public class TabProbe {
  @Test public void t() {
    FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    a.setContentView(R.layout.activity_main);
    MyFragmentTabHosts h = a.findViewById(android.R.id.tabhost);
    h.setup(a, a.getSupportFragmentManager(), R.id.realtabcontent);
    System.out.println("widget " + h.getTabWidget() + " xml " + a.findViewById(android.R.id.tabs) + " id " + Integer.toHexString(android.R.id.tabs));
    h.addTab(h.newTabSpec("x").setIndicator(new View(a)), jalretec.dajing.com.fragment.TestFrag.class, null);
    System.out.println("count " + h.getTabWidget().getChildCount() + " " + h.getTabWidget().getTabCount() + " " + h.getTabWidget().getChildAt(0));
  }
}
