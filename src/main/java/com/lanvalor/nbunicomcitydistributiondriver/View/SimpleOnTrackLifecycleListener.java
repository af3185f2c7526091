/*
 * An adapter for the AMap track SDK's OnTrackLifecycleListener, with five empty callbacks (bind,
 * start and stop gather, start and stop track), each receiving a status code and a message.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import com.amap.api.track.OnTrackLifecycleListener;

/** Ignores every track callback; subclasses override the ones they need. */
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
