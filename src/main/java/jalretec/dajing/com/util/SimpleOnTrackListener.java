package jalretec.dajing.com.util;

import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTrackResponse;

/**
 * Empty OnTrackListener, so subclasses override only the callbacks they need.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    @Override
    public void onAddTrackCallback(AddTrackResponse addTrackResponse) {

    }

    @Override
    public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {

    }
}
