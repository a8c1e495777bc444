/*
 * Drives the profile screen, PersonActivity, against the backend that is started before each test
 * and stopped after it. The screen is opened with what Backend.login returns for uid 202, passed
 * as the userInfo extra. One test edits the nickname through its dialog and hands back a freshly
 * written PNG as the picked picture, then checks the stored user row for both changes and that the
 * screen finishes. The other puts a fixed place into BaseApplication.bdLocation and checks that
 * saving is refused with a toast while the stored area still reads 平江县.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.location.AMapLocation;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.PersonActivity;

/** Edit the nickname and the avatar in the profile and save them; "use my location" asks for the street again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() throws Exception {
        // Paired with the stop in tearDown, so each test runs against a backend of its own.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void nicknameAndAvatarAreSaved() throws Exception {
        Intent open = new Intent().putExtra("userInfo", Backend.login("202"));
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, open).setup().get();
        // The nickname shown comes from the userInfo extra for uid 202, before any edit.
        assertEquals("周大姐", ((TextView) person.findViewById(R.id.tv_nickname)).getText().toString());

        person.findViewById(R.id.rl_nickname).performClick();
        // The nickname editor is a dialog, so its field and button are found through the latest
        // dialog and not the activity's views.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_text)).setText("周姐");
        edit.findViewById(R.id.submit).performClick();

        // Tapping the avatar starts an activity for a result, and the test answers that request
        // itself below.
        person.findViewById(R.id.set_user_icon).performClick();
        File picture = new File(person.getCacheDir(), "me.png");
        // A 40 by 40 bitmap written as a PNG into the cache directory gives the result a real file
        // to point at.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri as data to the exact intent the screen started for
        // a result.
        shadowOf(person).receiveResult(shadowOf(person).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        person.findViewById(R.id.btn_save).performClick();
        // Both changes must reach the stored row of uid 202, and the avatar counts as uploaded
        // once its stored path begins with /files/.
        Backend.until(() -> "周姐".equals(BackendStub.one("user", "uid", "202").get("nickname").getAsString())
                && BackendStub.one("user", "uid", "202").get("avatar").getAsString().startsWith("/files/"));
        Backend.until(person::isFinishing);
    }

    @Test
    public void myLocationAsksForTheStreetAgain() throws Exception {
        // bdLocation is set before the screen is built, so it is already in place when the screen
        // starts and reads it.
        AMapLocation here = new AMapLocation("");
        here.setProvince("湖南省");
        here.setCity("岳阳市");
        here.setDistrict("岳阳县");
        here.setAddress("荣家湾镇");
        BaseApplication.bdLocation = here;
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, new Intent().putExtra("userInfo", Backend.login("202"))).setup().get();
        // Taking the location and saving at once is what must be refused, because no street has
        // been chosen yet.
        person.findViewById(R.id.tv_location).performClick();
        person.findViewById(R.id.btn_save).performClick();
        // 汉昌镇 is a town of 平江县: it is not saved under 岳阳县
        Backend.until(() -> "请选择乡镇/街道".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The stored area of uid 202 keeps 平江县 and does not take the 岳阳县 from the location.
        assertEquals("平江县", BackendStub.one("user", "uid", "202").get("atarea").getAsString());
    }
}
