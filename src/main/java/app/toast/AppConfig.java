package app.toast;

/** App-wide settings, filled at start-up by LoginActivity. */
public class AppConfig {
    /** Read through the instance by some callers; the fields are static, so this only has to exist. */
    public static AppConfig instance = new AppConfig();

    public static String channel;
    public static String versionName;
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static String privacyUrl;
    public static int targetWidth;
}
