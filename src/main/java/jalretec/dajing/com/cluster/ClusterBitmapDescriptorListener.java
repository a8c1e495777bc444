/*
 * Callback that returns the map marker icon for a given Cluster.
 */
package jalretec.dajing.com.cluster;

import com.amap.api.maps.model.BitmapDescriptor;

public interface ClusterBitmapDescriptorListener {
	BitmapDescriptor getBitmapDes(Cluster cluster);
}
