/*
 * Shows the final screen of a flow, with its native, banner and interstitial ads served by one of
 * two ad stacks chosen by the string in AdConfig.adNetwork. When that value is "1", the Facebook
 * Audience Network ads load first, and each kind falls back to the matching Google* class from the
 * unnamed package when its onError fires. Any other value, or null, shows the startapp layouts
 * instead. The yes and no handlers move on to the next screen, and the yes path can run through an
 * interstitial first. Ad objects live in fields that are shared by the loaders, the static
 * fallback methods and onDestroy.
 */
package com.mellara.altraqulity4k;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

import unnamed.AdClientFactory;
import unnamed.AdClientRegistry;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdListenerWrapper;
import unnamed.MediationAdapterFactory;
import unnamed.AppUtils;
import unnamed.GoogleAdRequest;
import unnamed.GoogleBannerListener;
import unnamed.GoogleAdSize;
import unnamed.GoogleBannerView;
import unnamed.GoogleInterstitialAd;
import unnamed.GoogleInterstitialListener;
import unnamed.GoogleNativeAdListener;
import unnamed.GoogleNativeLoadedListener;
import unnamed.GoogleAdLoader;
import unnamed.GoogleNativeAdOptions;
import unnamed.GoogleVideoOptions;
import unnamed.AdLoaderBuilderTask;
import unnamed.NativeAdLoadedListenerWrapper;
import unnamed.NativeAdOptionsWrapper;
import unnamed.NextActivity;
import unnamed.AdLoaderBuilderDelegate;
import unnamed.SdkUtils;

public class LastActivity extends AppCompatActivity {
    /**
     * Replaced on each Facebook interstitial attempt and destroyed in onDestroy.
     */
    public InterstitialAd interstitialAd;
    public AdHelper adHelper;
    /**
     * Created only after the Facebook interstitial reports an error.
     */
    public GoogleInterstitialAd backupInterstitial;
    /**
     * Public so the static loadAdMobBanner can assign it through the activity it is passed.
     */
    public GoogleBannerView adMobBanner;
    public FrameLayout adViewContainer;
    /**
     * Stays null until the first interstitial attempt, so onDestroy checks it before dismissing.
     */
    public ProgressDialog loadingDialog = null;


    public AdView bannerAdView;
    public LinearLayout nativeAdView;
    /**
     * The onAdLoaded callback compares against this field by identity, so it must hold the ad
     * being loaded.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    /**
     * The content view is set before the try block, so the screen still appears if ad setup
     * throws; any Throwable from that setup is caught and ignored.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);
        try {
            if (AdConfig.adNetwork != null) {
                // The null check above is needed because equals is called on the config value
                // itself.
                if (AdConfig.adNetwork.equals("1")) {
                    loadFacebookNative();
                    loadFacebookBanner();
                }
                else {
                    LinearLayout native_layout = (LinearLayout) findViewById(R.id.startappnative);
                    native_layout.setVisibility(View.VISIBLE);
                    LinearLayout banner_layout = (LinearLayout) findViewById(R.id.startappbannerlayout);
                    banner_layout.setVisibility(View.VISIBLE);
                }

            }
            else {
                LinearLayout native_layout = (LinearLayout) findViewById(R.id.startappnative);
                native_layout.setVisibility(View.VISIBLE);
                LinearLayout banner_layout = (LinearLayout) findViewById(R.id.startappbannerlayout);
                banner_layout.setVisibility(View.VISIBLE);
            }
        } catch (Throwable th) {

        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * The banner view is added to banner_container before it loads, and any load error falls back
     * to loadAdMobBanner, which fills ad_view_container instead.
     */
    public final void loadFacebookBanner() {
        bannerAdView = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        // Only onError does any work; the other callbacks are empty.
        AdListener listener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdMobBanner(LastActivity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(listener).build());

    }

    /**
     * No finish call is made, so this screen stays on the back stack beneath StartActivity.
     */
    public void no(View view) {
        startActivity(new Intent(this, StartActivity.class));
    }

