/*
 * Shows a saved point total and adds points as ads are shown, clicked or finished. AdMob supplies
 * a banner and an interstitial, while Appodeal serves interstitials, skippable videos and rewarded
 * videos behind three buttons. onCreate sets up Appodeal and the buttons, loads the stored total,
 * builds the AdMob views and then registers the Appodeal callbacks. Each callback set shows its
 * button when an ad loads, hides it when the ad shows, and pays points through mPoints, savePoints
 * and the TextView.
 */
package com.dortaren.earn.dollar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.SkippableVideoCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    private TextView tv;


    private Button btn_rewarded;
    private Button btn_skip;
    private Button btn_interstitial;

    /**
     * Running total kept in memory; the 0 is replaced in onCreate by the saved value, and each
     * reward changes it before savePoints writes it back.
     */
    private int mPoints = 0;

    SharedPreferences sharedpreferences;
    String appKey = "YOUR_APPODEAL_APP_KEY";
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Appodeal.confirm(Appodeal.SKIPPABLE_VIDEO);

        Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, true);
        Appodeal.setAutoCache(Appodeal.SKIPPABLE_VIDEO, true);

        // The three ad types are OR'd into one mask, and these are the same three types the
        // buttons later pass to show.
        Appodeal.initialize(this, appKey, Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO | Appodeal.SKIPPABLE_VIDEO);


        tv = findViewById(R.id.tv);

        btn_rewarded = findViewById(R.id.btn_rewarded);
        btn_skip = findViewById(R.id.btn_skipable);
        btn_interstitial = findViewById(R.id.btn_interstitial);

        // Buttons stay hidden until the matching ad type has loaded
        btn_rewarded.setVisibility(View.GONE);
        btn_skip.setVisibility(View.GONE);
        btn_interstitial.setVisibility(View.GONE);

        btn_rewarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Appodeal.show(MainActivity.this, Appodeal.REWARDED_VIDEO);
            }
        });
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Appodeal.show(MainActivity.this, Appodeal.SKIPPABLE_VIDEO);
            }
        });

        btn_interstitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
            }
        });

        // This must be opened before getPoints reads from it and before initAppodeal registers
        // callbacks that call savePoints.
        sharedpreferences = getSharedPreferences("mDollar", Context.MODE_PRIVATE);

        mPoints = getPoints();

        // Appending an empty string turns the int into text, because setText given a plain int
        // would treat it as a resource id.
        tv.setText(mPoints + "");

        adMobBannerAds();
        // Errors while building the AdMob interstitial are swallowed, so the screen still opens
        // without it.
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.ads_id_interstitial));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Each successful load shows this ad once.
                    mInterstitialAd.show();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
        }
        initAppodeal();

        // Only request the AdMob interstitial on the first launch of this activity
        if (isFirstLaunch) {
            isFirstLaunch = false;
            requestNewInterstitial();

        }
    }

    /**
     * Because it is static, every instance of this activity in the process shares it. A recreated
     * activity, such as after rotation, does not request the interstitial again until the process
     * restarts.
     */
    public static boolean isFirstLaunch = true;

    /**
     * This calls show() right after loadAd(). The show itself happens in onAdLoaded above, once
     * the load lands.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.show();
    }

    private void initAppodeal() {

        //region interstitial

        InterstitialCallbacks interstitialCallbacks = new InterstitialCallbacks() {
            // The flag is set when the ad appears and cleared on click, close or load failure, so
            // a click pays at most once per showing. For example, showing pays 1 and a first click
            // pays 2, for 3 in total, but a second click before closing pays nothing.
            private boolean isShown = false;

            @Override
            public void onInterstitialShown() {
                isShown = true;
                btn_interstitial.setVisibility(View.GONE);

                // Merely showing the interstitial earns 1 point, with no click needed.
                mPoints++;
                savePoints();
                tv.setText(mPoints + "");
                showMsg("You got 1 points");
            }

            @Override
            public void onInterstitialLoaded(boolean b) {

                btn_interstitial.setVisibility(View.VISIBLE);

            }

            @Override
            public void onInterstitialFailedToLoad() {

                isShown = false;
                btn_interstitial.setVisibility(View.GONE);
            }

            @Override
            public void onInterstitialClicked() {

                if (isShown) {
                    mPoints += 2;
                    savePoints();
                    tv.setText(mPoints + "");
                    showMsg("You got 2 points");
                }

                isShown = false;
            }

            @Override
            public void onInterstitialClosed() {
                isShown = false;
            }
        };

        Appodeal.setInterstitialCallbacks(interstitialCallbacks);

        //endregion

        //region skippable video

        SkippableVideoCallbacks skippableVideoCallbacks = new SkippableVideoCallbacks() {
            // A finish pays only after onSkippableVideoShown has set this flag. Close and load
            // failure clear it, so a finish reported without a fresh show pays nothing.
            private boolean isShown = false;

            @Override
            public void onSkippableVideoLoaded() {

                btn_skip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSkippableVideoShown() {
                isShown = true;

                btn_skip.setVisibility(View.GONE);

            }

            @Override
            public void onSkippableVideoFinished() {
                // The 5 points are paid once, and the reset below stops a repeated finish from
                // paying twice.
                if (isShown) {
                    mPoints += 5;

                    savePoints();
                    tv.setText(mPoints + "");
                    showMsg("You got 5 points");
                }

                isShown = false;
            }

            @Override
            public void onSkippableVideoFailedToLoad() {
                isShown = false;
                btn_skip.setVisibility(View.GONE);

            }

            @Override
            public void onSkippableVideoClosed(boolean b) {
                isShown = false;

            }
        };

        Appodeal.setSkippableVideoCallbacks(skippableVideoCallbacks);


        //endregion

        //region Rewarded video
        RewardedVideoCallbacks rewardedVideoCallbacks = new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded() {

                btn_rewarded.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRewardedVideoFailedToLoad() {

                btn_rewarded.setVisibility(View.GONE);
            }

            @Override
            public void onRewardedVideoShown() {
                btn_rewarded.setVisibility(View.GONE);
            }

            @Override
            public void onRewardedVideoFinished(int amount, String name) {

                // No shown flag guards this reward, so every finish adds 10 points and ignores the
                // amount and name passed in. For example, a total of 3 becomes 13.
                mPoints += 10;

                savePoints();
                tv.setText(mPoints + "");
                showMsg("You got 10 points");

            }

            @Override
            public void onRewardedVideoClosed(boolean b) {

            }
        };
        Appodeal.setRewardedVideoCallbacks(rewardedVideoCallbacks);
        //endregion
    }

    /**
     * Adds a standard-size banner to the LinearLayout with id adView and loads it. Any exception,
     * such as that layout being absent, is shown as a long toast with its message.
     */
    private void adMobBannerAds() {
        try {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.ads_id_bannar));

            LinearLayout layout = findViewById(R.id.adView);
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Uses the same "mPoints" key that getPoints reads. commit writes to storage synchronously on
     * the calling thread, which here is whichever thread delivers the ad callback.
     */
    private void savePoints() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("mPoints", mPoints);
        editor.commit();
    }

    private int getPoints() {
        // Returns 0 when nothing has been saved yet, so a first run starts at zero.
        return sharedpreferences.getInt("mPoints", 0);
    }

    void showRewarded() {
        Appodeal.show(this, Appodeal.REWARDED_VIDEO);
    }

    void showMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Click handler that opens AboutActivity and also asks for an AdMob interstitial, whose
     * display happens in onAdLoaded.
     */
    public void openAbout(View view) {
        startActivity(new Intent(MainActivity.this, AboutActivity.class));


        requestNewInterstitial();
    }

    /**
     * Click handler that makes the same rewarded-video show call as the rewarded button.
     */
    public void openAds(View view) {
        showRewarded();

    }

    /**
     * Click handler whose only effect is to request the AdMob interstitial again.
     */
    public void openAccounts(View view) {
        requestNewInterstitial();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This only defers to the superclass, so the total shown on return is whatever onCreate or the
     * callbacks last set.
     */
    protected void onResume() {
        super.onResume();
    }
}
