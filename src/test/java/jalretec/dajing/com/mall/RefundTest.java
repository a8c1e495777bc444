/*
 * Takes one order through a refund, from the detail screen to the refund's own screen. The order
 * is placed as in MyOrdersTest and given status 4. The refund form is opened from its goods row
 * and filled with a reason picked in a dialog, a typed note and a gallery photo sent back as an
 * activity result, then submitted. The stored refund row is checked for its choice, amount and
 * upload address. The refund detail is then opened twice, once left before its reply comes and
 * once waited on. Last, the failure screen's button dials the mobile number it was given.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.*;

/** Apply for a refund of a received goods with a photo, see the refund's detail, the call screen of a failed one. */
public class RefundTest extends MallCase {

    @Test
    public void applyThenSeeTheRefund() throws Exception {
        JsonObject received = MyOrdersTest.order("811");
        received.addProperty("status", 4);
        // The detail screen gets the stored row's numeric id as an int extra.
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("order_id", received.get("id").getAsInt()));
        RecyclerView goods = detail.findViewById(R.id.order_detail_item_rc);
        row(goods, 0).findViewById(R.id.back_money).performClick();
        ApplyBackMoneyActivity apply = start(ApplyBackMoneyActivity.class, shadowOf(detail).getNextStartedActivity());
        await(() -> texts(apply).contains("退款金额:12.50"));
        apply.findViewById(R.id.back_money_reason).performClick();
        // The reason list's row at position 1 is stored as choice_id "2", as the assertion below
        // checks.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.reason_rc), 1).findViewById(R.id.not_wangt_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter_dialog).performClick();
        ((EditText) apply.findViewById(R.id.user_edit_reason)).setText("包装破损");
        // a photo of the damage, picked from the gallery
        ((ViewGroup) apply.findViewById(R.id.upload_image)).getChildAt(0).performClick();
        // A real 40 by 40 PNG is written to the cache directory, so the Uri handed back points to
        // a readable file.
        File photo = new File(apply.getCacheDir(), "damage.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This answers the gallery request that the tap started, with RESULT_OK and the file's Uri
        // as data, as a picker would.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        apply.findViewById(R.id.back_money_apply_commit).performClick();
        // isFinishing shows that the form closed itself after the submit; the goods list must also
        // show the new refund state.
        await(() -> apply.isFinishing() && texts(goods).contains("退款中"));
        JsonObject refund = BackendStub.table("refund").get(0);
        assertEquals("2", refund.get("choice_id").getAsString());
        assertEquals("12.50", refund.get("money").getAsString());
        String image = refund.get("images").getAsString(); // the uploaded photo's address on the stand-in
        // The base address is quoted and then followed by digits, an underscore and the file name;
        // passing image as the message shows the actual value if the match fails.
        assertTrue(image, image.matches(Pattern.quote(System.getProperty("patrol.backend") + "/files/") + "\\d+_damage\\.png"));

        synchronized (BackendStub.class) { // the refund's detail has not come when its screen is left
            row(goods, 0).findViewById(R.id.back_money).performClick();
            // Built directly rather than through start, so that its lifecycle can be driven to
            // destroy inside the locked block.
            ActivityController<BackMoneyDetailActivity> left = Robolectric.buildActivity(BackMoneyDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
            ((SuperTextView) left.get().findViewById(R.id.back)).getChildAt(0).performClick();
            // The screen is destroyed before the lock is released.
            left.pause().stop().destroy();
        }
        row(goods, 0).findViewById(R.id.back_money).performClick();
        BackMoneyDetailActivity shown = start(BackMoneyDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        await(() -> texts(shown).contains("退款原因: 包装破损"));
        assertTrue(texts(shown).contains("退款中"));

        // The screen is built with only the mobile extra; its retry button must start a tel:
        // intent made from that number.
        BackMoneyErrorActivity failed = start(BackMoneyErrorActivity.class, intent(BackMoneyErrorActivity.class).putExtra("mobile", "13800000821"));
        failed.findViewById(R.id.retry_pay).performClick();
        assertEquals("tel:13800000821", shadowOf(failed).getNextStartedActivity().getDataString());
    }
}
