/*
 * Picks a place for the map or navigation screen. Typing runs an AMap POI search in the current
 * city, an empty box shows the locally stored search history newest first, and a button swaps in
 * the user's favorite points from the server. Tapping an item turns it into a MapRecordBean and
 * saves it to history when no record has the same name. It is then posted with inputID in a
 * UserInputPointEvent, and MapActivity opens when inputID is -3, otherwise NaviInputPointActivity.
 * One adapter shows all three lists, so isClickMyFavior and pois must match what setData was last
 * given, or a tapped position points into the wrong list.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.UserSearchRecordAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.UserInputPointEvent;
import jalretec.dajing.com.bean.UserSaveBean;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.KeyboardUtils;

public class UserInputPointActivity extends BaseInitActivity implements PoiSearch.OnPoiSearchListener {


    @BindView(R.id.finsh_iv)
    LinearLayout finshIv;
    @BindView(R.id.user_input_point_et)
    EditText userInputPointEt;
    @BindView(R.id.all_area_tourism_tv)
    TextView allAreaTourismTv;
    @BindView(R.id.my_loc_tv)
    TextView myLocTv;
    @BindView(R.id.clean_navi_record_tv)
    TextView cleanNaviRecordTv;
    @BindView(R.id.favior_point_tv)
    TextView faviorPointTv;
    @BindView(R.id.user_navi_record)
    RecyclerView userNaviRecord;
    private UserSearchRecordAdapter userSearchRecordAdapter;
    /**
     * Latest POI query; results are accepted only when their query equals it, so replies to
     * earlier keystrokes are ignored.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Results of the last accepted search; null while history is shown, and a non-empty value
     * makes taps index into it.
     */
    private ArrayList<PoiItem> pois;
    /**
     * Reused for every result set and cleared before refilling, so it lines up index for index
     * with pois.
     */
    private List<MapRecordBean> searchList = new ArrayList<>();
    /**
     * From the "InputID" extra, 0 when absent; -3 sends the user back to MapActivity, and the
     * value is forwarded in every UserInputPointEvent.
     */
    private int inputID;
    private String pointName;
    /**
     * True while the favorites list is shown; typing and choosing my location reset it.
     */
    private boolean isClickMyFavior;
    private List<MapRecordBean> favoriteList;
    /**
     * History rows as last read by querRecord, in reversed order.
     */
    private List<MapRecordBean> mapRecordBeanList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_input_point);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        inputID = intent.getIntExtra("InputID", 0);
        pointName = intent.getStringExtra("PointName");
        initView();
    }

    private void initView() {
        // The passed point name is shown as a hint, not as text, so the box starts empty and no
        // search runs.
        userInputPointEt.setHint(pointName);
        userSearchRecordAdapter = new UserSearchRecordAdapter(this);
        userNaviRecord.setLayoutManager(new LinearLayoutManager(this));
        userNaviRecord.setAdapter(userSearchRecordAdapter);
        querRecord();
        userInputPointEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isClickMyFavior = false;
                if (charSequence.toString().length() > 0) {
                    // The keyword is trimmed, the type is left empty, and the city code comes from
                    // the last location in BaseApplication.bdLocation.
                    query = new PoiSearch.Query(charSequence.toString().trim(), "", BaseApplication.bdLocation.getCityCode());
                    // Requests the first page of at most 15 results.
                    query.setPageSize(15);
                    query.setPageNum(0);
                    // A new search starts on every change; overlapping replies are sorted out by
                    // the query check in onPoiSearched.
                    poiSearch = new PoiSearch(UserInputPointActivity.this, query);
                    poiSearch.setOnPoiSearchListener(UserInputPointActivity.this);
                    poiSearch.searchPOIAsyn();
                } else {
                    // the list shows the records again, so clicks must no longer map to old search results
                    pois = null;
                    querRecord();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        userSearchRecordAdapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // Favorites are used only when the fetched list is non-empty; otherwise the tap
                // falls through to search results or history.
                if (isClickMyFavior) {
                    if (favoriteList != null && favoriteList.size() > 0) {
                        MapRecordBean mapRecordBean = favoriteList.get(position);
                        // Existence is checked by name only, so two places with the same name are
                        // stored once.
                        boolean saveSuccess = DataSupport.isExist(MapRecordBean.class, "name=?", mapRecordBean.getName());
                        if (!saveSuccess) {
                            mapRecordBean.save();
                        }
                        // The event is posted before the target screen is started through
                        // ActivityUtil.
                        EventBus.getDefault().post(new UserInputPointEvent(mapRecordBean, inputID));
                        if (inputID == -3) {
                            ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, MapActivity.class);
                        } else {
                            ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, NaviInputPointActivity.class);
                        }
                        return;
                    }
                }
                // Non-empty search results take precedence over history; a position matches pois
                // because searchList was built in the same order.
                if (pois != null && pois.size() > 0) {
                    PoiItem poiItem = pois.get(position);
                    poiItem.getAdCode();
                    MapRecordBean mapRecordBean = new MapRecordBean();
                    mapRecordBean.setName(poiItem.getTitle());
                    mapRecordBean.setLat(poiItem.getLatLonPoint().getLatitude());
                    mapRecordBean.setLng(poiItem.getLatLonPoint().getLongitude());
                    mapRecordBean.setCityName(poiItem.getCityName());
                    mapRecordBean.setAdName(poiItem.getAdName());
                    mapRecordBean.setIdName(poiItem.getPoiId());
                    boolean saveSuccess = DataSupport.isExist(MapRecordBean.class, "name=?", poiItem.getTitle());
                    if (!saveSuccess) {
                        mapRecordBean.save();
                    }
                    EventBus.getDefault().post(new UserInputPointEvent(mapRecordBean, inputID));
                    if (inputID == -3) {
                        ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, MapActivity.class);
                    } else {
                        ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, NaviInputPointActivity.class);
                    }
                } else {
                    // History items are already stored, so they are posted without being saved
                    // again.
                    if (mapRecordBeanList != null && mapRecordBeanList.size() > 0) {
                        MapRecordBean mapRecordBean = mapRecordBeanList.get(position);
                        EventBus.getDefault().post(new UserInputPointEvent(mapRecordBean, inputID));
                        if (inputID == -3) {
                            ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, MapActivity.class);
                        } else {
                            ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, NaviInputPointActivity.class);
                        }
                    }
                }
            }
        });
        userNaviRecord.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A vertical scroll of more than 5 pixels in either direction hides the keyboard;
                // smaller movements are ignored.
                if (dy > 5 || dy < -5) {
                    KeyboardUtils.hideKeyboard(recyclerView);
                }
            }
        });

    }

    /**
     * Reads all history rows and reverses them, so later rows as returned come first. It shows the
     * clear button only when there is history and gives the list to the adapter.
     */
    private void querRecord() {
        mapRecordBeanList = DataSupport.findAll(MapRecordBean.class);
        Collections.reverse(mapRecordBeanList);
        if (mapRecordBeanList.size() > 0) {
            cleanNaviRecordTv.setVisibility(View.VISIBLE);
        } else {
            cleanNaviRecordTv.setVisibility(View.GONE);
        }
        userSearchRecordAdapter.setData(mapRecordBeanList);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only code 1000 with a result for the current query updates the list; anything else
        // leaves the display unchanged.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {
                    pois = result.getPois();
                    // An empty result empties the list as well, so no row is left to tap while
                    // pois is the empty list.
                    if (pois.size() > 0) {
                        searchList.clear();
                        for (int i = 0; i < pois.size(); i++) {
                            PoiItem poiItem = pois.get(i);
                            MapRecordBean mapRecordBean = new MapRecordBean();
                            mapRecordBean.setName(poiItem.getTitle());
                            mapRecordBean.setLat(poiItem.getLatLonPoint().getLatitude());
                            mapRecordBean.setLng(poiItem.getLatLonPoint().getLongitude());
                            mapRecordBean.setCityName(poiItem.getCityName());
                            mapRecordBean.setAdName(poiItem.getAdName());
                            mapRecordBean.setIdName(poiItem.getPoiId());
                            searchList.add(mapRecordBean);
                        }
                        userSearchRecordAdapter.setData(searchList);
                    } else {
                        searchList.clear();
                        userSearchRecordAdapter.setData(searchList);
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @OnClick({R.id.finsh_iv, R.id.all_area_tourism_tv, R.id.my_loc_tv, R.id.clean_navi_record_tv, R.id.favior_point_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finsh_iv:
                if (inputID == -3) {
                    ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, MapActivity.class);
                } else {
                    ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, NaviInputPointActivity.class);
                }
                break;
            case R.id.all_area_tourism_tv:
                break;
            // "My location" uses the current coordinates from BaseApplication.bdLocation and is
            // posted without being saved to history.
            case R.id.my_loc_tv:
                isClickMyFavior = false;
                MapRecordBean mapRecordBean = new MapRecordBean();
                mapRecordBean.setName("我的位置");
                mapRecordBean.setLat(BaseApplication.bdLocation.getLatitude());
                mapRecordBean.setLng(BaseApplication.bdLocation.getLongitude());
                EventBus.getDefault().post(new UserInputPointEvent(mapRecordBean, inputID));
                if (inputID == -3) {
                    ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, MapActivity.class);
                } else {
                    ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, NaviInputPointActivity.class);
                }
                break;
            case R.id.clean_navi_record_tv:
                // Clearing acts on the list being shown. In favorites mode it deletes all local
                // UserSaveBean rows and empties the in-memory favorites; otherwise it deletes all
                // history rows and reloads the now empty history.
                if (isClickMyFavior) {
                    DataSupport.deleteAll(UserSaveBean.class);
                    if (favoriteList != null) {
                        favoriteList.clear();
                        userSearchRecordAdapter.setData(favoriteList);
                    }
                } else {
                    DataSupport.deleteAll(MapRecordBean.class);
                    querRecord();
                }
                cleanNaviRecordTv.setVisibility(View.GONE);
                break;
            case R.id.favior_point_tv:
                // The flag is set before the request returns, so taps made in the meantime go to
                // the favorites branch, which falls through while favoriteList is null or empty.
                isClickMyFavior = true;
                // Users who are not logged in are queried with uid "0", and the device ID is sent
                // as well.
                String uid = "0";
                if (BaseApplication.getLoginBean() == null) {
                    uid = "0";
                } else {
                    uid = BaseApplication.getLoginBean().getUid();
                }
                Call<BaseBean<List<MapRecordBean>>> dotCollect = Service.getApiManager().getDotCollect(uid, BaseApplication.deveicID);
                dotCollect.enqueue(new CBImpl<BaseBean<List<MapRecordBean>>>() {
                    @Override
                    protected void success(BaseBean<List<MapRecordBean>> listBaseBean) {
                        if (listBaseBean.isSuccess()) {
                            favoriteList = listBaseBean.getData();
                            isClickMyFavior = true;
                            // Favorites replace the adapter data and the clear button follows
                            // their count; a body that is not successful changes nothing.
                            userSearchRecordAdapter.setData(favoriteList);
                            if (favoriteList.size() > 0) {
                                cleanNaviRecordTv.setVisibility(View.VISIBLE);
                            } else {
                                cleanNaviRecordTv.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Back does not call super; it opens the same target screen as the close button through
     * ActivityUtil.
     */
    @Override
    public void onBackPressed() {
        if (inputID == -3) {
            ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, MapActivity.class);
        } else {
            ActivityUtil.startActivityAndFinsh(UserInputPointActivity.this, NaviInputPointActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
