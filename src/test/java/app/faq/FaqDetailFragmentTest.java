/*
 * Hosts FaqDetailFragment in ArticleListActivity's coordinatorLayout with a bundle built the way
 * the product screen builds it, then checks the title and the expandable list. The two FAQ entries
 * are parsed from JSON with Gson, so they carry only the qN and aN fields. Position 1 should leave
 * only the second group expanded.
 */
package app.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.torvador.app.R;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.nativestore.model.faq.FAQData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A product's FAQ sheet, added over a screen's coordinatorLayout with the arguments the product
 * screen gives it: the questions, with the tapped one open.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqDetailFragmentTest {

    @Test
    public void listsTheQuestionsWithTheTappedOneOpen() {
        ArticleListActivity host = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        ArrayList<FAQData> faqs = new ArrayList<>();
        // Gson fills only qN and aN; every other FAQData field keeps its default.
        faqs.add(new Gson().fromJson("{\"qN\":\"Validity?\",\"aN\":\"One year\"}", FAQData.class));
        faqs.add(new Gson().fromJson("{\"qN\":\"Language?\",\"aN\":\"Hindi and English\"}", FAQData.class));
        Bundle args = new Bundle();
        args.putParcelableArrayList("pfaq_list", faqs);
        args.putString("title", "FAQs");
        // pos is a zero-based group index, so 1 names the second question, Language?.
        args.putInt("pos", 1);
        FaqDetailFragment faq = new FaqDetailFragment();
        faq.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.coordinatorLayout, faq).commit();
        // replace and commit only queue the transaction; idling runs it so the binding and the
        // list exist.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FAQs", faq.binding.titleText.getText().toString());
        ExpandableListView list = faq.requireView().findViewById(R.id.expandableListView);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }
}
