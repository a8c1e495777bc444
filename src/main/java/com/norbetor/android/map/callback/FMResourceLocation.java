package com.norbetor.android.map.callback;

/**
 * Suffixes that mark where a marker image comes from: sd card file, app assets or app resource id.
 */
enum FMResourceLocation {
    RESOURCE_PIC_SDCARD("_pic_device_sdcard_2015_"),
    RESOURCE_PIC_ASSETS("_pic_app_assets_2015_"),
    RESOURCE_PIC_RES("_pic_app_res_2015_");

    private String value;

    FMResourceLocation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
