package com.symevio.itunesmusicvideos.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.symevio.itunesmusicvideos.Await;
import com.symevio.itunesmusicvideos.db.FavEntity;
import com.symevio.itunesmusicvideos.db.FavoriteDao;
import com.symevio.itunesmusicvideos.db.FavoriteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    static FavEntity favorite(String link, String title) {
        FavEntity entity = new FavEntity();
        entity.setVideoUrl(link);
        entity.setTitle(title);
        return entity;
    }

    @Test
    public void savesLooksUpAndDeletesFavorites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainViewModel viewModel = new MainViewModel(app);
        List<FavEntity> shown = new ArrayList<>();
        viewModel.getAllFavorites().observeForever(list -> {
            shown.clear();
            shown.addAll(list);
        });
        viewModel.insert(favorite("http://127.0.0.1/b.m4v", "B"));
        viewModel.insert(favorite("http://127.0.0.1/a.m4v", "A"));
        Await.until(() -> shown.size() == 2);

        FavoriteDao dao = FavoriteDatabase.getInstance(app).favoriteDao();
        assertEquals(1, (int) Executors.newSingleThreadExecutor()
                .submit(() -> dao.isFavorite("http://127.0.0.1/a.m4v")).get());
        assertEquals(0, (int) Executors.newSingleThreadExecutor()
                .submit(() -> dao.isFavorite("http://127.0.0.1/c.m4v")).get());

        viewModel.delete(favorite("http://127.0.0.1/a.m4v", null));
        Await.until(() -> shown.size() == 1);
        assertEquals("B", shown.get(0).getTitle());

        viewModel.deleteAllFavorites();
        Await.until(shown::isEmpty);
    }
}
