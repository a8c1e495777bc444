/*
 * Stand-in for the Umeng Xiaomi push channel registrar org.android.agoo.xiaomi.MiPushRegistar (not
 * served by any registry here): no vendor push service is reachable, so it only records the
 * registration asked for.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static String registeredAppId;

    public static void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }
}
