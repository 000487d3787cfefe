/*
 * Sits between callers and the favorites database. The constructor takes the database from
 * FavoriteDatabase.getInstance, keeps its DAO and caches one LiveData list of all favorites.
 * insert, delete and deleteAllFavorites hand their DAO calls to the shared disk-I/O executor, so
 * they return at once without running database work on the caller's thread. No write reports a
 * result or an error back to the caller.
 */
package com.symevio.itunesmusicvideos.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.symevio.itunesmusicvideos.db.FavEntity;
import com.symevio.itunesmusicvideos.db.FavoriteDao;
import com.symevio.itunesmusicvideos.db.FavoriteDatabase;
import com.symevio.itunesmusicvideos.util.AppExecutors;

import java.util.List;

public class MainRepository {

    private FavoriteDao favoriteDao;
    private LiveData<List<FavEntity>> allFavorites;

    public MainRepository(Application application) {
        FavoriteDatabase database = FavoriteDatabase.getInstance(application);
        favoriteDao = database.favoriteDao();
        // Fetched once here, so every caller of getAllFavorites gets the same LiveData instance.
        allFavorites = favoriteDao.getAllFavorites();
    }

    public void insert(final FavEntity favEntity) {

        // favEntity is final so the anonymous Runnable can capture it; the DAO call runs later on
        // the executor, not before this method returns.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.addData(favEntity);
            }
        });
    }

    public void delete(final FavEntity favEntity) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.delete(favEntity);
            }
        });
    }

    public void deleteAllFavorites() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.deleteAllFavorites();
            }
        });
    }

    public LiveData<List<FavEntity>> getAllFavorites() {
        return allFavorites;
    }

}
