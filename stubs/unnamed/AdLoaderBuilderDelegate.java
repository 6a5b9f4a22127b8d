// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import android.os.RemoteException;

/** Collects an ad loader's settings; build() hands them to the loader, which needs only the ad listener. */
public class AdLoaderBuilderDelegate {

    AdListenerWrapper adListener;

    /**
     * The listener is dropped, so onNativeAdLoaded never runs, unlike the SDK's loader.
     */
    public void addNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptionsWrapper options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderBuilderDelegate build() throws RemoteException {
        return this;
    }
}
