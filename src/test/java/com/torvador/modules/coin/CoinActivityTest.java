package com.torvador.modules.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.coin.model.CoinTransaction;
import app.resource.ResultHolder;

import coins.CoinsStore;

import com.google.gson.Gson;
import com.torvador.app.MainApp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The coin screens: the balance and its refresh, and the history's pages. */
@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {

    @Test
    public void showsTheBalanceAndItsUpdate() throws InterruptedException {
        CoinsStore.prefs().edit().putFloat(CoinsStore.KEY_BALANCE, 25.5f).apply();
        CoinActivity activity = Robolectric.buildActivity(CoinActivity.class).setup().get();
        TextView balance = activity.binding.includeCoinScrolling.tvCoinBalance;
        assertEquals("25.50", balance.getText().toString());
        assertEquals(2, activity.binding.includeCoinScrolling.linearLayout.getChildCount());

        CoinsStore.prefs().edit().putFloat(CoinsStore.KEY_BALANCE, 30f).apply();
        MainApp.getInstance().getAppHelper().publish("rewards_points_updated", 30f);
        for (int i = 0; i < 100 && !"30".contentEquals(balance.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("30", balance.getText().toString());
    }

    @Test
    public void historyAppendsPagesUntilAnEmptyOne() {
        CoinHistoryActivity activity = Robolectric.buildActivity(CoinHistoryActivity.class).setup().get();
        CoinTransaction[] page = new Gson().fromJson(
                "[{\"description\":\"Quiz\",\"coins\":5,\"createdAt\":0},{\"description\":\"Order\",\"coins\":-10,\"createdAt\":0}]",
                CoinTransaction[].class);
        activity.viewModel.getCoinList().setValue(new ResultHolder<>(new ArrayList<>(Arrays.asList(page)), 0));
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(3, activity.adapter.getItemCount());
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 320, 470);
        TextView row = (TextView) ((android.view.ViewGroup) activity.binding.recyclerView.getChildAt(2)).getChildAt(0);
        assertEquals("Order  -10.0", row.getText().toString());

        activity.viewModel.getCoinList().setValue(new ResultHolder<>(new ArrayList<>(), 0));
        assertTrue(activity.endReached);
    }
}
