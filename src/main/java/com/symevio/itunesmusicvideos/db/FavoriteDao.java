package com.symevio.itunesmusicvideos.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavoriteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addData(FavEntity favEntity);

    @Delete
    void delete(FavEntity favEntity);

    @Query("DELETE FROM favorites")
    void deleteAllFavorites();

    /**
     * Ordered by title, so a favorite put back after a delete returns to its old place.
     */
    @Query("SELECT * FROM favorites ORDER BY title")
    LiveData<List<FavEntity>> getAllFavorites();

    /**
     * 1 when a favorite with this videoUrl is saved, else 0.
     */
    @Query("SELECT COUNT(*) FROM favorites WHERE videoUrl = :link")
    int isFavorite(String link);
}
