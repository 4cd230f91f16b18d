/*
 * Runs the SQL that ContentSearchQueryBuilder builds against an in-memory SQLite database holding
 * the three tables it reads, and checks which content ids come back and in what order. Each test
 * gets a fresh database from setUp, and tearDown closes it. Three rows expire in ten days and one
 * expired sixty days ago. One row is linked only through ContentCategoryMapping, and one is tagged
 * in ContentFilterMapping.
 */
package app.search2;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Content search: the built SQL finds titles by text, category (or subcategory), filters and sort. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentSearchQueryBuilderTest {
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // A null path gives an in-memory database that disappears on close.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Content (id INTEGER, title TEXT, expiryAt TEXT, categoryId INTEGER, updatedAt INTEGER)");
        db.execSQL("CREATE TABLE ContentCategoryMapping (contentId INTEGER, subCategoryId INTEGER)");
        db.execSQL("CREATE TABLE ContentFilterMapping (contentId INTEGER, filterTypeId INTEGER, id INTEGER)");
        // Expiry is stored as a date relative to today, so the fixture gives the same results on
        // any day it runs.
        db.execSQL("INSERT INTO Content VALUES (1, 'SSC Maths', DATE('now', '+10 day'), 3, 1)");
        db.execSQL("INSERT INTO Content VALUES (2, 'SSC English', DATE('now', '+10 day'), 4, 2)");
        db.execSQL("INSERT INTO Content VALUES (3, 'Bank PO', DATE('now', '+10 day'), 3, 3)");
        // Content 4 matches SSC but expired 60 days ago, so no search here may return it.
        db.execSQL("INSERT INTO Content VALUES (4, 'SSC Reasoning', DATE('now', '-60 day'), 3, 4)");
        // Content 2 sits in category 4 but maps to subcategory 3.
        db.execSQL("INSERT INTO ContentCategoryMapping VALUES (2, 3)");
        db.execSQL("INSERT INTO ContentFilterMapping VALUES (1, 2, 9)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Collects only the id column, keeping the order the query returns.
     */
    private List<Long> search(String text, Map<Integer, Set<Long>> filters) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.rawQuery(new ContentSearchQueryBuilder().buildQuery(text, filters), null)) {
            while (c.moveToNext()) ids.add(c.getLong(c.getColumnIndexOrThrow("id")));
        }
        return ids;
    }

    @Test
    public void categoryTakesSubcategoriesAndSortsByTitleSkippingLongExpired() {
        Map<Integer, Set<Long>> filters = new HashMap<>();
        filters.put(5, new HashSet<>(Arrays.asList(3L)));
        filters.put(7, new HashSet<>(Arrays.asList(1L)));

        // Content 2 comes in through its subcategory and sorts before 1 by title (English before
        // Maths); 3 fails the text and 4 is long expired.
        assertEquals(Arrays.asList(2L, 1L), search("ssc", filters));
    }

    @Test
    public void filterTypeKeepsOnlyMappedContentAndNewestFirst() {
        Map<Integer, Set<Long>> filters = new HashMap<>();
        filters.put(2, new HashSet<>(Arrays.asList(9L)));
        // Filter type 2 with value 9 keeps only content 1, the one mapped row, though 2 also
        // matches the text.
        assertEquals(Arrays.asList(1L), search("SSC", filters));

        Map<Integer, Set<Long>> sort = new HashMap<>();
        sort.put(7, new HashSet<>(Arrays.asList(0L)));
        // Empty text matches every unexpired row; with this entry they come back by updatedAt,
        // newest first: 3, 2, 1.
        assertEquals(Arrays.asList(3L, 2L, 1L), search("", sort));
    }
}
