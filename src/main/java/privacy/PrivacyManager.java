/*
 * Shows the consent dialog from showIfNeeded. It does so when consent is not yet stored and the
 * registered PrivacyGuard says the prompt is due. Opening the dialog stamps the last-prompt time
 * that the guard reads next time. Only acceptance is stored.
 */
package privacy;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import util.PreferenceUtils;

/**
 * The privacy prompt: a dialog asking for consent, shown when the guard allows it and until the
 * user accepts once. The answer is stored in the preferences and reported to the callback.
 */
public class PrivacyManager {

    /**
     * The single instance. PrivacyGuard.start writes its guard here, and callers use the same
     * object.
     */
    public static final PrivacyManager INSTANCE = new PrivacyManager();

    static final String KEY_ACCEPTED = "privacy_accepted";

    /**
     * Set only by PrivacyGuard.start, and null until that runs.
     */
    private PrivacyGuard guard;

    private PrivacyManager() {
    }

    void setGuard(PrivacyGuard guard) {
        this.guard = guard;
    }

    public void showIfNeeded(Activity activity, PrivacyEvents.Callback callback) {
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        // Once consent is stored, the guard is never consulted again. Otherwise the guard must
        // already be set, since it is called directly.
        if (prefs.getBoolean(KEY_ACCEPTED, false) || !guard.isDue()) {
            return;
        }
        // Stamped when the dialog opens, not when it is answered. The repeat wait therefore counts
        // from showing, whatever the user then does.
        prefs.putLong(PrivacyGuard.KEY_LAST_PROMPT, System.currentTimeMillis());
        // Refusal and cancel only call back and write nothing, so the next prompt depends on the
        // guard's repeat rule alone.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("我们会使用设备标识来提供个性化广告并改进服务。您是否同意？")
                .setPositiveButton("同意", (dialog, which) -> {
                    // Written before the callback, so code in onAccepted already sees consent as
                    // stored.
                    prefs.putBoolean(KEY_ACCEPTED, true);
                    callback.onAccepted();
                })
                .setNegativeButton("拒绝", (dialog, which) -> callback.onRejected())
                .setOnCancelListener(dialog -> callback.onDismissed())
                .show();
    }
}
