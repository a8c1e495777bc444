package jalretec.dajing.com.util;

import jalretec.dajing.com.BaseApplication;

/**
 * Intent helpers for the phone makers' background-whitelist screens.
 */
public class IntentWrapper {

    public static String getApplicationName() {
        return BaseApplication.appContext.getApplicationInfo().loadLabel(BaseApplication.appContext.getPackageManager()).toString();
    }
}
