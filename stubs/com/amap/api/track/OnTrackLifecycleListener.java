/*
 * Stand-in for AMap track SDK's com.amap.api.track.OnTrackLifecycleListener (not served by any
 * registry here): results of the track service and gathering calls, with the status codes listed in
 * AMapTrackClient.
 */
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);
}
