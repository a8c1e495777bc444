package com.norbetor.android.map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for the scene part of the native map kernel libFMKernel (not built here), used under
 * Robolectric with instrumentedPackages=com.norbetor.android: it reads no map data, so a loaded
 * map has no floors. Other natives return Robolectric's defaults.
 */
@Implements(value = JniScene.class, isInAndroidSdk = false)
public class ShadowJniScene {

    @Implementation
    protected static FMMapInfo getFMMapInfo(long dbPtr) {
        FMMapInfo info = new FMMapInfo();
        info.setGroups(new ArrayList<FMGroupInfo>());
        return info;
    }
}
