/*
 * Checks under Robolectric that the launched activity's requested orientation, window flags,
 * cutout mode and resources match the game's setup, and that its notch and SIM-country queries
 * follow the state they read. Each test starts from a freshly launched activity and changes one
 * input at a time, either window insets sent to the decor view or the shadowed telephony service,
 * then checks the queries after each change.
 */
package com.dalnolin.empire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity that
     * setup() has already taken through create, start and resume.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void launchIsPortraitFullscreenIntoCutout() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertEquals("Game", activity.getString(R.string.app_name));
        assertEquals(R.mipmap.app_icon, activity.getApplicationInfo().icon);
    }

    /**
     * Sends insets that carry only the given cutout, so each call fully replaces what the activity
     * last saw.
     */
    private void dispatch(DisplayCutout cutout) {
        activity.getWindow().getDecorView()
                .dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout).build());
    }

    @Test
    public void notchFollowsEachInsetPass() {
        Insets safe = Insets.of(0, 80, 0, 0);
        // The height follows the top bounding rect, not the safe inset: both give 80 here, but the
        // next pass keeps the 80 inset and shrinks the rect to 50. The left rect is ignored.
        dispatch(new DisplayCutout(safe, new Rect(0, 100, 20, 160), new Rect(40, 0, 100, 80), null, null));
        assertTrue(activity.HasNotch());
        assertEquals(80, activity.GetNotchHeight());

        dispatch(new DisplayCutout(safe, null, new Rect(40, 0, 100, 50), null, null));
        assertEquals(50, activity.GetNotchHeight());

        // A null cutout resets both results, so nothing carries over from the earlier passes.
        dispatch(null);
        assertFalse(activity.HasNotch());
        assertEquals(0, activity.GetNotchHeight());
    }

    @Test
    public void simCountryIsUpperCaseOrError() {
        ShadowTelephonyManager sim = shadowOf(activity.getSystemService(TelephonyManager.class));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimCountryIso("fr");
        assertEquals("FR", activity.GetSimCountryCode());
        // The ISO code stays "fr", so "ERROR" depends on the SIM state alone.
        sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("ERROR", activity.GetSimCountryCode());
        sim.setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        assertEquals("ERROR", activity.GetSimCountryCode());
    }
}
