/*
 * Declares the storage operations for handout rows: single and batch writes, a lookup by file and
 * channel, a per-channel Flow query, and a progress update keyed by file.
 */
package app.handouts;

import kotlinx.coroutines.flow.Flow;
import java.util.List;

public interface HandoutsDao {
    void update(HandoutsEntity... handoutsEntityArr);

    void insert(HandoutsEntity... handoutsEntityArr);

    Flow<List<HandoutsEntity>> getHandoutsByChannel(String channelId);

    void upsertAll(List<HandoutsEntity> list);

    HandoutsEntity getHandout(String fileId, String channelId);

    void updateDownloadingProgress(String fileId, int downloadingProgress, int downloadingId);
}
