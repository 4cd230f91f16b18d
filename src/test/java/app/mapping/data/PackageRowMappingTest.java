/*
 * Passes Gson-parsed server responses through ParentPackageMapper and ContentItemMapper and checks
 * the entity fields each produces. parentRow builds one parent package JSON and adds childPackages
 * only when given. That lets one helper cover a list, an empty list and a missing field. The live
 * class response carries only id, title and thumbnail, with parent id and exam ids set afterwards,
 * so the other row fields show what the mapper fills in by itself.
 */
package app.mapping.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.content.models.LiveClassPackageResponse;
import app.data.entity.LiveClassesPackagesEntity;
import app.data.entity.ParentPackagesEntity;

import com.google.gson.Gson;
import com.torvador.feature.myContent.data.api.data.ParentPackageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Packages that the server answers become the rows that my content stores and pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageRowMappingTest {

    private final Gson gson = new Gson();

    private ParentPackagesEntity parentRow(String childPackages) {
        // When childPackages is null the key is left out entirely rather than sent as null; the
        // trailing comma travels with the key so the JSON stays valid either way.
        String json = "{\"packageId\":42,\"title\":\"Bank PO\",\"thumbnail\":\"t.png\","
                + (childPackages == null ? "" : "\"childPackages\":" + childPackages + ",")
                + "\"expiry\":1700000000000,\"parent\":true,\"published\":true,\"createdAt\":5,"
                + "\"categories\":[\"LIVE_CLASS\"],\"repurchased\":true}";
        return new ParentPackageMapper().map(gson.fromJson(json, ParentPackageResponse.class));
    }

    @Test
    public void parentPackageBecomesItsStoredRow() {
        ParentPackagesEntity row = parentRow("[7,8,9]");
        assertEquals(42, row.getParentPackageId());
        assertEquals("Bank PO", row.getTitle());
        assertEquals(1700000000000L, row.getExpiry());
        // Three ids in the child list give a count of 3.
        assertEquals(3, row.getChildPackagesCount());
        assertTrue(row.isParentPackage());
        // The purchase date comes from createdAt, 5, as a boxed Long.
        assertEquals(Long.valueOf(5), row.getPackagePurchaseDate());
        assertTrue(row.isRepurchased());
        // No section is known yet and exam mode starts off.
        assertNull(row.getSectionCategory());
        assertFalse(row.isExamModeEnabled());

        // A missing child list counts as one child, an empty one as none.
        assertEquals(1, parentRow(null).getChildPackagesCount());
        assertEquals(0, parentRow("[]").getChildPackagesCount());
    }

    @Test
    public void comingSoonLiveClassBecomesAComingSoonRow() {
        LiveClassPackageResponse response = gson.fromJson(
                "{\"packageId\":11,\"title\":\"Reasoning live\",\"thumbnail\":\"r.png\"}",
                LiveClassPackageResponse.class);
        response.setParentPackageId(42);
        response.setExamName("3,4");

        // With no live flag or schedule in the response, the row comes out not live and coming
        // soon, and the schedule id takes the package id, 11.
        LiveClassesPackagesEntity row = new ContentItemMapper().map(response);
        assertEquals(11, row.getPackageId());
        assertEquals(42, row.getParentPackageId());
        // A parent title that was never set becomes an empty string rather than null.
        assertEquals("", row.getParentPackageTitle());
        // Exam ids pass through as the same comma-separated string.
        assertEquals("3,4", row.getExamIds());
        assertFalse(row.isLiveNow());
        assertTrue(row.isComingSoon());
        assertEquals(11, row.getScheduleId());
    }
}
