/*
 * Turns a package domain model into a PackagesModel in the live classes material section, keeping
 * the child id, title, thumbnail, package name and schedule id.
 */
package app.mapping.domain;

import app.model.live.PackagesModel;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.utils.Mapper;

import kotlin.collections.CollectionsKt;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LiveClassesMaterialMapper extends Mapper<PackageDomainModel, PackagesModel> {
    @Override
    public PackagesModel map(PackageDomainModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The parent id is fixed at 0 instead of being read from the input, and the notification
        // flag is false. Pinned and selected fall back to false when null. An expiry of 0 becomes
        // new Date(), the current time, and any other value is read as epoch milliseconds. No
        // content id, page number or last accessed time is set.
        return new PackagesModel(
                0,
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
                false,
                value.getPackageName(),
                value.getScheduleId(),
                null,
                null,
                null,
                false,
                SectionCategories.LIVE_CLASSES_MATERIAL,
                998673, // mask of defaulted arguments
                null
        );
    }
}
