/*
 * Lists stored spots in two lists, saved and unsaved, and builds a combined preview from the
 * checked ones. loadData rereads LitePal on every resume and on every tab change, filters by the
 * tab in filterId, and resets both checked-id lists. Row events from the adapters add or remove
 * checked ids, and the preview button passes them to TravelSyntheticActivity. A mode-2 row click
 * posts a TravelRefreshEvent for that spot and closes this screen.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.UserNoSaveTravelListAdapter;
import jalretec.dajing.com.adapter.UserTravelSpotListAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.NoSaveTravelItemClickEvent;
import jalretec.dajing.com.bean.NoSaveTravelListSelectedEvent;
import jalretec.dajing.com.bean.SaveTravelItemClickEvent;
import jalretec.dajing.com.bean.SaveTravelListSelectedEvent;
import jalretec.dajing.com.bean.TravelRefreshEvent;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;

/**
 * The visited spots of the travel notes, saved ones and unsaved ones, filtered by all, today, this
 * week or the current scenic area. Checked spots are previewed together as one travel; tapping a
 * spot edits it in the note tab.
 */
public class UserTravelSpotListActivity extends BaseInitActivity {

    SuperTextView stvPlusCompile;
    TextView allTravelSpotTv;
    TextView nowTravelSpotTv;
    TextView weekTravelSpotTv;
    TextView sencorLimitTravelSpotTv;
    RecyclerView userTravelRc;
    TextView savedSpotsTitle;
    TextView more_travel_preview;
    RecyclerView userNoSaveTravelRc;

    private Unbinder bind;
    private UserTravelSpotListAdapter saveAdapter;
    private UserNoSaveTravelListAdapter noSaveAdapter;
    /**
     * Rebuilt by loadData and handed to the adapters; click events index into these lists by
     * adapter position.
     */
    private List<SpotTravelBean> saveList = new ArrayList<>();
    private List<SpotTravelBean> noSaveList = new ArrayList<>();
    /**
     * Ids of the checked rows, each id at most once, in the order they were checked.
     */
    private final List<String> selectedSaveSpotIDList = new ArrayList<>();
    private final List<String> selectedNoSaveSpotIDList = new ArrayList<>();
    /** The tab in use: one of the four tab view ids. */
    private int filterId = R.id.all_travel_spot_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_spot_list);
        bind = ButterKnife.bind(this);
        stvPlusCompile.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
        saveAdapter = new UserTravelSpotListAdapter(this);
        noSaveAdapter = new UserNoSaveTravelListAdapter(this);
        userTravelRc.setLayoutManager(new LinearLayoutManager(this));
        userNoSaveTravelRc.setLayoutManager(new LinearLayoutManager(this));
        userTravelRc.setAdapter(saveAdapter);
        userNoSaveTravelRc.setAdapter(noSaveAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /** Reads the stored spots and keeps those of the chosen tab, saved (type 1) apart from unsaved. */
    private void loadData() {
        // The rows are rebuilt from scratch, so earlier checks are dropped together with them.
        selectedSaveSpotIDList.clear();
        selectedNoSaveSpotIDList.clear();
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        Calendar weekStart = Calendar.getInstance();
        // The week tab keeps times from seven days back onward. Comparing strings works because
        // the zero-padded year-month-day form sorts in date order: a time seven days back has the
        // cutoff as its prefix and is kept, while one eight days back sorts lower and is dropped.
        weekStart.add(Calendar.DAY_OF_YEAR, -7);
        String today = day.format(new Date());
        String fromDay = day.format(weekStart.getTime());
        saveList = new ArrayList<>();
        noSaveList = new ArrayList<>();
        for (SpotTravelBean bean : DataSupport.findAll(SpotTravelBean.class, true)) {
            // A missing time becomes "". That fails the today and week tabs but does not hide the
            // spot on the all and scenic tabs.
            String time = bean.getTime() == null ? "" : bean.getTime();
            // The scenic tab keeps only spots whose scenic id equals
            // BaseApplication.currentSenoicId; a spot with no scenic id is dropped.
            if (filterId == R.id.now_travel_spot_tv && !time.startsWith(today)
                    || filterId == R.id.week_travel_spot_tv && time.compareTo(fromDay) < 0
                    || filterId == R.id.sencor_limit_travel_spot_tv && (bean.getScenicID() == null || !bean.getScenicID().equals(BaseApplication.currentSenoicId))) {
                continue;
            }
            (bean.getSaveType() == 1 ? saveList : noSaveList).add(bean);
        }
        saveAdapter.setData(saveList);
        noSaveAdapter.setData(noSaveList);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_travel_spot_tv:
            case R.id.now_travel_spot_tv:
            case R.id.week_travel_spot_tv:
            case R.id.sencor_limit_travel_spot_tv:
                // Exactly one tab shows as selected. The reload that follows also clears any
                // checked spots.
                allTravelSpotTv.setSelected(false);
                nowTravelSpotTv.setSelected(false);
                weekTravelSpotTv.setSelected(false);
                sencorLimitTravelSpotTv.setSelected(false);
                view.setSelected(true);
                filterId = view.getId();
                loadData();
                break;
            case R.id.more_travel_preview:
                // Neither list has a checked spot, so a toast appears and nothing opens.
                if (selectedSaveSpotIDList.isEmpty() && selectedNoSaveSpotIDList.isEmpty()) {
                    Toast.makeText(this, "请选择游览点", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, TravelSyntheticActivity.class);
                // Sent as ArrayList copies, which are Serializable, under the keys
                // TravelSyntheticActivity reads; isShowSave true makes the preview show its edit
                // buttons.
                intent.putExtra("travelSaveData", (Serializable) new ArrayList<>(selectedSaveSpotIDList));
                intent.putExtra("travelNoSaveData", (Serializable) new ArrayList<>(selectedNoSaveSpotIDList));
                // The default name is today's date inside 『…游记』 brackets.
                intent.putExtra("travelName", "『" + new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()) + "游记』");
                intent.putExtra("isShowSave", true);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SaveTravelListSelectedEvent event) {
        select(selectedSaveSpotIDList, event.spotID, event.isSelected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NoSaveTravelListSelectedEvent event) {
        select(selectedNoSaveSpotIDList, event.spotID, event.isSelected);
    }

    private void select(List<String> list, String spotID, Boolean isSelected) {
        // Removing first keeps each id at most once, and re-checking moves it to the end. For
        // example, checking A and B, unchecking A and checking A again gives [B, A]. A null
        // isSelected counts as unchecked.
        list.remove(spotID);
        if (Boolean.TRUE.equals(isSelected)) {
            list.add(spotID);
        }
    }

    /** Mode 2 is a tap in this list: the spot opens for editing in the note tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SaveTravelItemClickEvent event) {
        if (event.mode == 2) {
            // Other modes are ignored; the position indexes the list last given to that adapter.
            edit(saveList.get(event.position));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NoSaveTravelItemClickEvent event) {
        if (event.mode == 2) {
            edit(noSaveList.get(event.position));
        }
    }

    private void edit(SpotTravelBean bean) {
        // Posts the spot's id with mode 2 and the other fields null, then finishes this screen.
        EventBus.getDefault().post(new TravelRefreshEvent(bean.getSpotID(), null, null, null, 2));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the views bound in onCreate.
        bind.unbind();
    }
}
