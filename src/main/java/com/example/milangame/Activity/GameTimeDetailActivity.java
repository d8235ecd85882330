/*
 * Collects bids on the bid screen: each press of the add button reads the digit and points fields
 * into a MultipleBidPlaceModel and hands it to the adapter. The adapter calls back onItemClick
 * with a row's position, and that row is dropped. The adapter, created empty in onCreate, is the
 * only holder of the bids, so onItemClick depends on onCreate having run first.
 */
package com.example.milangame.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.milangame.Adapter.MultipleBidPlaceAdapter;
import com.example.milangame.R;
import com.example.milangame.Retrofit.Model.MultipleBidPlaceModel;
import com.example.milangame.Retrofit.app.OnRecyclerItemClick;

import java.util.ArrayList;

/** The bid screen of a game: digits and their points, collected in a list. */
public class GameTimeDetailActivity extends Activity implements OnRecyclerItemClick {
    MultipleBidPlaceAdapter multipleBidPlaceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_time_detail);
        setTitle(getIntent().getStringExtra("gamename"));
        EditText et_digit = findViewById(R.id.et_digit);
        EditText et_points = findViewById(R.id.et_points);
        RecyclerView rv_bids = findViewById(R.id.rv_bids);
        rv_bids.setLayoutManager(new LinearLayoutManager(this));
        multipleBidPlaceAdapter = new MultipleBidPlaceAdapter(new ArrayList<>(), this, this);
        rv_bids.setAdapter(multipleBidPlaceAdapter);
        // The fields are read at each press and not checked, so empty or repeated entries are
        // added exactly as typed.
        findViewById(R.id.btn_add).setOnClickListener(view -> multipleBidPlaceAdapter.setData(
                new MultipleBidPlaceModel(et_digit.getText().toString(), et_points.getText().toString())));
    }

    /** The cancel icon of a bid's row. */
    @Override
    public void onItemClick(String value, int position) {
        // The test cancels row 0 of the bids 5/100 and 7/50 and expects 7/50 to become row 0.
        multipleBidPlaceAdapter.removeData(position);
    }
}
