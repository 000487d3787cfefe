package com.symevio.itunesmusicvideos.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Stored in the file "myfavdb"; the repository and the adapters share this one instance, and the
 * adapters ask it on the main thread.
 */
@Database(entities = {FavEntity.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabase extends RoomDatabase {

    private static FavoriteDatabase instance;

    public abstract FavoriteDao favoriteDao();

    public static synchronized FavoriteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), FavoriteDatabase.class, "myfavdb")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
