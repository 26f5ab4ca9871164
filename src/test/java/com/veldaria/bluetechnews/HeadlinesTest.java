/*
 * Checks what the news lists show once the news API answers, with the tests picking the saved
 * country. latestTab saves a country, launches the app and waits for the Latest tab's adapter.
 * Then the tests read titles, rows, share and open intents, and the empty list that results when
 * there are no articles or no answer.
 */
package com.veldaria.bluetechnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

    // the headlines of stubs/news.json
    static final List<String> UNITED_STATES = Arrays.asList(
            "City council approves new riverside park",
            "Retail sales rise ahead of the holidays",
            "Chip makers announce a new low-power design",
            "Winter film festival names its line-up",
            "Home team wins the season opener",
            "Telescope finds water vapour on a distant planet",
            "Flu vaccines are now available at pharmacies");
    /**
     * These are the headlines for "de", which SettingsTest expects after the country is changed.
     */
    static final List<String> GERMANY = Arrays.asList(
            "Christmas markets open across the country",
            "Rail operator tests a new booking app",
            "Bundesliga leaders extend their run");

    /**
     * Keeps the list's order, so comparing against the lists above also checks the order of the
     * articles.
     */
    static List<String> titles(List<Package_News> news) {
        List<String> titles = new ArrayList<>();
        for (Package_News item : news) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * The country has to be saved before the launch, because otherwise the app stops at the
     * country screen and the cast to a dashboard fragment fails; a non-null mAdapter marks that
     * the answer has been applied.
     */
    static Fragment_Latest latestTab(String country) {
        StartTest.saveCountry(country);
        Fragment_Latest latest = Launcher.fragment(Launcher.launch(), Fragment_Latest.class);
        Launcher.waitFor(() -> latest.mAdapter != null);
        return latest;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only rows
     * on screen can be read this way.
     */
    static Fragment_Latest.CustomRecyclerAdapter.ViewHolder row(Fragment_Latest latest, int position) {
        return (Fragment_Latest.CustomRecyclerAdapter.ViewHolder) latest.rl_news.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theLatestTabListsTheCountrysHeadlinesWithDateAndImage() {
        Fragment_Latest latest = latestTab("us");
        assertEquals(UNITED_STATES, titles(latest.news_list));

        Fragment_Latest.CustomRecyclerAdapter.ViewHolder row = row(latest, 1);
        assertEquals(UNITED_STATES.get(1), row.tv_title.getText().toString());
        // The date is shown as a two-digit day, a short month name and a year.
        assertEquals("08 Dec 2026", row.tv_date.getText().toString());
        // Row 1 still shows the launcher icon, which marks that no image has loaded for it.
        assertEquals("no image: the launcher icon", R.mipmap.ic_launcher, shadowOf(row.imv_news.getDrawable()).getCreatedFromResId());
        ImageView image = row(latest, 0).imv_news;
        // Row 0's image arrives later, so the test waits until its drawable is no longer the
        // launcher icon.
        Launcher.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
    }

    @Test
    public void eachCategoryTabListsOnlyItsCategory() {
        Screen_Dashboard dashboard = (Screen_Dashboard) latestTab("us").getActivity();
        // Index 4 is Sports in the dashboard's tab order; selecting the tab makes the pager create
        // that fragment.
        dashboard.tabLayout.getTabAt(4).select();
        Fragment_Sports sports = Launcher.fragment(dashboard, Fragment_Sports.class);
        Launcher.waitFor(() -> sports.mAdapter != null);

        assertEquals(Arrays.asList("Home team wins the season opener"), titles(sports.news_list));
    }

    @Test
    public void aRowOpensItsArticle() {
        Fragment_Latest latest = latestTab("us");
        latest.rl_news.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(latest.getActivity()).getNextStartedActivity();
        // The row click only records an intent, so starting it here is what lets the WebView's
        // loaded address be checked.
        MainActivity article = (MainActivity) Launcher.start(open);
        assertEquals("https://news.example/us/riverside-park", shadowOf(article.webView).getLastLoadedUrl());
    }

    @Test
    public void theShareButtonOffersTitleAndAddress() {
        Fragment_Latest latest = latestTab("us");
        row(latest, 0).ll_share.performClick();

        Intent chooser = shadowOf(latest.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title, a blank line and then the article's address.
        assertEquals("City council approves new riverside park\n\nhttps://news.example/us/riverside-park", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void demoListsTheSameHeadlinesAsTheLatestTab() {
        StartTest.saveCountry("us");
        Demo demo = Robolectric.setupActivity(Demo.class);
        Launcher.waitFor(() -> demo.mAdapter != null);

        assertEquals(UNITED_STATES, titles(demo.news_list));
        assertEquals(UNITED_STATES.size(), demo.rl_news.getAdapter().getItemCount());
    }

    @Test
    public void anAnswerWithoutArticlesLeavesTheListEmpty() {
        // with no country the news API answers an error, which has no articles
        Demo demo = Robolectric.setupActivity(Demo.class);
        Launcher.waitFor(() -> demo.mAdapter != null);

        assertTrue(demo.news_list.isEmpty());
        assertEquals(0, demo.rl_news.getAdapter().getItemCount());
    }

    @Test
    public void withoutAnAnswerEveryListStaysEmpty() {
        // NEWS_API is a static field that every later test also reads, so the finally block puts
        // back the original value even when an assertion fails.
        String newsApi = BaseActivity.NEWS_API;
        BaseActivity.NEWS_API = "http://localhost:1"; // nothing listens there
        try {
            StartTest.saveCountry("us");
            Screen_Dashboard dashboard = (Screen_Dashboard) Launcher.launch();
            List<Class<? extends Fragment>> tabs = Arrays.asList(Fragment_Latest.class, Fragment_Business.class, Fragment_Technology.class,
                    Fragment_Entertainment.class, Fragment_Sports.class, Fragment_Science.class, Fragment_Health.class);
            for (int i = 0; i < tabs.size(); i++) {
                // Each tab has to be selected so that the pager creates its fragment before that
                // fragment is looked up.
                dashboard.tabLayout.getTabAt(i).select();
                RecyclerView list = Launcher.fragment(dashboard, tabs.get(i)).getView().findViewById(R.id.rl_news);
                // The wait is for an adapter to exist at all, because after a failed request it is
                // set but holds 0 items.
                Launcher.waitFor(() -> list.getAdapter() != null);
                assertEquals(0, list.getAdapter().getItemCount());
            }

            Demo demo = Robolectric.setupActivity(Demo.class);
            Launcher.waitFor(() -> demo.mAdapter != null);
            assertEquals(0, demo.rl_news.getAdapter().getItemCount());
        } finally {
            BaseActivity.NEWS_API = newsApi;
        }
    }
}
