// Stand-in for Google Mobile Ads' banner view: the ad service is not rebuilt here. Layouts name it
// like the real view; loadAd fetches and shows no ad, it only logs that a request was taken.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    /**
     * The real view reads adSize and adUnitId from attrs; this ignores them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "stand-in banner: request taken, no ad fetched");
    }
}
