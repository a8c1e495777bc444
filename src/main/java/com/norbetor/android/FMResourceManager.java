package com.norbetor.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资源管理器<br/>
 * Resource manager used to manager the resources which will be used in SDK.
 */
public class FMResourceManager {

    /**
     * Holds the application context of the context passed to FMMapSDK.init, so an Activity
     * passed there is not kept alive for the SDK lifetime.
     */
    private Context context = null;

    FMResourceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 获取Drawable对象
     * Get Drawable objects
     *
     * @param picName drawable的名称
     * @return 返回Drawable
     * @throws IOException
     */
    public Drawable getDrawable(String picName) throws IOException {
        // AssetManager.open throws IOException for a missing asset rather than returning null, so
        // the null check never fires; callers see the exception.
        InputStream inputStream = context.getAssets().open(picName);
        if (inputStream == null) {
            return null;
        }
        // If decoding fails, createFromStream returns null while the stream is still closed below.
        // If it throws, the stream is not closed.
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        inputStream.close();
        return drawable;
    }

    /**
     * 获取Bitmap对象
     * Get the Bitmap object
     *
     * @param picName Bitmap的名称
     * @return 返回Bitmap
     * @throws IOException
     */
    public Bitmap getBitmap(String picName) throws IOException {
        InputStream inputStream = context.getAssets().open(picName);
        if (inputStream == null) {
            return null;
        }

        // Returns null for data that cannot be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bitmap;
    }

    /**
     * 获取Bitmap对象
     * Get the Bitmap object
     *
     * @param picName Bitmap的名称
     * @param options
     * @return 返回Bitmap
     * @throws IOException
     */
    public Bitmap getBitmap(String picName, BitmapFactory.Options options) throws IOException {
        InputStream inputStream = context.getAssets().open(picName);
        if (inputStream == null) {
            return null;
        }
        // With options.inJustDecodeBounds set, this returns null and only fills in the options'
        // size fields.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        return bitmap;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public InputStream open(String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    public Context getContext() {
        return context;
    }
}
