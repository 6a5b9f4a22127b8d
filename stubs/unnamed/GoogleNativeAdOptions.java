// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

public class GoogleNativeAdOptions {

    public final GoogleVideoOptions videoOptions;

    private GoogleNativeAdOptions(GoogleVideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class Builder {

        public GoogleVideoOptions videoOptions;

        public GoogleNativeAdOptions build() {
            return new GoogleNativeAdOptions(videoOptions);
        }
    }
}
