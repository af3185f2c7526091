// Stand-in for the AMap track ("Falcon") SDK: the track to run and the notification shown while
// it runs. No track service exists here, so the ids are accepted and not used.
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {
    Notification notification;

    public TrackParam(long serviceId, long terminalId) {
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setTrackId(long trackId) {
    }
}
