/*
 * Static, stateless helpers: one reads screen metrics, and two fill a Facebook native ad's views.
 * The bind methods share nothing, so they may run in either order. The list that bindCallToAction
 * returns holds only the title until the caller adds the button.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

public class AppUtils {

    /**
     * Display.getMetrics fills the object it is given rather than returning one, so each call
     * hands back a new DisplayMetrics that the caller owns.
     */
    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    /** Sets the native ad's texts and tells whether it has a call to action. */
    public static boolean bindNativeAdText(NativeAd nativeAd, TextView title, TextView body, TextView socialContext) {
        title.setText(nativeAd.getAdvertiserName());
        body.setText(nativeAd.getAdBodyText());
        socialContext.setText(nativeAd.getAdSocialContext());
        // It only reports this; the call-to-action button itself is left for bindCallToAction.
        return nativeAd.hasCallToAction();
    }

    /**
     * Sets the call-to-action button and the sponsored label, and returns the clickable views so
     * far: the title, to which the caller adds the button.
     */
    public static ArrayList<View> bindCallToAction(Button callToAction, int visibility, NativeAd nativeAd,
                                                   TextView sponsoredLabel, TextView title) {
        // visibility is a View constant (VISIBLE, INVISIBLE or GONE); the label and the sponsored
        // text are set whatever it is.
        callToAction.setVisibility(visibility);
        callToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // A new list on each call, so what one caller adds never reaches another.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        return clickableViews;
    }
}
