/*
 * Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.AuthUIConfig (not served by any
 * registry here): the look of the one-tap auth screen, kept as named values.
 */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

/**
 * Each builder setter stores its value under a name in a map, which get reads back. In this stub
 * nothing turns these values into a screen.
 */
public class AuthUIConfig {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        private Builder set(String name, Object value) {
            config.values.put(name, value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return set("appPrivacyOneName", name).set("appPrivacyOneUrl", url);
        }

        public Builder setLogBtnText(String text) { return set("logBtnText", text); }

        public Builder setLogBtnTextSize(int sp) { return set("logBtnTextSize", sp); }

        public Builder setLogBtnBackgroundPath(String drawable) { return set("logBtnBackgroundPath", drawable); }

        public Builder setLogoImgPath(String drawable) { return set("logoImgPath", drawable); }

        public Builder setNavColor(int color) { return set("navColor", color); }

        public Builder setNavText(String text) { return set("navText", text); }

        public Builder setSloganTextSize(int sp) { return set("sloganTextSize", sp); }

        public Builder setStatusBarColor(int color) { return set("statusBarColor", color); }

        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }

        public Builder setPrivacyBefore(String text) { return set("privacyBefore", text); }

        public Builder setSwitchAccTextSize(int sp) { return set("switchAccTextSize", sp); }

        public Builder setCheckboxHidden(boolean hidden) { return set("checkboxHidden", hidden); }

        public AuthUIConfig create() {
            return config;
        }
    }
}
