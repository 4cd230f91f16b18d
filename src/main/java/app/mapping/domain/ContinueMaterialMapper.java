/*
 * Turns a package domain model into a PackagesModel in the continue material section, carrying the
 * reading position taken from the input: content id, page number and last accessed time.
 */
package app.mapping.domain;

import app.model.live.PackagesModel;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.utils.Mapper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ContinueMaterialMapper extends Mapper<PackageDomainModel, PackagesModel> {
    @Override
    public PackagesModel map(PackageDomainModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Unlike ChildPackageMapper, this mapper sets pinned, selected and notification to false
        // and passes a null expiry instead of a date. It also copies the package name, which
        // ChildPackageMapper leaves null. The single category becomes a one-element list, and the
        // child count stays 0.
        return new PackagesModel(
                value.getParentPackageId(),
                value.getChildPackageId(),
                value.getTitle(),
                value.getThumbnail(),
                false,
                false,
                false,
                null,
                0,
                CollectionsKt.listOf(value.getPackageCat()),
                false,
                false,
                null,
                false,
                value.getPackageName(),
                null,
                value.getContentId(),
                value.getOnPageNumber(),
                value.getLastAccessedAt(),
                false,
                SectionCategories.CONTINUE_MATERIAL,
                572912, // mask of defaulted arguments
                null
        );
    }
}
