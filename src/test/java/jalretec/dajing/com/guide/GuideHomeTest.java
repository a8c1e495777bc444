package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.MapActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;
import jalretec.dajing.com.bean.SaveTravelShareDataBean;
import jalretec.dajing.com.bean.SaveUploadTravelDataBean;

/** The tabs, photo upload and an interrupted travel upload resumed; home (the area here, visit mode); recommended areas; area news. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class GuideHomeTest {

    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    @Test
    public void homeShowsTheAreaItsRecommendationsNewsAndModes() throws Exception {
        Guide.loginHere();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView area = main.findViewById(R.id.tv_areaName);
        // The area's name showing means the home data has arrived; the pages are read only after
        // it.
        Guide.await(() -> "平江起义纪念馆".equals(area.getText().toString()));

        // Page 0 holds the recommended areas and page 1 the area news; their fragments' views are
        // searched while they load.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        assertEquals("区域新闻", pages.getPageTitle(1));
        Guide.await(() -> Guide.texts(pages.getItem(0).getView()).contains("平江起义纪念馆"));
        Guide.await(() -> Guide.texts(pages.getItem(1).getView()).contains("纪念馆推出暑期红色研学活动"));

        TextView mode = main.findViewById(R.id.tv_mode);
        mode.performClick();
        // The mode dialog opens asynchronously, so it is waited for; ll_pt and then btn_ok choose
        // a mode and close the dialog.
        Guide.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_pt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("普通游览", mode.getText().toString());
    }

    @Test
    public void tabsSwitchMessagesOpenAndPhotosUpload() throws Exception {
        Guide.loginHere();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        tabs.getChildTabViewAt(4).performClick();
        Guide.await(() -> Guide.texts(main.findViewById(R.id.realtabcontent)).contains("服务热线"));
        tabs.getChildTabViewAt(3).performClick();
        // Tapping tab 3 starts MessageActivity as a separate screen rather than showing content
        // inside the tab host.
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("服务", MainActivity.mTabHost.getCurrentTabTag()); // the tab shown stays selected, so 消息 can be tapped again
        // a photo of the scenery, taken from the map's camera button and uploaded, becomes a footprint
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        map.findViewById(R.id.start_cacmer).performClick();
        // Registers camera 0 with the shadow before the camera screen is built from the map's
        // intent, so that screen finds a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        VideoCameraActivity camera = Robolectric.buildActivity(VideoCameraActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        ArrayList<View> shutter = new ArrayList<>();
        // The shutter is found by its content description, the upload button below by its text.
        camera.getWindow().getDecorView().findViewsWithText(shutter, "拍照", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The shutter is pressed with a raw down-and-up touch pair rather than performClick, both
        // at (0, 0) at time 0.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            shutter.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        ArrayList<View> upload = new ArrayList<>();
        camera.getWindow().getDecorView().findViewsWithText(upload, "上传", View.FIND_VIEWS_WITH_TEXT);
        upload.get(0).performClick();
        Guide.await(() -> {
            synchronized (BackendStub.class) {
                // Passes once any footprint row's images value contains picture_.
                return BackendStub.table("map_footprint").stream().anyMatch(r -> r.get("images").getAsString().contains("picture_"));
            }
        });
    }

    @Test
    public void anInterruptedTravelUploadGoesOnAtTheNextStart() throws Exception {
        Guide.loginHere();
        List<String> files = new ArrayList<>();
        // Five small files whose contents are their own names; their paths, in this order, are
        // indexes 0 to 4 of files.
        for (String name : new String[]{"gate.jpg", "talk.mp3", "walk.mp4", "square.jpg", "song.mp3"})
            files.add(Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath(), name.getBytes()).toString());
        // the travel as the share (分享) put it together: a spot with a photo, a talk and a walk, then a spot with a photo and a song
        Map<String, String> post = new HashMap<>();
        post.put("name", "红色之旅");
        post.put("uid", "201");
        // Each list is per spot: audio has one path per spot, video has the walk for the first
        // spot and an empty string for the second, and images has a one-path list per spot.
        post.put("spot_id", "[\"1\",\"2\"]");
        post.put("audio", new Gson().toJson(Arrays.asList(files.get(1), files.get(4))));
        post.put("video", new Gson().toJson(Arrays.asList(files.get(2), "")));
        post.put("images", new Gson().toJson(Arrays.asList(files.subList(0, 1), files.subList(3, 4))));
        JsonObject travel = BackendStub.V1.get("AddProduce").answer(post).getAsJsonObject("data");
        // what the share's upload (分享内容上传) saves before its files go up, left when the app was stopped mid-upload
        SaveTravelShareDataBean share = new SaveTravelShareDataBean();
        share.setId(travel.get("id").getAsString());
        share.setTitle("红色之旅");
        share.setImg_array(travel.get("img_array").toString());
        share.setAudio_array(travel.get("audio_array").toString());
        share.setVideo_array(travel.get("video_array").toString());
        share.save();
        SaveUploadTravelDataBean saved = new SaveUploadTravelDataBean();
        saved.setImagePath(Arrays.asList(files.get(0), files.get(3)));
        saved.setAudioPath(Arrays.asList(files.get(1), files.get(4)));
        saved.setVedioPath(files.subList(2, 3));
        saved.setData(share);
        saved.save();

        // the network refuses the first file sent, then the first voice part; the upload tries again each time
        BackendStub.Api up = BackendStub.V1.get("UploadsTravels");
        int[] sent = {0, 0};
        BackendStub.V1.put("UploadsTravels", f -> {
            // The first call of all throws, whatever it carries. Of later calls, the first whose
            // form has a key starting with audio_ throws; && leaves sent[1] uncounted for the very
            // first call. Every other call goes to the real handler.
            if (sent[0]++ == 0 || f.keySet().stream().anyMatch(k -> k.startsWith("audio_")) && sent[1]++ == 0) throw new IOException("网络异常");
            return up.answer(f);
        });
        // Building MainActivity finds the saved upload and shows the prompt waited for next.
        Robolectric.buildActivity(MainActivity.class).setup();
        Guide.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.content) != null
                && "您有游记未上传成功，是否继续上传？".equals(((TextView) d.findViewById(R.id.content)).getText().toString())));
        Guide.showing(R.id.content).findViewById(R.id.submit).performClick();
        // The upload has finished when its saved record is gone from the local database.
        Guide.await(() -> DataSupport.findAll(SaveUploadTravelDataBean.class).isEmpty());
        // Put back before the asserts, so a failing assert does not leave the refusing handler for
        // later tests.
        BackendStub.V1.put("UploadsTravels", up);
        // sent[0] counts every call, refused ones included.
        assertEquals(1 + 3 + 5, sent[0]);
        // each file is stored under the key AddProduce gave it
        assertEquals(5, BackendStub.table("travel_upload").size());
        for (String kind : new String[]{"img_array", "audio_array", "video_array"})
            for (Map.Entry<String, JsonElement> key : travel.getAsJsonObject(kind).entrySet())
                assertTrue(kind + " " + key, BackendStub.one("travel_upload", "key", key.getKey()).get("file").getAsString().endsWith("_" + key.getValue().getAsString()));
    }

    @Test
    public void aTravelUploadTheNetworkKeepsRefusingStaysStoredForTheNextStart() throws Exception {
        Guide.loginHere();
        String photo = Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gate.jpg").toPath(), "gate".getBytes()).toString();
        SaveTravelShareDataBean share = new SaveTravelShareDataBean();
        share.setTitle("红色之旅");
        // One image under key 9_1 and no audio or video; unlike the share in the test above, this
        // one is given no id.
        share.setImg_array("{\"9_1\":\"gate.jpg\"}");
        share.setAudio_array("{}");
        share.setVideo_array("{}");
        share.save();
        SaveUploadTravelDataBean saved = new SaveUploadTravelDataBean();
        saved.setImagePath(Arrays.asList(photo));
        saved.setData(share);
        saved.save();

        BackendStub.Api up = BackendStub.V1.get("UploadsTravels");
        int[] sent = {0};
        // Every call is refused, so the upload can only end by giving up.
        BackendStub.V1.put("UploadsTravels", f -> {
            sent[0]++;
            throw new IOException("网络异常");
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        Guide.await(() -> Guide.showing(R.id.submit) != null);
        Guide.showing(R.id.submit).findViewById(R.id.submit).performClick();
        Guide.await(() -> "游记上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.V1.put("UploadsTravels", up);
        // The one file was tried three times before the failure toast.
        assertEquals(3, sent[0]);
        // The record stays for the next start; it is then deleted so it does not prompt later
        // tests of this class.
        assertEquals(1, DataSupport.findAll(SaveUploadTravelDataBean.class).size());
        DataSupport.deleteAll(SaveUploadTravelDataBean.class);
    }

    /** The recommended areas fail to load, and the server refuses the retry: its loading dialog closes, the retry stays. */
    @Test
    public void aRefusedRetryOfTheRecommendationsClosesItsLoadingDialog() throws Exception {
        Guide.loginHere();
        BackendStub.Api recommended = BackendStub.V1.get("GetRecScenic");
        // Loading the recommendations fails with a network error from the first request on.
        BackendStub.V1.put("GetRecScenic", f -> {
            throw new IOException("网络异常");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        Guide.await(() -> pages.getItem(0).getView().findViewById(R.id.show_again_load_rl).getVisibility() == View.VISIBLE);
        // The retry now gets an answer from the server, a failure with a message, rather than a
        // network error.
        BackendStub.V1.put("GetRecScenic", f -> BackendStub.fail("暂无推荐景区"));
        pages.getItem(0).getView().findViewById(R.id.again_load).performClick();
        // Read right after the tap, the newest dialog is the retry's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Guide.await(() -> !loading.isShowing());
        BackendStub.V1.put("GetRecScenic", recommended);
        // A refusal closes the loading dialog but leaves the retry panel visible.
        assertEquals(View.VISIBLE, pages.getItem(0).getView().findViewById(R.id.show_again_load_rl).getVisibility());
    }

    /** The visit modes fail to load once: tapping the mode button again opens them. */
    @Test
    public void theModesOpenAfterAFailedRequest() throws Exception {
        Guide.loginHere();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView mode = main.findViewById(R.id.tv_mode);
        BackendStub.Api country = BackendStub.V1.get("GetCountry");
        int[] asked = {0};
        BackendStub.V1.put("GetCountry", f -> {
            // Only the first GetCountry request fails.
            if (asked[0]++ == 0) throw new IOException("网络异常");
            return country.answer(f);
        });
        mode.performClick();
        Guide.await(() -> {
            // Each check taps the mode button again, so the wait ends once a tap after the failure
            // opens the dialog with its modes.
            mode.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.ll_pt) != null;
        });
        BackendStub.V1.put("GetCountry", country);
    }
}
