/*
 * Every outcome but a load ends in onAdClosed, which clears the loading dialog before it starts
 * ThankActivity.
 */
package unnamed;

import android.content.Intent;

import com.mellara.altraqulity4k.LastActivity;
import com.mellara.altraqulity4k.ThankActivity;

/** LastActivity's Google interstitial: shown once loaded; closed or failed, ThankActivity opens. */
public class GoogleInterstitialListener extends GoogleAdListener {

    private final LastActivity activity;

    public GoogleInterstitialListener(LastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.backupInterstitial.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failure takes the close path, so the dialog never stays up when no ad comes.
        onAdClosed();
    }

    @Override
    public void onAdClosed() {
        // loadingDialog may be null; the check lets a close with no dialog still reach the next
        // screen instead of throwing.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.startActivity(new Intent(activity, ThankActivity.class));
    }
}
