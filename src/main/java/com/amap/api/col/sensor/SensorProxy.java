/*
 * Turns Android sensor events into listener callbacks on one background HandlerThread, where all
 * registration and event delivery happen. Once that thread's looper is ready, its handler
 * registers the sensors for the pending location mode and the scene sensors; later mode changes
 * arrive as handler messages. The orientation listener reports compass headings at most every 100
 * ms. In mode 2 it also feeds accelerometer, magnetometer and gyroscope readings into three
 * SensorIntegrator instances and sends throttled orientation reports. The integrators emit 40 ms
 * averages stamped in milliseconds, and a separate listener forwards light readings.
 */
package com.amap.api.col.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.List;

/**
 * 综合传感器
 */
public class SensorProxy {

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built proxy.
     */
    private static volatile SensorProxy instance;
    private Context context;
    private SensorThread thread;
    /**
     * Volatile because it is assigned on the sensor thread in onLooperPrepared and read from
     * caller threads in enableLocationSensors. It stays null until the looper is ready.
     */
    private volatile SensorHandler handler;
    private SensorListener listener;

    /**
     * Result of the string-type scan in registerSensor, cached so the sensor list is searched
     * again only while nothing has matched.
     */
    private Sensor tempSensor = null;

    /**
     * Elapsed-realtime time of the last compass report, shared by both compass paths for the 100
     * ms throttle; 0 means no report yet.
     */
    private long lastCallbackTime = 0;

    /**
     * Latest temperature-like reading, written by orientationListener and attached to each
     * gyroscope callback on the same thread.
     */
    private float temperature = 0;
    /**
     * Mode applied when the looper becomes ready: 0 leaves orientationListener unregistered, 1
     * serves the compass only, 2 registers the full set. Volatile because callers write it and the
     * sensor thread reads it.
     */
    private volatile int pendingLocationMode = 0;
    /**
     * Keyed by sensor type, with the sampling delay as value; updateSceneSensor registers each
     * entry for lightListener.
     */
    private final SparseIntArray sceneSensors = new SparseIntArray(5);
    private SensorManager sensorManager;

