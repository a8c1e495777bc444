/*
 * Builds the Retrofit ApiManager on top of the shared OkHttp client from OkHttpUtil.getInstance,
 * using Gson to convert JSON bodies.
 */
package jalretec.dajing.com.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Service {


    /**
     * Date fields are parsed and written in the pattern yyyy-MM-dd HH:mm:ss.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static ApiManager apiManager;

    public static ApiManager getApiManager(){
        return apiManager != null ? apiManager : new Retrofit.Builder()
                .baseUrl("http://api-pre1.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(OkHttpUtil.getInstance())
                .build().create(ApiManager.class);
    }

}
