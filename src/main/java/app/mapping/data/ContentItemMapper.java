/*
 * Turns a live class package response into a live classes package entity for the non-detail case.
 * Unlike ContentItemDetailMapper, which fills the ninth slot from the schedule id and zero-fills
 * the times, this mapper leaves both time slots and the last two flags null and the twelfth false.
 */
package app.mapping.data;

import app.content.models.LiveClassPackageResponse;
import app.data.entity.LiveClassesPackagesEntity;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItemMapper extends Mapper<LiveClassPackageResponse, LiveClassesPackagesEntity> {
    @Override
    public LiveClassesPackagesEntity map(LiveClassPackageResponse value) {
        // A null response throws here, before the package name default is applied.
        Intrinsics.checkNotNullParameter(value, "value");
        // A null package name becomes "". The child package id fills both the first and the ninth
        // slot.
        return new LiveClassesPackagesEntity(
                value.getChildPackageId(),
                value.getParentPackageId(),
                value.getPackageName() == null ? "" : value.getPackageName(),
                value.getTitle(),
                value.getExamName(),
                value.getThumbnail(),
                false,
                true,
                value.getChildPackageId(),
                null,
                null,
                false,
                null,
                null
        );

    }
}
