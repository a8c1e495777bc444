/*
 * Stand-in for AMap track SDK's com.amap.api.track.query.model.AddTrackRequest (not served by any
 * registry here).
 */
package com.amap.api.track.query.model;

public class AddTrackRequest {
    private final long sid;
    private final long tid;

    public AddTrackRequest(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }
}
