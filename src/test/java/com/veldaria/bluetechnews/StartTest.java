/*
 * Checks where the app starts: at the country screen when no country is saved, at the seven-tab
 * dashboard when one is, and staying on the first screen with a toast when there is no network. It
 * also holds the helpers saveCountry and openFromTheMenu, which the other test classes reuse.
 */
package com.veldaria.bluetechnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Only the country code is written, not its name; this is enough to skip the country screen
     * and choose the headlines.
     */
    static void saveCountry(String code) {
        SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setValueInPref(SharedPreferenceManager.KEY_COUNTRY, code);
    }

    /** Starts the app with a saved country and opens that item of the dashboard's menu. */
    static <T extends Fragment> T openFromTheMenu(int item, Class<T> type) {
        saveCountry("us");
        Screen_Dashboard dashboard = (Screen_Dashboard) Launcher.launch();
        // The menu click only queues the fragment transaction, and idling the main looper runs it
        // so that the fragment can be found.
        shadowOf(dashboard).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return Launcher.fragment(dashboard, type);
    }

    @Test
    public void firstStartAsksForTheCountry() {
        // With no country saved, the launch ends on the country screen.
        assertEquals(Screen_Country_Select.class, Launcher.launch().getClass());
    }

    @Test
    public void aSavedCountryOpensTheDashboardWithItsSevenTabs() {
        saveCountry("us");
        Screen_Dashboard dashboard = (Screen_Dashboard) Launcher.launch();

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < dashboard.tabLayout.getTabCount(); i++) {
            tabs.add(dashboard.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Latest", "Business", "Technology", "Entertainment", "Sports", "Science", "Health"), tabs);
        // The pager's page count has to match the seven tabs.
        assertEquals(7, dashboard.viewPager.getAdapter().getCount());
    }

    @Test
    public void withoutANetworkTheStartOnlySaysSo() {
        saveCountry("us");
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity activity = Launcher.launch();

        assertEquals(First_First.class, activity.getClass());
        // No activity is started, so the launcher activity stays on screen and only the toast is
        // shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Check Your Internet Connection....", ShadowToast.getTextOfLatestToast());
    }
}
