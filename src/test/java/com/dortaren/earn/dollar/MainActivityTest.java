/*
 * Robolectric tests that drive MainActivity through its buttons and through the dialogs the stub
 * ad libraries show, then check the points text, toasts, saved preferences and button visibility.
 * The main looper is paused, so the helpers advance it by hand. Zero seconds lets the Appodeal
 * stub's posted loads land, while the AdMob interstitial stub needs one second. A video dialog's
 * positive button means watched to the end and its negative button means closed or skipped.
 */
package com.dortaren.earn.dollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The flag is static and would otherwise keep the value left by an earlier test's launch;
     * resetting it makes the next launch count as the first.
     */
    @Before
    public void newProcess() {
        MainActivity.isFirstLaunch = true;
    }

    /**
     * Runs every task on the paused main looper that falls due within the given simulated seconds;
     * 0 runs only what is already due.
     */
    private static void runLooper(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static MainActivity launch() {
        // setup() creates, starts, resumes and shows the activity; the looper run afterwards lets
        // the Appodeal loads land, so the ad buttons are visible on return, while the one-second
        // AdMob interstitial is still pending.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(0);
        return activity;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        runLooper(0);
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Closing an ad posts its reload when auto-cache covers that type, so running the looper
        // here brings its button back before the next check.
        runLooper(0);
    }

    private static String points(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv)).getText().toString();
    }

    private static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchShowsSavedPointsBannerAndButtonsOnceLoaded() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // No looper time has passed yet, so no ad load has landed and all three buttons are still
        // hidden.
        assertTrue(!shown(activity, R.id.btn_rewarded) && !shown(activity, R.id.btn_skipable)
                && !shown(activity, R.id.btn_interstitial));
        controller.start().resume().visible();
        runLooper(0);
        assertEquals("0", points(activity));
        assertTrue(shown(activity, R.id.btn_rewarded) && shown(activity, R.id.btn_skipable)
                && shown(activity, R.id.btn_interstitial));
        assertTrue(((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void rewardedVideoWatchedToEndPaysTenAndSavesIt() {
        MainActivity activity = launch();
        tap(activity, R.id.btn_rewarded);
        press(DialogInterface.BUTTON_POSITIVE);
        // The stub reports a reward amount of 1, so the 10 checked here does not come from that
        // amount.
        assertEquals("10", points(activity));
        assertEquals("You got 10 points", ShadowToast.getTextOfLatestToast());
        assertEquals(10, activity.getSharedPreferences("mDollar", 0).getInt("mPoints", 0));
    }

    @Test
    public void skippableVideoWatchedToEndPaysFive() {
        MainActivity activity = launch();
        tap(activity, R.id.btn_skipable);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5", points(activity));
    }

    @Test
    public void skippedVideoPaysNothingAndItsButtonComesBackWithTheNextLoad() {
        MainActivity activity = launch();
        activity.findViewById(R.id.btn_skipable).performClick();
        assertTrue(!shown(activity, R.id.btn_skipable));
        // Skipping makes the stub report a close without a finish, so nothing is paid; press then
        // runs the posted reload, and the button returns.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", points(activity));
        assertTrue(shown(activity, R.id.btn_skipable));
    }

    @Test
    public void interstitialPaysOneWhenShownAndTwoForOneClickPerShowing() {
        MainActivity activity = launch();
        tap(activity, R.id.btn_interstitial);
        assertEquals("You got 1 points", ShadowToast.getTextOfLatestToast());
        View ad = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ad.performClick();
        assertEquals("You got 2 points", ShadowToast.getTextOfLatestToast());
        // A second click in the same showing adds nothing: 1 for the showing plus 2 for the first
        // click gives 3.
        ad.performClick();
        assertEquals("3", points(activity));
    }

    @Test
    public void pointsShowOnTheNextLaunch() {
        tap(launch(), R.id.btn_rewarded);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("10", points(launch()));
    }

    @Test
    public void firstLaunchAdMobInterstitialShowsOnceLoaded() {
        launch();
        // The AdMob interstitial stub finishes loading one second after the request, so this is
        // the earliest moment it can appear.
        runLooper(1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Three more seconds pass with no further dialog, so the first-launch ad appears just
        // once.
        runLooper(3);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterLaunchRequestsAdMobInterstitialOnlyFromAccounts() {
        launch();
        MainActivity activity = launch();
        runLooper(1);
        // Both activities' loads land within this second, but only one dialog appears, from the
        // first launch, so the second launch showed none by itself.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        tap(activity, R.id.btn_accounts);
        runLooper(1);
        // Tapping accounts requests a new interstitial, which lands one second later and becomes
        // the second dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aboutOpensAboutScreen() {
        MainActivity activity = launch();
        tap(activity, R.id.btn_about);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertTrue(about.findViewById(R.id.about_text).isShown());
    }

    @Test
    public void watchAdsOpensRewardedVideo() {
        MainActivity activity = launch();
        tap(activity, R.id.btn_ads);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The rewarded ad is now out, so its button is hidden, just as after tapping it directly.
        assertTrue(!shown(activity, R.id.btn_rewarded));
    }
}
