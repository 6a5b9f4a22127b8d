/*
 * Builds the start screen: two animated tiles that open Questions or Main2Activity, with a
 * preloaded interstitial shown first when one is ready. onCreate reads AdConfig.adNetwork; for "1"
 * it preloads two Facebook interstitials and requests a Facebook native ad and banner, and for any
 * other value, including null, it reveals the startappnative and startappbannerlayout layouts.
 * When the Facebook native ad or banner fails, loadGoogleNativeAd or loadAdMobBanner takes over,
 * receiving the activity and writing into its public fields. A progress dialog is dismissed on the
 * UI thread by a Timer after three seconds, and onDestroy cancels the timer and destroys whichever
 * ad objects were created.
 */
package com.mellara.altraqulity4k;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdClientFactory;
import unnamed.AdClientRegistry;
import unnamed.AdConfig;
import unnamed.AdListenerWrapper;
import unnamed.AdLoaderBuilderDelegate;
import unnamed.AdLoaderBuilderTask;
import unnamed.AdMobBannerListener;
import unnamed.GalleryInterstitialAdListener;
import unnamed.GoogleAdLoader;
import unnamed.GoogleAdRequest;
import unnamed.GoogleAdSize;
import unnamed.GoogleBannerView;
import unnamed.GoogleInterstitialAd;
import unnamed.GoogleNativeAd;
import unnamed.GoogleNativeAdListener;
import unnamed.GoogleNativeAdLoadedListener;
import unnamed.GoogleNativeAdOptions;
import unnamed.GoogleVideoOptions;
import unnamed.GuideInterstitialAdListener;
import unnamed.MediationAdapterFactory;
import unnamed.NativeAdLoadedListenerWrapper;
import unnamed.NativeAdOptionsWrapper;
import unnamed.SdkUtils;

