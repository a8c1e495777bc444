/*
 * Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector 2.x, not usable here:
 * the served build needs androidx): the options of one gallery or camera request. forResult
 * starts the system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE, writing through
 * the app's <package>.fileprovider when it covers the app's external pictures directory).
 */
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class PictureSelectionModel {
    /** The request started last; PictureSelector.obtainMultipleResult reads its options. */
    static PictureSelectionModel last;

    private final PictureSelector selector;
    private final boolean camera;
    int maxSelectNum = 9, quality = 90;
    boolean compress;
    String imageFormat = ".jpg";
    File cameraFile;
    Context context;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }

    public PictureSelectionModel compress(boolean b) { compress = b; return this; }

    public PictureSelectionModel imageFormat(String suffix) { imageFormat = suffix; return this; }

    public PictureSelectionModel cropCompressQuality(int q) { quality = q; return this; }

    public void forResult(int requestCode) {
        context = selector.context().getApplicationContext();
        last = this;
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = context.getCacheDir();
            dir.mkdirs();
            cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                cameraFile = null; // no provider for that directory: the camera's thumbnail is used
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        selector.startForResult(intent, requestCode);
    }
}
