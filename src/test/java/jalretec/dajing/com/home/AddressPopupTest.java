package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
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

/** Job 6: a user without a home address must set one in the forced popup; closing it logs out. */
@RunWith(RobolectricTestRunner.class)
public class AddressPopupTest {
    private WelfareActivity home;
    private View popup;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        BackendStub.add("user", BackendStub.row("uid", "302", "nickname", "新用户", "mobile", "13700000302", "village_code", ""));
        Backend.login("302");
        AMapLocation here = new AMapLocation("");
        here.setProvince("湖南省");
        here.setCity("岳阳市");
        here.setDistrict("平江县");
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
        Dialog before = ShadowDialog.getLatestDialog();
        popup.findViewById(label).performClick();
        Backend.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        return ((TextView) popup.findViewById(label)).getText().toString();
    }

    @Test
    public void chosenAddressIsSaved() {
        String street = pick(R.id.tv_street);
        String village = pick(R.id.tv_hamlet);
        ((EditText) popup.findViewById(R.id.ed_name)).setText("周新民");
        popup.findViewById(R.id.enter).performClick();
        Backend.until(() -> !BaseApplication.getLoginBean().getVillage_code().isEmpty());

        JsonObject user = BackendStub.one("user", "uid", "302");
        assertEquals(street, user.get("astreet").getAsString());
        assertEquals(village, user.get("avillage").getAsString());
        assertEquals("周新民", user.get("truename").getAsString());
        assertEquals(user.get("village_code").getAsString(), BaseApplication.getLoginBean().getVillage_code());
    }

    @Test
    public void closingWithoutAddressLogsOut() {
        popup.findViewById(R.id.closed_iv).performClick();
        assertFalse(BaseApplication.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