    /**
     * All field initializers, including the listeners and integrators declared below, run before
     * this body, so they exist before the thread starts. Failures are only printed, which can
     * leave sensorManager or thread null.
     */
    private SensorProxy(Context context) {

        try {
            this.context = context.getApplicationContext();
            sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            thread = new SensorThread("AchSensorThread");
            thread.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取SensorProxy实例
     *
     * @param context
     * @return SensorProxy实例
     */
    public static SensorProxy getInstance(Context context) {
        // The unlocked read skips the lock once an instance exists, and the second check inside
        // the lock stops two racing callers from building two proxies. Only the first caller's
        // context is kept.
        if (instance == null) {
            synchronized (SensorProxy.class) {
                if (instance == null) {
                    instance = new SensorProxy(context);
                }
            }
        }
        return instance;
    }

    /**
     * 退出
     */
    public final void release() {
        // Both listeners are removed from every sensor, pending messages are dropped and the
        // looper is stopped. Clearing instance makes the next getInstance build a new proxy with a
        // new thread. quitSafely exists only from API 18, so older releases use quit.
        try {
            sensorManager.unregisterListener(orientationListener);
            sensorManager.unregisterListener(lightListener);

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (thread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    thread.quitSafely();
                } else {
                    thread.quit();
                }
            }

            this.listener = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置硬件传感器状态变化监听
     *
     * @param listener
     */
    public final void setListener(SensorListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the sensor thread. Message 1 switches to the location mode in arg1, and message 2
     * re-registers the scene sensors.
     */
    final class SensorHandler extends Handler {

        /**
         * Mode currently registered. orientationListener reads it on the same thread to decide
         * which events to process.
         */
        private int currentMode = 0;
        public SensorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    int locationMode = msg.arg1;
                    updateLocationSensor(locationMode);
                } else if (msg.what == 2) {
                    updateSceneSensor();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logError(e, "SensorProxy", "handleMessage");
            }
        }

        private void updateLocationSensor(int locationMode) {

            try {
                // Repeating the current mode does nothing, so enableLocationSensors can be called
                // often. Any other mode first unregisters orientationListener from every sensor,
                // so a mode other than 1 or 2, such as 0, leaves it with none.
                if (locationMode == currentMode) {
                    return;
                }
                sensorManager.unregisterListener(orientationListener);
                // 模式 1：只注册方向相关传感器
                if (locationMode == 1) {
                    // At UI rate, the compass uses the accelerometer plus magnetometer when
                    // SensorUtils both selects and supports that, and the orientation sensor
                    // otherwise.
                    if (SensorUtils.useAccelMagCompass(context) && SensorUtils.supportsAccelMagCompass(context)) {
                        registerSensor(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_UI,
                                SensorProxy.this.orientationListener);
                        registerSensor(Sensor.TYPE_ACCELEROMETER,
                                SensorManager.SENSOR_DELAY_UI, SensorProxy.this.orientationListener);
                    } else {
                        registerSensor(Sensor.TYPE_ORIENTATION,
                                SensorManager.SENSOR_DELAY_UI, SensorProxy.this.orientationListener);
                    }
                // 模式 2：另外以更高频率注册加速度、磁场、陀螺仪和温度传感器
                } else if (locationMode == 2) {

                    // The orientation sensor is added only when the accelerometer-magnetometer
                    // compass is not used. Otherwise the accelerometer and magnetometer below
                    // serve both the compass and the integrators, now at game rate.
                    if (!SensorUtils.useAccelMagCompass(context) || !SensorUtils.supportsAccelMagCompass(context)) {
                        registerSensor(Sensor.TYPE_ORIENTATION,
                                SensorManager.SENSOR_DELAY_UI, SensorProxy.this.orientationListener);
                    }

                    registerSensor(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_GAME,
                            SensorProxy.this.orientationListener);
                    registerSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME, SensorProxy.this.orientationListener);
                    // The uncalibrated gyroscope is preferred because its drift values let the
                    // listener report both corrected and raw rates; the calibrated one is the
                    // fallback.
                    if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED) == null) {
                        registerSensor(Sensor.TYPE_GYROSCOPE, SensorManager.SENSOR_DELAY_GAME,
                                SensorProxy.this.orientationListener);
                    } else {
                        registerSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, SensorManager.SENSOR_DELAY_GAME,
                                SensorProxy.this.orientationListener);
                    }
                    registerSensor(Sensor.TYPE_TEMPERATURE, SensorManager.SENSOR_DELAY_GAME,
                            SensorProxy.this.orientationListener);
                }
                // Set after registering. Events are delivered on this same thread, so none is
                // handled before this method returns.
                currentMode = locationMode;
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logError(e, "SensorProxy", "updateLocationSensor");
            }
        }

        private void updateSceneSensor() {
            try {
                // Unregistering first means a type removed from sceneSensors stops reporting; an
                // empty map leaves lightListener with no sensors.
                sensorManager.unregisterListener(lightListener);
                if (sceneSensors.size() > 0) {
                    for (int i = 0; i < sceneSensors.size(); i++) {
                        int type = sceneSensors.keyAt(i);
                        registerSensor(type, sceneSensors.get(type), lightListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logError(e, "SensorProxy", "updateSceneSensor");
            }
        }

        private void registerSensor(int type, int mode, SensorEventListener listener) {
            try {
                Sensor mSensor;
                // getStringType needs an API above KitKat, so older releases register no
                // temperature sensor. The scan picks the first sensor whose string type contains
                // "TEMP" after its first character; with no match nothing is registered.
                if (type == Sensor.TYPE_TEMPERATURE) {
                    // 温度传感器按类型名查找
                    if (tempSensor == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        List list = sensorManager.getSensorList(Sensor.TYPE_ALL);
                        for (Object value : list) {
                            Sensor s = (Sensor) value;
                            if (!TextUtils.isEmpty(s.getStringType())
                                    && s.getStringType().toUpperCase().indexOf("TEMP") > 0) {
                                tempSensor = s;
                                break;
                            }
                        }

                    }
                    mSensor = tempSensor;
                } else {
                    mSensor = sensorManager.getDefaultSensor(type);
                }

                if (mSensor != null) {
                    // Passing handler makes the framework deliver events on the sensor thread, so
                    // the listeners, the integrators and currentMode are all used from that
                    // thread.
                    sensorManager.registerListener(listener, mSensor, mode, handler);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 作为独立线程
     */
    final class SensorThread extends HandlerThread {

        public SensorThread(String name) {
            super(name);
        }

        @Override
        protected final void onLooperPrepared() {

            try {
                handler = new SensorHandler(this.getLooper());
                handler.updateLocationSensor(pendingLocationMode);
                handler.updateSceneSensor();
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logError(e, "SensorProxy", "onLooperPrepared");
            }
        }
    }

    /**
     * Its six-slot arrays are refilled on every event and handed to the integrators, which copy
     * them into pooled samples.
     */
    private final SensorEventListener orientationListener = new SensorEventListener() {
        private final Orientation orientation = new Orientation();
        private long lastGyroTime = 0;
        private long lastAccelTimestamp = 0;
        // 加速度传感器数据
        private float[] accelValues = new float[3];
        // 磁场传感器数据
        private float[] magneticValues = new float[3];
        private float[] acce3DimenValues = new float[6];
        private float[] gyroValues = new float[6];
        private float[] magValues = new float[6];

        // Wall-clock time of the previous orientation report; the first span counts from when this
        // listener was created.
        private long currentGpsTimestamp = System.currentTimeMillis();

        @Override
        public final void onSensorChanged(SensorEvent event) {
            try {
                // Events that arrive before the handler exists are dropped, since currentMode
                // lives on it.
                if (handler == null) {
                    return;
                }

                if (handler.currentMode != 0) {
                    try {
                        // Any nonzero mode serves the compass. With the accelerometer-magnetometer
                        // compass, each event updates only its own array, and the azimuth is
                        // recomputed from the latest of both.
                        if (SensorUtils.useAccelMagCompass(context) && SensorUtils.supportsAccelMagCompass(context)) {
                            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                                accelValues = event.values;
                            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                                magneticValues = event.values;
                            }

                            long detectNow = SystemClock.elapsedRealtime();
                            long span = detectNow - lastCallbackTime;
                            // A zero lastCallbackTime lets the first event report at once.
                            // Example: events at 1,000, 1,060 and 1,100 ms report at 1,000 and
                            // 1,100 only.
                            if (lastCallbackTime == 0 || span >= 100) {
                                float az = SensorUtils.computeAzimuth(accelValues, magneticValues);

                                try {
                                    if (listener != null) {
                                        listener.onCompassChange(az, detectNow);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    ErrorLogger.logError(e, "SensorProxy", "onCompassChange");
                                }

                                lastCallbackTime = detectNow;
                            }
                        } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                            long detectNow = SystemClock.elapsedRealtime();
                            long span = detectNow - lastCallbackTime;
                            // At least three values are needed: values[0] is the heading sent to
                            // the listener, and pitch and roll are kept with it. Only this path
                            // updates orientation, which the mode-2 reports below reuse.
                            if ((lastCallbackTime == 0 || span >= 100) && event.values.length > 2) {

                                try {
                                    if (listener != null) {
                                        listener.onCompassChange(event.values[0], detectNow);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    ErrorLogger.logError(e, "SensorProxy", "onCompassChange1");
                                }
                                lastCallbackTime = detectNow;

                                orientation.pitch = event.values[1];
                                orientation.roll = event.values[2];
                                orientation.azimuth = event.values[0];
                            }

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ErrorLogger.logError(e, "SensorProxy", "dealWithOrientation");
                    }
                }

                if (handler.currentMode == 2 && event != null) {
                    try {
                        // An uncalibrated gyroscope event needs six values, and any non-gyroscope
                        // event needs three values that are not all zero. A calibrated gyroscope
                        // event is always accepted, even when all zero.
                        boolean dataValid = true;
                        if (event.sensor != null && event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED && event.values.length < 6) {
                            dataValid = false;
                        } else if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_GYROSCOPE && event.sensor.getType() != Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
                            if (event.values.length < 3 || (event.values[0] == 0 && event.values[1] == 0 && event.values[2] == 0)) {
                                dataValid = false;
                            }
                        }

                        if (dataValid) {
                            long detectNow = SystemClock.elapsedRealtime();
                            switch (event.sensor.getType()) {
                                case Sensor.TYPE_ACCELEROMETER:
                                    // Converts to multiples of standard gravity, so 9.81 m/s²
                                    // reads as about 1.0. The three extra channels carry the
                                    // constant 1000, so their 40 ms averages stay 1000.
                                    acce3DimenValues[0] = event.values[0] / SensorManager.GRAVITY_EARTH;
                                    acce3DimenValues[1] = event.values[1] / SensorManager.GRAVITY_EARTH;
                                    acce3DimenValues[2] = event.values[2] / SensorManager.GRAVITY_EARTH;
                                    acce3DimenValues[3] = 1000;
                                    acce3DimenValues[4] = 1000;
                                    acce3DimenValues[5] = 1000;
                                    // event.timestamp is in nanoseconds, matching the integrator's
                                    // window of 40,000,000 units.
                                    accel3dIntegrator.add(event.timestamp, acce3DimenValues);

                                    lastAccelTimestamp = event.timestamp;
                                    break;
                                case Sensor.TYPE_MAGNETIC_FIELD:
                                    magValues[0] = event.values[0];
                                    magValues[1] = event.values[1];
                                    magValues[2] = event.values[2];
                                    magValues[3] = 1000;
                                    magValues[4] = 1000;
                                    magValues[5] = 1000;
                                    magIntegrator.add(event.timestamp, magValues);
                                    break;
                                case Sensor.TYPE_GYROSCOPE:
                                    gyroValues[0] = event.values[0];
                                    gyroValues[1] = event.values[1];
                                    gyroValues[2] = event.values[2];

                                    gyroValues[3] = 1000;
                                    gyroValues[4] = 1000;
                                    gyroValues[5] = 1000;
                                    gyroIntegrator.add(event.timestamp, gyroValues);
                                    break;
                                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                                    // Values 3 to 5 of the uncalibrated gyroscope hold the
                                    // estimated drift. The first three slots therefore get
                                    // drift-corrected rates, and the last three get the raw rates.
                                    gyroValues[0] = event.values[0] - event.values[3];
                                    gyroValues[1] = event.values[1] - event.values[4];
                                    gyroValues[2] = event.values[2] - event.values[5];

                                    gyroValues[3] = event.values[0];
                                    gyroValues[4] = event.values[1];
                                    gyroValues[5] = event.values[2];
                                    gyroIntegrator.add(event.timestamp, gyroValues);
                                    break;
                                default:
                                    break;
                            }

                            long span = detectNow - lastGyroTime;
                            // Sent at most once per 37 ms of elapsed realtime, triggered by any
                            // valid mode-2 event.
                            if (lastGyroTime == 0 || span >= 37) {
                                lastGyroTime = detectNow;
                                // Wall-clock milliseconds since the previous report, narrowed to
                                // int.
                                int tiemstampSpan = (int) (System.currentTimeMillis() - currentGpsTimestamp);
                                currentGpsTimestamp = System.currentTimeMillis();
                                try {
                                    if (listener != null) {
                                        listener.onOrientationChange(tiemstampSpan, (float) orientation.pitch, (float) orientation.roll, (float) orientation.azimuth,
                                                SystemClock.elapsedRealtime());
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    ErrorLogger.logError(e, "SensorProxy", "onOrientationChange");
                                }
                            }
                        }

                    } catch (Throwable e) {
                        ErrorLogger.logError(e, "SensorProxy", "dealWithAll");
                        e.printStackTrace();
                    }
                }

                try {
                    // Runs for every event this listener gets. Any sensor whose string type
                    // contains "TEMP" after its first character updates temperature, which the
                    // gyroscope callback reads.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        String sensorName = event.sensor.getStringType();
                        if (!TextUtils.isEmpty(sensorName) && sensorName.toUpperCase().indexOf("TEMP") > 0) {
                            temperature = event.values[0];
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logError(e, "SensorProxy", "dealWithTemperature");
                }

            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logError(e, "SensorProxy", "onSensorChanged");
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };


    /**
     * Receives events from every scene sensor but forwards only light readings.
     */
    private final SensorEventListener lightListener = new SensorEventListener() {
        private long lastLightTime = 0;

        @Override
        public final void onSensorChanged(SensorEvent event) {
            try {
                if (event == null || event.sensor == null) {
                    return;
                }
                if (Sensor.TYPE_LIGHT == event.sensor.getType()) {
                    long detectNow = SystemClock.elapsedRealtime();
                    // Elapsed milliseconds since the previous light event, 0 for the first; events
                    // at 5,000 and 5,200 ms report 0, then 200.
                    int span = lastLightTime > 0 ? (int) (detectNow - lastLightTime) : 0;
                    try {
                        if (listener != null) {
                            listener.onLightChange(event.values[0], span, detectNow);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ErrorLogger.logError(e, "SensorProxy", "onLightChange");
                    }
                    lastLightTime = detectNow;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logError(e, "SensorProxy", "onSensorChanged1");
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    /**
     * Mode 2 is stored first so that onLooperPrepared applies it if the looper is not ready yet.
     * Once the handler exists, message 1 with arg1 2 switches the mode on the sensor thread.
     */
    public void enableLocationSensors() {
        pendingLocationMode = 2;
        if (handler != null) {
            handler.obtainMessage(1, 2, 0).sendToTarget();
        }
    }


    /**
     * ts is the window's right boundary in nanoseconds, divided by 1,000,000 to give milliseconds;
     * 1,240,000,000 becomes 1240.
     */
    private final SensorIntegrator accel3dIntegrator = new SensorIntegrator(new SensorIntegrator.Callback() {
        @Override
        public void onIntegrated(long ts, float[] data) {
            if (data != null && data.length == 6) {
                try {
                    if (listener != null) {
                        listener.onAcce3DChange(data[0], data[1], data[2], data[3], data[4], data[5], ts / 1000000);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logError(e, "SensorProxy", "onAcce3DChange");
                }
            }
        }
    });
    /**
     * Carries the corrected rates, then the raw or constant channels, plus the latest temperature.
     */
    private final SensorIntegrator gyroIntegrator = new SensorIntegrator(new SensorIntegrator.Callback() {
        @Override
        public void onIntegrated(long ts, float[] data) {
            if (data != null && data.length == 6) {
                try {
                    if (listener != null) {
                        listener.onGyroChange(data[0], data[1], data[2], data[3], data[4], data[5], temperature, ts / 1000000);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logError(e, "SensorProxy", "onGyroChange");
                }
            }
        }
    });
    /**
     * Only the three magnetic axes are forwarded; the constant extra channels are dropped.
     */
    private final SensorIntegrator magIntegrator = new SensorIntegrator(new SensorIntegrator.Callback() {
        @Override
        public void onIntegrated(long ts, float[] data) {
            if (data != null && data.length == 6) {
                try {
                    if (listener != null) {
                        listener.onMagneticChange(data[0], data[1], data[2], ts / 1000000);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logError(e, "SensorProxy", "onMagneticChange");
                }
            }
        }
    });
}
