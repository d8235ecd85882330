package com.example.milangame.Activity;

import android.app.Activity;
import android.os.Bundle;

/** The chart of a game, opened with its extras id, game_date, gamename and opentime. */
public class MorningChartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("gamename"));
    }
}
