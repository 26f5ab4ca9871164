/*
 * Covers the More apps fragment opened from the dashboard menu: its rows with name and icon, the
 * tab strip hiding and returning around it, an empty list when the apps host does not answer, and
 * the install button. installViewerOf registers a fake app for one URL scheme. This lets a test
 * choose whether the store link or the store web page can be opened.
 */
package com.veldaria.bluetechnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * A non-null customAdapter marks that the apps list has been answered and applied, whether or
     * not it holds any apps.
     */
    static Fragment_Moreapps openMoreApps() {
        Fragment_Moreapps moreApps = StartTest.openFromTheMenu(Screen_Dashboard.MENU_MORE_APPS, Fragment_Moreapps.class);
        Launcher.waitFor(() -> moreApps.customAdapter != null);
        return moreApps;
    }

    /** Installs an app that opens the addresses of that scheme. */
    static void installViewerOf(String scheme) throws Exception {
        // With "https", for example, the package is com.example.https and the activity is
        // com.example.https.Viewer.
        ComponentName viewer = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Viewer");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Without CATEGORY_DEFAULT the filter would not match an implicit startActivity, so the
        // viewer would never be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void moreAppsListsTheServersAppsWithNameAndIconUntilBack() {
        Fragment_Moreapps moreApps = openMoreApps();
        Screen_Dashboard dashboard = (Screen_Dashboard) moreApps.getActivity();
        // The fragment is on the back stack, so the tabs are hidden.
        assertEquals(View.GONE, dashboard.ll_tabs.getVisibility());

        assertEquals(2, moreApps.lv_news.getCount());
        View row = moreApps.lv_news.getChildAt(1);
        assertEquals("Bluetech Notes", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        ImageView icon = row.findViewById(R.id.imv_icon);
        // The icon loads after the row exists, so the test waits for it.
        Launcher.waitFor(() -> icon.getDrawable() != null);

        dashboard.onBackPressed();
        // Back pops the fragment, and the back stack listener then shows the tabs again.
        Launcher.waitFor(() -> dashboard.ll_tabs.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutAnAnswerTheListIsEmpty() {
        String appsHost = BaseActivity.APPS_HOST;
        BaseActivity.APPS_HOST = "http://localhost:1"; // nothing listens there
        try {
            assertEquals(0, openMoreApps().lv_news.getCount());
        } finally {
            BaseActivity.APPS_HOST = appsHost;
        }
    }

    @Test
    public void backBeforeTheListArrivesReturnsToTheTabs() {
        StartTest.saveCountry("us");
        Screen_Dashboard dashboard = (Screen_Dashboard) Launcher.launch();
        shadowOf(dashboard).clickMenuItem(Screen_Dashboard.MENU_MORE_APPS);
        // not StartTest.openFromTheMenu: idling the main looper there could let the list arrive before Back
        dashboard.getSupportFragmentManager().executePendingTransactions();
        Fragment_Moreapps moreApps = Launcher.fragment(dashboard, Fragment_Moreapps.class);

        // Back runs before the list arrives; the wait that follows lets the answer come in after
        // the fragment has already left, and the tabs must still be visible.
        dashboard.onBackPressed();
        Launcher.waitFor(() -> moreApps.customAdapter != null);
        assertEquals(View.VISIBLE, dashboard.ll_tabs.getVisibility());
    }

    @Test
    public void installOpensTheStoreOrElseTheStoreWebPage() throws Exception {
        Fragment_Moreapps moreApps = openMoreApps();
        // From here on, starting an intent that no installed activity can handle throws, so the
        // app's choice between the two links can be seen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installViewerOf("https");
        View row = moreApps.lv_news.getChildAt(0);

        // Only an https viewer is installed at this point, so the store's web page is opened.
        row.findViewById(R.id.ll_install).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.veldaria.bluetechweather",
                shadowOf(moreApps.getActivity()).getNextStartedActivity().getDataString());

        installViewerOf("market");
        // Once a market viewer exists as well, the market link is the one that is opened.
        row.findViewById(R.id.ll_install).performClick();
        assertEquals("market://details?id=com.veldaria.bluetechweather",
                shadowOf(moreApps.getActivity()).getNextStartedActivity().getDataString());
    }
}
