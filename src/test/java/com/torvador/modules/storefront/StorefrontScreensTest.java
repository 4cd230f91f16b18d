package com.torvador.modules.storefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.ui.QuizInfoDialogFragment;
import com.torvador.modules.storefront.ui.StorefrontEBookListActivity;
import com.torvador.modules.storefront.ui.StorefrontEbookListFragment;
import com.torvador.modules.storefront.ui.StorefrontEbooksPackageListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** The test-series screens, opened with the extras their starters give. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontScreensTest {

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aDownloadedPackageTestOpensOnItsInfoScreen() throws Exception {
        ContentValues row = new ContentValues();
        row.put("c_id", "101");
        row.put("m_id", "201");
        row.put("p_id", "42");
        row.put("_title", "Mock 1");
        row.put("status", "NOT_STARTED");
        ArrayList<ContentValues> rows = new ArrayList<>();
        rows.add(row);
        ContentDatabase.getInstance().populateTable("t_p_child_paid", rows);
        new File(Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, "201")).mkdirs();

        StorefrontQuizActivity activity = open(StorefrontQuizActivity.class, "INTENT_PACKAGE_NAME", "Pack",
                "INTENT_QUIZ_CHILD_ID", "101", "INTENT_QUIZ_MAPPING_ID", "201", "INTENT_PACKAGE_ID", "42");
        for (int i = 0; i < 200 && activity.findViewById(R.id.footer_container) == null
                || i < 200 && activity.findViewById(R.id.footer_container).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_full_screen_top_front)
                instanceof QuizInfoDialogFragment);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer_container).getVisibility());
        assertEquals(activity.getString(R.string.start_test), ((TextView) activity.findViewById(R.id.start_test)).getText().toString());
    }

    @Test
    public void analysisOpensOnTheReportBeingMade() {
        DetailTestAnalysisActivity activity = open(DetailTestAnalysisActivity.class, "INTENT_PACKAGE_NAME", "Pack",
                "INTENT_QUIZ_CHILD_ID", "101", "INTENT_PACKAGE_ID", "42", "INTENT_QUIZ_MAPPING_ID", "201", "INTENT_QUIZ_TITLE", "Mock 1");
        assertEquals(activity.getString(R.string.test_analysis), activity.binding.toolbarTitle.getText().toString());
        assertEquals(activity.getString(R.string.generating_your_report),
                activity.binding.progressLayout.progressText.getText().toString());
    }

    @Test
    public void ebookListsOpen() {
        FragmentActivity ebooks = open(StorefrontEBookListActivity.class, "INTENT_PACKAGE_ID", "43",
                "INTENT_PACKAGE_NAME", "Books", "INTENT_PARENT_PACKAGE_ID", "7");
        assertTrue(ebooks.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StorefrontEbookListFragment);

        StorefrontEbooksPackageListActivity packages = open(StorefrontEbooksPackageListActivity.class);
        assertEquals(packages.getString(R.string.my_ebooks), packages.binding.titleText.getText().toString());
        packages.binding.backLayout.performClick();
        assertTrue(packages.isFinishing());
    }
}
