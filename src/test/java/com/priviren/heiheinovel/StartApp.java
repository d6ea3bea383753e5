package com.priviren.heiheinovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HReadActivity;
import com.priviren.heiheinovel.controller.HSplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (not in the suite): splash to main with the stub server, a PNG of each screen in target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        AppTestSupport.startServer();
        HSplashActivity splash = Robolectric.buildActivity(HSplashActivity.class).setup().get();
        save(splash, "splash");
        AppTestSupport.waitFor(splash::isFinishing);
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            settle();
            save(main, "main-" + i + "-" + navigation.getMenu().getItem(i).getTitle());
        }
        // the first book on the shelf, opened in the reader
        navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        settle();
        RecyclerView shelf = (RecyclerView) ((ViewGroup) main.findViewById(R.id.scroll_list)).getChildAt(0);
        AppTestSupport.item(shelf, 0).performClick();
        HReadActivity reader = Robolectric.buildActivity(HReadActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        save(reader, "reader");
    }

    /** Three seconds for the app's requests; the main looper's clock is Robolectric's: move it on too, so delayed posts run. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
    }

    private static void save(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
