/*
 * Gives the UI layer access to favorites. It forwards each write to its own MainRepository and
 * hands out the LiveData list that was cached at construction.
 */
package com.symevio.itunesmusicvideos.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.symevio.itunesmusicvideos.db.FavEntity;
import com.symevio.itunesmusicvideos.repository.MainRepository;

import java.util.List;

public class MainViewModel extends AndroidViewModel {

    private MainRepository repository;
    private LiveData<List<FavEntity>> allFavorites;

    /**
     * Each instance creates a new MainRepository, which obtains the database through
     * FavoriteDatabase.getInstance.
     */
    public MainViewModel(@NonNull Application application) {
        super(application);
        repository = new MainRepository(application);
        allFavorites = repository.getAllFavorites();
    }

    public void insert(FavEntity favEntity) {
        repository.insert(favEntity);
    }

    public void delete(FavEntity favEntity) {
        repository.delete(favEntity);
    }
    /**
     * Returns immediately; the deletion runs later on the repository's disk executor.
     */
    public void deleteAllFavorites(){
        repository.deleteAllFavorites();
    }

    public LiveData<List<FavEntity>> getAllFavorites() {
        return allFavorites;
    }
}
