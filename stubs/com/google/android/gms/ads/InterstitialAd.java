// Stand-in for Google Mobile Ads' interstitial (ad service; no real ads): a load lands one second
// later on the main looper, and a shown ad is a plain dialog.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private AdListener adListener = new AdListener();
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Every load succeeds after 1000 ms, so no failure reaches the listener, unlike the real
        // SDK.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
                adListener.onAdLoaded();
            }
        }, 1000);
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        new AlertDialog.Builder(context).setMessage("Ad").setCancelable(false)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adListener.onAdClosed();
                    }
                }).show();
        adListener.onAdOpened();
    }
}
