/*
 * Implements Audience Network's InterstitialAdListener, and only two callbacks act. A dismiss
 * starts the stored screen class. An error builds a Google interstitial, stores it through the
 * overridable keepGoogleAd, requests it and attaches a listener whose close starts that same
 * screen. The other callbacks only log. The screen class and keepGoogleAd are the two points a
 * subclass changes, as GalleryInterstitialAdListener does.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.mellara.altraqulity4k.MainActivity;
import com.mellara.altraqulity4k.Questions;

/**
 * The guide entry's Facebook interstitial: once dismissed, Questions opens. If it fails to load,
 * the Google interstitial is loaded into guideAdManager, whose close opens Questions too.
 * GalleryInterstitialAdListener does the same for the gallery entry.
 */
public class GuideInterstitialAdListener implements InterstitialAdListener {

    /**
     * Protected so that a subclass's keepGoogleAd can write a different MainActivity field.
     */
    protected final MainActivity activity;
    /**
     * The screen that both close paths start: the Facebook dismiss and the Google fallback's
     * close.
     */
    private final Class<?> screen;

    public GuideInterstitialAdListener(MainActivity activity) {
        this(activity, Questions.class);
    }

    /**
     * Only subclasses pick another screen; the public constructor always uses Questions.
     */
    protected GuideInterstitialAdListener(MainActivity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    /** Keeps the Google interstitial where the entry's click handler looks for it. */
    protected void keepGoogleAd(GoogleInterstitialAd googleAd) {
        activity.guideAdManager = googleAd;
    }

    /**
     * Each call starts a new activity, so every dismiss or close opens the screen once more.
     */
    private void openScreen() {
        activity.startActivity(new Intent(activity, screen));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
        openScreen();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // A new Google ad is made on each Facebook error, so a second error replaces the ad kept
        // by the first.
        GoogleInterstitialAd googleAd = new GoogleInterstitialAd(activity);
        // Kept before the load, so the entry's click handler can reach it while the answer is
        // still pending.
        keepGoogleAd(googleAd);
        googleAd.setAdUnitId(AdConfig.googleInterstitialId);
        googleAd.loadAd(new GoogleAdRequest.Builder().build());
        // Set after loadAd, so this relies on the load answering later; an answer given inside
        // loadAd would find no listener. Only onAdClosed is overridden, so a failed Google load
        // opens nothing from here.
        googleAd.setAdListener(new GoogleAdListener() {
            @Override
            public void onAdClosed() {
                openScreen();
            }
        });
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
