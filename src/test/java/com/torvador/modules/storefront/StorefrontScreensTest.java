/*
 * Opens the storefront ebook screens in Robolectric with the string extras their starters pass,
 * and checks which fragment or screen comes up. It also checks a quiz-info model built when
 * nothing is stored. The open helper runs each activity through setup, and the first test follows
 * an activity start from the ebook list into the packages screen and back.
 */
package com.torvador.modules.storefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.torvador.modules.storefront.ui.QuizInfoDialogFragment;
import com.torvador.modules.storefront.ui.StorefrontEBookListActivity;
import com.torvador.modules.storefront.ui.StorefrontEbookListFragment;
import com.torvador.modules.storefront.ui.StorefrontEbooksPackageListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.utils.Utils;

import app.download.model.StorefrontQuizInfoModel;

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

    /**
     * Extras come as alternating key and value strings, so an odd count throws at extras[i + 1];
     * setup drives the activity through create, start and resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void ebookListsOpen() {
        FragmentActivity ebooks = open(StorefrontEBookListActivity.class, "INTENT_PACKAGE_ID", "43",
                "INTENT_PACKAGE_NAME", "Books", "INTENT_PARENT_PACKAGE_ID", "7");
        // The list screen is expected to have placed the ebook list fragment in its container
        // during setup.
        assertTrue(ebooks.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StorefrontEbookListFragment);

        // A web page's "My ebooks" (the article pages' script bridge) opens the owned ebooks' list.
        new webview.WebViewBridge(ebooks, null).openMyEBooks("https://www.example.com/my-ebooks");
        // Runs whatever the bridge call left queued on the main looper, so the start it triggers
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(ebooks).getNextStartedActivity();
        assertEquals(StorefrontEbooksPackageListActivity.class.getName(), opened.getComponent().getClassName());
        // The recorded intent goes straight to a new controller, so the packages screen gets
        // exactly the extras the bridge set.
        StorefrontEbooksPackageListActivity packages = Robolectric.buildActivity(StorefrontEbooksPackageListActivity.class, opened).setup().get();
        assertEquals(packages.getString(R.string.my_ebooks), packages.binding.titleText.getText().toString());
        packages.binding.backLayout.performClick();
        // A click on the back area is expected to finish the screen.
        assertTrue(packages.isFinishing());
    }

    @Test
    public void aTestsInfoLoadsWhileNoQuizDataIsStoredForIt() {
        // Nothing stored yet for this package, test and user: the info loads with no status and no scores.
        StorefrontQuizInfoModel info = new StorefrontQuizInfoModel("8101", "9101", "7");
        assertNull(info.getTestStatus());
        assertEquals(0f, info.getTotalScore(), 0f);
    }
}
