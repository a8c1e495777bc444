/*
 * Implements ClusterItem for the map cluster code by pairing a LatLng with a title and,
 * optionally, the MarkerObject carrying the point's data.
 */
package jalretec.dajing.com.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 对每个marker的点的封装
 */
public class RegionItem implements ClusterItem {
    
    private LatLng mLatLng;
    private String mTitle;//这点的类型_id
    
    private MarkerObject mMarkerObj;//对应点的信息

	/**
	 * Prints the position and title only; the marker object is left out.
	 */
	@Override
	public String toString() {
		return "RegionItem{" +
				"mLatLng=" + mLatLng +
				", mTitle='" + mTitle + '\'' +
				'}';
	}

	/**
	 * This constructor leaves mMarkerObj null, so callers of getmMarkerObj must handle that.
	 */
	public RegionItem(LatLng latLng, String title) {
        mLatLng = latLng;
        mTitle = title;
    }

    /**
     * Builds the title from the marker's type and id; for example, type 2 and id 15 give "2类_15".
     * A null markerObj throws NullPointerException here.
     */
    public RegionItem(LatLng latLng, MarkerObject markerObj) {
        mLatLng = latLng;
        mMarkerObj = markerObj;
        mTitle = markerObj.type + "类_"+markerObj.id;
        
    }

    public MarkerObject getmMarkerObj() {
        return mMarkerObj;
    }

    public void setmMarkerObj(MarkerObject mMarkerObj) {
        this.mMarkerObj = mMarkerObj;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public String getTitle() {
        return mTitle;
    }

}
