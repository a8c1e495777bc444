/*
 * Stand-in for the Umeng OPPO push channel registrar org.android.agoo.oppo.OppoRegister (not
 * served by any registry here): no vendor push service is reachable, so it only records the
 * registration asked for.
 */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private static String registeredAppKey;

    public static void register(Context context, String appKey, String appSecret) {
        registeredAppKey = appKey;
    }
}
