package com.priviren.heiheinovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void storesConfigAndOpensMainAfterCountdown() {
        ActivityController<HSplashActivity> controller = Robolectric.buildActivity(HSplashActivity.class).setup();
        HSplashActivity activity = controller.get();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(4, PreferenceUtils.getInstance().getInt("AdsNum", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
