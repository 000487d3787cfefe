/*
 * Runs the launcher against a local HTTP server on port 8765 that serves a three-entry feed file.
 * The "feed_url" preference is pointed at that server before each activity starts. The tests cover
 * the rows shown, the thumbnail, case-insensitive search, the heart toggling a favorite, tapping
 * to play, and the toast for a feed that fails.
 */
package com.symevio.itunesmusicvideos.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.symevio.itunesmusicvideos.R;
import com.symevio.itunesmusicvideos.Support;

import feedstub.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One server serves the whole class; it starts before the first test and stops after the last.
     */
    private static HttpServer feed;
    private MainActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startFeed() throws Exception {
        feed = FeedServer.start(8765, Paths.get("src/test/resources/feed/feed.json"));
    }

    @AfterClass
    public static void stopFeed() {
        feed.stop(0);
    }

    /**
     * commit() writes synchronously, so MainActivity reads this URL in its onCreate.
     */
    private void open(String feedUrl) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("feed_url", feedUrl).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private void openFeed() throws InterruptedException {
        open("http://127.0.0.1:8765/");
        // The feed loads on a background thread; three drawn rows means the adapter has been set.
        Support.until(() -> list.getChildCount() == 3);
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Also the start command (README): prints the launcher's rows. */
    @Test
    public void showsTheFeedRows() throws Exception {
        openFeed();
        // Each row prints as title | artist | release date.
        for (int row = 0; row < list.getChildCount(); row++) {
            System.out.println(text(row, R.id.titleTxt) + " | " + text(row, R.id.artistTxt)
                    + " | " + text(row, R.id.releaseDateTxt));
        }
        assertEquals("Lovely Day - The Sunny Band", text(0, R.id.titleTxt));
        assertEquals("The Sunny Band", text(0, R.id.artistTxt));
        assertEquals("January 2, 2026", text(0, R.id.releaseDateTxt));
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.imageView);
        // Image loading finishes asynchronously, so the test polls until the first pixel of a
        // bitmap drawable has the expected color.
        Support.until(() -> thumbnail.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable)
                thumbnail.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF2E7D32);
    }

    @Test
    public void searchFiltersTitlesWhateverTheCase() throws Exception {
        openFeed();
        Toolbar actionBar = activity.findViewById(R.id.action_bar);
        // The search view is the action view of a menu item in the toolbar whose id is action_bar.
        SearchView search = (SearchView) actionBar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing false sets the text without submitting, which still triggers onQueryTextChange
        // and so the filter.
        search.setQuery("lov", false);
        // Lowercase "lov" must match two titles, including "Love Me Again - Kim Lee" at row 1, so
        // matching ignores case.
        Support.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Love Me Again - Kim Lee", text(1, R.id.titleTxt));
        // An empty query brings back all three rows.
        search.setQuery("", false);
        Support.until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void heartAddsAndRemovesTheFavorite() throws Exception {
        // Starts from a fresh store so the first row is not already a favorite.
        Support.newStore();
        openFeed();
        ImageView heart = list.getChildAt(0).findViewById(R.id.imageView_like);
        // Before any click the heart shows the unfilled ic_like drawable.
        assertEquals(R.drawable.ic_like, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // The toast and the icon change at once, but the store write finishes later, so only the
        // lookup is waited for.
        heart.performClick();
        assertEquals("Added to Favorite!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_liked, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Support.until(() -> Support.isFavorite("http://127.0.0.1:8765/video1.m4v") == 1);

        heart.performClick();
        assertEquals("Removed from Favorite!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Support.until(() -> Support.isFavorite("http://127.0.0.1:8765/video1.m4v") == 0);
        // The heart's add and remove share one open connection to the store's file.
        assertEquals(1, Support.openStores());
    }

    @Test
    public void tappingARowPlaysItsVideo() throws Exception {
        openFeed();
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 carries the second entry's enclosure link and its title.
        assertEquals("http://127.0.0.1:8765/video2.m4v", started.getStringExtra("link"));
        assertEquals("Blue Sky - Ana Rivers", started.getStringExtra("title"));
    }

    @Test
    public void aFeedThatFailsShowsAToast() throws Exception {
        // Loading this path fails, and the catch in onCreate turns the failure into the toast text
        // checked below.
        open("http://127.0.0.1:8765/missing.json");
        Support.until(() -> "The videos could not be loaded.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
