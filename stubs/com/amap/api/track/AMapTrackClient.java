/*
 * Stand-in for AMap track SDK's com.amap.api.track.AMapTrackClient (not served by any registry here).
 * An in-process track service shared by all clients: addTrack creates a track of a terminal,
 * startTrack starts the service (showing the TrackParam's notification), startGather records the
 * device's locations (android.location.LocationManager, GPS when present, every gather interval) into the track set
 * by setTrackId, and queryTerminalTrack answers from the recorded points. Tracks live in memory for
 * the life of the process. Callbacks run on the main thread with these statuses:
 * startTrack 2005 started / 2007 already running; startGather 2010 started / 2009 already gathering /
 * 2008 service not started / 2011 no location access; stopGather 2013; stopTrack 2014;
 * bind 2001 when the service starts.
 */
package com.amap.api.track;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMapTrackClient {
    private static final int NOTIFICATION_ID = 0x7ac;

    /** Recorded points of one track. */
    private static class Stored {
        final long sid, tid;
        final List<Point> points = new ArrayList<>();

        Stored(long sid, long tid) {
            this.sid = sid;
            this.tid = tid;
        }
    }

    private static final Map<Long, Stored> TRACKS = new LinkedHashMap<>();
    private static long nextTrid = 1;
    private static TrackParam running;
    private static long trackId;
    private static int gatherIntervalSec = 5;
    private static LocationListener gatherer;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** gatherInterval: seconds between recorded locations; packInterval: upload period (unused in-process). */
    public void setInterval(int gatherInterval, int packInterval) {
        gatherIntervalSec = Math.max(1, gatherInterval);
    }

    public void setTrackId(long trid) {
        trackId = trid;
    }

    public void addTrack(AddTrackRequest request, final OnTrackListener listener) {
        final long trid;
        synchronized (TRACKS) {
            // Track ids count up from 1 in each process and repeat after a restart, unlike the
            // real SDK, which creates each track on its server and returns the id from there.
            trid = nextTrid++;
            TRACKS.put(trid, new Stored(request.getSid(), request.getTid()));
        }
        main.post(() -> listener.onAddTrackCallback(new AddTrackResponse(0, trid)));
    }

    public void queryTerminalTrack(QueryTrackRequest r, final OnTrackListener listener) {
        final List<Track> tracks = new ArrayList<>();
        synchronized (TRACKS) {
            for (Map.Entry<Long, Stored> e : TRACKS.entrySet()) {
                Stored s = e.getValue();
                if (s.sid != r.getSid() || s.tid != r.getTid() || (r.getTrid() > 0 && e.getKey() != r.getTrid())) continue;
                List<Point> window = new ArrayList<>();
                for (Point p : s.points) {
                    if (p.getTime() >= r.getStartTime() && p.getTime() <= r.getEndTime()) window.add(p);
                }
                Collections.sort(window, (a, b) -> Long.compare(a.getTime(), b.getTime()));
                int from = Math.max(0, (r.getPage() - 1) * r.getPageSize());
                int to = Math.min(window.size(), from + Math.max(0, r.getPageSize()));
                List<Point> page = r.isWithPoints() && from < to ? new ArrayList<>(window.subList(from, to)) : new ArrayList<Point>();
                tracks.add(new Track(e.getKey(), window.size(), page));
            }
        }
        main.post(() -> listener.onQueryTrackCallback(new QueryTrackResponse(0, tracks)));
    }

    public void startTrack(final TrackParam param, final OnTrackLifecycleListener listener) {
        final boolean already = running != null;
        if (!already) {
            running = param;
            // Only the notification is posted; no Android Service is bound or made foreground
            // here, unlike the real SDK, so gathering ends with the process.
            if (param.getNotification() != null) notifications().notify(NOTIFICATION_ID, param.getNotification());
        }
        main.post(() -> {
            if (!already) listener.onBindServiceCallback(2001, "track service bound");
            listener.onStartTrackCallback(already ? 2007 : 2005, already ? "track service already running" : "track service started");
        });
    }

    public void stopTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        stopLocations();
        if (running != null) notifications().cancel(NOTIFICATION_ID);
        running = null;
        main.post(() -> listener.onStopTrackCallback(2014, "track service stopped"));
    }

    public void startGather(final OnTrackLifecycleListener listener) {
        int status;
        String msg;
        if (running == null) {
            status = 2008;
            msg = "track service not started";
        } else if (gatherer != null) {
            status = 2009;
            msg = "already gathering";
        } else {
            try {
                startLocations();
                status = 2010;
                msg = "gathering started";
            } catch (SecurityException e) {
                stopLocations();
                status = 2011;
                msg = "no location access";
            }
        }
        final int s = status;
        final String m = msg;
        main.post(() -> listener.onStartGatherCallback(s, m));
    }

    public void stopGather(final OnTrackLifecycleListener listener) {
        stopLocations();
        main.post(() -> listener.onStopGatherCallback(2013, "gathering stopped"));
    }

    private void startLocations() {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gatherer = new LocationListener() {
            public void onLocationChanged(Location l) {
                synchronized (TRACKS) {
                    Stored s = TRACKS.get(trackId);
                    if (s == null || running == null || s.tid != running.getTid()) return;
                    // Points come from the platform LocationManager in WGS-84, unlike the real
                    // SDK, which gathers through AMap location and stores GCJ-02 coordinates.
                    s.points.add(new Point(l.getLatitude(), l.getLongitude(), l.getTime(), l.hasSpeed() ? l.getSpeed() * 3.6 : 0));
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        List<String> providers = lm.getAllProviders();
        String provider = providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : LocationManager.PASSIVE_PROVIDER;
        lm.requestLocationUpdates(provider, gatherIntervalSec * 1000L, 0, gatherer, Looper.getMainLooper());
    }

    private void stopLocations() {
        if (gatherer == null) return;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gatherer);
        gatherer = null;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
