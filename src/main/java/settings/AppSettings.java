package settings;

/**
 * App-wide settings, reached through Companion as KeyboardSetting does.
 */
public class AppSettings {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        // The same privacy policy address that the consent form of Languages shows.
        public String getPolicyUrl() {
            return "https://policy.example/privacy-policy";
        }
    }
}
