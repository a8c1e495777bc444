package jalretec.dajing.com.guide;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BluthToolsActivity;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;

/** The beacon calibration tool shows the nearest beacon of the area's majors (SearchBluetoothMajor). */
@RunWith(RobolectricTestRunner.class)
public class BeaconToolTest {

    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    /** An iBeacon advertisement: major, minor, measured power -59 dBm. */
    private static byte[] beacon(int major, int minor) {
        // A 30-byte scan record: the fixed header, then major and minor big-endian at bytes 25–28
        // and the measured power at byte 29. Major 10001 is stored as 10001 >> 8 = 39, then 10001
        // − 39·256 = 17.
        byte[] r = new byte[30];
        byte[] head = {2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15};
        System.arraycopy(head, 0, r, 0, head.length);
        r[25] = (byte) (major >> 8);
        r[26] = (byte) major;
        r[27] = (byte) (minor >> 8);
        r[28] = (byte) minor;
        // −59 fits a signed byte as it stands.
        r[29] = (byte) -59;
        return r;
    }

    /** The beacon tool, opened logged in with Bluetooth on and a location fix. */
    private static BluthToolsActivity openTool() throws Exception {
        Guide.loginHere();
        // The scan and connect permissions are granted before the activity opens, so it can start
        // scanning in setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluthToolsActivity tool = Robolectric.buildActivity(BluthToolsActivity.class).setup().get();
        // The current location is posted as an event, which gives the open tool a location fix.
        EventBus.getDefault().post(new GpsLocationRefershEvent(BaseApplication.bdLocation));
        return tool;
    }

    @Test
    public void nearestBeaconOfTheAreaIsShown() throws Exception {
        BluthToolsActivity tool = openTool();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The scan callback that the tool registered when it was set up; the first one is used.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getLeScanCallbacks().iterator().next();
        // the phone is moved: the gyroscope reports turning
        SensorEvent turn = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setValues(new float[]{1, 1, 1}).build();
        // The scan and the turn are repeated in each round of about 25 ms, for up to 400 rounds,
        // until the spot text reads major 10001, minor 5.
        Guide.await(() -> {
            scan.onLeScan(device, -60, beacon(10001, 5));
            tool.onSensorChanged(turn);
            return Guide.texts(tool.findViewById(R.id.now_spot_tv)).contains("10001--5");
        });
    }

    @Test
    public void withoutAGyroscopeTheNearestBeaconIsShownToo() throws Exception {
        BluthToolsActivity tool = openTool();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getLeScanCallbacks().iterator().next();
        // The same wait with scan results alone and no sensor event.
        Guide.await(() -> {
            scan.onLeScan(device, -60, beacon(10001, 5));
            return Guide.texts(tool.findViewById(R.id.now_spot_tv)).contains("10001--5");
        });
    }
}
