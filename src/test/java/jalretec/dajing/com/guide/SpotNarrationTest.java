package jalretec.dajing.com.guide;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.amap.api.location.AMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.fragment.FirstPage_SpotInfoFragment;

/** Job 67: at a spot the narration tab finds it by GPS, records the visit and, the area being priced, offers payment, which cannot be made here. */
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
    public void spotAtTheGateIsFoundAndItsPaidNarrationOffered() throws Exception {
        Guide.loginHere();
        AMapLocation gate = BaseApplication.bdLocation;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Guide.await(() -> "平江起义纪念馆".equals(BaseApplication.currentSenicName) && BaseApplication.currentSenoicId != null);
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        FirstPage_SpotInfoFragment narration = (FirstPage_SpotInfoFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        Guide.await(() -> BaseApplication.isFirstSpotInfo > 0);

        // the phone is moved at the gate of the memorial hall
        SensorEvent turn = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setValues(new float[]{1, 1, 1}).build();
        Guide.await(() -> {
            narration.onSensorChanged(turn);
            BaseApplication.bdLocation = gate;
            EventBus.getDefault().post(new GpsLocationRefershEvent(gate));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.price_spot) != null;
        });
        assertTrue(Guide.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("9.90"));
        assertTrue(DataSupport.isExist(UserSpotRecordBean.class, "spotID = ?", "711"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Guide.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_goPay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goPay).performClick();
        Guide.await(() -> "暂不支持在线支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
