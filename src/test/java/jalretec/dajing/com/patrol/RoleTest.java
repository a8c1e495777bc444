package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.PermissionSetActivity;

/** Job 42: grant a person a patrol role and region scope. */
@RunWith(RobolectricTestRunner.class)
public class RoleTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }


    @Test
    public void personIsGrantedARole() throws Exception {
        Patrol.login("3");
        PermissionSetActivity a = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        a.findViewById(R.id.user_search).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("孙");
        RecyclerView people = search.findViewById(R.id.recycler_view);
        Patrol.await(() -> people.findViewHolderForAdapterPosition(0) != null);
        people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        search.findViewById(R.id.tv_ok).performClick();
        Patrol.await(() -> "孙村民".contentEquals(((TextView) a.findViewById(R.id.user_name)).getText()));

        RecyclerView roles = a.findViewById(R.id.recycler_view);
        Patrol.await(() -> roles.findViewHolderForAdapterPosition(0) != null);
        roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        ((TextView) a.findViewById(R.id.info_et)).setText("负责民建村巡查");
        Patrol.idle();
        a.findViewById(R.id.enter_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        Patrol.await(() -> BackendStub.one("inspector", "uid", "2003") != null);
        assertEquals("孙村民", BackendStub.one("inspector", "uid", "2003").get("name").getAsString());
    }
}
