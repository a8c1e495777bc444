/*
 * Builds the app's OkHttp clients. getClient makes a new client on every call, while getInstance
 * builds one shared client the first time and returns it afterwards. Both route requests through
 * BACKEND first, add the X-API-KEY header in a network interceptor, keep cookies in
 * CookieManger.getInstance(), and write HTTP log lines to Logcat only when BaseApplication.DEBUG
 * is set. The shared client also has a 5000 ms connect timeout, the RetryIntercepter and
 * retryOnConnectionFailure. Service and NetManager both take the shared client.
 */
package jalretec.dajing.com.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import jalretec.dajing.com.BaseApplication;

public class OkHttpUtil {


    private static OkHttpClient okHttpClient;
    /**
     * Measured in seconds. getClient uses it for all three timeouts, and getInstance uses it for
     * the read and write timeouts only.
     */
    public static final long DEFAULT_TIMEOUT = 30L;

    // With the system property patrol.backend (e.g. http://127.0.0.1:8080) set, every request goes to that
    // address instead, keeping its path and query; without it the code's own addresses stay.
    private static final Interceptor BACKEND = chain -> {
        // The property is read again on every request, so setting or clearing it at runtime
        // changes where later requests go without rebuilding any client. A value that
        // HttpUrl.parse cannot read leaves the request unchanged.
        HttpUrl to = HttpUrl.parse(System.getProperty("patrol.backend", ""));
        Request request = chain.request();
        // Only the scheme, host and port are replaced. The method, headers and body travel on
        // unchanged.
        return chain.proceed(to == null ? request : request.newBuilder()
                .url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
    };


    public static OkHttpClient getClient(){

        Interceptor tokenInterceptor = chain -> {
            Request request = chain.request();

            // header() replaces any X-API-KEY value the caller already set. As a network
            // interceptor, this runs once for every network attempt, including redirects.
            request = request.newBuilder()
                    .header("X-API-KEY","YOUR_API_KEY")
                    .method(request.method(), request.body())
                    .build();

            return chain.proceed(request);
        };

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            if (BaseApplication.DEBUG){
                Log.e("收到响应: ",message);
            }
        });
        // BODY level logs request and response headers and full bodies. getInstance sets no level,
        // so its logger keeps the library default.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        Log.i("TestDebug", "new OkHttpClient = " + Thread.currentThread().getName());
        // Application interceptors run in the order they are added, so BACKEND rewrites the URL
        // before the logging interceptor records it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()

                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(BACKEND)
                .addNetworkInterceptor(tokenInterceptor)
                .cookieJar(CookieManger.getInstance())
                .addInterceptor(logging)
                .build();

        return okHttpClient;
    }

    public static OkHttpClient getInstance() {

        // The outer check skips the lock once the client exists. The inner check stops a second
        // thread that also saw null from building another client.
        if (okHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (okHttpClient == null) {
                    Log.i("TestDebug", "new OkHttpClient = " + Thread.currentThread().getName());

                    Interceptor tokenInterceptor = chain -> {
                        Request request = chain.request();

                        request = request.newBuilder()
                                .header("X-API-KEY","YOUR_API_KEY")
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(request);
                    };

                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
                        if (BaseApplication.DEBUG){
                            Log.e("收到响应: ",message);
                        }
                    });
                    // Compared with getClient, this client gives up connecting sooner and retries
                    // failed responses and connections.
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5000, TimeUnit.MILLISECONDS)
                            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .addInterceptor(BACKEND)
                            .addInterceptor(new RetryIntercepter(2))
                            .addNetworkInterceptor(tokenInterceptor)
                            .cookieJar(CookieManger.getInstance())
                            .addInterceptor(logging)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }

        return okHttpClient;
    }


    /**
     * Sends the same request again through the rest of the chain while the response is not 2xx and
     * retryNum is below maxRetry. retryNum lives on this single instance, so it is not reset for
     * each new request.
     */
    static class RetryIntercepter implements Interceptor {

        public int maxRetry;//最大重试次数
        private int retryNum = 3;//重试计数

        public RetryIntercepter(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                response = chain.proceed(request);
            }
            return response;
        }
    }

}
