/*
 * Shows nearby places on an AMap map view and in a list around BaseApplication's current location.
 * onCreate builds one POI query and calls search(), which starts the POI search and, for kinds 9
 * and 1, a server request for toilets or parking lots. Each asynchronous answer replaces its own
 * list and calls showResult, which redraws the adapter and every marker from all three lists, so
 * the answers may arrive in any order. The radius buttons halve or double searchDis and search
 * again.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AroundSearchAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.WCItemBean;
import jalretec.dajing.com.bean.WisdomPartBean;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.MyMapView;

/**
 * Around search: places named "searchName" within a radius of the current location, on the map and
 * in a list. "searchPoint" is the kind's index in the all-area list (1 parking, 9 toilet); for those
 * two the nearby smart parking lots (GetNearbyCar) or smart toilets (GetNearbyToilet) come first and
 * open their detail screens.
 */
public class AroundSearchActivity extends BaseInitActivity implements PoiSearch.OnPoiSearchListener, RecyclerViewItemClickListener {

    MyMapView mMapView;
    RecyclerView aroundShowRc;
    TextView mapSetIv;
    TextView multiDis;
    TextView showSearchDis;
    TextView addDis;

    /**
     * Marker icons indexed by searchPoint, so searchPoint must lie in 0..9; every marker on the
     * screen uses the one icon of the chosen kind.
     */
    int[] markers = new int[]{R.mipmap.fuwuzhan, R.mipmap.tingchechang, R.mipmap.jingqu, R.mipmap.meishi
            , R.mipmap.chaoshi, R.mipmap.jiayouzhan, R.mipmap.jiudian, R.mipmap.yinhang, R.mipmap.yiyuan, R.mipmap.cesuo};

