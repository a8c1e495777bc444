package jalretec.dajing.com.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups map items that lie closer than the cluster size (in screen pixels at the current
 * zoom) into one marker each, and regroups when the camera stops moving. Comments (type 1)
 * are grouped when freeComment is set, patrol points (type 2) when one of the patrol-finish
 * flags is set; other items are grouped too. A marker of one comment shows the comment's own
 * icon; other markers show a circle with the item count, unless a
 * ClusterBitmapDescriptorListener supplies the icon. Taps go to the ClusterClickListener with
 * the marker's items. Items may be added from any thread; the map work runs on the main thread.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    /** Regroup when the camera stops; set again by the screens on every touch and tap. */
    public boolean isUpdataEnable = true;
    /** The last tap was on a group of several items. */
    public boolean isClickCluser;
    /** Set when a grouping pass has put its markers on the map. */
    public boolean isAssignFinish;
    /** Screen width / 1080, scales the drawn circles. */
    public float screenFit = 1.0f;
    /** Items of the last tapped marker, kept for the screens. */
    public final List<ClusterItem> clickClusterItems = new ArrayList<>();

    private final AMap aMap;
    private final Context context;
    private final int clusterSize;
    private final List<ClusterItem> items = new ArrayList<>();
    private final List<Cluster> clusters = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable recalc = this::assignClusters;
    private ClusterClickListener clickListener;
    private ClusterBitmapDescriptorListener bitmapListener;
    private boolean clusterFinishNone, clusterFinishPart, clusterFinishAll, clusterFreeComment = true;

    /**
     * @param items       first items, may be null
     * @param clusterSize grouping distance in screen pixels
     */
    public ClusterOverlay(AMap aMap, List<ClusterItem> items, int clusterSize, Context context) {
        this.aMap = aMap;
        this.clusterSize = clusterSize;
        this.context = context.getApplicationContext();
        if (items != null) {
            this.items.addAll(items);
        }
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        reClacClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        this.clickListener = listener;
    }

    public void setClusterBitmapDescriptorListener(ClusterBitmapDescriptorListener listener) {
        this.bitmapListener = listener;
        reClacClusters();
    }

    /** Which kinds of items join groups: patrol points by finish state, and free comments. */
    public void setClusterType(boolean patrolFinishNone, boolean patrolFinishPart, boolean patrolFinishAll, boolean freeComment) {
        clusterFinishNone = patrolFinishNone;
        clusterFinishPart = patrolFinishPart;
        clusterFinishAll = patrolFinishAll;
        clusterFreeComment = freeComment;
        reClacClusters();
    }

    public void addClusterItem(ClusterItem item) {
        handler.post(() -> {
            items.add(item);
            scheduleRecalc();
        });
    }

    /** Removes every item and marker. */
    public void cleanCluster() {
        handler.post(() -> {
            items.clear();
            clickClusterItems.clear();
            removeMarkers();
        });
    }

    /** Regroups now (e.g. after the screen moved the camera). */
    public void reClacClusters() {
        handler.removeCallbacks(recalc);
        handler.post(recalc);
    }

    /** Takes the group markers off the map; the next grouping pass draws them again. */
    public void closeClusters() {
        handler.post(this::removeMarkers);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        removeMarkers();
        items.clear();
        clickListener = null;
        bitmapListener = null;
    }

    private void scheduleRecalc() {
        handler.removeCallbacks(recalc);
        handler.postDelayed(recalc, 100);
    }

    private boolean groupable(ClusterItem item) {
        if (item instanceof RegionItem && ((RegionItem) item).getmMarkerObj() != null) {
            int type = ((RegionItem) item).getmMarkerObj().type;
            if (type == 1) {
                return clusterFreeComment;
            }
            if (type == 2) {
                return clusterFinishNone || clusterFinishPart || clusterFinishAll;
            }
        }
        return true;
    }

    private void assignClusters() {
        removeMarkers();
        double distance = clusterSize * aMap.getScalePerPixel();
        for (ClusterItem item : items) {
            Cluster target = null;
            if (groupable(item)) {
                for (Cluster cluster : clusters) {
                    if (groupable(cluster.getClusterItems().get(0))
                            && AMapUtils.calculateLineDistance(cluster.getCenterLatLng(), item.getPosition()) < distance) {
                        target = cluster;
                        break;
                    }
                }
            }
            if (target == null) {
                target = new Cluster(item.getPosition());
                clusters.add(target);
            }
            target.addClusterItem(item);
        }
        for (Cluster cluster : clusters) {
            Marker marker = aMap.addMarker(new MarkerOptions().position(cluster.getCenterLatLng())
                    .anchor(0.5f, 0.5f).icon(iconOf(cluster)).infoWindowEnable(true));
            marker.setObject(cluster);
            cluster.setMarker(marker);
        }
        isAssignFinish = true;
    }

    private void removeMarkers() {
        for (Cluster cluster : clusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
            }
        }
        clusters.clear();
    }

    private BitmapDescriptor iconOf(Cluster cluster) {
        if (bitmapListener != null) {
            BitmapDescriptor icon = bitmapListener.getBitmapDes(cluster);
            if (icon != null) {
                return icon;
            }
        }
        ClusterItem first = cluster.getClusterItems().get(0);
        MarkerObject obj = first instanceof RegionItem ? ((RegionItem) first).getmMarkerObj() : null;
        if (cluster.getClusterCount() == 1 && obj != null && obj.type == 1
                && obj.mCommentBean != null && obj.mCommentBean.getBitmapDescriptor() != null) {
            return obj.mCommentBean.getBitmapDescriptor();
        }
        int color = obj != null && obj.type == 2 ? Color.parseColor("#FF8833") : Color.parseColor("#1E88E5");
        return BitmapDescriptorFactory.fromBitmap(drawCircle(cluster.getClusterCount(), color));
    }

    private Bitmap drawCircle(int count, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        int radius = (int) (Math.max(1f, screenFit) * density * (count > 1 ? 20 : 12));
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2);
        canvas.drawCircle(radius, radius, radius - density, paint);
        if (count > 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(radius * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(count), radius, radius - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return bitmap;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (isUpdataEnable) {
            reClacClusters();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (object instanceof Cluster && clickListener != null) {
            clickListener.onClick(marker, ((Cluster) object).getClusterItems());
        }
        return true;
    }
}
