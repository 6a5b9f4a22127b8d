/*
 * Reveals the admobad container when a Google banner loads. Every other callback keeps
 * GoogleAdListener's empty body, so a failed load leaves admobad as it was.
 */
package unnamed;

import android.view.View;

import com.mellara.altraqulity4k.MainActivity;
import com.mellara.altraqulity4k.R;

/** MainActivity's Google banner: once loaded, the admobad container that holds it is shown. */
public class AdMobBannerListener extends GoogleAdListener {

    private final MainActivity activity;

    public AdMobBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.admobad).setVisibility(View.VISIBLE);
    }
}
