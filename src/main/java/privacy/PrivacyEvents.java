/*
 * Holds the callback through which PrivacyManager.showIfNeeded reports the user's answer. Each
 * dialog shown leads to one of these methods, depending on which button or cancel ends it.
 */
package privacy;

/**
 * What the privacy prompt reports back.
 */
public class PrivacyEvents {

    /**
     * Invoked from the dialog's listeners, so the methods run on the main thread. onAccepted runs
     * after the consent flag is written.
     */
    public interface Callback {
        /** The user gave consent; it is stored and the prompt does not come back. */
        void onAccepted();

        /** The user refused; the prompt comes back after the guard's repeat days. */
        void onRejected();

        /** The prompt was closed without an answer; it comes back like a refusal. */
        void onDismissed();
    }
}
