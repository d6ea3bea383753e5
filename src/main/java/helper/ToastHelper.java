/*
 * Keeps the application context from init in a static field, so show can build a short toast
 * without being given a context.
 */
package helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere on the main thread, with the application context given to init.
 */
public class ToastHelper {

    /**
     * init must run before the first show, since show reads this field as it is.
     */
    private static Context appContext;

    public static void init(Context context) {
        // Only the application context is stored, so the static field holds no activity that
        // called init.
        appContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
