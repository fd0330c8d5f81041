// Stand-in for the Google Mobile Ads banner view: no network and no ad content; loadAd only logs
// the request with the unit id and size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void loadAd(AdRequest request) { Log.i("Ads", "loadAd " + adUnitId + " " + adSize); }
}
