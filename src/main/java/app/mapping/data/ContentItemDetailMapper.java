/*
 * Turns a live class package response into a live classes package entity, substituting defaults so
 * a null package name, schedule id, start time or end time never reaches the entity.
 */
package app.mapping.data;

import app.content.models.LiveClassPackageResponse;
import app.data.entity.LiveClassesPackagesEntity;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItemDetailMapper extends Mapper<LiveClassPackageResponse, LiveClassesPackagesEntity> {
    @Override
    public LiveClassesPackagesEntity map(LiveClassPackageResponse value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The two fixed flags are true then false, the reverse of ContentItemMapper, which maps
        // the same types. For example, a response with no start time stores 0L as its start, and a
        // null schedule id stores 0.
        return new LiveClassesPackagesEntity(
                value.getChildPackageId(),
                value.getParentPackageId(),
                value.getPackageName() == null ? "" : value.getPackageName(),
                value.getTitle(),
                value.getExamName(),
                value.getThumbnail(),
                true,
                false,
                value.getScheduleId() != null ? value.getScheduleId() : 0,
                value.getStartTime() != null ? value.getStartTime() : 0L,
                value.getEndTime() != null ? value.getEndTime() : 0L,
                value.isOlcFlagNotification(),
                value.isCoursePinned(),
                value.isCourseSelect()
        );
    }
}
