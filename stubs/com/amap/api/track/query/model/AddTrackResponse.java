/*
 * Stand-in for AMap track SDK's com.amap.api.track.query.model.AddTrackResponse (not served by any
 * registry here): the new track id, or an error code (0 = success).
 */
package com.amap.api.track.query.model;

public class AddTrackResponse {
    private final int errorCode;
    private final long trid;

    public AddTrackResponse(int errorCode, long trid) {
        this.errorCode = errorCode;
        this.trid = trid;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getTrid() {
        return trid;
    }
}
