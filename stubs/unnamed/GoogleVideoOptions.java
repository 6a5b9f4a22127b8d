// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

public class GoogleVideoOptions {

    public static class Builder {

        public GoogleVideoOptions build() {
            return new GoogleVideoOptions();
        }
    }
}
