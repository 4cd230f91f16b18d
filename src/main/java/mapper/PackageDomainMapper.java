/*
 * Builds a PackageDomainModel from a child-package DTO. It keeps the package and parent ids,
 * category, title, thumbnail, expiry, notify flag and pinned or selected state.
 */
package mapper;

import java.util.Date;
import app.data.entity.ChildPackagesMappedDTO;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.utils.Mapper;

import kotlin.jvm.internal.Intrinsics;

public final class PackageDomainMapper extends Mapper<ChildPackagesMappedDTO, PackageDomainModel> {
    @Override
    public PackageDomainModel map(ChildPackagesMappedDTO value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int childPackageId = value.getPackageId();
        int parentPackageId = value.getParentPackageId();
        String packageCat = value.getCategory();
        String title = value.getTitle();
        String thumbnail = value.getThumbnailUrl();
        boolean notify = value.isNotifyEnable();
        // Expiry is copied from the DTO here, whereas the live-class and cache mappers fix it at
        // 0.
        long expiry = value.getExpiry();
        Boolean packagePinned = value.isPackagePinned();
        Boolean packageSelected = value.isPackageSelected();
        // The exam, live and schedule slots stay empty, content id and page number are 0, and the
        // last-access slot gets the current time.
        return new PackageDomainModel(packagePinned, packageSelected, childPackageId, parentPackageId,
                packageCat,
                title, thumbnail, expiry, false, null, null, false, false, false,
                notify, 0, 0L, 0, 0, new Date());
    }
}
