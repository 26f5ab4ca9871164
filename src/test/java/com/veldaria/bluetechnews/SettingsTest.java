/*
 * Checks the Settings fragment opened from the dashboard menu. Changing the country saves the new
 * code, finishes the dashboard, and brings up a new one whose Latest tab shows that country's
 * headlines. The share row offers a link to the app's own store page.
 */
package com.veldaria.bluetechnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changingTheCountryRestartsTheDashboardWithItsHeadlines() {
        Fragment_Setting settings = StartTest.openFromTheMenu(Screen_Dashboard.MENU_SETTINGS, Fragment_Setting.class);
        Screen_Dashboard dashboard = (Screen_Dashboard) settings.getActivity();
        // This is the same spinner position as CountryTest.GERMANY, which is "de".
        settings.spinner2.setSelection(CountryTest.GERMANY);
        shadowOf(Looper.getMainLooper()).idle();

        settings.btn_submit.performClick();

        assertEquals("de", SharedPreferenceManager.getInstance(dashboard).getValueFromPref(SharedPreferenceManager.KEY_COUNTRY));
        // The old dashboard finishes, and Launcher.follow starts the activity it launched, where
        // the German headlines are then awaited.
        assertTrue(dashboard.isFinishing());
        Fragment_Latest latest = Launcher.fragment(Launcher.follow(dashboard), Fragment_Latest.class);
        Launcher.waitFor(() -> latest.mAdapter != null);
        assertEquals(HeadlinesTest.GERMANY, HeadlinesTest.titles(latest.news_list));
    }

    @Test
    public void theShareRowShownHereOffersTheAppsStoreLink() {
        Fragment_Setting settings = StartTest.openFromTheMenu(Screen_Dashboard.MENU_SETTINGS, Fragment_Setting.class);
        // The share row has to be visible for the click below to mean anything.
        assertEquals(View.VISIBLE, settings.ll_main.getVisibility());

        settings.ll_main.performClick();

        Intent chooser = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://play.google.com/store/apps/details?id=com.veldaria.bluetechnews"));
    }
}
