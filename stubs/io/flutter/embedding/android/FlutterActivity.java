// Stand-in for io.flutter.embedding.android.FlutterActivity of the Flutter engine (not served
// here): a plain activity that only shows a placeholder text where the Flutter screen would be.
// It must be registered in the manifest.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class FlutterActivity extends Activity {

    public static Intent createDefaultIntent(Context launchContext) {
        // Adds no extras, while Flutter's default intent sets the initial route and background
        // mode.
        return new Intent(launchContext, FlutterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText("Flutter screen (stand-in)");
        setContentView(placeholder);
    }
}
