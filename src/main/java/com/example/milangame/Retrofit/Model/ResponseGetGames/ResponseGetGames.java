package com.example.milangame.Retrofit.Model.ResponseGetGames;

import java.util.List;

/**
 * Gson fills this from the result array of get_games.
 */
public class ResponseGetGames {
    List<ResultItem> result;

    public List<ResultItem> getResult() {
        return result;
    }
}
