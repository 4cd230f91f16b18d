/*
 * Checks HandoutsUpserter.upsert against an in-memory HandoutsDao whose rows are keyed by file id
 * and channel id together. ListDao implements only update, insert and getHandout and throws on the
 * other methods, so the test also fails if upsert calls any of those. One row is stored with
 * progress 100. Then a refreshed copy of it, a new file, and the same file id in another channel
 * are upserted.
 */
package app.handouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlinx.coroutines.flow.Flow;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A handouts refresh keeps the local download progress of rows already stored, and adds the rest. */
public class HandoutsUpserterTest {

    /** Rows kept in a list, looked up by file and channel id as the Room DAO does. */
    private static final class ListDao implements HandoutsDao {
        /**
         * rows holds the stored state; updated records every entity passed to update so the test
         * can count the updates.
         */
        final List<HandoutsEntity> rows = new ArrayList<>();
        final List<HandoutsEntity> updated = new ArrayList<>();

        @Override public void update(HandoutsEntity... entities) {
            for (HandoutsEntity e : entities) {
                // Removes the row with the same key before adding, so update never leaves two rows
                // for one file and channel.
                rows.removeIf(r -> r.getFileId().equals(e.getFileId()) && r.getChannelId().equals(e.getChannelId()));
                rows.add(e);
                updated.add(e);
            }
        }

        @Override public void insert(HandoutsEntity... entities) {
            // Adds without checking keys, so inserting an already stored row would leave a
            // duplicate, which the size check of 3 would catch.
            rows.addAll(Arrays.asList(entities));
        }

        @Override public HandoutsEntity getHandout(String fileId, String channelId) {
            for (HandoutsEntity r : rows) {
                // Returns the stored object itself, which lets assertSame tell whether the
                // refreshed entity is the one kept.
                if (r.getFileId().equals(fileId) && r.getChannelId().equals(channelId)) return r;
            }
            return null;
        }

        @Override public Flow<List<HandoutsEntity>> getHandoutsByChannel(String channelId) { throw new UnsupportedOperationException(); }
        @Override public void upsertAll(List<HandoutsEntity> list) { throw new UnsupportedOperationException(); }
        @Override public void updateDownloadingProgress(String fileId, int progress, int id) { throw new UnsupportedOperationException(); }
    }

    @Test
    public void refreshKeepsProgressOfStoredRowsAndInsertsNewOnes() {
        ListDao dao = new ListDao();
        // Stored with download progress 100, which the refresh must not reset.
        dao.insert(new HandoutsEntity("f1", "ch1", "Old name", "https://example.invalid/old.pdf", 100, 7));

        HandoutsEntity refreshed = new HandoutsEntity("f1", "ch1", "Notes.pdf", "https://example.invalid/notes.pdf", 0, 0);
        HandoutsEntity added = new HandoutsEntity("f2", "ch1", "Handout 2", "https://example.invalid/h2.pdf", 0, 0);
        // Same file id in another channel is a different row.
        HandoutsEntity otherChannel = new HandoutsEntity("f1", "ch2", "Notes.pdf", "https://example.invalid/notes.pdf", 0, 0);
        // Expected: f1/ch1 goes through update with the new name and the stored progress; f2/ch1
        // and f1/ch2 are inserted, giving 3 rows and 1 update.
        HandoutsUpserter.upsert(dao, Arrays.asList(refreshed, added, otherChannel));

        assertEquals(3, dao.rows.size());
        assertSame(refreshed, dao.getHandout("f1", "ch1"));
        assertEquals("Notes.pdf", dao.getHandout("f1", "ch1").getFileName());
        // The refreshed object was built with 0, so 100 here means upsert copied the stored
        // progress onto it before updating.
        assertEquals(100, dao.getHandout("f1", "ch1").getDownloadingProgress());
        assertEquals(0, dao.getHandout("f2", "ch1").getDownloadingProgress());
        assertEquals(0, dao.getHandout("f1", "ch2").getDownloadingProgress());
        assertEquals(1, dao.updated.size());
    }
}
