/*
 * Turns a parent package model into a PackagesModel in the parent packages section, copying its
 * expiry, child count, categories and published, exam mode and repurchased flags.
 */
package app.mapping.domain;

import app.domain.ParentPackageModel;
import app.model.live.PackagesModel;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.utils.Mapper;

import kotlin.jvm.internal.Intrinsics;

public final class ParentPackageListMapper extends Mapper<ParentPackageModel, PackagesModel> {
    @Override
    public PackagesModel map(ParentPackageModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The child id is null and the parent flag comes from isParentPackage. The expiry and
        // categories list are passed through as given, unlike the child mappers, which build a
        // Date and a one-element list. Pinned, selected and notification are false.
        return new PackagesModel(
                value.getParentPackageId(),
                null,
                value.getTitle(),
                value.getThumbnailUrl(),
                value.isParentPackage(),
                false,
                false,
                value.getExpiry(),
                value.getChildPackagesCount(),
                value.getCategories(),
                value.isPublished(),
                value.isExamModeEnabled(),
                value.getPackageCategories(),
                false,
                null,
                null,
                null,
                null,
                null,
                value.isRepurchased(),
                SectionCategories.PARENT_PACKAGES,
                516194, // mask of defaulted arguments
                null
        );
    }
}
