/*
 * Routes Retrofit results into two hooks: a 2xx response passes its body to success, and every
 * other outcome reaches error as an AppError. Both callback methods are final, so subclasses
 * implement success and may override error, which does nothing by default.
 */
package jalretec.dajing.com.http;

import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jalretec.dajing.com.BaseApplication;

public abstract class CBImpl<T> implements Callback<T> {


    @Override
    public final void onResponse(Call<T> originCall, Response<T> response) {
        if (response.body() != null) {
            if (BaseApplication.DEBUG) {
                Log.e("响应结果   ", response.body().toString());
            }
        }
        if (response.isSuccessful()) {
            success(response.body());
        } else {
            try {
                // A 404 whose error body reads not found becomes AppError(404, "not found"); if
                // reading that body throws an IOException, the exception's text is sent instead.
                error(new AppError(response.code(), response.errorBody().string()));
            } catch (IOException e) {
                e.printStackTrace();
                error(new AppError(response.code(), e.toString()));
            }
        }
    }

    protected abstract void success(T result);

    protected void error(AppError error) {

    }


    @Override
    public final void onFailure(Call<T> call, Throwable error) {
        // A cancelled call ends here without calling error; any other transport failure is
        // reported with the fixed code 100 and the throwable's text.
        if (call.isCanceled()) {
            return;
        }
        error(new AppError(100, error.toString()));
    }
}
