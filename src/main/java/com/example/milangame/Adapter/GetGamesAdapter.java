/*
 * Binds a list of games into rows that show open and close times, result digits and market status,
 * and decides per row whether a tap may go on to betting. A row counts as running when the server
 * flags its market "true" and the current clock time in "hh:mm a" form is earlier than its close
 * time, as checked by checkTimings. Tapping a running row, directly or through the confirmation
 * dialog's okay button, calls checkStatus. checkStatus fetches the user profile over Retrofit and
 * opens GameTimeDetailActivity only for an active profile. A flagged-open row past its close time
 * goes to the OnRecyclerItemClick callback, a closed one vibrates, and the chart icon opens
 * MorningChartActivity. The user id, vibrator and progress dialog are adapter fields set in each
 * ViewHolder constructor, so they exist once the first row has been created.
 */
package com.example.milangame.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.milangame.Activity.GameTimeDetailActivity;
import com.example.milangame.Activity.MorningChartActivity;
import com.example.milangame.R;
import com.example.milangame.Retrofit.Model.ResponseGetGames.ResultItem;
import com.example.milangame.Retrofit.Model.ResponseGetUserProfile.ResponseGetUserProfile;
import com.example.milangame.Retrofit.app.HelperClass;
import com.example.milangame.Retrofit.app.OnRecyclerItemClick;
import com.example.milangame.Retrofit.app.PreferencesManager;
import com.example.milangame.Retrofit.retrofit.API_Config;
import com.example.milangame.Retrofit.retrofit.ApiServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetGamesAdapter extends RecyclerView.Adapter<GetGamesAdapter.ViewHolder> {

    /**
     * Holds the same list reference the caller passed in, so clearData and setData also change the
     * caller's list.
     */
    List<ResultItem> data;
    Context context;
    /**
     * Both are loaded from PreferencesManager in every ViewHolder constructor; checkStatus sends
     * str_userid and overwrites str_status with the profile status from the server.
     */
    String str_userid = "", str_status = "";
    /**
     * Created anew in each ViewHolder constructor, so the last holder built owns the dialog that
     * checkStatus shows and dismisses.
     */
    ProgressDialog progressDialog;
    PreferencesManager preferencesManager;
    int delayTiming;
    Thread thread;
    Timer timer;
    Vibrator vibrator;
    /**
     * Called with the game id and 0 when a market is flagged open but the current time is not
     * before its close time.
     */
    private OnRecyclerItemClick onRecyclerItemClick;

    public GetGamesAdapter(List<ResultItem> data, Context context, OnRecyclerItemClick onRecyclerItemClick) {
        this.data = data;
        this.context = context;
        this.onRecyclerItemClick = onRecyclerItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemgetgameslist, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The "Open:"/"Close:" labels and the bare open/clos views show the same two times in two
        // places of the row layout.
        holder.tv_open.setText("Open:" + data.get(position).getOpenTime());
        holder.tv_close.setText("Close:" + data.get(position).getCloseTime());
        holder.open.setText(data.get(position).getOpenTime());
        holder.clos.setText(data.get(position).getCloseTime());
        holder.tv_gamename.setText(data.get(position).getName());
        delayTiming = data.get(position).getDelayTime();

        // Opens the chart screen for this row without any market-status or time check, so charts
        // are reachable even for closed markets.
        holder.tv_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, MorningChartActivity.class);
                intent.putExtra("id",data.get(position).getId());
                intent.putExtra("game_date",data.get(position).getDate());
                intent.putExtra("gamename",data.get(position).getName());
                intent.putExtra("opentime",data.get(position).getOpenTime());
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter was given a
                // non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // An empty result string shows a placeholder sized to the value, "***" for a panna and "*"
        // for a digit. A null value would throw here, because equalsIgnoreCase is called on it.
        if(data.get(position).getOpenPana().equalsIgnoreCase("") ){
            holder.tv_openpanna.setText("***");
        }else{
            holder.tv_openpanna.setText(data.get(position).getOpenPana());
        }
        if(data.get(position).getOpenDigit().equalsIgnoreCase("") ){
            holder.tv_opendigit.setText("*");
        }else{
            holder.tv_opendigit.setText(data.get(position).getOpenDigit());
        }
        if(data.get(position).getCloseDigit().equalsIgnoreCase("") ){
            holder.tv_closedigit.setText("*");
        }else{
            holder.tv_closedigit.setText(data.get(position).getCloseDigit());
        }
        if(data.get(position).getClosePana().equalsIgnoreCase("") ){
            holder.tv_closepanna.setText("***");
        }else{
            holder.tv_closepanna.setText(data.get(position).getClosePana());
        }

        // The status flag arrives as a string and only the exact text "true" counts as open; any
        // other value, including "True", takes the closed branch.
        if (data.get(position).getMarketStatus().equals("true")) {
            holder.openmarket.setVisibility(View.VISIBLE);
            holder.marketstatus.setVisibility(View.VISIBLE);
        } else {
            holder.marketstatus.setText("Closed");
            holder.marketstatus.setVisibility(View.VISIBLE);
            holder.marketstatus.setTextColor(Color.parseColor("#e54032"));
            holder.openmarket.setVisibility(View.GONE);
        }

        // Taken at bind time for the row's label. The click handlers below take the time of the
        // click.
        final String currentTime = HelperClass.formatDate(HelperClass.getTodayDate(), "hh:mm a");
        // Only a market flagged open follows the time rule; a closed one keeps the "Closed" set
        // above.
        if (data.get(position).getMarketStatus().equals("true") && checkTimings(currentTime, data.get(position).getCloseTime())) {
            holder.marketstatus.setTextColor(Color.parseColor("#4CAF50"));
            holder.marketstatus.setText("Market Running");
        } else if (data.get(position).getMarketStatus().equals("true")) {
            holder.marketstatus.setTextColor(Color.parseColor("#e54032"));
            holder.marketstatus.setText("Market Closed");
        }
        // Tap rule for the row: a flagged-open market before its close time goes to the profile
        // check, a flagged-open market at or after its close time goes to the callback, and
        // anything else vibrates. It reads data by the position captured at bind time, while
        // checkStatus is given the holder's current binding position.
        holder.llytgametime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getMarketStatus().equals("true")) {
                    if (checkTimings(HelperClass.formatDate(HelperClass.getTodayDate(), "hh:mm a"), data.get(position).getCloseTime())) {
                        checkStatus(holder, holder.getBindingAdapterPosition());
                    } else {
                        onRecyclerItemClick.onItemClick(data.get(position).getId(), 0);
                    }
                } else {
                    // Vibrates for 500 ms using the Vibrator fetched in the ViewHolder
                    // constructor.
                    vibrator.vibrate(500);
                }
            }
        });



        // Shows a non-cancelable confirmation dialog for the game. It recomputes the running state
        // at the moment of the tap, so the row label is corrected if the close time has passed
        // since binding.
        holder.ll_gamne_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.confirmation_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
                TextView status = dialog.findViewById(R.id.status);
                TextView day = dialog.findViewById(R.id.day);
                TextView name = dialog.findViewById(R.id.name);
                TextView okay = dialog.findViewById(R.id.okay);
                name.setText(data.get(position).getName());
                day.setText(data.get(position).getHname());

                if (!data.get(position).getMarketStatus().equals("true")) {
                    status.setText("Market Closed");
                }
                // Only a market flagged open can show as running. It also refreshes the row's own
                // status label.
                if (data.get(position).getMarketStatus().equals("true") && checkTimings(HelperClass.formatDate(HelperClass.getTodayDate(), "hh:mm a"), data.get(position).getCloseTime())) {
                    status.setText("Market Running");
                    status.setTextColor(Color.parseColor("#4CAF50"));
                    holder.marketstatus.setTextColor(Color.parseColor("#4CAF50"));
                    holder.marketstatus.setText("Market Running");
                } else {
                    status.setText("Market Closed");
                    holder.marketstatus.setTextColor(Color.parseColor("#e54032"));
                    status.setTextColor(Color.parseColor("#e54032"));
                    holder.marketstatus.setText("Market Closed");
                }
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Applies the same three-way rule as a direct tap on llytgametime.
                okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.get(position).getMarketStatus().equals("true")) {
                            if (checkTimings(HelperClass.formatDate(HelperClass.getTodayDate(), "hh:mm a"), data.get(position).getCloseTime())) {
                                checkStatus(holder, holder.getBindingAdapterPosition());
                            } else {
                                onRecyclerItemClick.onItemClick(data.get(position).getId(), 0);
                            }
                        } else {
                            vibrator.vibrate(500);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Asks the server for the user's profile and opens the betting screen only when the profile's
     * status is "true"; otherwise it shows a toast telling the user to contact the admin. The call
     * is asynchronous, so the screen opens later from onResponse on the main thread.
     */
    private void checkStatus(final ViewHolder holder, final int position) {
        ApiServices apiServices = API_Config.getApiClient_ByPost();
        // The cast requires that the context be an Activity, and the dialog is only shown while
        // that Activity is not finishing.
        if (!((Activity) context).isFinishing()) {
            progressDialog.show();
        }
        apiServices.getUserProfile(str_userid).enqueue(new Callback<ResponseGetUserProfile>() {
            @Override
            public void onResponse(Call<ResponseGetUserProfile> call, Response<ResponseGetUserProfile> response) {
                progressDialog.dismiss();
                // An unsuccessful response, or a body whose status is false, only dismisses the
                // dialog and shows nothing else.
                if (response.isSuccessful() && response.body().isStatus()) {
                    // Only the first result entry is read; the value replaces whatever str_status
                    // held from preferences.
                    str_status = response.body().getResult().get(0).getStatus();
                    if (str_status.equals("true")) {
                        Intent intent=new Intent(context, GameTimeDetailActivity.class);
                        intent.putExtra("id",data.get(position).getId());
                        intent.putExtra("game_date",data.get(position).getDate());
                        intent.putExtra("gamename",data.get(position).getName());
                        intent.putExtra("opentime",data.get(position).getOpenTime());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "can't place bid contact to admin", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGetUserProfile> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Besides looking up row views, each construction refreshes the adapter-wide vibrator,
     * preferences, user id, status and progress dialog, so those are shared by all rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_open, open, clos, tv_close, tv_gamename, marketstatus, tv_openpanna, tv_opendigit, tv_closedigit, tv_closepanna;
        ImageView tv_img1;
        LinearLayout ll_gamne_time, llytgametime, sl_top, sl_bottom,openmarket;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_gamne_time = itemView.findViewById(R.id.ll_gamne_time);
            openmarket = itemView.findViewById(R.id.openmarket);
            tv_open = itemView.findViewById(R.id.tv_open);
            tv_img1 = itemView.findViewById(R.id.tv_img1);
            tv_close = itemView.findViewById(R.id.tv_close);
            tv_gamename = itemView.findViewById(R.id.tv_gamename);
            marketstatus = itemView.findViewById(R.id.marketstatus);
            llytgametime = itemView.findViewById(R.id.llytgametime);
            tv_openpanna = itemView.findViewById(R.id.tv_openpanna);
            tv_opendigit = itemView.findViewById(R.id.tv_opendigit);
            tv_closedigit = itemView.findViewById(R.id.tv_closedigit);
            tv_closepanna = itemView.findViewById(R.id.tv_closepanna);
            sl_top = itemView.findViewById(R.id.sl_top);
            sl_bottom = itemView.findViewById(R.id.sl_top);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            preferencesManager = new PreferencesManager(context.getApplicationContext());
            str_status = preferencesManager.getstatus();
            str_userid = preferencesManager.getUser_ID();
            progressDialog = new ProgressDialog(context);
            open = itemView.findViewById(R.id.open);
            clos = itemView.findViewById(R.id.clos);
        }
    }

    // True when starttime is earlier than endtime, both in "hh:mm a" form
    private boolean checkTimings(String starttime, String endtime) {
        // Locale.ENGLISH keeps "AM"/"PM" parsing independent of the device language. Both strings
        // parse onto the same default day, so only the time of day is compared; for example "10:15
        // AM" against "12:30 PM" gives true, while equal times give false.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            Date date1 = sdf.parse(starttime);
            Date date2 = sdf.parse(endtime);
            if (date1.before(date2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The null check allows this to be called when the adapter was built with no list; the whole
     * list is then redrawn empty.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place rather than swapping the reference, then redraws every row.
     */
    public void setData(List<ResultItem> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }
}
