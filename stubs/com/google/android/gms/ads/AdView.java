// Stand-in for Google Mobile Ads' banner view (ad service; no real ads): a loaded banner is a
// plain solid box of its size with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The unit id is ignored; the real AdView needs it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                setWidth(Math.round(adSize.width * density));
                setHeight(Math.round(adSize.height * density));
                setGravity(Gravity.CENTER);
                setBackgroundColor(Color.rgb(255, 204, 0));
                setTextColor(Color.BLACK);
                setText("Ad");
            }
        });
    }
}
