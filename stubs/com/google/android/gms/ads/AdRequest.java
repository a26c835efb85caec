// Stand-in for Google Mobile Ads' AdRequest: the ad service is not rebuilt here. It carries no
// targeting and fetches nothing; it only lets the app build its requests.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
