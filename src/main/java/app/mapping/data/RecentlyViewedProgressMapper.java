/*
 * Builds the recently viewed package request from the domain model, taking the same four fields in
 * the same order that BookmarkProgressMapper takes from the stored entity.
 */
package app.mapping.data;

import app.domain.RecentlyViewedModel;
import app.request.dto.RecentViewedPackageRequest;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class RecentlyViewedProgressMapper extends Mapper<RecentlyViewedModel, RecentViewedPackageRequest> {
    @Override
    public RecentViewedPackageRequest map(RecentlyViewedModel value) {
        // A null model throws here with an exception.
        Intrinsics.checkNotNullParameter(value, "value");
        return new RecentViewedPackageRequest(
                value.getPackageId(),
                value.getCategory(),
                value.getParentPackageId(),
                value.getExpiry()
        );
    }
}
