/*
 * Stand-in for the Umeng Meizu push channel registrar org.android.agoo.mezu.MeizuRegister (not
 * served by any registry here): no vendor push service is reachable, so it only records the
 * registration asked for.
 */
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    private static String registeredAppId;

    public static void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }
}