/**
 * Main screen with two entries, guide and gallery. AdConfig.adNetwork chooses between Facebook ads
 * (with Google fallbacks) and the startapp layouts.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The two tappable tiles; onCreate attaches the same topAnimation to both and looks them up by
     * id again before attaching their click listeners.
     */
    public LinearLayout guideLayout;
    public LinearLayout galleryLayout;
    public Animation topAnimation, buttonPushAnimation;
    /**
     * Shown in onCreate and dismissed either by the timer task after 3000 ms or unconditionally in
     * onDestroy.
     */
    public ProgressDialog loadingDialog;
    public Timer timer;
    /**
     * Created only when adNetwork is "1"; the guide and gallery tiles each get their own instance,
     * so each tile checks and shows its own preloaded ad.
     */
    public InterstitialAd guideInterstitialAd;
    public InterstitialAd galleryInterstitialAd;
    /**
     * Filled only by loadAdMobBanner, which runs after the Facebook banner reports an error.
     */
    public GoogleBannerView adManagerBanner;
    public FrameLayout adViewContainer;
    public com.facebook.ads.AdView bannerAdView;
    /**
     * Set by loadFacebookNativeAd; onAdLoaded compares the delivered ad against this field by
     * identity before inflating it.
     */
    public NativeAd nativeAd;
    /**
     * nativeAdView and nativeAdContainer are assigned by inflateAd once a native ad has loaded.
     */
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdContainer;
    public GoogleNativeAd googleNativeAd;
    /**
     * Second choice in the click handlers, consulted only when the matching Facebook interstitial
     * is null or not loaded.
     */
    public GoogleInterstitialAd guideAdManager;
    public GoogleInterstitialAd galleryAdManager;


   /**
    * Runs as the fallback from the Facebook native ad's onError, so it takes the activity
    * explicitly for its listeners. Each builder step sits in its own try block, so a
    * RemoteException there is only logged and the remaining setup still runs.
    */
   public static void loadGoogleNativeAd(MainActivity activity) {

       Context context = activity.getApplicationContext();
       String adUnitId = AdConfig.googleNativeId;

       SdkUtils.checkNotNull(context, "context cannot be null");
       AdClientFactory clientFactory = AdClientRegistry.instance.clientFactory;
       // The builder is created against the application context, not the activity, with a fresh
       // MediationAdapterFactory; run returns the delegate that the following calls configure.
       AdLoaderBuilderDelegate loaderBuilder = new AdLoaderBuilderTask(clientFactory, context, adUnitId, new MediationAdapterFactory()).run(context, false);
       try {
           loaderBuilder.addNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(new GoogleNativeAdLoadedListener(activity)));
       } catch (RemoteException e) {
           SdkUtils.logWarning("Failed to add google native ad listener", e);
       }
       // Both option builders are used with their defaults apart from attaching the video options
       // to the native options.
       GoogleVideoOptions videoOptions = new GoogleVideoOptions.Builder().build();
       GoogleNativeAdOptions.Builder builder = new GoogleNativeAdOptions.Builder();
       builder.videoOptions = videoOptions;
       GoogleNativeAdOptions nativeAdOptions = builder.build();
       try {
           loaderBuilder.setNativeAdOptions(new NativeAdOptionsWrapper(nativeAdOptions));
       } catch (RemoteException e) {
           SdkUtils.logWarning("Failed to specify native ad options", e);
       }

       try {
           loaderBuilder.setAdListener(new AdListenerWrapper(new GoogleNativeAdListener(activity)));
       } catch (RemoteException e) {
           SdkUtils.logWarning("Failed to set AdListener.", e);
       }
        GoogleAdLoader adLoader = null;
        try {
            // build turns the configured delegate into the loader object that GoogleAdLoader
            // wraps.
            adLoader = new GoogleAdLoader(context, loaderBuilder.build());
        } catch (RemoteException e) {
           SdkUtils.logError("Failed to build AdLoader.", e);
       }
       // The request carries no extra settings; results arrive through the listeners registered
       // above.
       adLoader.loadAd(new GoogleAdRequest.Builder().build());
   }


    /**
     * Fallback used only when the Facebook banner errors. It adds a new GoogleBannerView to
     * ad_view_container, sizes it adaptively to the screen width and starts loading.
     */
    public static void loadAdMobBanner(MainActivity mainActivity) {

        mainActivity.adViewContainer = (FrameLayout) mainActivity.findViewById(R.id.ad_view_container);
        mainActivity.adManagerBanner = new GoogleBannerView(mainActivity.getApplicationContext());
        mainActivity.adManagerBanner.setAdUnitId(AdConfig.googleBannerId);
        mainActivity.adViewContainer.addView(mainActivity.adManagerBanner);

        GoogleAdRequest.Builder builder = new GoogleAdRequest.Builder();
        // Registers a fixed test device id on this request only.
        builder.request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        GoogleAdRequest adRequest = builder.build();
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to density-independent units, truncating. For
        // example, 1080 px at density 2.625 gives 411.43, passed on as 411.
        int adWidth = (int) (adWidthPixels / density);
        GoogleAdSize adSize = GoogleAdSize.getAdaptiveBannerSize(mainActivity.getApplicationContext(), adWidth);
        mainActivity.adManagerBanner.setAdSize(adSize);
        mainActivity.adManagerBanner.loadAd(adRequest);

        mainActivity.adManagerBanner.setAdListener(new AdMobBannerListener(mainActivity));
    }

    /**
     * Adds a 50-dp-high Facebook banner to banner_container. An error switches to loadAdMobBanner,
     * and a successful load reveals the admobad layout.
     */
    public final void loadFacebookBanner() {

        bannerAdView = new com.facebook.ads.AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                loadAdMobBanner(MainActivity.this);

            }


            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.admobad);
                // The admobad layout is made visible only once the Facebook banner has delivered
                // content.
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // This request carries the listener, so the error and loaded callbacks above come from
        // this call.
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(adListener).build());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_main);

        // One Animation instance is shared by both tiles, so they animate in step.
        topAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.top_animation);
        guideLayout = (LinearLayout) findViewById(R.id.guide);
        guideLayout.setAnimation(topAnimation);

        galleryLayout = (LinearLayout) findViewById(R.id.gallery);
        galleryLayout.setAnimation(topAnimation);

        // adNetwork is null-checked before equals. When it is not "1", both Facebook interstitial
        // fields stay null and the click handlers skip them.
        if(AdConfig.adNetwork != null && AdConfig.adNetwork.equals("1")) {
            // Both interstitials use the same facebookInterstitialId but different listener
            // classes, which lets the guide and gallery paths react separately to their own ad.
            guideInterstitialAd = new InterstitialAd(this, AdConfig.facebookInterstitialId);
            GuideInterstitialAdListener guideInterstitialAdListener = new GuideInterstitialAdListener(this);
            guideInterstitialAd.loadAd(
                    guideInterstitialAd.buildLoadAdConfig()
                            .withAdListener(guideInterstitialAdListener)
                            .build());
            galleryInterstitialAd = new InterstitialAd(this, AdConfig.facebookInterstitialId);
            GalleryInterstitialAdListener galleryInterstitialAdListener = new GalleryInterstitialAdListener(this);
            galleryInterstitialAd.loadAd(
                    galleryInterstitialAd.buildLoadAdConfig()
                            .withAdListener(galleryInterstitialAdListener)
                            .build());
        }

        buttonPushAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_push);
        // Indeterminate dialog with an empty title, shown immediately and closed by the timer
        // below.
        loadingDialog = ProgressDialog.show(MainActivity.this, "", "Loading...", true);
        timer = new Timer();
        // TimerTask runs on the Timer's background thread, so the dismissal is posted to the UI
        // thread with runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }, 3000);

        guideLayout = (LinearLayout) findViewById(R.id.guide);
        galleryLayout = (LinearLayout) findViewById(R.id.gallery);

        // Any Throwable from the ad setup or view lookups is swallowed, so the screen still gets
        // its click handlers without ads. A null adNetwork and any value other than "1" take the
        // same branch.
        try{
            if (AdConfig.adNetwork != null){
                if (AdConfig.adNetwork.equals("1")){
                    loadFacebookNativeAd();
                    loadFacebookBanner();
                }else{
                    ((LinearLayout) findViewById(R.id.startappnative)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.startappbannerlayout)).setVisibility(View.VISIBLE);
                }
            }else{
                ((LinearLayout) findViewById(R.id.startappnative)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.startappbannerlayout)).setVisibility(View.VISIBLE);
            }
        }catch(Throwable t){

        }

        // On tap, the push animation starts first. The ad priority is a loaded Facebook
        // interstitial, then a loaded guideAdManager, and only when neither is ready does it open
        // Questions directly.
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonPushAnimation);

                if(guideInterstitialAd != null && guideInterstitialAd.isAdLoaded()){
                    guideInterstitialAd.show();
                }
                else if(guideAdManager != null && guideAdManager.isLoaded())
                {
                    guideAdManager.show();
                }
                else{
                    Intent intent = new Intent(MainActivity.this, Questions.class);
                    startActivity(intent);
                }
            }
        });

        // Same priority as the guide tile, using the gallery ad objects and opening Main2Activity
        // when no ad is ready.
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonPushAnimation);

                if(galleryInterstitialAd != null && galleryInterstitialAd.isAdLoaded()){
                    galleryInterstitialAd.show();
                }
                else if(galleryAdManager != null && galleryAdManager.isLoaded())
                {
                    galleryAdManager.show();
                }
                else{
                    Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops a pending dismiss task from running after the activity is
        // gone.
        timer.cancel();
        loadingDialog.dismiss();
        // Both interstitials are created together in onCreate, so checking the guide instance also
        // covers the gallery one.
        if (guideInterstitialAd != null) {
            guideInterstitialAd.destroy();
            galleryInterstitialAd.destroy();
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
     * Requests a Facebook native ad and keeps it in the nativeAd field so onAdLoaded can confirm
     * the delivered ad is this request. Failure falls back to loadGoogleNativeAd.
     */
    public final void loadFacebookNativeAd() {
        Log.e("MainActivity", "facebookNative:");
        nativeAd = new NativeAd(this, AdConfig.facebookNativeId);

        //define native listener
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());

                // Falls back to the loader-based native ad path, passing this activity to its
                // listeners.
                loadGoogleNativeAd(MainActivity.this);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // Only inflate the ad this listener was requested for
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Clears earlier click registrations before rebuilding the view. It inflates the nativead
     * layout without attaching it (attachToRoot false), then adds it to native_ad_container
     * explicitly.
     */
    private void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the AdOptionsView
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativead, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeAd, nativeAdContainer);
        // Emptying the choices container first keeps exactly one AdOptionsView in it, inserted at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Adding the Views
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are clickable. The media and icon views are
        // passed to registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);


    }
}
