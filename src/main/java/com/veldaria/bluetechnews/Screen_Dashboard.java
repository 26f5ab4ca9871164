/*
 * Builds the news dashboard: seven titled tabs paired with a ViewPager, plus an options menu whose
 * two items open a fragment over the tabs. Tabs and pager follow each other through two listeners,
 * one in each direction. The tab strip's visibility follows the fragment back stack, so it hides
 * while a menu fragment is stacked and returns once Back empties the stack.
 */
package com.veldaria.bluetechnews;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

public class Screen_Dashboard extends AppCompatActivity {

    /**
     * The ids given to the two menu items; onOptionsItemSelected compares against them, and the
     * tests click menu items by these same values.
     */
    static final int MENU_MORE_APPS = 1;
    static final int MENU_SETTINGS = 2;

    LinearLayout ll_tabs;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_dashboard);

        ll_tabs = findViewById(R.id.ll_tabs);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);

        // in the order of PagerAdapter's fragments
        for (String title : new String[]{"Latest", "Business", "Technology", "Entertainment", "Sports", "Science", "Health"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // The page count comes from the tab count, which is seven here, so adding a title to the
        // loop above also adds a page.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // These two listeners are both needed: the first moves the tab highlight when the user
        // swipes a page, and the second turns the page when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // More apps and Settings cover the tabs until Back takes them off
        FragmentManager.OnBackStackChangedListener showTabsWhenUncovered = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // With 0 entries on the back stack the tabs show; with 1 or more, because a menu
                // fragment is stacked, they are GONE.
                ll_tabs.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        getSupportFragmentManager().addOnBackStackChangedListener(showTabsWhenUncovered);
        // a recreated dashboard (rotation) gets its back stack back without a change
        showTabsWhenUncovered.onBackStackChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_MORE_APPS, Menu.NONE, "More apps");
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, "Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item id other than MENU_MORE_APPS, including an unexpected one, opens Settings.
        Fragment fragment = item.getItemId() == MENU_MORE_APPS ? new Fragment_Moreapps() : new Fragment_Setting();
        // Putting the replace on the back stack lets Back undo it; that change to the stack is
        // what calls showTabsWhenUncovered and brings the tabs back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
        return true;
    }
}
