/*
 * Reduces a recently viewed domain model to the delete request, which carries only the package id
 * and parent package id; the title, category and expiry are dropped.
 */
package app.mapping.data;

import app.domain.RecentlyViewedModel;
import app.request.dto.RecentViewedDeleteRequest;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class RecentlyViewedTitleMapper extends Mapper<RecentlyViewedModel, RecentViewedDeleteRequest> {
    @Override
    public RecentViewedDeleteRequest map(RecentlyViewedModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return new RecentViewedDeleteRequest(
                value.getPackageId(),
                value.getParentPackageId()
        );
    }
}
