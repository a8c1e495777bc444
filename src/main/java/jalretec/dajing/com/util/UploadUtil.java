package jalretec.dajing.com.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;

import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.OkHttpUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking multipart file uploads; call them from a worker thread.
 */
public class UploadUtil {
    /** Image upload endpoint; its reply's data is the stored image name. */
    private static final String UPLOAD_URL = "http://api-pre1.example/v1/Upload";

    /** Uploads one image under the part name "file" and returns the server's image name. */
    public static String doPost(String path) {
        return doPostList(path, "file");
    }

    /** Uploads one image under the given part name and returns the server's image name ("" on failure). */
    public static String doPostList(String path, String fileKey) {
        String body = post(UPLOAD_URL, path, fileKey, "image/*");
        if (body == null) {
            return "";
        }
        try {
            BaseBean<String> bean = new Gson().fromJson(body, new TypeToken<BaseBean<String>>() {
            }.getType());
            return bean != null && bean.isSuccess() && bean.getData() != null ? bean.getData() : "";
        } catch (JsonSyntaxException e) {
            return "";
        }
    }

    /** Uploads one file of the given MIME type under fileKey to url; true when the server accepted it. */
    public static boolean upTravelImageList(String url, String path, String fileKey, String mimeType) {
        return post(url, path, fileKey, mimeType) != null;
    }

    /** The reply body, or null when the file is missing or the request failed. */
    private static String post(String url, String path, String fileKey, String mimeType) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(mimeType), file))
                .build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        try (Response response = OkHttpUtil.getInstance().newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
