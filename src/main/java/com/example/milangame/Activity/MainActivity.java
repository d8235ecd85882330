/*
 * Shows the games from the server's get_games call in a list. onCreate attaches an empty
 * GetGamesAdapter first, so the list is on screen before the asynchronous call answers. The
 * callback then replaces the adapter's data with the response's result. API_Config delivers
 * callbacks on the main thread, which is what lets them touch the adapter directly.
 */
package com.example.milangame.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.milangame.Adapter.GetGamesAdapter;
import com.example.milangame.R;
import com.example.milangame.Retrofit.Model.ResponseGetGames.ResponseGetGames;
import com.example.milangame.Retrofit.app.OnRecyclerItemClick;
import com.example.milangame.Retrofit.retrofit.API_Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The launcher: the list of games from the server. */
public class MainActivity extends Activity implements OnRecyclerItemClick {
    GetGamesAdapter getGamesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView rv_games = findViewById(R.id.rv_games);
        rv_games.setLayoutManager(new LinearLayoutManager(this));
        getGamesAdapter = new GetGamesAdapter(new ArrayList<>(), this, this);
        rv_games.setAdapter(getGamesAdapter);
        API_Config.getApiClient_ByPost().getGames().enqueue(new Callback<ResponseGetGames>() {
            @Override
            public void onResponse(Call<ResponseGetGames> call, Response<ResponseGetGames> response) {
                // Only a 2xx answer fills the list; any other status leaves it empty and shows no
                // message.
                if (response.isSuccessful()) {
                    getGamesAdapter.setData(response.body().getResult());
                }
            }

            @Override
            public void onFailure(Call<ResponseGetGames> call, Throwable t) {
                // Network errors, such as a refused connection, show the exception's own message.
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** An open market tapped after its close time. */
    @Override
    public void onItemClick(String value, int position) {
        Toast.makeText(this, "Market Closed", Toast.LENGTH_SHORT).show();
    }
}
