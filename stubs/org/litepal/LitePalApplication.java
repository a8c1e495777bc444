/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (not served by any registry here): holds the
 * context given to LitePal.initialize(Context).
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return sContext;
    }
}
