/*
 * Downloads a JSON music-video feed on a worker thread, turns it into Model rows with parseFeed,
 * and hands them to a new HomeAdapter on the main thread. A failed download or parse shows a toast
 * instead. Once the adapter exists, the search box filters its rows as the text changes. The menu
 * opens the favorites and settings screens.
 */
package com.symevio.itunesmusicvideos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symevio.itunesmusicvideos.R;
import com.symevio.itunesmusicvideos.adapter.HomeAdapter;
import com.symevio.itunesmusicvideos.model.Model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Launcher: lists the top music videos of the feed at the "feed_url" setting, which falls back to
 * the store's address.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null until the feed has loaded; the search listener checks for that before filtering.
     */
    private HomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A saved "feed_url" preference wins; otherwise the string resource is used.
        String feedUrl = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("feed_url", getString(R.string.feed_url));
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The feed is fetched off the main thread; the list reaches the adapter on the main thread.
        new Thread(() -> {
            // try-with-resources closes the stream whether parsing succeeds or throws.
            try (InputStream in = new URL(feedUrl).openStream()) {
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole response body as one token.
                List<Model> models = parseFeed(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                // The adapter field is assigned here on the main thread, the same thread where the
                // search listener reads it.
                mainThread.post(() -> recyclerView.setAdapter(adapter = new HomeAdapter(this, models)));
            } catch (IOException | JSONException e) {
                // Only IOException and JSONException are caught. Either one leaves the list
                // without an adapter and shows the load_failed text.
                mainThread.post(() -> Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default; filtering has already
                // happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Typing before the feed arrives filters nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(text);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorites) {
            startActivity(new Intent(this, FavoriteActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One Model per element of feed.entry, in order, ranked from 1.
     */
    static List<Model> parseFeed(String json) throws JSONException {
        // The top level must be an object whose "feed" holds an "entry" array; any missing key
        // throws JSONException, which onCreate turns into the toast.
        JSONArray entries = new JSONObject(json).getJSONObject("feed").getJSONArray("entry");
        List<Model> models = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            JSONArray images = entry.getJSONArray("im:image");
            JSONArray links = entry.getJSONArray("link");
            // Stays null when no link has rel "enclosure". When several do, the last one wins
            // because the loop never stops early.
            String link = null;
            for (int j = 0; j < links.length(); j++) {
                JSONObject attributes = links.getJSONObject(j).getJSONObject("attributes");
                if ("enclosure".equals(attributes.optString("rel"))) {
                    link = attributes.getString("href");
                }
            }
            // Arguments run rank, name, rights, price, image, artist, title, link, category,
            // release date. Rank is i + 1, so the first entry is 1. The image is the last element
            // of "im:image", e.g. index 2 when there are three.
            models.add(new Model(i + 1, label(entry, "im:name"), label(entry, "rights"),
                    label(entry, "im:price"), images.getJSONObject(images.length() - 1).getString("label"),
                    label(entry, "im:artist"), label(entry, "title"), link,
                    entry.getJSONObject("category").getJSONObject("attributes").getString("label"),
                    entry.getJSONObject("im:releaseDate").getJSONObject("attributes").getString("label")));
        }
        return models;
    }

    /**
     * Reads entry[name]["label"] and throws JSONException if either level is absent.
     */
    private static String label(JSONObject entry, String name) throws JSONException {
        return entry.getJSONObject(name).getString("label");
    }
}
