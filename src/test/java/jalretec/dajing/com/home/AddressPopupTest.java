/*
 * Covers a user with no home address. Before each test, user 302 is stored with an empty
 * village_code, logged in and located at 湖南省 / 岳阳市 / 平江县. WelfareActivity is then opened, and
 * setup waits until a PopupWindow appears, keeping its content view for the tests. One test picks
 * a street and village, enters a name and confirms, then checks both the stub's user row and the
 * login bean. Another walks the archives, environment and notices tabs. The last closes the popup,
 * which must log out and start LoginActivity.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.WelfareActivity;

/** A user without a home address must set one in the forced popup; closing it logs out. The archives, environment and notices tabs for him. */
@RunWith(RobolectricTestRunner.class)
public class AddressPopupTest {
    private WelfareActivity home;
    private View popup;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // An empty village_code is what the tests treat as having no home address.
        BackendStub.add("user", BackendStub.row("uid", "302", "nickname", "新用户", "mobile", "13700000302", "village_code", ""));
        Backend.login("302");
        AMapLocation here = new AMapLocation("");
        here.setProvince("湖南省");
        here.setCity("岳阳市");
        here.setDistrict("平江县");
        // The located region is set before the activity is built.
        BaseApplication.bdLocation = here;
        home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        Backend.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Opens a street or village list and confirms the picker's choice. */
    private String pick(int label) {
        // The previous dialog is remembered so the wait below skips it and confirms only the
        // picker this click opens.
        Dialog before = ShadowDialog.getLatestDialog();
        popup.findViewById(label).performClick();
        Backend.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        // Returns the label's text after confirming, which is what the popup shows as the choice
        // and what the saved row must match.
        return ((TextView) popup.findViewById(label)).getText().toString();
    }

    @Test
    public void chosenAddressIsSaved() {
        String street = pick(R.id.tv_street);
        String village = pick(R.id.tv_hamlet);
        ((EditText) popup.findViewById(R.id.ed_name)).setText("周新民");
        popup.findViewById(R.id.enter).performClick();
        // The login bean's village code filling in marks the save as complete.
        Backend.until(() -> !BaseApplication.getLoginBean().getVillage_code().isEmpty());

        JsonObject user = BackendStub.one("user", "uid", "302");
        assertEquals(street, user.get("astreet").getAsString());
        assertEquals(village, user.get("avillage").getAsString());
        assertEquals("周新民", user.get("truename").getAsString());
        assertEquals(user.get("village_code").getAsString(), BaseApplication.getLoginBean().getVillage_code());
    }

    /** The archives, environment and notices tabs for him: they open, with no village's card or data and no notices of his own. */
    @Test
    public void tabsShowNoOtherVillage() {
        BaseQuickAdapter<?, ?> archives = (BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter();
        Backend.until(() -> archives.getData().size() == 2);
        assertEquals("", ((TextView) home.findViewById(R.id.item_name)).getText().toString());
        // The tab strip is the tablayout's first child; its children 1 and 2 are the second and
        // third tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick();
        Backend.until(() -> home.findViewById(R.id.message_rc) != null && ((RecyclerView) home.findViewById(R.id.message_rc)).getAdapter() != null);
        BaseQuickAdapter<?, ?> notices = (BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.message_rc)).getAdapter();
        Backend.until(() -> notices.getData().size() == 3);
        home.findViewById(R.id.show_notification_mode).performClick();
        TextView mode = home.findViewById(R.id.show_notification_mode);
        // Waits until the toggle's label reads 所有 and 公告 on two lines, after which the notices
        // list must be empty.
        Backend.until(() -> "所有\n公告".equals(mode.getText().toString()));
        assertEquals(0, notices.getData().size());
        assertEquals("", ((TextView) home.findViewById(R.id.tv_shishi)).getText().toString());
    }

    @Test
    public void closingWithoutAddressLogsOut() {
        // Closing with no address saved must log out at once; no wait is needed before the checks.
        popup.findViewById(R.id.closed_iv).performClick();
        assertFalse(BaseApplication.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