    private AMap mAMap;
    private AroundSearchAdapter aroundSearchAdapter;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private LatLonPoint point;
    private int searchPoint;
    /**
     * Search radius in meters, starting at 5000; onViewClicked keeps it between 1 and 60000.
     */
    private int searchDis = 5000;
    /**
     * Starts empty so that showResult can run before the first POI result arrives.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * These two lists stay null unless searchPoint selects them; null is how showResult and
     * onItemCLick tell which facility kind, if any, is active.
     */
    private List<WCItemBean> wcItemBeanList;
    private List<WisdomPartBean> partBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_search);
        // Must follow setContentView, because views are looked up in the inflated layout and
        // mMapView is used right after.
        ButterKnife.bind(this);
        // The map view gets the activity's lifecycle forwarded here and in onResume, onPause and
        // onDestroy.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        BaseApplication.activityList.add(this);
        Intent intent = getIntent();
        searchPoint = intent.getIntExtra("searchPoint", 0);
        // An empty list marks the kind as active before the server answers; until then its size is
        // 0, so no facility rows are counted.
        if (searchPoint == 9) {
            wcItemBeanList = new ArrayList<>();
        } else if (searchPoint == 1) {
            partBeanList = new ArrayList<>();
        }

        aroundSearchAdapter = new AroundSearchAdapter(this);
        aroundSearchAdapter.setItemClickListener(this);
        aroundShowRc.setLayoutManager(new LinearLayoutManager(this));
        aroundShowRc.setAdapter(aroundSearchAdapter);

        // BaseApplication.bdLocation must already hold a location; its city code also limits the
        // POI query.
        point = new LatLonPoint(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude());
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(point.getLatitude(), point.getLongitude()), 14, 0, 0)));
        query = new PoiSearch.Query(intent.getStringExtra("searchName"), "", BaseApplication.bdLocation.getCityCode());
        // Only the first page of up to 15 places is requested; later pages are never fetched.
        query.setPageSize(15);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        search();
    }

    private void search() {
        showSearchDis.setText(searchDis + "m");
        // The bound is a circle with searchDis as its radius in meters around the fixed starting
        // point.
        poiSearch.setBound(new PoiSearch.SearchBound(point, searchDis, true));
        poiSearch.searchPOIAsyn();
        if (searchPoint == 9) {
            // The toilet API takes the radius in kilometres as a double: 5000 m becomes 5.0 and
            // 2500 m becomes 2.5.
            Call<BaseBean<List<WCItemBean>>> call = Service.getApiManager().getAroundWC(point.getLongitude(), point.getLatitude(), searchDis / 1000.0);
            call.enqueue(new CBImpl<BaseBean<List<WCItemBean>>>() {
                @Override
                protected void success(BaseBean<List<WCItemBean>> listBaseBean) {
                    // Only a successful response that carries data replaces the list and redraws;
                    // on any other answer the previous list and markers stay.
                    if (listBaseBean.isSuccess() && listBaseBean.getData() != null) {
                        wcItemBeanList = listBaseBean.getData();
                        showResult();
                    }
                }
            });
        } else if (searchPoint == 1) {
            // The parking API takes whole kilometres rounded up: (5000 + 999) / 1000 = 5, (2500 +
            // 999) / 1000 = 3, and even 1 m gives 1.
            Call<BaseBean<List<WisdomPartBean>>> call = Service.getApiManager().getWisdomPart(point.getLongitude(), point.getLatitude(), (searchDis + 999) / 1000);
            call.enqueue(new CBImpl<BaseBean<List<WisdomPartBean>>>() {
                @Override
                protected void success(BaseBean<List<WisdomPartBean>> listBaseBean) {
                    if (listBaseBean.isSuccess() && listBaseBean.getData() != null) {
                        partBeanList = listBaseBean.getData();
                        showResult();
                    }
                }
            });
        }
    }

    private void showResult() {
        aroundSearchAdapter.setData(poiItems, wcItemBeanList, searchPoint, partBeanList);
        // Clears every marker first, so repeated calls from the three callbacks redraw the map
        // rather than duplicate markers.
        mAMap.clear();
        for (PoiItem poiItem : poiItems) {
            addMarker(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), poiItem.getTitle());
        }
        if (wcItemBeanList != null) {
            for (WCItemBean wc : wcItemBeanList) {
                // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException
                // if one is not a number.
                addMarker(Double.parseDouble(wc.getLat()), Double.parseDouble(wc.getLng()), wc.getTitle());
            }
        }
        if (partBeanList != null) {
            for (WisdomPartBean part : partBeanList) {
                addMarker(Double.parseDouble(part.getLat()), Double.parseDouble(part.getLng()), part.getTitle());
            }
        }
    }

    private void addMarker(double lat, double lng, String title) {
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the point; the icon is decoded
        // from resources on every call.
        mAMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(new LatLng(lat, lng)).title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markers[searchPoint]))));
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the code treated as success; a result for any query other than the one built in
        // onCreate is ignored.
        if (rcode == 1000 && result != null && query.equals(result.getQuery())) {
            poiItems = result.getPois();
            showResult();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * The position counts the facility rows ahead of the places.
     */
    @Override
    public void onItemCLick(View view, int position) {
        // Counts the facility rows ahead of the places; toilets are checked first, and with
        // neither list the count is 0. Example: with 3 toilets, position 4 maps to poiItems index
        // 1.
        int extra = wcItemBeanList != null ? wcItemBeanList.size() : partBeanList != null ? partBeanList.size() : 0;
        if (position < extra) {
            Intent intent;
            if (wcItemBeanList != null) {
                WCItemBean wc = wcItemBeanList.get(position);
                intent = new Intent(this, WisdomWcDetailActivity.class);
                intent.putExtra("wcID", wc.getId());
                intent.putExtra("lat", wc.getLat());
                intent.putExtra("lng", wc.getLng());
            } else {
                WisdomPartBean part = partBeanList.get(position);
                intent = new Intent(this, WisdomPartDetailActivity.class);
                // The parking detail screen also receives its id under the "wcID" key.
                intent.putExtra("wcID", part.getId());
                intent.putExtra("lat", part.getLat());
                intent.putExtra("lng", part.getLng());
            }
            ActivityUtil.startActivity(this, intent);
        } else {
            LatLonPoint p = poiItems.get(position - extra).getLatLonPoint();
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(p.getLatitude(), p.getLongitude()), 16, 0, 0)));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_dis:
                // Doubling from 5000 gives 10000, 20000, 40000, and then 80000 is capped to 60000.
                searchDis *= 2;
                if (searchDis > 60000) {
                    searchDis = 60000;
                }
                search();
                break;
            case R.id.multi_dis:
                // Integer halving goes 5000, 2500, 1250, 625, 312, and so on down to 1; further
                // taps leave it at 1 but still search again.
                if (searchDis > 1) {
                    searchDis /= 2;
                }
                search();
                break;
            case R.id.map_set_iv:
                ActivityUtil.startActivityAndFinsh(this, MapActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from the shared activity list before the map view and the
        // activity are destroyed.
        BaseApplication.activityList.remove(this);
        mMapView.onDestroy();
        super.onDestroy();
    }
}
