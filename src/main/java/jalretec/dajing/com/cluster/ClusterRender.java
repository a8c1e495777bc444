/*
 * Supplies a Drawable chosen by how many points a cluster contains.
 */
package jalretec.dajing.com.cluster;

import android.graphics.drawable.Drawable;

/**
 * 根据聚合内点的个数改变ui样式的接口
 */
public interface ClusterRender {

	Drawable getDrawAble(int clusterNum);
	
}
