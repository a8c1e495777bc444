/*
 * Shows a patrol plan's checkpoints as labelled markers on an AMap map. onCreate reads the
 * PatrolListBean.Item passed in the intent extra "info", wires the back button, then calls
 * initMap, which centres the camera on the first checkpoint and adds one marker per list entry
 * through addMarker. The lifecycle overrides forward each event to the TextureMapView, which the
 * map SDK needs in order to draw, save state and free resources.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.PatrolListBean;
import jalretec.dajing.com.util.ActivityUtil;

/**
 * Describe: 巡更计划
 */

public class PatrolPlanActivity extends BaseInitActivity {


    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.map_view)
    TextureMapView mapView;


    /**
     * Map controller, set in initMap; addMarker uses it, so markers can only be added after
     * initMap has run.
     */
    private AMap aMap;

    Unbinder bind;
    /**
     * Plan being shown; initMap needs its list to be non-empty, with lat and lng strings that
     * Double.parseDouble accepts, or it throws.
     */
    PatrolListBean.Item info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_plan);
        bind = ButterKnife.bind(this);

        // Null if the extra is absent, in which case initMap fails when it reads the list.
        info = (PatrolListBean.Item) getIntent().getSerializableExtra("info");

        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                ActivityUtil.closedActivity(PatrolPlanActivity.this);
            }
        });

        initMap(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The framework calls this two-argument overload only for persistable activities; the
        // one-argument overload above saves the map view's state in every case.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the ButterKnife view bindings once the map view has been destroyed.
        bind.unbind();
    }

    public void initMap(Bundle savedInstanceState){

        // This zoom is replaced by the zoom of 16 set further down, so the map opens at zoom 16.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14.0f));

        // The saved bundle lets the map view restore the state written in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);

        if(aMap == null){
            aMap = mapView.getMap();
        }
        //隐藏 + -
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
        //初始中心位置
        CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(
                Double.parseDouble(info.getList().get(0).getLat()), Double.parseDouble(info.getList().get(0).getLng())));
        // changeLatLng only moves the centre, so the zoom of 16 is kept; for example, a first
        // checkpoint with lat "31.2" and lng "121.5" centres the map on 31.2, 121.5.
        aMap.moveCamera(update);

        List<PatrolListBean.list> list = info.getList();
        // Adds one marker for every checkpoint, including the first one used for centring, with
        // each title shown as its label.
        for (PatrolListBean.list obj : list) {
            addMarker(new LatLng(Double.parseDouble(obj.getLat()),
                    Double.parseDouble(obj.getLng())), obj.getTitle());
        }
    }

    /**
     * 自定义 设备图标
     */
    public void addMarker(LatLng latlng, String tex) {
        //自定义view当作设备图标
        View free_view = LayoutInflater.from(PatrolPlanActivity.this).inflate(R.layout.pop_patrol_marker, null);
        TextView tv_name = free_view.findViewById(R.id.tv_name);
        tv_name.setText(tex);
        LinearLayout ll_marker = free_view.findViewById(R.id.ll_marker);
        ViewGroup.LayoutParams params = ll_marker.getLayoutParams();
        // Sizes are raw pixels: a 160 by 160 container and a 115 by 115 label, whatever the screen
        // density.
        params.width = 160;
        params.height = 160;
        ll_marker.setLayoutParams(params);
        ViewGroup.LayoutParams params_img = tv_name.getLayoutParams();
        params_img.width = 115;
        params_img.height = 115;
        tv_name.setLayoutParams(params_img);
        ll_marker.setBackground(getResources().getDrawable(R.mipmap.marker_def_new));
        //绑定自定义视图
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(free_view);
        // The icon is a bitmap taken from the inflated view, so later changes to that view do not
        // update the marker.
        aMap.addMarker(new MarkerOptions()
                .position(latlng).title("").icon(bitmap).infoWindowEnable(true).draggable(false));
    }
}
