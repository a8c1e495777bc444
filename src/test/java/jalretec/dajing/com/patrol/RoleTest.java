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

/** Grant a person a patrol role and region scope; the person's patrol hub then offers the granted work. */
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
        // 孙村民 gets both roles for 安定镇 → 安定村, not his home 汉昌镇/民建村
        PermissionSetActivity a = pick("孙", "孙村民");
        a.findViewById(R.id.tv_street).performClick();
        for (int row : new int[]{2, 1}) { // [全部, 汉昌镇, 安定镇], then [全部, 安定村]
            RecyclerView places = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rc);
            Patrol.await(() -> places.findViewHolderForAdapterPosition(row) != null);
            places.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv).performClick();
        }
        grant(a, "负责安定村巡查", 0, 1);
        Patrol.await(() -> BackendStub.one("inspector", "uid", "2003") != null);
        assertEquals("孙村民", BackendStub.one("inspector", "uid", "2003").get("name").getAsString());
        // 陈红 of 城关村 is found as well and gets the inspector's role only
        grant(pick("陈", "陈红"), "负责城关村巡查", 0);
        Patrol.await(() -> BackendStub.one("inspector", "uid", "204") != null);

        // re-opening his grant shows what was granted: both roles ticked, the intro and the region
        PermissionSetActivity again = pick("孙", "孙村民");
        RecyclerView granted = again.findViewById(R.id.recycler_view);
        Patrol.await(() -> granted.findViewHolderForAdapterPosition(1) != null);
        assertTrue(((CheckBox) granted.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb)).isChecked());
        assertTrue(((CheckBox) granted.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_cb)).isChecked());
        assertEquals("负责安定村巡查", ((TextView) again.findViewById(R.id.info_et)).getText().toString());
        assertEquals("安定镇 安定村", ((TextView) again.findViewById(R.id.tv_street)).getText() + " " + ((TextView) again.findViewById(R.id.tv_hamlet)).getText());

        // each signs in by SMS on their own phone and opens the patrol hub from home: his own roles' entries
        String bar = hub("13800000003", "2003");
        assertTrue(bar, bar.contains("日常巡查") && bar.contains("巡查管理"));
        bar = hub("13900000204", "204");
        assertTrue(bar, bar.contains("日常巡查") && !bar.contains("巡查管理"));
    }

    /** Opens the grant screen and picks the person through its people search. */
    private static PermissionSetActivity pick(String search, String name) throws Exception {
        PermissionSetActivity a = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        a.findViewById(R.id.user_search).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        Activity people = Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
        RecyclerView found = people.findViewById(R.id.recycler_view);
        Patrol.await(() -> found.getAdapter() != null); // the first, unfiltered list
        ((TextView) people.findViewById(R.id.et_search)).setText(search);
        Patrol.await(() -> found.getAdapter().getItemCount() == 1 && found.findViewHolderForAdapterPosition(0) != null
                && Patrol.texts(found.findViewHolderForAdapterPosition(0).itemView).contains(name));
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        people.findViewById(R.id.tv_ok).performClick();
        Patrol.await(() -> name.contentEquals(((TextView) a.findViewById(R.id.user_name)).getText()));
        return a;
    }

    /** Ticks the roles in the given rows, writes the intro and confirms the grant. */
    private static void grant(PermissionSetActivity a, String intro, int... rows) throws Exception {
        RecyclerView roles = a.findViewById(R.id.recycler_view);
        Patrol.await(() -> roles.findViewHolderForAdapterPosition(1) != null);
        for (int row : rows) roles.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_cb).performClick();
        ((TextView) a.findViewById(R.id.info_et)).setText(intro);
        Patrol.idle();
        a.findViewById(R.id.enter_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
    }

    /** Signs in by SMS as the mobile's owner and opens the patrol hub from home: the texts of its bottom bar. */
    private static String hub(String mobile, String uid) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(mobile);
        login.findViewById(R.id.tv_getcode).performClick();
        Patrol.await(() -> BackendStub.one("sms", "mobile", mobile) != null);
        ((EditText) login.findViewById(R.id.et_chkcode)).setText(BackendStub.one("sms", "mobile", mobile).get("code").getAsString());
        ((CheckBox) login.findViewById(R.id.item_cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Patrol.await(() -> uid.equals(BaseApplication.getLoginBean().getUid()));
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.edit_message_ll).performClick();
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        return Patrol.texts(hub.findViewById(R.id.ll_bottom));
    }
}
