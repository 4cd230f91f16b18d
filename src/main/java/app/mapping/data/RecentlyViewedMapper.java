/*
 * Converts a recently viewed response into the domain model, turning the last accessed value into
 * a java.util.Date and setting the final flag to true for every result.
 */
package app.mapping.data;

import app.domain.RecentlyViewedModel;
import com.torvador.feature.myContent.data.api.data.RecentlyViewedResponse;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class RecentlyViewedMapper extends Mapper<RecentlyViewedResponse, RecentlyViewedModel> {
    @Override
    public RecentlyViewedModel map(RecentlyViewedResponse value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // new Date reads lastAccessed as milliseconds since the epoch, so a value of 0 becomes the
        // epoch instant itself.
        return new RecentlyViewedModel(
                value.getPackageId(),
                value.getParentId(),
                value.getExpiry(),
                value.getTitle(),
                value.getThumbnail(),
                new Date(value.getLastAccessed()),
                value.getCategory(),
                true
        );
    }
}
