/*
 * Checks that bookmarks made on article and current-affairs detail screens appear on
 * BookmarkActivity's tabs. Shared helpers from ArticleListActivityTest choose the exam, open a
 * list and its detail, and settle or search the view tree. The local bookmark helper then presses
 * the detail toolbar's bookmark action. The last test swaps the tab fragments for overrides that
 * record scrollToTop calls.
 */
package com.torvador.ui;

import static com.torvador.modules.article.ArticleListActivityTest.chooseExam;
import static com.torvador.modules.article.ArticleListActivityTest.listOpensDetail;
import static com.torvador.modules.article.ArticleListActivityTest.settle;
import static com.torvador.modules.article.ArticleListActivityTest.shown;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.bookmark.article.PelvaZoBookmarksFragment;
import app.feed.HomeTabsAdapter;
import app.questions.QuestionsListFragment;

import com.torvador.app.R;
import com.torvador.modules.article.ArticleDetailActivity;
import com.torvador.modules.pelvazo.PelvaZoDetailActivity;
import com.torvador.utils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** An article and a current affairs item bookmarked on their screens list on the bookmarks screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // The article and current-affairs lists and pages in these tests come from these stubs.
        StandInServer.serve("target/stand-in/requests-BookmarkActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void itemsBookmarkedOnTheirScreensListOnTheirTabs() throws Exception {
        // An exam must be chosen before the lists will load.
        chooseExam();
        // The detail screen returned by listOpensDetail, for the named article's page, is handed
        // to bookmark to press its button.
        bookmark(listOpensDetail(IntentFactory.createArticleListIntent(RuntimeEnvironment.getApplication()), ArticleDetailActivity.class,
                "/api/articles/list?", "Five reasoning puzzles explained step by step", "How to plan the last month before the bank exam",
                "/files/articles/702.html", "Start every seating puzzle"));
        bookmark(listOpensDetail(IntentFactory.createPelvaZoListIntent(RuntimeEnvironment.getApplication()), PelvaZoDetailActivity.class,
                "/api/currentaffairs/list?", "New high-speed rail corridor approved", "Central bank keeps the repo rate unchanged",
                "/files/currentaffairs/902.html", "508 km long"));

        // The tabs: questions, current affairs, job alerts, articles, videos.
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class).putExtra("in_pos", 3)).setup().get();
        // Searching the decor view covers every tab's fragment, not just one container.
        View root = bookmarks.getWindow().getDecorView();
        // With in_pos 3 the screen opens on articles (questions 0, current affairs 1, job alerts
        // 2, articles 3, videos 4).
        settle(() -> shown(root, "Five reasoning puzzles explained step by step") != null);
        assertNotNull(shown(root, "Five reasoning puzzles explained step by step"));
        // Tab 1 is current affairs.
        bookmarks.selectTab(1);
        settle(() -> shown(root, "New high-speed rail corridor approved") != null);
        assertNotNull(shown(root, "New high-speed rail corridor approved"));
    }

    @Test
    public void anArticleUnbookmarkedOnItsScreenLeavesItsTab() throws Exception {
        chooseExam();
        String title = "Five reasoning puzzles explained step by step";
        bookmark(listOpensDetail(IntentFactory.createArticleListIntent(RuntimeEnvironment.getApplication()), ArticleDetailActivity.class,
                "/api/articles/list?", title, "How to plan the last month before the bank exam",
                "/files/articles/702.html", "Start every seating puzzle"));
        ActivityController<BookmarkActivity> bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class).putExtra("in_pos", 3)).setup();
        View root = bookmarks.get().getWindow().getDecorView();
        settle(() -> shown(root, title) != null);
        assertNotNull(shown(root, title));

        // The same button on the article's screen takes the bookmark off; back on the tab, it is gone.
        bookmarks.pause();
        // The second press on the same button removes the bookmark that the first press added.
        bookmark(listOpensDetail(IntentFactory.createArticleListIntent(RuntimeEnvironment.getApplication()), ArticleDetailActivity.class,
                "/api/articles/list?", title, "How to plan the last month before the bank exam",
                "/files/articles/702.html", "Start every seating puzzle"));
        bookmarks.resume();
        settle(() -> shown(root, title) == null);
        assertNull(shown(root, title));
    }

    @Test
    public void aReselectedTabScrollsItsListToTheTop() {
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        boolean[] scrolled = new boolean[2];
        // A shallow copy of the array, so replacing entries changes only this activity's tabs.
        bookmarks.tabs = bookmarks.tabs.clone();
        // Anonymous subclasses record scrollToTop in the shared flag array instead of scrolling.
        bookmarks.tabs[0] = new HomeTabsAdapter.TabItem("Questions", new QuestionsListFragment() {
            @Override
            public void scrollToTop() {
                scrolled[0] = true;
            }
        });
        bookmarks.tabs[1] = new HomeTabsAdapter.TabItem("Current affairs", new PelvaZoBookmarksFragment() {
            @Override
            public void scrollToTop() {
                scrolled[1] = true;
            }
        });
        // Selecting the tab that is already current counts as a reselect, which must scroll tab 0.
        bookmarks.binding.tabs.getTabAt(0).select();
        bookmarks.selectTab(1);
        // Tab 1 was just selected through selectTab, so this is again a reselect and must scroll
        // tab 1.
        bookmarks.binding.tabs.getTabAt(1).select();
        assertTrue(scrolled[0]);
        assertTrue(scrolled[1]);
    }

    /** The detail screen's bookmark button (its toolbar's action view). */
    static void bookmark(Activity detail) throws InterruptedException {
        // The action view exists only once the detail's toolbar menu is inflated.
        settle(() -> detail.findViewById(R.id.action_bookmark) != null);
        detail.findViewById(R.id.action_bookmark).performClick();
        int[] steps = {0};
        // The condition first holds on the 26th check, so this only gives the bookmark's
        // background work 26 settle rounds; it waits on no particular result.
        settle(() -> ++steps[0] > 25);
    }
}
