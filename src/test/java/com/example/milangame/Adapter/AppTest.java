/*
 * Drives the app's activities under Robolectric against the local HTTP server from
 * stubs.ApiServer, started once for the class. Before each test the default time zone is set so
 * that local time is a known time of day, the api.url property is pointed at the server, and a
 * user id is written into the app's preferences. Each test then builds an activity and checks
 * rows, toasts, dialogs and started intents. Server answers arrive through the main looper, so
 * waitFor idles that looper while polling; checks of synchronous effects skip it.
 */
package com.example.milangame.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.milangame.Activity.GameTimeDetailActivity;
import com.example.milangame.Activity.MainActivity;
import com.example.milangame.Activity.MorningChartActivity;
import com.example.milangame.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static HttpServer server;
    Activity activity;
    RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which setUp reads back from the server's
        // address.
        server = ApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // Local time is noon: "11:59 PM" is still to come and "12:00 AM" has passed.
        setClock(43_200_000);
        // API_Config reads this property at every call, so a test can switch servers midway.
        System.setProperty("api.url", "http://localhost:" + server.getAddress().getPort() + "/api/");
        // User 1 is the user that the play test expects to be allowed to bid.
        signIn("1");
    }

    void setClock(int millisOfDay) {
        // The offset makes UTC now plus offset land on millisOfDay: with now at 30_000_000 ms past
        // UTC midnight and millisOfDay 43_200_000, the offset is 13_200_000, giving local noon.
        // Local time then moves on with the real clock.
        TimeZone.setDefault(new SimpleTimeZone((int) (millisOfDay - System.currentTimeMillis() % 86_400_000), "local"));
    }

    void signIn(String userId) {
        // commit writes synchronously, so the id is stored before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("milangame", Context.MODE_PRIVATE)
                .edit().putString("user_id", userId).commit();
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, and runs posted main-thread tasks
        // such as Retrofit callbacks in each round.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void startGames() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_games);
        // Three rows mean that the get_games answer has arrived and been bound.
        waitFor(() -> list.getChildCount() == 3);
    }

    String text(int row, int id) {
        // row is a child index among the laid-out rows.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    void click(int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void listsTheGamesOfTheServer() throws InterruptedException {
        startGames();
        assertEquals("Sunrise", text(0, R.id.tv_gamename));
        assertEquals("Open:10:00 AM", text(0, R.id.tv_open));
        assertEquals("Close:11:59 PM", text(0, R.id.tv_close));
        // Open panna, open digit, close digit and close panna, joined by spaces; the stars are
        // what the row shows for a close result not yet declared.
        assertEquals("123 6 * ***", text(0, R.id.tv_openpanna) + " " + text(0, R.id.tv_opendigit) + " "
                + text(0, R.id.tv_closedigit) + " " + text(0, R.id.tv_closepanna));
        assertEquals("Market Running", text(0, R.id.marketstatus));
        assertEquals(Color.parseColor("#4CAF50"), ((TextView) list.getChildAt(0).findViewById(R.id.marketstatus)).getCurrentTextColor());
        assertEquals("Market Closed", text(1, R.id.marketstatus));
        // Row 1 keeps the open-market view while row 2 hides it, matching their statuses "Market
        // Closed" and "Closed".
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.openmarket).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.openmarket).getVisibility());
        assertEquals("Closed", text(2, R.id.marketstatus));
    }

    @Test
    public void setDataReplacesTheGamesAndClearDataEmptiesThem() throws InterruptedException {
        startGames();
        GetGamesAdapter adapter = (GetGamesAdapter) list.getAdapter();
        // The copy matters because a subList is only a view of the adapter's own list.
        adapter.setData(new ArrayList<>(adapter.data.subList(2, 3)));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Day Market", text(0, R.id.tv_gamename));
        adapter.clearData();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void chartIconOpensTheChartOfTheGame() throws InterruptedException {
        startGames();
        click(0, R.id.tv_img1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MorningChartActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("2026-12-16", intent.getStringExtra("game_date"));
        assertEquals("Sunrise", intent.getStringExtra("gamename"));
        assertEquals("10:00 AM", intent.getStringExtra("opentime"));
    }

    @Test
    public void playOpensTheBidScreenForAnAllowedUser() throws InterruptedException {
        startGames();
        click(0, R.id.llytgametime);
        // Play first asks the server for the user's profile, so the test waits for the bid screen
        // to start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameTimeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sunrise", intent.getStringExtra("gamename"));
    }

    @Test
    public void playToastsForABlockedUserAndForAFailedCall() throws InterruptedException {
        // User 2 is expected to get a profile whose status blocks bidding.
        signIn("2");
        startGames();
        click(0, R.id.llytgametime);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("can't place bid contact to admin", ShadowToast.getTextOfLatestToast());
        // Nothing listens on port 1 here, so the next profile call fails to connect.
        System.setProperty("api.url", "http://localhost:1/api/");
        click(0, R.id.llytgametime);
        // A count of two shows that the new toast comes from the failed call and is not the
        // earlier one.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playAfterTheCloseTimeReachesTheHostAndOnAClosedMarketVibrates() throws InterruptedException {
        startGames();
        click(1, R.id.llytgametime);
        // No wait is needed: a market past its close time is turned away on the spot, before any
        // server call could answer.
        assertEquals("Market Closed", ShadowToast.getTextOfLatestToast());
        click(2, R.id.llytgametime);
        // A closed market vibrates for 500 ms and shows no toast.
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The list stays open until a minute before midnight, past "11:59 PM".
        setClock(86_370_000);
        click(0, R.id.llytgametime);
        // There are two toasts: row 1's earlier one, and row 0's now that 23:59:30 is past its
        // close. The vibrating row 2 added none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogShowsTheGameAndItsOkayPlays() throws InterruptedException {
        startGames();
        click(1, R.id.ll_gamne_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Night Star", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("Monday", ((TextView) dialog.findViewById(R.id.day)).getText().toString());
        assertEquals("Market Closed", ((TextView) dialog.findViewById(R.id.status)).getText().toString());
        // Okay acts like the play row: for this game it shows the toast instead of opening the bid
        // screen.
        dialog.findViewById(R.id.okay).performClick();
        assertEquals("Market Closed", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());
        click(2, R.id.ll_gamne_time);
        // The closed row's dialog says "Market Closed" even though its list row shows "Closed".
        assertEquals("Market Closed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void bidsAreAddedAndRemoved() throws InterruptedException {
        // Built directly with the gamename extra that the play row passes, so no server is
        // involved.
        activity = Robolectric.buildActivity(GameTimeDetailActivity.class,
                new Intent().putExtra("gamename", "Sunrise")).setup().get();
        list = activity.findViewById(R.id.rv_bids);
        bid("5", "100");
        bid("7", "50");
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("5 100", text(0, R.id.tv_digitvalue) + " " + text(0, R.id.tv_pointsvalue));
        click(0, R.id.img_cancel);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("7 50", text(0, R.id.tv_digitvalue) + " " + text(0, R.id.tv_pointsvalue));
        MultipleBidPlaceAdapter adapter = (MultipleBidPlaceAdapter) list.getAdapter();
        adapter.clearData();
        assertEquals(0, adapter.getDataSize());
    }

    /**
     * Fills both fields and presses add, the same path a user takes; EditText is a TextView, so
     * setText works through the cast.
     */
    void bid(String digit, String points) {
        ((TextView) activity.findViewById(R.id.et_digit)).setText(digit);
        ((TextView) activity.findViewById(R.id.et_points)).setText(points);
        activity.findViewById(R.id.btn_add).performClick();
    }
}
