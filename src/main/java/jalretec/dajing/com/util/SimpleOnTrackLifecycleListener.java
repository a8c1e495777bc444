/*
 * No-op implementation of the AMap track service lifecycle callbacks, so a subclass can override
 * just the ones it needs. Each callback receives a status code and a message.
 */
package jalretec.dajing.com.util;

import com.amap.api.track.OnTrackLifecycleListener;

public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {

    @Override
    public void onBindServiceCallback(int status, String msg) {

    }

    @Override
    public void onStartGatherCallback(int status, String msg) {

    }

    @Override
    public void onStartTrackCallback(int status, String msg) {

    }

    @Override
    public void onStopGatherCallback(int status, String msg) {

    }

    @Override
    public void onStopTrackCallback(int status, String msg) {

    }
}
