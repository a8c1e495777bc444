/*
 * Queries MediaStore for the file path of every gallery image, sorted by date added with the
 * newest first, and returns them as a list.
 */
package jalretec.dajing.com.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the photos in the device gallery, newest first.
 */
public class Plus_getSystemPhotoList {
    public static List<String> getSystemPhotoList(Context context) {
        List<String> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // Only the DATA column, which holds the file path, is fetched; the sort clause is passed
        // as SQL.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver may return null, for example when the provider is unavailable; the caller
        // then gets an empty list.
        if (cursor == null) {
            return result;
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with no path are skipped rather than added as null.
                if (path != null) {
                    result.add(path);
                }
            }
        } finally {
            // The finally block closes the cursor even when reading a column throws an exception.
            cursor.close();
        }
        return result;
    }
}
