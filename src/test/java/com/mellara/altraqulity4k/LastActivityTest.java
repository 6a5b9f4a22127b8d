/*
 * Robolectric tests for LastActivity's choice of ads and for its buttons. Each test builds a fresh
 * activity, lets the posted ad answers run with letAdsAnswer when it needs them, and checks the
 * visible views or the next started activity. Tests that change AdConfig.adNetwork rely on
 * tearDown to put back "1", because that static is shared by all tests in the JVM.
 */
package com.mellara.altraqulity4k;

import static com.mellara.altraqulity4k.MainActivityTest.assertOpened;
import static com.mellara.altraqulity4k.MainActivityTest.letAdsAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdConfig;
import unnamed.GoogleBannerView;
import unnamed.GoogleInterstitialListener;
import unnamed.NextActivity;

@RunWith(RobolectricTestRunner.class)
public class LastActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test builds an activity, so the SDK's report never fires during
        // activity setup.
        MainActivityTest.quietAudienceNetwork();
    }

    @After
    public void tearDown() {
        // Restores the default so that a test that sets null can't leak into the next one.
        AdConfig.adNetwork = "1";
    }

    @Test
    public void facebookErrorsFallBackToGoogleBanner() {
        // With adNetwork at "1", the Facebook loads fail after 500 ms and the Google banner
        // fallback becomes the container's first child.
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);
        letAdsAnswer();
        ViewGroup adViewContainer = activity.findViewById(R.id.ad_view_container);
        assertTrue(adViewContainer.getChildAt(0) instanceof GoogleBannerView);
        // On the Facebook path, the startapp native layout stays hidden.
        assertFalse(activity.findViewById(R.id.startappnative).isShown());
    }

    @Test
    public void otherNetworkShowsStartappLayouts() {
        // null takes the branch for any value other than "1"; another string would do the same.
        AdConfig.adNetwork = null;
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);
        letAdsAnswer();
        assertTrue(activity.findViewById(R.id.startappnative).isShown());
        assertTrue(activity.findViewById(R.id.startappbannerlayout).isShown());
        // No banner view is added on this path, even after the ad answers.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void noOpensStartActivity() {
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);
        // No ad wait is needed: StartActivity is started within the click itself.
        clickButton(activity, "No");
        assertOpened(activity, StartActivity.class);
    }

    @Test
    public void yesWithOtherNetworkOpensNextActivity() {
        AdConfig.adNetwork = null;
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);
        // With the other network, NextActivity is started within the click, without waiting for
        // ads.
        clickButton(activity, "Yes");
        assertOpened(activity, NextActivity.class);
    }

    @Test
    public void yesShowsLoadingUntilBothInterstitialsFailThenThanks() {
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);
        clickButton(activity, "Yes");
        // The test takes the newest dialog after the click to be the loading dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both the Facebook and the Google loads answer with no fill, and the Google failure path
        // dismisses the dialog and starts ThankActivity.
        letAdsAnswer();
        assertFalse(dialog.isShowing());
        assertOpened(activity, ThankActivity.class);
    }

    @Test
    public void closedGoogleInterstitialClosesDialogAndThanks() {
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);
        clickButton(activity, "Yes");
        // Calls the listener directly instead of waiting for ads, so only the close path is
        // checked. A new listener works because it reads loadingDialog from the activity.
        new GoogleInterstitialListener(activity).onAdClosed();
        assertFalse(activity.loadingDialog.isShowing());
        assertOpened(activity, ThankActivity.class);
    }

    /** Clicks the layout's button with that text, so its android:onClick handler runs. */
    private static void clickButton(LastActivity activity, String text) {
        // android.R.id.content holds the inflated layout as its first child. Only that root's
        // direct children are searched, so a button nested deeper is not found.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Matches the exact text, so a label change in the layout makes this helper fail.
            if (root.getChildAt(i) instanceof TextView && text.equals(((TextView) root.getChildAt(i)).getText().toString())) {
                // performClick runs the android:onClick handler declared in the layout.
                root.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test instead of letting it go on without a click.
        throw new AssertionError("no button " + text);
    }
}
