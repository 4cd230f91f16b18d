/*
 * Maps a package domain model into a PackagesModel that lands in either the live classes or the
 * coming soon section, depending on the isLiveNow flag.
 */
package app.mapping.domain;

import app.model.live.PackagesModel;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.utils.Mapper;

import kotlin.collections.CollectionsKt;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LiveOrComingSoonMapper extends Mapper<PackageDomainModel, PackagesModel> {
    @Override
    public PackagesModel map(PackageDomainModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // isLiveNow is read twice and the two reads must agree. When it is true, the package name
        // becomes the title and the section is LIVE_CLASSES; when it is false, the title stays and
        // the section is COMING_SOON. For example, a package that is not live keeps its own title
        // under COMING_SOON. The parent id is 0, the schedule id and notification flag are carried
        // over, and an expiry of 0 becomes the current time.
        return new PackagesModel(
                0,
                value.getChildPackageId(),
                value.isLiveNow() ? value.getPackageName() : value.getTitle(),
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
                value.getScheduleId(),
                null,
                null,
                null,
                false,
                value.isLiveNow() ? SectionCategories.LIVE_CLASSES : SectionCategories.COMING_SOON,
                1006865, // mask of defaulted arguments
                null
        );
    }
}
