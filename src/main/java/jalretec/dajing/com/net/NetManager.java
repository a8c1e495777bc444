/*
 * Sends raw OkHttp requests asynchronously through the shared client from OkHttpUtil.getInstance.
 */
package jalretec.dajing.com.net;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import jalretec.dajing.com.http.OkHttpUtil;

public class NetManager {

    /**
     * Setting this field on class load means the first use of NetManager also creates the shared
     * client. Callbacks from enqueue run on OkHttp's worker threads, not the main thread.
     */
    private static OkHttpClient okHttpClient = OkHttpUtil.getInstance();
    private static String result;

    public static void request(Request request,Callback call) {
        okHttpClient.newCall(request).enqueue(call);
    }

}
