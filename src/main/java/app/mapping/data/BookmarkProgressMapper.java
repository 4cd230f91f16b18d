/*
 * Copies a stored recently viewed package entity into the request object built for it, carrying
 * over only the package id, category, parent package id and expiry.
 */
package app.mapping.data;

import app.data.entity.RecentlyViewedPackageEntity;
import app.request.dto.RecentViewedPackageRequest;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkProgressMapper extends Mapper<RecentlyViewedPackageEntity, RecentViewedPackageRequest> {
    @Override
    public RecentViewedPackageRequest map(RecentlyViewedPackageEntity value) {
        // A null entity is rejected here with an exception before any getter runs.
        Intrinsics.checkNotNullParameter(value, "value");
        return new RecentViewedPackageRequest(
                value.getPackageId(),
                value.getCategory(),
                value.getParentPackageId(),
                value.getExpiry()
        );
    }
}
