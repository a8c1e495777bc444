/*
 * Stand-in for the Umeng vivo push channel registrar org.android.agoo.vivo.VivoRegister (not
 * served by any registry here): no vendor push service is reachable, so it only records that
 * registration was asked for.
 */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
