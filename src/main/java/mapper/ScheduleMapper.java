/*
 * Converts recently viewed package rows to RecentlyViewedModel and back, copying every field.
 */
package mapper;

import app.data.entity.RecentlyViewedPackageEntity;
import app.domain.RecentlyViewedModel;
import com.torvador.utils.Mapper;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleMapper extends Mapper<RecentlyViewedPackageEntity, RecentlyViewedModel> {
    @Override
    public RecentlyViewedModel map(RecentlyViewedPackageEntity value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The row's last-access milliseconds become a Date here, and unmap turns them back with
        // getTime, so the instant is kept exactly.
        return new RecentlyViewedModel(value.getPackageId(), value.getParentPackageId(),
                value.getExpiry(), value.getTitle(), value.getThumbnailUrl(),
                new Date(value.getLastAccessed()), value.getCategory(), value.isSyncedToServer());
    }

    @Override
    public RecentlyViewedPackageEntity unmap(RecentlyViewedModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The entity constructor takes expiry last, after the sync flag, while the model takes it
        // third.
        return new RecentlyViewedPackageEntity(value.getPackageId(), value.getParentPackageId(),
                value.getTitle(), value.getThumbnailUrl(), value.getLastAccessed().getTime(),
                value.getCategory(), value.isSyncedToServer(), value.getExpiry());
    }
}
