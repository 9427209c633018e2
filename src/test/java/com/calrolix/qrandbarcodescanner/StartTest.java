/*
 * Starts MainActivity under Robolectric and checks what a user meets first: the home screen with
 * its tabs, settings menu and ad banner, and on a first run the stored defaults and the intro. The
 * firstrun flag in MyPrefs decides between the two, so the first test sets it false to skip the
 * intro and the second leaves it unset.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The start and its tabs, and the first run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * MyPrefs holds the flags and string settings; the colour defaults go to the default shared
     * preferences instead, as the first-run test shows.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    @Test
    public void startsOnHomeWithTabsSettingsAndBanner() {
        // Without this flag MainActivity would treat the start as a first run and start the intro.
        prefs.edit().putBoolean("firstrun", false).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.scanBtn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // The tab change is posted, so the looper is idled before the new tab's views are looked
        // up; the dashboard grid is expected to hold 12 entries.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper();
        assertEquals(12, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
        nav.setSelectedItemId(R.id.navigation_notifications);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.recycler_view));

        // The settings menu item starts SettingsActivity.
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // removeAds is read when MainActivity is built, so a new activity is needed to see the
        // banner gone.
        prefs.edit().putString("removeAds", "true").apply();
        MainActivity noAds = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, noAds.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void firstRunStoresDefaultsAndShowsTheIntroOnce() {
        // No firstrun flag is stored, so this start is a first run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("true", prefs.getString("autoSaveScanHistory", null));
        assertEquals("true", prefs.getString("autoSaveGenerateHistory", null));
        assertEquals("back", prefs.getString("camera", null));
        assertEquals("true", prefs.getString("duplicatesOnOff", null));
        assertEquals("Google", prefs.getString("searchEngine", null));
        // Colours are ints in the default shared preferences, not strings in MyPrefs; the fallback
        // 0 differs from Color.BLACK, so a missing value fails.
        assertEquals(Color.BLACK, PreferenceManager.getDefaultSharedPreferences(app).getInt("printBarcodeColor", 0));
        assertEquals(Color.BLACK, PreferenceManager.getDefaultSharedPreferences(app).getInt("printTextColor", 0));

        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCustomAppIntro.class.getName(), intro.getComponent().getClassName());
        MyCustomAppIntro slides = Robolectric.buildActivity(MyCustomAppIntro.class, intro).setup().get();
        ArrayList<View> skip = new ArrayList<>();
        // The intro's Skip button is found by its text; clicking it finishes the intro.
        slides.getWindow().getDecorView().findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertTrue(slides.isFinishing());

        // The first run is now recorded, so a second start launches no intro and nothing is left
        // to take off the started list.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
