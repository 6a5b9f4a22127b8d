/*
 * Robolectric tests for MainActivity and its interstitial listeners, plus three helpers that
 * LastActivityTest and AppStart share: quietAudienceNetwork, letAdsAnswer and assertOpened. Every
 * ad answers with a failure here, so the tests follow the fallback paths. The main looper is
 * advanced by hand, so each test decides when the posted answers run.
 */
package com.mellara.altraqulity4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.AdConfig;
import unnamed.AdMobBannerListener;
import unnamed.GalleryInterstitialAdListener;
import unnamed.GoogleBannerView;
import unnamed.GuideInterstitialAdListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Keeps the Audience Network SDK from sending its dex error report to its servers. */
    static void quietAudienceNetwork() throws Exception {
        // Reflection on an SDK-internal class and field: if either is renamed, Class.forName or
        // getDeclaredField throws, and every test that calls this fails in setup.
        Field reported = Class.forName("com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter")
                .getDeclaredField("sAlreadyReported");
        // The field is private and static, so access is opened first, and get(null) reads the
        // static value. Setting the flag makes the reporter act as if it had already reported.
        reported.setAccessible(true);
        ((AtomicBoolean) reported.get(null)).set(true);
    }

    /** Lets the Facebook loads fail (500 ms) and the Google answers that follow them arrive. */
    static void letAdsAnswer() {
        // 700 ms covers the 500 ms Facebook failure plus the Google no-fill posted when that
        // failure fires. idleFor runs every task due in that span, including the ones posted
        // during it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    static void assertOpened(Activity activity, Class<?> screen) {
        // getNextStartedActivity takes the oldest start not yet read, so successive calls must
        // follow the order of the starts. When nothing was started it gives null, and getComponent
        // then throws NullPointerException instead of failing the assertion.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Before
    public void setUp() throws Exception {
        quietAudienceNetwork();
    }

    @After
    public void tearDown() {
        // Puts back the shared static that otherNetworkShowsStartappLayouts sets to null.
        AdConfig.adNetwork = "1";
    }

    @Test
    public void startShowsEntriesAndClosesLoadingDialogAfterThreeSeconds() throws Exception {
        // setupActivity runs the lifecycle through resume, so the loading dialog is already
        // showing.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.findViewById(R.id.guide).isShown());
        assertTrue(activity.findViewById(R.id.gallery).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // idle() doesn't advance the looper clock, so the close must come from something that
        // waits in real time; the 3300 ms sleep gives it 300 ms of slack.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void facebookErrorsFallBackToGoogleAds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // After this, both Facebook interstitials have failed, and each has stored its Google
        // fallback.
        letAdsAnswer();
        ViewGroup adViewContainer = activity.findViewById(R.id.ad_view_container);
        assertTrue(adViewContainer.getChildAt(0) instanceof GoogleBannerView);
        assertNotNull(activity.guideAdManager);
        assertNotNull(activity.galleryAdManager);
        // The native fallback's failure is seen only through the log, since GoogleNativeAdListener
        // does nothing else on failure.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.startsWith("Google native ad failed to load")));

        // admobad stays hidden after the no-fill; only a load, simulated here by calling the
        // listener directly, reveals it.
        assertFalse(activity.findViewById(R.id.admobad).isShown());
        new AdMobBannerListener(activity).onAdLoaded();
        assertTrue(activity.findViewById(R.id.admobad).isShown());
    }

    @Test
    public void otherNetworkShowsStartappLayouts() {
        AdConfig.adNetwork = null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        letAdsAnswer();
        assertTrue(activity.findViewById(R.id.startappnative).isShown());
        assertTrue(activity.findViewById(R.id.startappbannerlayout).isShown());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
        // On the startapp path, neither ad container gets a child.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void entriesOpenTheirScreensWhenNoInterstitialIsLoaded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        letAdsAnswer();
        // The Google fallbacks exist by now but never report isLoaded, so the clicks open the
        // screens straight away.
        activity.findViewById(R.id.guide).performClick();
        assertOpened(activity, Questions.class);
        activity.findViewById(R.id.gallery).performClick();
        assertOpened(activity, Main2Activity.class);
    }

    @Test
    public void closedInterstitialsOpenTheEntryScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // onInterstitialDismissed ignores its Ad argument, so null is enough.
        new GuideInterstitialAdListener(activity).onInterstitialDismissed(null);
        assertOpened(activity, Questions.class);
        new GalleryInterstitialAdListener(activity).onInterstitialDismissed(null);
        assertOpened(activity, Main2Activity.class);

        // Lets the Facebook errors create the Google fallbacks; without this wait, guideAdManager
        // would still be null on the next line.
        letAdsAnswer();
        // getAdListener returns the anonymous listener attached in onError, so this drives the
        // fallback's own close path.
        activity.guideAdManager.getAdListener().onAdClosed();
        assertOpened(activity, Questions.class);
        activity.galleryAdManager.getAdListener().onAdClosed();
        assertOpened(activity, Main2Activity.class);
    }
}
