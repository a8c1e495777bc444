/*
 * Callback that receives a tapped map Marker and the ClusterItem list grouped under it.
 */
package jalretec.dajing.com.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {

	void onClick(Marker marker, List<ClusterItem> clusterItemsList);
	
}
