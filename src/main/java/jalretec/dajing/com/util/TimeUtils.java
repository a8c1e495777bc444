package jalretec.dajing.com.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for audio lengths and file names.
 */
public class TimeUtils {
    /** Current time as yyyyMMddHHmmss, used in file names. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** A length in milliseconds as mm:ss, e.g. 95000 gives "01:35". */
    public static String long2String(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
