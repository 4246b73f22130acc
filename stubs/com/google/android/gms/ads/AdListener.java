// Stand-in for Google Mobile Ads' AdListener (ad service; no real ads).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
