/*
 * Stores the install time from the package manager and three thresholds set by the caller. start
 * counts the launch in the preferences and registers this guard with PrivacyManager.
 * PrivacyManager later calls isDue, which compares the current time and the stored launch count
 * and last-prompt time against those thresholds. The setters should run before start, since the
 * registered object keeps whatever values it holds.
 */
package privacy;

import android.content.Context;
import android.content.pm.PackageManager;

import util.PreferenceUtils;

/**
 * Decides when the privacy prompt may appear: not before delayDays after installation and
 * launchCount launches, and after a refusal or dismissal not again before repeatDays. start()
 * counts this launch and puts the guard in charge of PrivacyManager.
 */
public class PrivacyGuard {

    static final String KEY_LAUNCHES = "privacy_launch_count";
    static final String KEY_LAST_PROMPT = "privacy_last_prompt";
    /**
     * One day in milliseconds, 86,400,000. Being long makes delayDays * DAY long arithmetic, with
     * no int overflow for large day counts.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private long installTime;
    /**
     * All three thresholds default to 0. With no setter called, the guard is due every time it is
     * asked.
     */
    private int delayDays;
    private int launchCount;
    private int repeatDays;

    /**
     * firstInstallTime is read once, so the delay is measured from installation, not from the
     * first launch.
     */
    public PrivacyGuard(Context context) {
        try {
            installTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, installation counts as now, so the delay starts from
            // this constructor call.
            installTime = System.currentTimeMillis();
        }
    }

    public void setDelayDays(int delayDays) {
        this.delayDays = delayDays;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public void setRepeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }

    public void start() {
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        // Counts this launch before handing over. Calling start twice in one launch counts it
        // twice.
        prefs.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1);
        // Replaces any earlier guard. showIfNeeded reads it without a null check, so start must
        // run before the prompt is requested.
        PrivacyManager.INSTANCE.setGuard(this);
    }

    boolean isDue() {
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        long now = System.currentTimeMillis();
        // 0 means never prompted, which the last clause accepts whatever repeatDays is.
        long lastPrompt = prefs.getLong(KEY_LAST_PROMPT, 0);
        // Example: delayDays 3, launchCount 5, repeatDays 7, installed 4 days ago, 5 launches,
        // last prompt 2 days ago. The first two clauses pass, but 2 days is under 7, so the result
        // is false.
        return now - installTime >= delayDays * DAY
                && prefs.getInt(KEY_LAUNCHES, 0) >= launchCount
                && (lastPrompt == 0 || now - lastPrompt >= repeatDays * DAY);
    }
}
