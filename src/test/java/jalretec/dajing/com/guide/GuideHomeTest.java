package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.MapActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;

/** Jobs 63 (tabs, photo upload), 64 (home: the area here, visit mode), 65 (recommended areas), 66 (area news). */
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
        Guide.await(() -> "平江起义纪念馆".equals(area.getText().toString()));

        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        assertEquals("区域新闻", pages.getPageTitle(1));
        Guide.await(() -> Guide.texts(pages.getItem(0).getView()).contains("平江起义纪念馆"));
        Guide.await(() -> Guide.texts(pages.getItem(1).getView()).contains("纪念馆推出暑期红色研学活动"));

        TextView mode = main.findViewById(R.id.tv_mode);
        mode.performClick();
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
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a photo of the scenery, taken from the map's camera button and uploaded, becomes a footprint
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        map.findViewById(R.id.start_cacmer).performClick();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        VideoCameraActivity camera = Robolectric.buildActivity(VideoCameraActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        ArrayList<View> shutter = new ArrayList<>();
        camera.getWindow().getDecorView().findViewsWithText(shutter, "拍照", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            shutter.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        ArrayList<View> upload = new ArrayList<>();
        camera.getWindow().getDecorView().findViewsWithText(upload, "上传", View.FIND_VIEWS_WITH_TEXT);
        upload.get(0).performClick();
        Guide.await(() -> BackendStub.table("map_footprint").stream().anyMatch(r -> r.get("images").getAsString().contains("picture_")));
    }
}
