/*
 * Copies a continue learning response into its stored entity field by field, reducing the package
 * categories object to its tag.
 */
package app.mapping.data;

import app.content.models.ContinueLearningResponse;
import app.data.entity.ContinueLearningEntity;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleMapper extends Mapper<ContinueLearningResponse, ContinueLearningEntity> {
    @Override
    public ContinueLearningEntity map(ContinueLearningResponse value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The response must carry package categories, because their tag is read without a null
        // check.
        return new ContinueLearningEntity(
                value.getContentId(),
                value.getParentPackageId(),
                value.getChildPackageId(),
                value.getTitle(),
                value.getThumbnail(),
                value.getLastAccessedAt(),
                value.getOnPageNumber(),
                value.getPackageCategories().getTag()
        );
    }
}
