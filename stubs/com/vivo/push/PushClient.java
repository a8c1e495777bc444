/*
 * Stand-in for vivo push's com.vivo.push.PushClient (not served by any registry here): no vivo push
 * service is reachable, so the client never gets a registration id (getRegId() is null).
 */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient sInstance;
    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) sInstance = new PushClient();
        return sInstance;
    }

    public String getRegId() {
        return regId;
    }
}
