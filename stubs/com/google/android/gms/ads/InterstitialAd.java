// Stand-in for Google Mobile Ads' interstitial: the ad service is not rebuilt here. It fetches and
// shows no ad; show only logs that the app asked for one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "stand-in interstitial " + adUnitId + ": request taken, no ad fetched");
    }

    /**
     * The real show displays only a loaded ad; this always logs "shown".
     */
    public void show() {
        Log.i("InterstitialAd", "stand-in interstitial " + adUnitId + ": shown");
    }
}
