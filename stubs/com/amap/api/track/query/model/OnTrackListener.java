/*
 * Stand-in for AMap track SDK's com.amap.api.track.query.model.OnTrackListener (not served by any
 * registry here): answers to AMapTrackClient.addTrack and queryTerminalTrack.
 */
package com.amap.api.track.query.model;

public interface OnTrackListener {
    void onAddTrackCallback(AddTrackResponse addTrackResponse);

    void onQueryTrackCallback(QueryTrackResponse queryTrackResponse);
}
