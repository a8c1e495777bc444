package jalretec.dajing.com.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;

/**
 * Small helpers shared by the patrol screens.
 */
public class CopyUtil {
    /** Mainland mobile number, or a landline with area code. */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");

    /** Texture drawn along patrol tracks. */
    public static int getLineIcon() {
        return R.drawable.line_track;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) into the app's cache folder and
     * returns the file's path, or null if the file could not be written.
     */
    public static String bitmapTojpg(Bitmap bitmap, int quality) {
        File file = new File(BaseApplication.appContext.getCacheDir(),
                "img_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
