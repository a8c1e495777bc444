/*
 * Hooks the main Looper's message logging so each message dispatched on the main thread is
 * bracketed by LogMonitor's startMonitor when dispatch begins and removeMonitor when it finishes.
 */
package jalretec.dajing.com.util;

import android.os.Looper;
import android.util.Printer;

public class BlockDetectByPrinter {

    public static void start() {
        //mainlooper的消息日志输出类 .明确指定当前Printer输出到此。
        Looper.getMainLooper().setMessageLogging(new Printer() {
            // The Looper prints lines with these prefixes before and after every message it
            // dispatches.
            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String x) {
                //主线程消息开始处理，开启监听
                if (x.startsWith(START)) {
                    LogMonitor.getInstance().startMonitor();
                }
                //主线程消息处理完毕，移除监听
                if (x.startsWith(END)) {
                    LogMonitor.getInstance().removeMonitor();
                }
            }
        });

    }
}
