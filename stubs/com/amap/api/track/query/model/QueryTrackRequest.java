/*
 * Stand-in for AMap track SDK's com.amap.api.track.query.model.QueryTrackRequest (not served by any
 * registry here): which track (trid; 0 or less means every track of the terminal), the time window
 * in ms and the page (1-based) of pageSize points. The in-process service answers with the raw
 * points, so the denoise, map-matching, accuracy, drive-mode and recoup settings are not kept.
 */
package com.amap.api.track.query.model;

public class QueryTrackRequest {
    private final long sid, tid, trid, startTime, endTime;
    private final int withPoints, page, pageSize;

    public QueryTrackRequest(long sid, long tid, long trid, long startTime, long endTime, int denoise,
                             int mapMatch, int threshold, int driveMode, int recoup, int gap,
                             int withPoints, int page, int pageSize) {
        this.sid = sid;
        this.tid = tid;
        this.trid = trid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.withPoints = withPoints;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getSid() { return sid; }

    public long getTid() { return tid; }

    public long getTrid() { return trid; }

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }

    public boolean isWithPoints() { return withPoints == 1; }

    public int getPage() { return page; }

    public int getPageSize() { return pageSize; }
}
