/*
 * Checks the self-check mode of VideoCameraActivity. A photo is offered only when
 * BaseApplication's location lies within the point's range and the orientation sensor's azimuth
 * matches the reference image's direction. turnTo feeds one sensor event at a time and reads back
 * all the text in the window. The second test makes metadata reading of an example video fail and
 * checks that the recording limit is still derived from the listed videoLeng. Patrol supplies
 * login, polling, reflective field reads and text collection, and BackendStub is stopped after the
 * class.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;
import jalretec.dajing.com.bean.PatrolConductBean;

/** A self-check photo is allowed only near the point and facing the reference photo's heading. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void distanceAndHeadingGateThePhoto() throws Exception {
        Patrol.login("1");
        // Registers a camera with id 0 with ShadowCamera so the activity has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Gson g = new Gson();
        // The point lies at 28.70, 113.60 with error "10" and range "50", and there is one
        // reference image facing azimuth 90; imageIndex 0 selects it.
        Intent it = new Intent().putExtra("isSelfCheckPoint", true).putExtra("imageIndex", 0).putExtra("isTakePhoto", true)
                .putExtra("currentInfo", g.fromJson("{\"lat\":\"28.70\",\"lng\":\"113.60\",\"error\":\"10\",\"range\":\"50\"}", PatrolConductBean.list1.class))
                .putExtra("self_image_list", g.<ArrayList<PatrolConductBean.list1.ImageDirectionBean>>fromJson(
                        "[{\"image\":\"\",\"takingImage\":\"\",\"direction\":{\"azimuth\":90}}]",
                        new TypeToken<ArrayList<PatrolConductBean.list1.ImageDirectionBean>>() {}.getType()))
                .putExtra("self_video_list", new ArrayList<PatrolConductBean.list1.VideoDirection>());
        VideoCameraActivity a = Robolectric.buildActivity(VideoCameraActivity.class, it).setup().get();

        // A latitude of 28.80 is 0.1 degrees north of the point, about 11 km, far outside a range
        // of 50, so the location message appears even though the heading of 90 is right.
        BaseApplication.bdLocation.setLatitude(28.80);
        BaseApplication.bdLocation.setLongitude(113.60);
        assertTrue(turnTo(a, 90).contains("位置不符合要求"));
        // A latitude of 28.7001 is about 11 m from the point, inside the range; a heading of 180
        // is then 90 degrees off the reference, so only the direction message remains.
        BaseApplication.bdLocation.setLatitude(28.7001);
        assertTrue(turnTo(a, 180).contains("方位不对"));
        // A heading of 92 is 2 degrees off the reference of 90, which passes.
        assertTrue(turnTo(a, 92).contains("可以拍照"));
        it.removeExtra("imageIndex"); // with no index the first image, shown selected, is the one to match
        // A fresh activity is built from the same intent, now without imageIndex.
        assertTrue(turnTo(Robolectric.buildActivity(VideoCameraActivity.class, it).setup().get(), 92).contains("可以拍照"));
    }

    @Test
    public void exampleThatCannotBeReadKeepsItsLength() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        String url = "http://127.0.0.1:1/example.mp4"; // out of reach: reading it fails
        // Any MediaMetadataRetriever given this URL with no headers throws IllegalStateException,
        // so frame and length reading fail.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(url, new HashMap<>()), new IllegalStateException());
        Gson g = new Gson();
        Intent it = new Intent().putExtra("isSelfCheckPoint", true)
                .putExtra("currentInfo", g.fromJson("{\"lat\":\"28.70\",\"lng\":\"113.60\",\"error\":\"10\",\"range\":\"50\"}", PatrolConductBean.list1.class))
                .putExtra("self_image_list", new ArrayList<PatrolConductBean.list1.ImageDirectionBean>())
                .putExtra("self_video_list", g.<ArrayList<PatrolConductBean.list1.VideoDirection>>fromJson("[{\"video\":\"" + url
                        + "\",\"videoLeng\":\"30000\",\"takingVideo\":\"\"}]", new TypeToken<ArrayList<PatrolConductBean.list1.VideoDirection>>() {}.getType()));
        VideoCameraActivity a = Robolectric.buildActivity(VideoCameraActivity.class, it).setup().get();
        RecyclerView list = a.findViewById(R.id.self_check_point_video_rc);
        // The video row is added asynchronously and must exist before it can be tapped.
        Patrol.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        Thread.sleep(500); // the frame reader gives up at once
        // Tapping the row selects the example, which sets the camera view's recording limit.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the 30 s example allows 40 s of recording
        assertEquals(40000, (int) Patrol.<Integer>field(a.findViewById(R.id.jcameraview), "duration"));
    }

    /** Reports the heading to the screen (after its half-second pause) and returns what it shows. */
    private static String turnTo(VideoCameraActivity a, float azimuth) throws Exception {
        // Waits 600 ms, longer than the half-second pause, so each call is not dropped for
        // following the previous one too closely.
        Thread.sleep(600);
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees; pitch and roll are left at 0.
        a.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{azimuth, 0, 0}).build());
        // Collects all text under the decor view, so the message is found wherever the screen
        // places it.
        return Patrol.texts(a.getWindow().getDecorView());
    }
}
