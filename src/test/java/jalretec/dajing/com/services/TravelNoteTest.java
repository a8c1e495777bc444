package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.TourismNoteActivity;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.fragment.Plus_Fragment;
import jalretec.dajing.com.views.MyFragmentTabHosts;

/** Jobs 108 (compose a note at a visited spot, list and put spots together) and 111 (preview one record). */
@RunWith(RobolectricTestRunner.class)
public class TravelNoteTest {
    @After
    public void tearDown() {
        Svc.stop();
    }

    /** The rows a visit to spot 711 leaves in the app's store. */
    static void visit() {
        UserSpotRecordBean r = new UserSpotRecordBean();
        r.setSpotID("711");
        r.setSpotName("纪念馆正门");
        r.setScenicID("701");
        r.setScenicName("平江起义纪念馆");
        r.setTime("2020年07月01日 10:00");
        r.save();
        SpotTravelBean t = new SpotTravelBean();
        t.setSpotID("711");
        t.setSpotName("纪念馆正门");
        t.setTime(r.getTime());
        t.setSaveType(2);
        t.save();
    }

    @Test
    public void noteIsPreviewedSavedAndPutTogether() throws Exception {
        Svc.up();
        visit();
        // The note tab hosted in the note editor's frame; the tab bar it hides is the main screen's.
        TourismNoteActivity host = Robolectric.buildActivity(TourismNoteActivity.class, new Intent().putExtra("numInt", 9)).setup().get();
        MainActivity.mTabHost = new MyFragmentTabHosts(host, null);
        Plus_Fragment plus = new Plus_Fragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.FrameContent, plus).commitNow();
        Svc.until(() -> Svc.texts(plus.getView()).contains("纪念馆讲解"));

        Svc.tap(plus.getView().findViewById(R.id.travel_preview_iv));
        assertTrue(Svc.texts(Svc.next(host).getWindow().getDecorView()).contains("纪念馆讲解"));

        Svc.tapRight(plus.getView().findViewById(R.id.stv_plus_Title));
        Activity list = Svc.next(host);
        Svc.tap(Svc.row(list.findViewById(R.id.user_no_save_travel_rc), 0));
        assertTrue(list.isFinishing());
        Svc.until(() -> Svc.texts(plus.getView()).contains("编辑游览点"));
        Svc.type(host, R.id.plued_ed_title, "红色之旅");
        Svc.tap(plus.getView().findViewById(R.id.travel_save_iv));
        assertEquals(1, DataSupport.where("spotID = ?", "711").find(SpotTravelBean.class).get(0).getSaveType());

        list = Svc.next(host);
        Svc.tap(Svc.row(list.findViewById(R.id.user_travel_rc), 0).findViewById(R.id.travel_item_selected));
        Svc.tap(list.findViewById(R.id.more_travel_preview));
        RecyclerView note = Svc.next(list).findViewById(R.id.travel_synthetic_rc);
        assertEquals(1, note.getAdapter().getItemCount());
    }
}
