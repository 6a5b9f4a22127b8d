// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class GoogleAdRequest {

    public final Set<String> testDevices = new HashSet<>();

    public static class Builder {

        public final GoogleAdRequest request = new GoogleAdRequest();

        public GoogleAdRequest build() {
            return request;
        }
    }
}
