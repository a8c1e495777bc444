/*
 * Stand-in for com.lljjcoder.citywheel.CityConfig (citypickerview, not served by any registry
 * here): the picker's title, button styles and the region shown first.
 */
package com.lljjcoder.citywheel;

/**
 * Carries the picker's title, button style and starting-region settings, copied from the Builder.
 */
public class CityConfig {
    public enum WheelType { PRO_CITY_DIS }

    public final String title, confirmTextColor, cancelTextColor, province, city, district;
    public final int titleTextSize, confirmTextSize, cancelTextSize;
    public final boolean showBackground;

    private CityConfig(Builder b) {
        title = b.title;
        confirmTextColor = b.confirmTextColor;
        cancelTextColor = b.cancelTextColor;
        province = b.province;
        city = b.city;
        district = b.district;
        titleTextSize = b.titleTextSize;
        confirmTextSize = b.confirmTextSize;
        cancelTextSize = b.cancelTextSize;
        showBackground = b.showBackground;
    }

    public static class Builder {
        private String title = "选择地区", confirmTextColor = "#0000FF", cancelTextColor = "#000000";
        private String province, city, district;
        private int titleTextSize = 18, confirmTextSize = 16, cancelTextSize = 16;
        private boolean showBackground = true;

        public Builder title(String s) { title = s; return this; }
        public Builder titleTextSize(int s) { titleTextSize = s; return this; }
        public Builder confirTextColor(String c) { confirmTextColor = c; return this; }
        public Builder confirmTextSize(int s) { confirmTextSize = s; return this; }
        public Builder cancelTextColor(String c) { cancelTextColor = c; return this; }
        public Builder cancelTextSize(int s) { cancelTextSize = s; return this; }
        /** Only the province / city / district wheels exist here. */
        public Builder setCityWheelType(WheelType t) { return this; }
        /** Items are plain wheel rows; a custom item layout is not used. */
        public Builder setCustomItemLayout(int layoutId) { return this; }
        /**
         * The argument is ignored here, unlike citypickerview, which uses this view for the item
         * text.
         */
        public Builder setCustomItemTextViewId(int viewId) { return this; }
        public Builder showBackground(boolean b) { showBackground = b; return this; }
        /**
         * The argument is ignored here, while citypickerview uses it to show or hide the wheel
         * shadows.
         */
        public Builder drawShadows(boolean b) { return this; }
        public Builder province(String s) { province = s; return this; }
        public Builder city(String s) { city = s; return this; }
        public Builder district(String s) { district = s; return this; }
        public CityConfig build() { return new CityConfig(this); }
    }
}
