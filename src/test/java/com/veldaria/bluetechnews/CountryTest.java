/*
 * Checks the country screen from start to finish. The test picks a country in the spinner and
 * submits it, then checks that both the country code and its name are saved. It also checks that
 * the dashboard opens only after the main looper is idled.
 */
package com.veldaria.bluetechnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryTest {

    /**
     * The spinner position that the assertions below show to be Germany, saved as "de";
     * SettingsTest picks the same position.
     */
    static final int GERMANY = 13;

    @Test
    public void submitSavesTheChosenCountryAndOpensTheDashboardOnceTheAdCloses() {
        Screen_Country_Select screen = (Screen_Country_Select) Launcher.launch();
        // The spinner offers 54 countries.
        assertEquals(54, screen.spinner2.getCount());
        screen.spinner2.setSelection(GERMANY);
        // Idling lets the spinner's selection callback run before the submit button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        screen.btn_submit.performClick();
        // Straight after the click nothing has been started yet; the idle on the next line is what
        // lets the dashboard start.
        assertNull("the ad is showing", shadowOf(screen).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de", SharedPreferenceManager.getInstance(screen).getValueFromPref(SharedPreferenceManager.KEY_COUNTRY));
        assertEquals("Germany", SharedPreferenceManager.getInstance(screen).getValueFromPref(SharedPreferenceManager.KEY_COUNTRY_NAME));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Screen_Dashboard.class.getName(), next.getComponent().getClassName());
    }
}
