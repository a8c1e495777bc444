package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.service.LocationService;

/** The location helper runs AMap's location client with its notification and records every fix it reports. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private GpsLocationRefershEvent posted;

    @Subscribe
    public void on(GpsLocationRefershEvent event) {
        posted = event;
    }

    @Test
    public void startsTheServiceAndRecordsFixes() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LocationService service = new LocationService(home);
        service.startLocation(home);

        // A fix as AMap's client reports it to the helper's listener.
        Field listener = LocationService.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(28.70);
        fix.setLongitude(113.58);
        EventBus.getDefault().register(this);
        ((AMapLocationListener) listener.get(service)).onLocationChanged(fix);
        assertSame(fix, BaseApplication.bdLocation);
        assertEquals(28.70, posted.bdLocation.getLatitude(), 1e-9);

        // The next fix comes over a minute later, before anything has read the stored sign: the gap is marked.
        SharedPreferences sign = BaseApplication.locationSign; // given back at the end
        BaseApplication.locationSign = null;
        Field start = LocationService.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(service, System.currentTimeMillis() - 61 * 1000);
        ((AMapLocationListener) listener.get(service)).onLocationChanged(fix);
        assertEquals("needSet", BaseApplication.locationSign.getString("locationSign", ""));
        BaseApplication.locationSign = sign;
        service.stopLocation();
        service.destroyLocation();
    }
}
