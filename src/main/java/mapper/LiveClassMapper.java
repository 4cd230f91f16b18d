/*
 * Turns a live-class package entity into the shared PackageDomainModel. It copies the ids, title,
 * thumbnail and live or upcoming flags and fills the other slots with fixed values. Only the
 * forward map is overridden.
 */
package mapper;

import java.util.Date;
import app.data.entity.LiveClassesPackagesEntity;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.utils.Mapper;

import kotlin.jvm.internal.Intrinsics;

public final class LiveClassMapper extends Mapper<LiveClassesPackagesEntity, PackageDomainModel> {
    @Override
    public PackageDomainModel map(LiveClassesPackagesEntity value) {
        // Throws a NullPointerException naming the parameter if value is null, before any field is
        // read.
        Intrinsics.checkNotNullParameter(value, "value");
        int liveClassPackageId = value.getPackageId();
        String liveClassTitle = value.getTitle();
        String liveThumbnail = value.getThumbnailUrl();
        boolean isLiveClass = value.isLiveNow();
        boolean isUpcoming  = value.isComingSoon();
        String examIds = value.getExamIds();
        String parentPackageTitle = value.getParentPackageTitle();
        // The category never comes from the entity: every live-class row gets the live-class tag.
        String packageCat = PackageCategories.LIVE_CLASS.getTag();
        boolean notify = value.isNotifyEnable();
        // Boxed flags pass through as they are, so a null pinned or selected state stays null in
        // the model.
        Boolean packageSelected = value.isPackageSelected();
        Boolean packagePinned = value.isPackagePinned();
        // The constructor below puts new Date() in the slot that PackageCacheMapper fills with a
        // last-access time, so that value records when mapping ran.
        int liveScheduleId = value.getScheduleId();
        // Parent package id and expiry are fixed at 0. The schedule id fills a slot that the other
        // package mappers leave at 0.
        return new PackageDomainModel(packagePinned, packageSelected, liveClassPackageId, 0,
                packageCat,
                liveClassTitle, liveThumbnail, 0L, false, examIds, parentPackageTitle, isLiveClass,
                isUpcoming,
                true, notify, liveScheduleId, 0L, 0, 0, new Date());
    }
}
