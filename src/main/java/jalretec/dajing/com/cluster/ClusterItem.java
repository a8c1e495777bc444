/*
 * Anything that can be clustered on the map only has to give its LatLng position.
 */
package jalretec.dajing.com.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 对每个poi的封装
 */
public interface ClusterItem {

	LatLng getPosition();
}
