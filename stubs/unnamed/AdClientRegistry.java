// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

public class AdClientRegistry {

    public static final AdClientRegistry instance = new AdClientRegistry();

    public final AdClientFactory clientFactory = new AdClientFactory();
}
