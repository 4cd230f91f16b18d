/*
 * Turns a package domain model into a PackagesModel in the child packages section, keeping the
 * parent and child ids, title, thumbnail and notification flag.
 */
package app.mapping.domain;

import app.model.live.PackagesModel;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.utils.Mapper;

import kotlin.collections.CollectionsKt;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ChildPackageMapper extends Mapper<PackageDomainModel, PackagesModel> {
    @Override
    public PackagesModel map(PackageDomainModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Nullable pinned and selected flags fall back to false. An expiry of 0 becomes new
        // Date(), the moment of mapping, while any other value is read as epoch milliseconds. For
        // example, 0 gives the current time and 1000 gives one second after the epoch. The single
        // package category is wrapped in a one-element list, and the child count is fixed at 0.
        return new PackagesModel(
                value.getParentPackageId(),
                value.getChildPackageId(),
                value.getTitle(),
                value.getThumbnail(),
                false,
                value.isChildPackagePinned() != null ? value.isChildPackagePinned().booleanValue() : false,
                value.isPackageSelected() != null ? value.isPackageSelected().booleanValue() : false,
                value.getExpiryDate() == 0L ? new Date() : new Date(value.getExpiryDate()),
                0,
                CollectionsKt.listOf(value.getPackageCat()),
                false,
                false,
                null,
                value.isNotification(),
                null,
                null,
                null,
                null,
                null,
                false,
                SectionCategories.CHILD_PACKAGES,
                1039632, // mask of defaulted arguments
                null
        );
    }
}
