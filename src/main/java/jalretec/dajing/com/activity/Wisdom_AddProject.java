/*
 * Form that creates a project record from a name, a range value, a description and the latest GPS
 * fix. The location arrives through a @Subscribe handler and is kept in loc. The submit button
 * checks for a logged-in user and three non-empty fields, shows a loading dialog, then posts the
 * data asynchronously. The callbacks close the dialog; success also finishes the activity.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * 添加项目
 */

public class Wisdom_AddProject extends BaseInitActivity implements View.OnClickListener {


    private TextView location_lng_tv;
    private TextView location_lat_tv;
    private TextView submit_spot_set_tv;

    private EditText spot_name_et;
    private EditText spot_des_et,spot_radio_et;
    /**
     * Null until the first GpsLocationRefershEvent arrives; submitSpotData dereferences it, so
     * onClick refuses to submit before any fix has arrived.
     */
    private AMapLocation loc;
    private LoadingDialog loadingDialog;



    /**
     * initView must run before initSet, because initSet registers the listener on a view field
     * that initView fills.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wisdom_project);
        initView();
        initSet();
        initData();
    }

    private void initData() {



    }


    /**
     * Only the submit button is wired to onClick.
     */
    private void initSet() {
      submit_spot_set_tv.setOnClickListener(this);
    }

    private void initView() {
        location_lng_tv = (TextView) findViewById(R.id.location_lng_tv);
        location_lat_tv = (TextView) findViewById(R.id.location_lat_tv);
        submit_spot_set_tv = (TextView) findViewById(R.id.submit_spot_set_tv);
        spot_name_et = (EditText) findViewById(R.id.spot_name_et);
        spot_radio_et = (EditText) findViewById(R.id.spot_radio_et);
        spot_des_et = (EditText) findViewById(R.id.spot_des_et);

    }

    /**
     * Stores the fix for submission and shows its coordinates as strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent bdLocation) {
        this.loc = bdLocation.bdLocation;
        location_lng_tv.setText("" + loc.getLongitude());
        location_lat_tv.setText("" + loc.getLatitude());
    }





    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.selected_senior_name: {

            }
            break;
            // Checks run in order (login, name, range, description, location); the first failure shows its
            // toast and returns, so the dialog and the request start only when every check passes.
            case R.id.submit_spot_set_tv: {


                DJUser loginBean = BaseApplication.getLoginBean();
                if (loginBean == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }

                String spot_name = spot_name_et.getText().toString().trim();
                if ("".equals(spot_name)) {
                    Toast.makeText(this, "请输入项目名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                String spot_radio = spot_radio_et.getText().toString().trim();
                if ("".equals(spot_radio)) {
                    Toast.makeText(this, "请输入项目范围", Toast.LENGTH_SHORT).show();
                    return;
                }
                String spot_des = spot_des_et.getText().toString().trim();
                if ("".equals(spot_des)) {
                    Toast.makeText(this, "请输入项目描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loc == null) {
                    Toast.makeText(this, "正在定位，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog is created before the request starts, because both callbacks dismiss
                // it through this field.
                loadingDialog = new LoadingDialog(this);
                 loadingDialog.show();
                 submitSpotData(spot_name, spot_radio, spot_des);
            }
            break;
        }



    }



    /**
     * Sends name, range and description as strings, with longitude and latitude as doubles taken
     * from loc. The caller must have confirmed a logged-in user and shown loadingDialog first.
     */
    private void submitSpotData(final String spot_name,
                                final String spot_radio, final String spot_des) {
        String uid = BaseApplication.getLoginBean().getUid();
        Call<BaseBean<String>> call = Service.getApiManager().wisdom_add_project(spot_name, spot_radio, spot_des,
                loc.getLongitude(), loc.getLatitude());
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> responseBody) {
                loadingDialog.dismiss();
                Toast.makeText(Wisdom_AddProject.this, "添加成功", Toast
                        .LENGTH_SHORT).show();
                finish();

            }

            // Base error handling runs first, then a failure toast, and the dialog is closed on
            // this path as on success.
            @Override
            protected void error(AppError error) {
                super.error(error);
                Toast.makeText(Wisdom_AddProject.this, "添加失败", Toast
                        .LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }

        });


    }





    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
