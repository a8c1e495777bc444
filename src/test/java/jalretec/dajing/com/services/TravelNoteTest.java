package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.TourismNoteActivity;
import jalretec.dajing.com.activity.TravelSyntheticActivity;
import jalretec.dajing.com.activity.VideoActivity;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelAudioBean;
import jalretec.dajing.com.bean.travelDataBean.TravelContentBean;
import jalretec.dajing.com.bean.travelDataBean.TravelImageBean;
import jalretec.dajing.com.bean.travelDataBean.TravelVedioBean;
import jalretec.dajing.com.fragment.Plus_Fragment;
import jalretec.dajing.com.guide.RealTabHost;
import jalretec.dajing.com.views.MyFragmentTabHosts;
import jalretec.dajing.com.views.ShareDialog;

/** Compose a note at a visited spot and at a next one with no text of its own, a held voice note saved as an MP3, list and put spots together; the travel plays, is renamed, uploaded and shared; preview one record. */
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
        ActivityController<TravelSyntheticActivity> travel = Robolectric.buildActivity(TravelSyntheticActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        RecyclerView note = travel.get().findViewById(R.id.travel_synthetic_rc);
        assertEquals(1, note.getAdapter().getItemCount());
        // Its audio played, then the screen left while it plays; it holds the text chosen on the note page, the first served one.
        View row = Svc.row(note, 0);
        assertTrue(Svc.texts(row).contains("红色圣地，缅怀先烈。"));
        Svc.tap(row.findViewById(R.id.audio_play_status));
        Svc.until(() -> ((SeekBar) row.findViewById(R.id.seekBar)).getMax() == 60000);
        travel.pause().stop().destroy();
        // Back on the list, the tab tapped again reloads it with nothing chosen, and the spot shows so.
        Svc.tap(list.findViewById(R.id.all_travel_spot_tv));
        assertFalse(((CheckBox) Svc.row(list.findViewById(R.id.user_travel_rc), 0).findViewById(R.id.travel_item_selected)).isChecked());

        // A voice note held to record at the spot is saved as an MP3 of its length.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a 440 Hz tone, 16-bit at 16 kHz, its samples coming as they are spoken:
        // a read waits until its last sample has been spoken, so a late reader catches up as from a
        // microphone's buffer.
        long[] t = {0, 0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int off, int size, boolean blocking) {
                if (t[1] == 0) t[1] = System.currentTimeMillis();
                for (int i = off; i + 1 < off + size; i += 2, t[0]++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * t[0] / 16000));
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                try {
                    Thread.sleep(Math.max(0, t[1] + t[0] * 1000 / 16000 - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return size;
            }
        });
        // Held for three and a half seconds, then let go.
        View hold = plus.getView().findViewById(R.id.travel_audio_tv);
        long down = System.currentTimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        while (System.currentTimeMillis() < down + 3500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        double held = (System.currentTimeMillis() - down) / 1000.0;
        // The recording's row, made on the device (serviceID -1) beside the spot's served audio.
        Svc.until(() -> DataSupport.where("spotID = ? and serviceID = ?", "711", "-1").find(TravelAudioBean.class).size() == 1);
        String path = DataSupport.where("spotID = ? and serviceID = ?", "711", "-1").find(TravelAudioBean.class).get(0).getPath();
        assertTrue(path, path.endsWith(".mp3"));
        byte[] mp3 = Files.readAllBytes(new File(path).toPath());

        // Whole MPEG-2 layer III frames, mono, 32 kbps at 16 kHz as the app asks: 144 bytes of 576 samples each.
        assertTrue(mp3.length > 0 && mp3.length % 144 == 0);
        int frames = 0;
        for (int p = 0; p < mp3.length; p += 144, frames++)
            assertEquals("frame " + frames, 0xfff348c0, ((mp3[p] & 0xff) << 24 | (mp3[p + 1] & 0xff) << 16 | (mp3[p + 2] & 0xff) << 8 | mp3[p + 3] & 0xc0));
        // About the time held: the recorder reads a quarter second at a time and the encoder adds its delay.
        assertEquals(held, frames * 576 / 16000.0, 0.5);
        // It holds every sample the microphone gave, the last read's too, ahead of the encoder's delay.
        assertTrue(frames * 576 + " samples for " + t[0], frames * 576 > t[0]);
    }

    /** A local file of the app with the given text. */
    static String file(String name, String text) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    @Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX) // the main screen's tabs, as GuideHomeTest
    public void travelPlaysIsRenamedUploadedAndShared() throws Exception {
        Svc.up();
        visit();
        // The note at spot 711, with a recording, a clip, two chosen photos and a text of this device.
        SpotTravelBean t = DataSupport.where("spotID = ?", "711").find(SpotTravelBean.class).get(0);
        TravelAudioBean a = new TravelAudioBean();
        a.setPath(file("voice.mp3", "voice"));
        a.setName("我的讲解");
        a.setAudio_leng("01:00");
        a.save();
        TravelVedioBean v = new TravelVedioBean();
        v.setPath(file("clip.mp4", "clip"));
        v.save();
        String[] photos = {file("one.jpg", "photo one"), file("two.jpg", "photo two")};
        for (String path : photos) {
            TravelImageBean i = new TravelImageBean();
            i.setPath(path);
            i.setLocal(true);
            i.setSelected(true);
            i.save();
            t.getTravelImageBeanList().add(i);
        }
        TravelContentBean c = new TravelContentBean();
        c.setContent("初心不改");
        c.save();
        t.getTravelAudioBeanList().add(a);
        t.getTravelVedioBeanList().add(v);
        t.getTravelContentBeanList().add(c);
        t.save();

        // The 加号 tab of the running main screen: the note titled and saved (保存), then its spot list, the spot chosen and put together.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Svc.tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        Svc.until(() -> Svc.texts(main.findViewById(R.id.realtabcontent)).contains("纪念馆讲解"));
        Svc.type(main, R.id.plued_ed_title, "纪念馆一游");
        Svc.tap(main.findViewById(R.id.travel_save_iv));
        Svc.tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        Svc.until(() -> main.findViewById(R.id.stv_plus_Title) != null);
        Svc.tapRight(main.findViewById(R.id.stv_plus_Title));
        Activity list = Svc.next(main);
        Svc.tap(Svc.row(list.findViewById(R.id.user_travel_rc), 0).findViewById(R.id.travel_item_selected));
        Svc.tap(list.findViewById(R.id.more_travel_preview));
        Activity travel = Svc.next(list);

        View row = Svc.row(travel.findViewById(R.id.travel_synthetic_rc), 0);
        Svc.tap(row.findViewById(R.id.audio_play_status));
        Svc.until(() -> ((SeekBar) row.findViewById(R.id.seekBar)).getMax() == 60000);
        Svc.tap(row.findViewById(R.id.start_vedio));
        Intent play = shadowOf(travel).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(v.getPath(), play.getStringExtra("videoUrl"));

        SuperTextView title = travel.findViewById(R.id.travel_synthetic_title);
        ArrayList<View> name = new ArrayList<>();
        title.findViewsWithText(name, "游记』", View.FIND_VIEWS_WITH_TEXT);
        Svc.tap(name.get(0));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.edit_name)).setText("红色之旅");
        Svc.tap(rename.findViewById(R.id.enter));
        assertTrue(Svc.texts(title).contains("『红色之旅』"));

        Svc.tapRight(title);
        // The share dialog (the main screen may meanwhile ask to resume the upload it has under way).
        Svc.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShareDialog && d.isShowing()));
        Dialog share = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareDialog).findFirst().get();
        Svc.until(() -> BackendStub.table("travel_upload").size() == 4);
        // The served share page shows the new name, the text and each uploaded file: the recording, the clip, the photos.
        String host = System.getProperty("patrol.backend");
        String page = get(host + "/files/travel_" + BackendStub.table("travel_produce").get(0).get("id").getAsString() + ".html");
        assertTrue(page, page.contains("『红色之旅』") && page.contains("纪念馆一游") && page.contains("初心不改"));
        List<String> served = new ArrayList<>();
        for (Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(page); m.find(); ) served.add(get(host + m.group(1)));
        assertEquals(List.of("voice", "clip", "photo one", "photo two"), served);

        // The dialog's words; 微信好友: WeChat (not installed here) is handed the share page, the travel's name and the app's thumbnail.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        BaseApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (p, m, args) -> m.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0]));
        assertEquals("朋友圈微信好友取消", Svc.texts(share.getWindow().getDecorView()).replaceAll("\\s", ""));
        Svc.tap(share.findViewById(R.id.wechat_single));
        Svc.until(() -> !sent.isEmpty());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(host + "/files/travel_" + BackendStub.table("travel_produce").get(0).get("id").getAsString() + ".html",
                ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
        assertEquals("『红色之旅』", sent.get(0).message.title);
        assertTrue(sent.get(0).message.thumbData.length > 0);

        // Then at 起义广场, a spot with no text of its own: a text written through 更多文字 and saved (保存) is the one chosen there.
        UserSpotRecordBean square = new UserSpotRecordBean();
        square.setSpotID("712");
        square.setSpotName("起义广场");
        square.save();
        Svc.tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(0));
        Svc.tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        Svc.until(() -> Svc.texts(main.findViewById(R.id.plus_ScenicName)).contains("起义广场"));
        Svc.tapRight(main.findViewById(R.id.plus_Tv_moreText));
        Activity text = Svc.next(main);
        Svc.type(text, R.id.ed_input_writing_number, "广场上的誓言");
        Svc.tapRight(text.findViewById(R.id.stv_plus_text));
        // previewed first, the spot having no audio
        Svc.tap(main.findViewById(R.id.travel_preview_iv));
        assertTrue(Svc.texts(Svc.next(main).getWindow().getDecorView()).contains("广场上的誓言"));
        Svc.tap(main.findViewById(R.id.travel_save_iv));
        assertEquals("广场上的誓言", DataSupport.where("spotID = ? and level = ?", "712", "1").find(TravelContentBean.class).get(0).getContent());
    }
}
