package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.amap.api.location.AMapLocation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelImageBean;
import jalretec.dajing.com.fragment.FirstPage_SpotInfoFragment;

/** At a spot the narration tab finds it by GPS, records the visit and, the area being priced, offers payment, which cannot be made here;
 * shared, the spot's page is handed to WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class SpotNarrationTest {

    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    @Test
    public void spotAtTheGateIsFoundItsPaidNarrationOfferedAndShared() throws Exception {
        Guide.loginHere();
        AMapLocation gate = BaseApplication.bdLocation;
        // the phone is moved at the gate of the memorial hall
        FirstPage_SpotInfoFragment narration = narrationAtTheGate(gate, true);
        Dialog offer = Guide.showing(R.id.price_spot);
        assertTrue(Guide.texts(offer.getWindow().getDecorView()).contains("9.90"));
        assertTrue(DataSupport.isExist(UserSpotRecordBean.class, "spotID = ?", "711"));

        offer.findViewById(R.id.btn_ok).performClick();
        Guide.await(() -> Guide.showing(R.id.btn_goPay) != null);
        Guide.showing(R.id.btn_goPay).findViewById(R.id.btn_goPay).performClick();
        Guide.await(() -> "暂不支持在线支付".equals(ShadowToast.getTextOfLatestToast()));

        // 分享 → 微信好友: WeChat (not installed here) is handed the spot's served page, showing its name and introduction
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        BaseApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (p, m, args) -> m.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0]));
        narration.getView().findViewById(R.id.ll_share).performClick();
        Guide.showing(R.id.wechat_single).findViewById(R.id.wechat_single).performClick();
        Guide.await(() -> !sent.isEmpty());
        String url = ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl;
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(url + ": " + page, page.contains("纪念馆正门") && page.contains("1928年平江起义旧址"));
        }
    }

    @Test
    public void aPhotoTakenAtASpotVisitedBeforeJoinsItsNote() throws Exception {
        Guide.loginHere();
        AMapLocation gate = BaseApplication.bdLocation;
        // the memorial hall's gate was visited before: its history row and its note are stored
        UserSpotRecordBean visit = new UserSpotRecordBean();
        visit.setSpotID("711");
        visit.save();
        SpotTravelBean note = new SpotTravelBean();
        note.setSpotID("711");
        note.save();
        // this phone has no gyroscope: GPS alone finds the spot
        FirstPage_SpotInfoFragment narration = narrationAtTheGate(gate, false);
        MainActivity main = (MainActivity) narration.getActivity();

        // 拍摄: the camera's photo comes back and is kept in the spot's note
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        narration.getView().findViewById(R.id.spot_cacmer_tv).performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VideoCameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(main).receiveResult(camera, 178, new Intent().putExtra("imageUrl", "/sdcard/DCIM/gate.jpg"));
        List<TravelImageBean> photos = DataSupport.where("spotID = ?", "711").find(SpotTravelBean.class, true).get(0).getTravelImageBeanList();
        assertTrue(photos.stream().anyMatch(p -> "/sdcard/DCIM/gate.jpg".equals(p.getPath()) && "711".equals(p.getSpotID())));
    }

    @Test
    public void withNoOneLoggedInTheNarrationTabAsksForALoginAndTheAppCloses() throws Exception {
        // 讲述 with no one logged in opens the login screen; the app then closes
        Guide.here();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Guide.await(() -> "平江起义纪念馆".equals(Guide.texts(app.get().findViewById(R.id.tv_areaName)).trim()));
        ((ViewPager) app.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        Guide.await(() -> shadowOf(app.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app.get()).getNextStartedActivity().getComponent().getClassName());
        app.pause().stop().destroy();
    }

    /** Starts the app, opens 讲述 and, turning the phone if it has a gyroscope, stays at the gate until the spot's narration offer shows. */
    private static FirstPage_SpotInfoFragment narrationAtTheGate(AMapLocation gate, boolean gyroscope) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Guide.await(() -> "平江起义纪念馆".equals(BaseApplication.currentSenicName) && BaseApplication.currentSenoicId != null);
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        FirstPage_SpotInfoFragment narration = (FirstPage_SpotInfoFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        Guide.await(() -> BaseApplication.isFirstSpotInfo > 0);
        SensorEvent turn = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setValues(new float[]{1, 1, 1}).build();
        Guide.await(() -> {
            if (gyroscope) narration.onSensorChanged(turn);
            BaseApplication.bdLocation = gate;
            EventBus.getDefault().post(new GpsLocationRefershEvent(gate));
            // the home page's nearby-spot popup may open over the offer
            return Guide.showing(R.id.price_spot) != null;
        });
        return narration;
    }
}
