package jalretec.dajing.com.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's ShadowTabHost adds each tab's indicator to the TabHost itself; the framework puts it in
 * the TabWidget, where MainActivity styles the tabs one by one and the user taps them. This shadow
 * moves it there. Robolectric reuses a sandbox across test classes and does not rebind a shadow that
 * one class changes, so the classes that use this one name an extra (empty) instrumented package,
 * which gives them a sandbox of their own.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowTabHost {

    public static final String OWN_SANDBOX = "jalretec.dajing.com.guide.tabhost";

    @Implementation
    @Override
    protected void addTab(TabHost.TabSpec spec) {
        super.addTab(spec);
        View indicator = ((ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
        TabHost host = (TabHost) realView;
        host.removeView(indicator);
        indicator.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)); // the framework's, as in TabWidget
        host.getTabWidget().addView(indicator);
    }
}
