package com.dalnolin.empire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches the activity as Android does, then calls it as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("HasNotch: " + activity.HasNotch());
        System.out.println("GetNotchHeight: " + activity.GetNotchHeight());
        System.out.println("GetSimCountryCode: " + activity.GetSimCountryCode());
    }
}
