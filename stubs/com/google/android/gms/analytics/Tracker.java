// Stand-in for Google Analytics' tracker: send() completes the hit with the property id and the
// screen name and writes it to the log in place of sending it.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String propertyId;
    private String screenName;

    Tracker(String propertyId) { this.propertyId = propertyId; }

    public void setScreenName(String screenName) { this.screenName = screenName; }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(params);
        hit.put("tid", propertyId);
        hit.put("cd", screenName);
        Log.i("GAv4", "hit " + hit);
    }
}
