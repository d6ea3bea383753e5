/*
 * Holds one static, process-wide flag that stays false until setEnabled is called with true.
 */
package config;

/**
 * Application-wide switch for debug output; HApp turns it on at start.
 */
public class AppConfig {

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        AppConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
