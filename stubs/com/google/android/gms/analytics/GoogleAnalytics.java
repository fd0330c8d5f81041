// Stand-in for Google Analytics, whose server can't be had: its trackers log their hits. The id
// of a tracker's XML resource is read from <string name="ga_trackingId">.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) { this.context = context; }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics(context.getApplicationContext());
        return instance;
    }

    public Tracker newTracker(String propertyId) { return new Tracker(propertyId); }

    public Tracker newTracker(int configResId) {
        String propertyId = null;
        try (XmlResourceParser xml = context.getResources().getXml(configResId)) {
            while (xml.next() != XmlPullParser.END_DOCUMENT)
                if ("ga_trackingId".equals(xml.getAttributeValue(null, "name"))) propertyId = xml.nextText();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new Tracker(propertyId);
    }
}
