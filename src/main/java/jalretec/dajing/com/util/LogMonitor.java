/*
 * startMonitor schedules a stack dump TIME_BLOCK ms later on a private background thread, and
 * removeMonitor cancels it. A message that finishes in time cancels the dump before it runs, so
 * only slow messages are logged. Each message must be bracketed by one start and one remove.
 */
package jalretec.dajing.com.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Watches main-thread messages for BlockDetectByPrinter: a message still running after TIME_BLOCK ms
 * gets the main thread's stack logged.
 */
public class LogMonitor {

    private static final long TIME_BLOCK = 1000L;
    private static final LogMonitor instance = new LogMonitor();
    private final Handler handler;
    private final Runnable logStack = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // Runs on the "log" thread, so it captures the main thread's stack while that thread
            // is still busy.
            for (StackTraceElement e : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append(e).append('\n');
            }
            Log.e("LogMonitor", sb.toString());
        }
    };

    private LogMonitor() {
        // The thread is started once, in the singleton's constructor, and stays alive so delayed
        // dumps run even while the main thread is blocked.
        HandlerThread thread = new HandlerThread("log");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LogMonitor getInstance() {
        return instance;
    }

    public void startMonitor() {
        handler.postDelayed(logStack, TIME_BLOCK);
    }

    public void removeMonitor() {
        handler.removeCallbacks(logStack);
    }
}
