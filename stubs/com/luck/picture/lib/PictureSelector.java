/*
 * Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2.x, not usable here: the
 * served build needs androidx): starts the system gallery or camera for a result, and turns that
 * result into LocalMedia entries (image files in the app's cache, plus compressed copies).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the system picker or the camera for a result, then copies what comes back into files in
 * the app cache and compresses them when asked. In this stub, openGallery and openCamera ignore
 * mimeType.
 */
public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) { return new PictureSelector(activity, null); }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(null, fragment); }

    public PictureSelectionModel openGallery(int mimeType) { return new PictureSelectionModel(this, false); }

    public PictureSelectionModel openCamera(int mimeType) { return new PictureSelectionModel(this, true); }

    Context context() { return activity != null ? activity : fragment.getContext(); }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> out = new ArrayList<>();
        // This stub takes maxSelectNum and compress from the request started last, which sits in a
        // static field. The library instead reads the selection it placed in the result intent.
        PictureSelectionModel m = PictureSelectionModel.last;
        if (m == null) return out;
        List<String> paths = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) paths.add(copy(m.context, clip.getItemAt(i).getUri()));
        if (paths.isEmpty() && data != null && data.getData() != null) paths.add(copy(m.context, data.getData()));
        if (paths.isEmpty() && m.cameraFile != null && m.cameraFile.length() > 0) paths.add(m.cameraFile.getPath());
        if (paths.isEmpty() && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            paths.add(write(m.context, (Bitmap) data.getExtras().get("data"), ".jpg", 100));
        }
        for (String path : paths) {
            if (path == null || out.size() >= m.maxSelectNum) continue;
            out.add(new LocalMedia(path, m.compress ? compress(m, path) : null));
        }
        return out;
    }

    private static File newFile(Context ctx, String suffix) {
        File dir = new File(ctx.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + suffix);
    }

    private static String copy(Context ctx, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File out = newFile(ctx, ".jpg");
        try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static String write(Context ctx, Bitmap bitmap, String suffix, int quality) {
        boolean png = ".png".equalsIgnoreCase(suffix);
        File out = newFile(ctx, png ? ".png" : ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os);
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Scales the image down to at most 1600 px on its long side and re-encodes it. */
    private static String compress(PictureSelectionModel m, String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1600) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(path, o);
        if (b == null) return path;
        String out = write(m.context, b, m.imageFormat, m.quality);
        return out != null ? out : path;
    }
}
