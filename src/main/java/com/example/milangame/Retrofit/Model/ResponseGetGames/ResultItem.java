/*
 * One game as Gson reads it from get_games, with getters only and no setters, so its fields are
 * set only by deserialization.
 */
package com.example.milangame.Retrofit.Model.ResponseGetGames;

/** A game. Times are in "hh:mm a" form; an empty result is one not declared yet. */
public class ResultItem {
    /**
     * Gson maps by field name, so these must match the JSON keys.
     */
    String id, name, hname, date, openTime, closeTime, openPana, openDigit, closeDigit, closePana, marketStatus;
    /**
     * A missing number leaves delayTime at 0, while missing strings stay null.
     */
    int delayTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHname() {
        return hname;
    }

    public String getDate() {
        return date;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getOpenPana() {
        return openPana;
    }

    public String getOpenDigit() {
        return openDigit;
    }

    public String getCloseDigit() {
        return closeDigit;
    }

    public String getClosePana() {
        return closePana;
    }

    public String getMarketStatus() {
        return marketStatus;
    }
}
