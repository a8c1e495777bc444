/*
 * Takes PatrolDetailActivity through scoring inspector 2002's day and opening the day's report. It
 * then follows a photo link from the report page into BigImageAc. The test creates the patrol by
 * calling SetPatrolByID and reads the inspector's first row from GetInspectorList. It passes pid,
 * uid and that row to the screen as extras. Scoring and the report wait on replies, and each
 * result is checked in BackendStub's tables or in the intent the screen starts.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BigImageAc;
import jalretec.dajing.com.activity.LookRecordAc;
import jalretec.dajing.com.activity.PatrolDetailActivity;
import jalretec.dajing.com.bean.GetInspectorListBean;

/** Score an inspector's day, and the day's report page, opening its photos. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void dayIsScoredAndItsReportOpened() throws Exception {
        Patrol.login("3");
        // SetPatrolByID answers with the new patrol's pid under data.
        String pid = Patrol.call("SetPatrolByID", "uid", "2002", "project_id", "1").getAsJsonObject("data").get("pid").getAsString();
        // The list row is parsed into the bean type the screen reads from infoBean.
        GetInspectorListBean.DataBean.ListBeanX row = new Gson().fromJson(Patrol.call("GetInspectorList", "uid", "2002")
                .getAsJsonObject("data").getAsJsonArray("list").get(0), GetInspectorListBean.DataBean.ListBeanX.class);
        PatrolDetailActivity a = Robolectric.buildActivity(PatrolDetailActivity.class, new Intent().putExtra("pid", pid)
                .putExtra("uid", "2002").putExtra("infoBean", row)).setup().get();
        // all_route is read by reflection once; the wait below relies on the screen filling this
        // same list object when the route arrives.
        List<?> days = Patrol.field(a, "all_route");
        Patrol.await(() -> !days.isEmpty());
        // tv_fs shows the rv_pf list, and tapping its first row chooses the score that is later
        // submitted.
        a.findViewById(R.id.tv_fs).performClick();
        RecyclerView slogans = a.findViewById(R.id.rv_pf);
        Patrol.await(() -> slogans.findViewHolderForAdapterPosition(0) != null);
        slogans.findViewHolderForAdapterPosition(0).itemView.performClick();
        Patrol.idle();
        // ll_pingf submits the score; the patrol_score row found by pid "2002" must then carry 5.
        a.findViewById(R.id.ll_pingf).performClick();
        Patrol.await(() -> BackendStub.one("patrol_score", "pid", "2002") != null);
        assertEquals("5", BackendStub.one("patrol_score", "pid", "2002").get("score").getAsString());

        // The 日报 action on the title bar opens the day report in LookRecordAc.
        Patrol.tapAction(a.findViewById(R.id.back), "日报");
        Patrol.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(LookRecordAc.class.getName(), report.getComponent().getClassName());
        // The URL carries the inspector's uid, 2002, after /files/report_day_.
        assertTrue(report.getStringExtra("url").contains("/files/report_day_2002_"));
        assertTrue(Patrol.page(report.getStringExtra("url")).contains("<h3>巡查日报</h3>"));
        LookRecordAc page = Robolectric.buildActivity(LookRecordAc.class, report).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // LookRecordAc must load exactly the URL it was given into its web view.
        assertEquals(report.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // A tap on an img link whose str parameter names one image is simulated through the web
        // view client; the screen must start BigImageAc instead.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://x/img?str=http://api.scenic-guide.example/a.jpg&dw=0");
        Intent big = shadowOf(page).getNextStartedActivity();
        assertEquals(BigImageAc.class.getName(), big.getComponent().getClassName());
        BigImageAc images = Robolectric.buildActivity(BigImageAc.class, big).setup().get();
        // The single image named in str gives exactly one row in the image list.
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.image_rc)).getAdapter().getItemCount());
    }
}
