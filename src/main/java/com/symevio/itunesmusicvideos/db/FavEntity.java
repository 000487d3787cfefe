/*
 * Room row for one saved favorite in the "favorites" table. The primary key is videoUrl, so the
 * DAO's REPLACE insert of a second entity with the same link overwrites the first row instead of
 * adding another.
 */
package com.symevio.itunesmusicvideos.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved favorite. Keyed on videoUrl, the link that isFavorite looks up and @Delete matches.
 */
@Entity(tableName = "favorites")
public class FavEntity {

    /**
     * Starts as the empty string so the non-null key holds even before setVideoUrl runs. Delete
     * and the isFavorite lookup match rows by this value alone.
     */
    @PrimaryKey
    @NonNull
    private String videoUrl = "";
    /**
     * These columns may stay null. getAllFavorites sorts by title, and SQLite puts null titles
     * ahead of every other title.
     */
    private String title, imartist, imreleaseDate, imimage;

    @NonNull
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(@NonNull String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImartist() {
        return imartist;
    }

    public void setImartist(String imartist) {
        this.imartist = imartist;
    }

    public String getImreleaseDate() {
        return imreleaseDate;
    }

    public void setImreleaseDate(String imreleaseDate) {
        this.imreleaseDate = imreleaseDate;
    }

    public String getImimage() {
        return imimage;
    }

    public void setImimage(String imimage) {
        this.imimage = imimage;
    }
}
