package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductPagingAdapter;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A typed store search lists the served results and a tapped one opens its product; a product link that finds nothing (no such
 * package, no category to fall back on) opens the no-result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchServedTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-StoreSearchServedTest.txt", "stubs/server/data");
    }

    @Test
    public void queryListsServedResults() throws Exception {
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        // The exam helper keeps the exam that an earlier test class in this JVM chose.
        app.exam.ExamDataHelper.getInstance().updateExamData("BANK", "ENGLISH");
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("IBPS");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);
        assertTrue(StandInServer.requests().contains("searchTerm=IBPS&coursesFacets=BANK"));

        // A tapped result (signed out: no user id) opens its product and posts the trending term.
        await(() -> results.findViewHolderForAdapterPosition(1) != null);
        // The card with no coupon shows its plain price; the couponed one its coupon.
        assertEquals(View.GONE, ((ProductPagingAdapter.ProductPagingViewHolder) results.findViewHolderForAdapterPosition(0)).binding.ratingLayout.getVisibility());
        assertEquals("\"BANK10\" coupon applied", ((ProductPagingAdapter.ProductPagingViewHolder) results.findViewHolderForAdapterPosition(1)).binding.offerText.getText().toString());
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(104, product.getIntExtra("INTENT_PACKAGE_ID", 0));
        for (int i = 0; i < 150 && !StandInServer.requests().contains("\"packageId\":\"104\""); i++) {
            Thread.sleep(100);
        }
        assertTrue(StandInServer.requests().contains("\"packageId\":\"104\""));
    }

    @Test
    public void productNotFoundOpensNoResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("INTENT_PACKAGE_ID", 999);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NoResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
