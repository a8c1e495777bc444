package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.TravelSyntheticAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;

/**
 * One travel put together from the chosen spots: the saved spots ("travelSaveData") first, then
 * the unsaved ones ("travelNoSaveData"), each with its audio, video, text and images. With
 * "isShowSave" every spot shows its edit button, which returns to the note tab.
 */
public class TravelSyntheticActivity extends BaseInitActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_synthetic);
        List<String> saveIds = (List<String>) getIntent().getSerializableExtra("travelSaveData");
        List<String> noSaveIds = (List<String>) getIntent().getSerializableExtra("travelNoSaveData");
        String travelName = getIntent().getStringExtra("travelName");
        if (saveIds == null) saveIds = new ArrayList<>();
        if (noSaveIds == null) noSaveIds = new ArrayList<>();

        SuperTextView title = findViewById(R.id.travel_synthetic_title);
        title.setCenterString(travelName);
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });

        List<SpotTravelBean> data = new ArrayList<>();
        addSpots(data, saveIds);
        int saveSize = data.size();
        addSpots(data, noSaveIds);

        TravelSyntheticAdapter adapter = new TravelSyntheticAdapter(this);
        adapter.setType(getIntent().getBooleanExtra("isShowSave", false));
        adapter.setListData(saveIds, noSaveIds, travelName);
        RecyclerView rc = findViewById(R.id.travel_synthetic_rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        adapter.setData(data, saveSize);
    }

    private void addSpots(List<SpotTravelBean> data, List<String> spotIds) {
        for (String spotID : spotIds) {
            List<SpotTravelBean> found = DataSupport.where("spotID = ?", spotID).find(SpotTravelBean.class, true);
            if (!found.isEmpty()) {
                data.add(found.get(0));
            }
        }
    }
}
