/*
 * Collects a scenic area and a spot through two server lookups, plus a title, a range, an optional
 * picture and a position, then posts them as one new point. Both pickers are popups that answer
 * through BusinessDetailPopupWindowClickEvent; selIndex says which popup is open, and the list
 * that filled it turns the clicked position into an id. A spot list can be asked for only once
 * scenicId is set, and picking a new scenic area clears the spot. On submit the picture is
 * uploaded on a worker thread before addMarkPoint is called with the resulting logo.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.MarkPointBean;
import jalretec.dajing.com.bean.ScenicBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.util.UploadUtil;
import jalretec.dajing.com.views.GpsAddPointPopupWindow;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.SelectedSpotPopupWindow;

/**
 * Adds a sign (fence) point: scenic area and spot picked from server lists, a title, a range, an
 * optional image and the current position, sent with AddBiaoshi.
 */
public class SeniorFencingPointAdd extends BaseInitActivity implements View.OnClickListener {
    private TextView selected_senior_name, selected_spot_tv, location_lng_tv, location_lat_tv, submit_spot_set_tv;
    private EditText spot_name_et, spot_radio_et;
    private ImageView add_iv;
    /**
     * Lists from the last successful lookups; event.position indexes into them, so each must match
     * the popup it filled.
     */
    private List<ScenicBean> scenicList;
    private List<MarkPointBean> spotList;
    private GpsAddPointPopupWindow scenicPopup;
    private SelectedSpotPopupWindow spotPopup;
    /** 1 while the scenic popup is open, 2 while the spot popup is open. */
    private int selIndex;
    private String scenicId;
    private String spotId;
    /**
     * Compressed path of the chosen picture, or null if none; it is kept after a submit, so later
     * points reuse it until another picture is picked.
     */
    private String path;
    /**
     * Position sent with the point; starts from the application's last fix and is replaced by each
     * GpsLocationRefershEvent.
     */
    private AMapLocation loc = BaseApplication.bdLocation;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_fencing_point_add);
        selected_senior_name = findViewById(R.id.selected_senior_name);
        selected_spot_tv = findViewById(R.id.selected_spot_tv);
        location_lng_tv = findViewById(R.id.location_lng_tv);
        location_lat_tv = findViewById(R.id.location_lat_tv);
        submit_spot_set_tv = findViewById(R.id.submit_spot_set_tv);
        spot_name_et = findViewById(R.id.spot_name_et);
        spot_radio_et = findViewById(R.id.spot_radio_et);
        add_iv = findViewById(R.id.add_iv);
        selected_senior_name.setOnClickListener(this);
        selected_spot_tv.setOnClickListener(this);
        submit_spot_set_tv.setOnClickListener(this);
        add_iv.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        loc = event.bdLocation;
        location_lng_tv.setText("" + loc.getLongitude());
        location_lat_tv.setText("" + loc.getLatitude());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusinessDetailPopupWindowClickEvent event) {
        // The event type is shared, so a popup click is acted on only while this screen is the
        // current activity.
        if (MyActivityManager.getInstance().getCurrentActivity() != this) {
            return;
        }
        if (selIndex == 1) {
            scenicPopup.dismiss();
            selected_senior_name.setText(event.dataStr);
            // A new scenic area invalidates the chosen spot, so spotId and its label are cleared
            // and the user must pick again.
            scenicId = scenicList.get(event.position).getId();
            spotId = null;
            selected_spot_tv.setText("");
        } else if (selIndex == 2) {
            spotPopup.dismiss();
            selected_spot_tv.setText(event.dataStr);
            spotId = spotList.get(event.position).getId();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.selected_senior_name:
                // The scenic list is requested by the province, city and district of the
                // application's latest location, not of loc.
                AMapLocation l = BaseApplication.bdLocation;
                Service.getApiManager().getScenicList(l.getProvince(), l.getCity(), l.getDistrict()).enqueue(new CBImpl<BaseBean<List<ScenicBean>>>() {
                    @Override
                    protected void success(BaseBean<List<ScenicBean>> bean) {
                        // On failure no popup appears and selIndex keeps its old value.
                        if (bean.isSuccess()) {
                            scenicList = bean.getData();
                            selIndex = 1;
                            scenicPopup = new GpsAddPointPopupWindow(SeniorFencingPointAdd.this);
                            scenicPopup.setData(scenicList);
                            scenicPopup.setTitle("请选择景区名称");
                            scenicPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                break;
            case R.id.selected_spot_tv:
                if (scenicId == null) {
                    Toast.makeText(this, "请选择景区", Toast.LENGTH_SHORT).show();
                    return;
                }
                Service.getApiManager().getScenicSpotList(scenicId).enqueue(new CBImpl<BaseBean<List<MarkPointBean>>>() {
                    @Override
                    protected void success(BaseBean<List<MarkPointBean>> bean) {
                        // Only a successful, non-null list opens the spot popup and switches
                        // selIndex to 2.
                        if (bean.isSuccess() && bean.getData() != null) {
                            spotList = bean.getData();
                            selIndex = 2;
                            spotPopup = new SelectedSpotPopupWindow(SeniorFencingPointAdd.this);
                            spotPopup.setData(spotList);
                            spotPopup.setTitle("请选择景点");
                            spotPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                break;
            case R.id.add_iv:
                // Asks for one compressed image; the result comes back in onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .compress(true)
                        .cropCompressQuality(50)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.submit_spot_set_tv:
                final String title = spot_name_et.getText().toString().trim();
                // The range (scope) may be empty; only the area, the spot and the title are
                // required.
                if (scenicId == null || spotId == null || "".equals(title)) {
                    Toast.makeText(this, "信息填写不完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String scope = spot_radio_et.getText().toString().trim();
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                // The image upload blocks, so it runs on a worker thread before the point is sent.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // With no picture the logo is an empty string and no upload is made;
                        // otherwise doPost blocks this thread until it returns the value sent as
                        // logo.
                        String logo = path == null ? "" : UploadUtil.doPost(path);
                        // submit is therefore called from the worker thread; the request itself is
                        // queued with enqueue.
                        submit(title, scope, logo);
                    }
                }).start();
                break;
        }
    }

    private void submit(String title, String scope, String logo) {
        // Sends the longitude and latitude held in loc at this moment.
        Service.getApiManager().addMarkPoint(scenicId, spotId, scope, title, logo, loc.getLongitude(), loc.getLatitude()).enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> bean) {
                // The loading dialog is closed in both callbacks: in success whatever the server
                // answered, and in error on a failed call.
                loadingDialog.dismiss();
                Toast.makeText(SeniorFencingPointAdd.this, bean.isSuccess() ? "添加成功" : "添加失败", Toast.LENGTH_SHORT).show();
                if (bean.isSuccess()) {
                    // Only the title is cleared on success; the area, spot, range and picture stay
                    // for the next point.
                    spot_name_et.setText("");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                Toast.makeText(SeniorFencingPointAdd.this, "添加失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Takes the first result's compressed path, since maxSelectNum(1) allows only one;
            // Glide shows it in the add button as a preview.
            path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            Glide.with(this).load(path).into(add_iv);
        }
    }
}
