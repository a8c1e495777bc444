/*
 * Creates and then deletes a level-2 inspection item through AddInspectItemsActivity, as user "3".
 * A level-1 item "环境卫生" is seeded beforehand to act as the parent. Choices are made in popup
 * windows found through WindowManagerGlobal, and each save or delete is confirmed in the newest
 * dialog, with BackendStub's inspect_item table polled until it reflects the change. A second test
 * blanks the first score row and expects the score prompt on save.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddInspectItemsActivity;

/** Create a level-2 inspection item under a level-1 one, then delete it; a score row left blank is asked for. */
@RunWith(RobolectricTestRunner.class)
public class InspectItemTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        // The only level-1 item seeded in this class; the new item's pid is later expected to
        // equal its id.
        Patrol.call("AddInspect", "uid", "2001", "title", "环境卫生", "level", "1");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    /**
     * An empty id opens the screen in add-new mode; any other id opens that existing item. Both
     * forms use lx "3" with editing enabled.
     */
    private static AddInspectItemsActivity item(String id) {
        return Robolectric.buildActivity(AddInspectItemsActivity.class, new Intent().putExtra("id", id)
                .putExtra("lx", "3").putExtra("isAddNew", id.isEmpty()).putExtra("isModifyEnable", true)).setup().get();
    }

    @Test
    public void itemIsCreatedThenDeleted() throws Exception {
        Patrol.login("3");
        AddInspectItemsActivity a = item("");
        ((TextView) a.findViewById(R.id.tv_title)).setText("河道保洁");
        ((TextView) a.findViewById(R.id.tv_content2)).setText("无漂浮物得满分");
        ((TextView) a.findViewById(R.id.et_lowerlimit)).setText("0");
        ((TextView) a.findViewById(R.id.et_toplimit)).setText("10");
        Patrol.idle();
        a.findViewById(R.id.test_spinner).performClick();
        // The popups are not dialogs, so the newest window is taken as the last entry of
        // WindowManagerGlobal's private mViews list, read by reflection.
        List<View> windows = Patrol.field(WindowManagerGlobal.getInstance(), "mViews");
        // Picks the tv_3 option; the saved row is later expected to have level "2".
        windows.get(windows.size() - 1).findViewById(R.id.tv_3).performClick();
        Patrol.idle();
        a.findViewById(R.id.test_spinner2).performClick();
        // windows is the live mViews list, so the popup opened by the second spinner now appears
        // as its last entry.
        RecyclerView parents = windows.get(windows.size() - 1).findViewById(R.id.recycler_view);
        Patrol.await(() -> parents.findViewHolderForAdapterPosition(0) != null);
        // Row 0 of the parent list is chosen; the assertion on pid below expects it to be "环境卫生".
        parents.findViewHolderForAdapterPosition(0).itemView.performClick();
        a.findViewById(R.id.tv_ok).performClick();
        // Saving asks for confirmation in a dialog whose submit button posts the item.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Patrol.await(() -> BackendStub.one("inspect_item", "title", "河道保洁") != null);
        String id = BackendStub.one("inspect_item", "title", "河道保洁").get("id").getAsString();
        // The new row is looked up again by its id, and its level must be "2".
        assertEquals("2", BackendStub.one("inspect_item", "id", id).get("level").getAsString());
        assertEquals(BackendStub.one("inspect_item", "title", "环境卫生").get("id").getAsString(), BackendStub.one("inspect_item", "id", id).get("pid").getAsString());

        SuperTextView back = item(id).findViewById(R.id.back);
        // The right text changes to "删除" once the screen has loaded the existing item.
        Patrol.await(() -> "删除".equals(back.getRightString()));
        ((View) back.getRightTextView().getParent()).performClick();
        // Deletion is also confirmed in a dialog before it is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Polls until no inspect_item row with this id remains.
        Patrol.await(() -> BackendStub.one("inspect_item", "id", id) == null);
    }

    @Test
    public void blankScoreIsAskedFor() throws Exception {
        Patrol.login("3");
        AddInspectItemsActivity a = item("");
        ((TextView) a.findViewById(R.id.tv_title)).setText("垃圾清运");
        ((TextView) a.findViewById(R.id.tv_content2)).setText("日产日清得满分");
        RecyclerView scores = a.findViewById(R.id.recycler_view_pfx);
        Patrol.await(() -> scores.findViewHolderForAdapterPosition(0) != null);
        ((TextView) scores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_score)).setText("");
        a.findViewById(R.id.tv_ok).performClick();
        Patrol.await(() -> ShadowToast.showedToast("请输入分值"));
    }
}
