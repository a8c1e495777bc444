package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.PatrolInformationNewActivity;
import jalretec.dajing.com.activity.PermissionSetActivity;
import jalretec.dajing.com.activity.WelfareActivity;

/** Job 42: grant a person a patrol role and region scope; the person's patrol hub then offers the granted work. */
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
        PermissionSetActivity a = pickSun();
        RecyclerView roles = a.findViewById(R.id.recycler_view);
        Patrol.await(() -> roles.findViewHolderForAdapterPosition(0) != null);
        roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        roles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_cb).performClick();
        ((TextView) a.findViewById(R.id.info_et)).setText("负责民建村巡查");
        Patrol.idle();
        a.findViewById(R.id.enter_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        Patrol.await(() -> BackendStub.one("inspector", "uid", "2003") != null);
        assertEquals("孙村民", BackendStub.one("inspector", "uid", "2003").get("name").getAsString());

        // re-opening his grant shows what was granted: both roles ticked and the intro
        PermissionSetActivity again = pickSun();
        RecyclerView granted = again.findViewById(R.id.recycler_view);
        Patrol.await(() -> granted.findViewHolderForAdapterPosition(1) != null);
        assertTrue(((CheckBox) granted.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb)).isChecked());
        assertTrue(((CheckBox) granted.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_cb)).isChecked());
        assertEquals("负责民建村巡查", ((TextView) again.findViewById(R.id.info_et)).getText().toString());

        // 孙村民 signs in by SMS on their own phone and opens the patrol hub from home: an inspector's and a manager's entries
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000003");
        login.findViewById(R.id.tv_getcode).performClick();
        Patrol.await(() -> BackendStub.one("sms", "mobile", "13800000003") != null);
        ((EditText) login.findViewById(R.id.et_chkcode)).setText(BackendStub.one("sms", "mobile", "13800000003").get("code").getAsString());
        ((CheckBox) login.findViewById(R.id.item_cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Patrol.await(() -> !"2001".equals(BaseApplication.getLoginBean().getUid()));
        assertEquals("2003", BaseApplication.getLoginBean().getUid());
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.edit_message_ll).performClick();
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String bar = Patrol.texts(hub.findViewById(R.id.ll_bottom));
        assertTrue(bar, bar.contains("日常巡查") && bar.contains("巡查管理"));
    }

    /** Opens the grant screen and picks 孙村民 through its people search. */
    private static PermissionSetActivity pickSun() throws Exception {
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
        return a;
    }
}
