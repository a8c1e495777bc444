package com.norbetor.android;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for a device with its shared (external) storage mounted, as FMMapSDK.init(Context)
 * needs: Robolectric's default reports it removed, and init then throws. Everything else is
 * Robolectric's ShadowEnvironment.
 */
@Implements(Environment.class)
public class ShadowMountedStorage extends ShadowEnvironment {

    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
