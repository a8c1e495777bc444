package com.norbetor.android.map.marker;

/**
 * Where a line texture image is found; the suffix is appended to the texture path and matches
 * FMResourceLocation's values, which the renderer callback strips again.
 */
enum TaskTimer {
    RESOURCE_PIC_SDCARD("_pic_device_sdcard_2015_"),
    RESOURCE_PIC_ASSETS("_pic_app_assets_2015_"),
    RESOURCE_PIC_RES("_pic_app_res_2015_");

    private String suffix;

    TaskTimer(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
