/*
 * Holds the bids a user has queued before placing them, one row per bid showing its digit and
 * points, with a cancel icon on each row. The adapter does not delete a bid itself: the cancel
 * icon reports the bid's value and position to OnRecyclerItemClick, and the owner is expected to
 * call removeData. setData appends one bid at a time, and getDataList hands back the live list for
 * submission.
 */
package com.example.milangame.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.milangame.R;
import com.example.milangame.Retrofit.Model.MultipleBidPlaceModel;
import com.example.milangame.Retrofit.app.OnRecyclerItemClick;

import java.util.ArrayList;

public class MultipleBidPlaceAdapter extends RecyclerView.Adapter<MultipleBidPlaceAdapter.Viewholder>{
    ArrayList<MultipleBidPlaceModel>data;
    Context context;
    private OnRecyclerItemClick onRecyclerItemClick;
    public MultipleBidPlaceAdapter(ArrayList<MultipleBidPlaceModel>data,Context context,OnRecyclerItemClick onRecyclerItemClick){
        this.data=data;
        this.context=context;
        this.onRecyclerItemClick=onRecyclerItemClick;
    }
    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.itemmultiplebidplace,parent,false);
        return new Viewholder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int pos) {
        holder.tv_pointsvalue.setText(data.get(pos).getTv_pointsvalue());
        holder.tv_digitvalue.setText(data.get(pos).getValue());

        // pos is captured when the row is bound, so it only matches the item while the rows have
        // not shifted since that bind.
        holder.img_cancel.setOnClickListener(view -> {
            onRecyclerItemClick.onItemClick(data.get(pos).getValue(),pos);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Uses a full notifyDataSetChanged instead of an item-level notify, so every row is rebound
     * and each cancel listener captures its new position.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyDataSetChanged();

    }
    public void clearData(){
       data.clear();
        notifyDataSetChanged();

    }
    /**
     * Adds a single bid at the end and animates only that new row, the last index, for example
     * index 2 when the list grows to 3.
     */
    public void setData( MultipleBidPlaceModel list) {
        data.add (list);
        notifyItemInserted( data.size()-1);
    }
    /**
     * Returns the adapter's own list, so changes made through it affect the rows without any
     * notify call.
     */
    public ArrayList<MultipleBidPlaceModel> getDataList(){
        return data;
    }
    public int getDataSize(){
        return data.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView tv_pannavalue,tv_pointsvalue,tv_digitvalue;
        ImageView img_cancel;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tv_digitvalue=itemView.findViewById(R.id.tv_digitvalue);
            tv_pointsvalue=itemView.findViewById(R.id.tv_pointsvalue);
            tv_pannavalue=itemView.findViewById(R.id.tv_pannavalue);
            img_cancel=itemView.findViewById(R.id.img_cancel);

        }
    }
}
