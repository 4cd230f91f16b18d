/*
 * Merges a list of handouts into storage one entity at a time, through the HandoutsDao it is
 * given.
 */
package app.handouts;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class HandoutsUpserter {
    // Updates entries that already exist (keeping their download progress) and inserts the rest.
    public static void upsert(HandoutsDao dao, List<HandoutsEntity> childPackagesList) {
        // A null list throws before any DAO call.
        Intrinsics.checkNotNullParameter(childPackagesList, "childPackagesList");
        for (HandoutsEntity entity : childPackagesList) {
            HandoutsEntity existing = dao.getHandout(entity.getFileId(), entity.getChannelId());
            Unit result = null;
            if (existing != null) {
                // The caller's own entity object is modified: its progress is overwritten with the
                // stored value before update.
                entity.setDownloadingProgress(existing.getDownloadingProgress());
                dao.update(entity);
                result = Unit.INSTANCE;
            }
            // result stays null only when no stored row was found, which sends the entity to
            // insert.
            if (result == null) {
                dao.insert(entity);
            }
        }
    }
}
