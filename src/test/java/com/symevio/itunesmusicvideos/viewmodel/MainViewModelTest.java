/*
 * Tests the view model against a fresh store: two inserts, a lookup by link, a delete by key and a
 * delete-all, each followed through the favorites LiveData. favorite() builds minimal entities and
 * is also used by FavoriteActivityTest.
 */
package com.symevio.itunesmusicvideos.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.symevio.itunesmusicvideos.Support;
import com.symevio.itunesmusicvideos.db.FavEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    /**
     * Only the key and title are set; the other columns stay null.
     */
    public static FavEntity favorite(String link, String title) {
        FavEntity entity = new FavEntity();
        entity.setVideoUrl(link);
        entity.setTitle(title);
        return entity;
    }

    @Test
    public void savesLooksUpAndDeletesFavorites() throws Exception {
        Support.newStore();
        Application app = RuntimeEnvironment.getApplication();
        MainViewModel viewModel = new MainViewModel(app);
        List<FavEntity> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner; shown is replaced with each emitted list.
        viewModel.getAllFavorites().observeForever(list -> {
            shown.clear();
            shown.addAll(list);
        });
        viewModel.insert(favorite("http://127.0.0.1/b.m4v", "B"));
        viewModel.insert(favorite("http://127.0.0.1/a.m4v", "A"));
        Support.until(() -> shown.size() == 2);

        assertEquals(1, Support.isFavorite("http://127.0.0.1/a.m4v"));
        assertEquals(0, Support.isFavorite("http://127.0.0.1/c.m4v"));

        // Delete matches on the primary key only, so an entity holding just A's link and a null
        // title removes the stored A.
        viewModel.delete(favorite("http://127.0.0.1/a.m4v", null));
        Support.until(() -> shown.size() == 1);
        // Only B remains, so it is the single row left.
        assertEquals("B", shown.get(0).getTitle());

        viewModel.deleteAllFavorites();
        Support.until(shown::isEmpty);
    }
}
