/*
 * Drives MessageReportActivity through one complete report against BackendStub, logged in as user
 * "202". The test first presses submit with no unit chosen and checks the prompt. It then picks
 * row 0 from the unit dialog, fills the text fields and attaches a PNG through a faked gallery
 * result before submitting. The stored report row is checked against row 0 of the unit table. With
 * that unit row then removed, a second submit must end in the failure toast. Msg.await polls
 * between the asynchronous steps.
 */
package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.allen.library.SuperTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MessageReportActivity;
import jalretec.dajing.com.common.MyToast;

/** Pick the responsible unit, fill in the report and send it. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Runs once before any test in the class, so whatever Msg.backend prepares is shared by every
     * test here.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Msg.backend();
    }

    @Test
    public void reportToAUnit() throws Exception {
        Msg.login("202");
        MessageReportActivity a = Robolectric.buildActivity(MessageReportActivity.class).setup().get();
        SuperTextView unit = a.findViewById(R.id.principal_people);
        // The unit row gets its click listener only after setup returns, so clicking it before
        // this wait would do nothing.
        Msg.await(() -> unit.hasOnClickListeners());
        // sending before a unit is chosen only says so, and leaves no toast's thread behind
        a.findViewById(R.id.submit_report).performClick();
        // This is the text shown when submit is pressed with no unit chosen.
        Msg.await(() -> ShadowToast.showedToast("请选择受理单位"));
        // Walks the stack of every live thread and fails if any frame belongs to a nested or
        // anonymous class of MyToast, whose names all start with "MyToast$".
        assertFalse(Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(f -> f.getClassName().startsWith(MyToast.class.getName() + "$")));
        unit.performClick();
        // The unit picker is the newest dialog, and its list fills asynchronously, so row 0 must
        // exist before it can be clicked.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.report_unit_rc);
        Msg.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        // The expected name is read from row 0 of the unit table, so the test relies on list
        // position 0 showing table row 0.
        String first = BackendStub.table("unit").get(0).get("name").getAsString();
        Msg.await(() -> first.equals(unit.getRightString()));
        set(a, R.id.bad_message_title, "虚假广告");
        set(a, R.id.bad_message_content, "村口电线杆上贴有虚假贷款广告");
        set(a, R.id.report_name, "周桂英");
        set(a, R.id.report_phone, "13900000202");
        // a photo of the poster, picked from the gallery
        ((RecyclerView) a.findViewById(R.id.bad_message_image)).getChildAt(0).performClick();
        // A real 40x40 PNG is written to the cache directory so the screen receives a file that
        // exists and decodes.
        File photo = new File(a.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent started by the image tile is handed back with RESULT_OK and the file's URI as
        // data, so the result reaches that same request as if the photo had been picked from the
        // gallery.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        a.findViewById(R.id.submit_report).performClick();
        // Submission is asynchronous, so the test polls until a report row with this title exists.
        Msg.await(() -> BackendStub.one("report", "title", "虚假广告") != null);
        // The report's unit_id must equal the id of unit row 0, the unit chosen in the dialog
        // above.
        assertEquals(BackendStub.table("unit").get(0).get("id").getAsString(), BackendStub.one("report", "title", "虚假广告").get("unit_id").getAsString());
        // the photo reaches the stand-in under the field the other uploads use
        assertTrue(BackendStub.one("report", "title", "虚假广告").has("file0"));
        // the unit withdrawn meanwhile: the server refuses a second report, and the screen says it failed
        BackendStub.table("unit").remove(0);
        a.findViewById(R.id.submit_report).performClick();
        Msg.await(() -> ShadowToast.showedToast("信息发送失败"));
    }

    /**
     * Types text into the view with the given id; the cast throws ClassCastException if that view
     * is not an EditText.
     */
    private static void set(MessageReportActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
