/*
 * Checks the coin screen's balance and the coin history's paging against the responses
 * StandInServer returns. Background work is driven with waitFor, which returns quietly on timeout,
 * so the assertion after each wait is what reports a failure.
 */
package com.torvador.modules.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.coin.model.CoinTransaction;
import app.resource.ResultHolder;

import coins.CoinsStore;

import com.google.gson.Gson;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The coin screens: the served balance, and the served history's pages. */
@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-CoinActivityTest.txt", "stubs/server/data");
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Each round advances the main looper's clock by 50 ms and sleeps 50 ms so that work on
        // other threads can post back. The loop stops after 200 rounds, about 10 seconds of sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void showsTheServedBalance() throws Exception {
        MainApp.getInstance().saveString("cptoken", "jwt-asha-101");
        AppConfig.getInstance().syncIfEnabled();
        // The activity is built only once the synced config holds the served 10 coins per rupee,
        // because its conversion text is checked straight after setup.
        waitFor(() -> AppConfig.getInstance().getPerRupeeCoins() == 10f);
        CoinActivity activity = Robolectric.buildActivity(CoinActivity.class).setup().get();
        // The served app config's coin figures.
        assertEquals("10 coins = \u20B91 coin discount", activity.binding.includeCoinScrolling.tvCoinConversion.getText().toString());
        TextView balance = activity.binding.includeCoinScrolling.tvCoinBalance;
        // Until CoinsStore.sync runs, the balance reads 0.
        assertEquals("0", balance.getText().toString());
        assertEquals(2, activity.binding.includeCoinScrolling.linearLayout.getChildCount());

        CoinsStore.sync();
        waitFor(() -> "250".contentEquals(balance.getText()));
        // The served balance of 250 is the one that follows the attendance PUT.
        assertTrue(StandInServer.requests().contains("PUT /b18/api/v1/coins/attendance"));
        assertEquals("250", balance.getText().toString());
    }

    @Test
    public void historyShowsTheServedPagesUntilAnEmptyOne() throws Exception {
        CoinHistoryActivity activity = Robolectric.buildActivity(CoinHistoryActivity.class).setup().get();
        // Waits only until the first page has reached the adapter.
        waitFor(() -> activity.adapter.getListSize() > 0);

        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(6, activity.adapter.getListSize());
        // Measuring and laying out to a 320 by 470 box gives the RecyclerView a size, so it binds
        // rows as children. Without it, getChildAt(4) would find no row.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 320, 470);
        TextView row = (TextView) ((android.view.ViewGroup) activity.binding.recyclerView.getChildAt(4)).getChildAt(0);
        assertEquals("Discount on the SBI PO Mock Test Pack  -30.0", row.getText().toString());

        // The pre-increment moves page on before loading, so the request is for page=2. An empty
        // page sets endReached and adds nothing, leaving the 6 rows.
        activity.loadPage(++activity.page);
        waitFor(() -> activity.endReached);
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("GET /b18/api/v1/coins/transaction-log?page=2"));
        assertEquals(6, activity.adapter.getListSize());
    }
}