    public void loadFacebookInterstitial() {
        // The dialog is closed when an interstitial is dismissed or fails, or in onDestroy. It stays
        // up while the ad loads and while it is shown.
        loadingDialog = ProgressDialog.show(LastActivity.this, "", "Loading...", true);
        // Uses the application context, so the ad does not hold this activity. An earlier ad from
        // a previous tap is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig.facebookInterstitialId);
        // The flow is: the dialog shows, the ad loads, it is shown as soon as it loads, and
        // closing it opens ThankActivity; an error switches to the backup interstitial.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(null, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(null, "Interstitial ad dismissed.");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // ThankActivity opens only after the user closes the interstitial, not when the ad
                // loads or appears.
                startActivity(new Intent(LastActivity.this, ThankActivity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // After this call, what happens next is left to GoogleInterstitialListener, which
                // receives this activity.
                loadAdMobInterstitial();
                Log.e(null, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(null, "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown right away instead of being kept for later, so the tap waits
                // under the loading dialog for a full network load.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(null, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(null, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Unlike the Facebook interstitial, this one is built with the activity itself as its context,
     * and its listener is attached after loadAd is called.
     */
    private void loadAdMobInterstitial() {
        backupInterstitial = new GoogleInterstitialAd(LastActivity.this);
        backupInterstitial.setAdUnitId(AdConfig.googleInterstitialId);
        final GoogleAdRequest adRequest = new GoogleAdRequest.Builder().build();
        backupInterstitial.loadAd(adRequest);
        backupInterstitial.setAdListener(new GoogleInterstitialListener(LastActivity.this));
    }

    /**
     * Network "1" takes the interstitial path, which ends in ThankActivity; null or any other
     * value opens NextActivity directly.
     */
    public void yes(View view) {
        try {
            if (AdConfig.adNetwork != null){
                if (AdConfig.adNetwork.equals("1")){
                    loadFacebookInterstitial();
                }
                else {
                    startActivity(new Intent(this, NextActivity.class));
                }
            }
            else {
                startActivity(new Intent(this, NextActivity.class));
            }
        } catch (Throwable th) {

        }
    }
    /**
     * Builds the native ad loader step by step: a builder delegate from AdLoaderBuilderTask, then
     * the loaded listener, the native options and the ad listener, and finally the build and the
     * load. Each RemoteException is logged and the next step still runs.
     */
    public static void loadAdMobNative(LastActivity activity) {
        Context context = activity.getApplicationContext();
        String adUnitId = AdConfig.googleNativeId;
        SdkUtils.checkNotNull(context, "context cannot be null");
        AdClientFactory clientFactory = AdClientRegistry.instance.clientFactory;
        MediationAdapterFactory adapterFactory = new MediationAdapterFactory();
        GoogleAdLoader adLoader = null;
        // The delegate returned here receives every setting below before build is called on it.
        AdLoaderBuilderDelegate loaderBuilder = new AdLoaderBuilderTask(clientFactory, context, adUnitId, adapterFactory).run(context, false);
        GoogleNativeLoadedListener loadedListener = new GoogleNativeLoadedListener(activity);
        try {
            loaderBuilder.addNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(loadedListener));
        } catch (RemoteException e) {
            SdkUtils.logWarning("Failed to add google native ad listener", e);
        }
        GoogleVideoOptions videoOptions = new GoogleVideoOptions.Builder().build();
        GoogleNativeAdOptions.Builder optionsBuilder = new GoogleNativeAdOptions.Builder();
        // The video options are set through the builder's field, not through a setter, before
        // build copies them into the options.
        optionsBuilder.videoOptions = videoOptions;
        GoogleNativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            loaderBuilder.setNativeAdOptions(new NativeAdOptionsWrapper(nativeAdOptions));
        } catch (RemoteException e) {
            SdkUtils.logWarning("Failed to specify native ad options", e);
        }
        // Both listeners are given the activity, so their callbacks can reach its views.
        GoogleNativeAdListener adListener = new GoogleNativeAdListener(activity);
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            SdkUtils.logWarning("Failed to set AdListener.", e);
        }
        try {
            adLoader = new GoogleAdLoader(context, loaderBuilder.build());
        } catch (RemoteException e) {
            SdkUtils.logError("Failed to build AdLoader.", e);
        }

        adLoader.loadAd(new GoogleAdRequest.Builder().build());
    }

    /**
     * Static, so all the state it sets is written into the given activity's fields. The banner is
     * built with the application context and added to its container before it loads.
     */
    public static void loadAdMobBanner(LastActivity activity) {
        activity.adViewContainer = (FrameLayout) activity.findViewById(R.id.ad_view_container);
        activity.adMobBanner = new GoogleBannerView(activity.getApplicationContext());
        activity.adMobBanner.setAdUnitId(AdConfig.googleBannerId);
        activity.adViewContainer.addView(activity.adMobBanner);

        GoogleAdRequest.Builder requestBuilder = new GoogleAdRequest.Builder();
        requestBuilder.request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        final GoogleAdRequest adRequest = requestBuilder.build();

        // Banner width in dp, taken from the full display width.
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        // The full screen width in pixels is divided by density to get dp, and the cast truncates;
        // for example, 1080 px at density 2.625 is 411.43, which becomes 411.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        // The adaptive size is worked out for that dp width before loadAd, since the size is set
        // on the view first.
        GoogleAdSize adSize = GoogleAdSize.getAdaptiveBannerSize(activity.getApplicationContext(), adWidth);
        activity.adMobBanner.setAdSize(adSize);
        activity.adMobBanner.loadAd(adRequest);

        // The listener is attached only after loadAd has been called.
        activity.adMobBanner.setAdListener(new GoogleBannerListener(activity));
    }
    /**
     * On success the ad is inflated into native_ad_container; on error loading moves to
     * loadAdMobNative.
     */
    public final void loadFacebookNative() {
        Log.e("MainActivity","facebookNative:");
        nativeAd = new NativeAd(this, AdConfig.facebookNativeId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                loadAdMobNative(LastActivity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad other than the one now held in the field, and also
                // ignores it when the field is null.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Native ad impression logged!");
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    private void inflateAd(NativeAd nativeAd) {
        // Clears any earlier registration on this ad before its views are registered again below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativead, nativeAdLayout, false);
        // The inflated view is attached by hand because inflate was called with attachToRoot
        // false.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Removing the old children first leaves just one AdOptionsView, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text and collect the views that listen for clicks.
        ArrayList<View> clickableViews = AppUtils.bindCallToAction(nativeAdCallToAction,
                !AppUtils.bindNativeAdText(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE,
                nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the views in clickableViews respond to clicks; the media and icon views receive the
        // ad's images.
        nativeAd.registerViewForInteraction(nativeAdView,nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
