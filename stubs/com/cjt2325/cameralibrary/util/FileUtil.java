/*
 * Stand-in for com.cjt2325.cameralibrary.util.FileUtil (CameraView library, not served by any
 * registry here): writes a bitmap as a JPEG under external storage / dir and returns its path
 * ("" when it cannot be written).
 */
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class FileUtil {
    public static String saveBitmap(String dir, Bitmap b) {
        if (b == null) return "";
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
