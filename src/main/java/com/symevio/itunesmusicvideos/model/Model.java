/*
 * Mutable holder for one ranked entry: an int rank plus nine String fields. It is filled either
 * through the ten-argument constructor or through the empty constructor followed by setters.
 * Nothing is parsed or checked, so prices and release dates stay as raw strings.
 */
package com.symevio.itunesmusicvideos.model;

public class Model {
    /**
     * A plain int with no range check; an object built with the empty constructor reports 0 here
     * until setRank is called.
     */
    private int rank;
    private String imname, rights, imprice;
    private String imimage, imartist;
    private String title, link, category, imreleaseDate;


    /**
     * Leaves every String field null and rank at 0, so callers must set the fields they need
     * before reading them.
     */
    public Model() {}

    /**
     * Arguments are assigned in declaration order. Nine of them are Strings, so swapping two (for
     * example title and link) compiles without complaint and stores the wrong values.
     */
    public Model(int rank, String imname, String rights, String imprice, String imimage, String imartist, String title, String link, String category, String imreleaseDate) {
        this.rank = rank;
        this.imname = imname;
        this.rights = rights;
        this.imprice = imprice;
        this.imimage = imimage;
        this.imartist = imartist;
        this.title = title;
        this.link = link;
        this.category = category;
        this.imreleaseDate = imreleaseDate;

    }

    public String getImname() {
        return imname;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setImname(String imname) {
        this.imname = imname;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getImprice() {
        return imprice;
    }

    public void setImprice(String imprice) {
        this.imprice = imprice;
    }

    public String getImimage() {
        return imimage;
    }

    public void setImimage(String imimage) {
        this.imimage = imimage;
    }

    public String getImartist() {
        return imartist;
    }

    public void setImartist(String imartist) {
        this.imartist = imartist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImreleaseDate() {
        return imreleaseDate;
    }

    public void setImreleaseDate(String imreleaseDate) {
        this.imreleaseDate = imreleaseDate;
    }



}
