// Stand-in for the Appodeal ad SDK (an ad service, not rebuilt): no network and no real ads.
// A load lands on the main looper after the current message; a shown ad is a plain dialog.
package com.appodeal.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int SKIPPABLE_VIDEO = 2;
    public static final int REWARDED_VIDEO = 4;

    private static int confirmed;
    private static int autoCache = INTERSTITIAL | SKIPPABLE_VIDEO | REWARDED_VIDEO;
    private static int loaded;
    private static InterstitialCallbacks interstitialCallbacks;
    private static SkippableVideoCallbacks skippableVideoCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void confirm(int types) {
        confirmed |= types;
    }

    public static void setAutoCache(int types, boolean enabled) {
        autoCache = enabled ? autoCache | types : autoCache & ~types;
    }

    /**
     * The app key is ignored and nothing is fetched; the real SDK sends the key to its service to
     * request ads, and its failed loads call the failed-to-load callbacks, which this stub never
     * calls.
     */
    public static void initialize(Activity activity, String appKey, int types) {
        for (int type : new int[]{INTERSTITIAL, SKIPPABLE_VIDEO, REWARDED_VIDEO}) {
            if ((types & type) != 0 && (type != SKIPPABLE_VIDEO || (confirmed & type) != 0)) {
                load(type);
            }
        }
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setSkippableVideoCallbacks(SkippableVideoCallbacks callbacks) {
        skippableVideoCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    private static void load(final int type) {
        loaded &= ~type;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded |= type;
                if (type == INTERSTITIAL) {
                    // Always reports a non-precache load; the real SDK can pass true for a
                    // precache ad.
                    interstitialCallbacks.onInterstitialLoaded(false);
                } else if (type == SKIPPABLE_VIDEO) {
                    skippableVideoCallbacks.onSkippableVideoLoaded();
                } else {
                    rewardedVideoCallbacks.onRewardedVideoLoaded();
                }
            }
        });
    }

    public static boolean show(Activity activity, final int type) {
        if ((loaded & type) == 0) {
            return false;
        }
        loaded &= ~type;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setCancelable(false);
        // The positive button watches a video to its end; the negative one closes or skips it.
        DialogInterface.OnClickListener onButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                boolean finished = which == DialogInterface.BUTTON_POSITIVE;
                if (type == INTERSTITIAL) {
                    interstitialCallbacks.onInterstitialClosed();
                } else if (type == SKIPPABLE_VIDEO) {
                    if (finished) {
                        skippableVideoCallbacks.onSkippableVideoFinished();
                    }
                    skippableVideoCallbacks.onSkippableVideoClosed(finished);
                } else {
                    if (finished) {
                        // The amount and name are fixed here; the real SDK reports the reward set
                        // up for the ad placement.
                        rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
                    }
                    rewardedVideoCallbacks.onRewardedVideoClosed(finished);
                }
                if ((autoCache & type) != 0) {
                    load(type);
                }
            }
        };
        if (type == INTERSTITIAL) {
            TextView body = new TextView(activity);
            body.setText("Ad");
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interstitialCallbacks.onInterstitialClicked();
                }
            });
            dialog.setView(body).setNegativeButton("Close", onButton);
            interstitialCallbacks.onInterstitialShown();
        } else {
            dialog.setPositiveButton("Watch to end", onButton)
                    .setNegativeButton(type == SKIPPABLE_VIDEO ? "Skip" : "Close", onButton);
            if (type == SKIPPABLE_VIDEO) {
                skippableVideoCallbacks.onSkippableVideoShown();
            } else {
                rewardedVideoCallbacks.onRewardedVideoShown();
            }
        }
        dialog.show();
        return true;
    }
}
