/*
 * Stand-in for LitePal's org.litepal.LitePal (not served by any registry here): initialize(Context)
 * keeps the application context that the DataSupport stand-in opens its SQLite database with.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
