/*
 * Maps a parent package entity to ParentPackageModel in one direction only, copying each field
 * straight across.
 */
package mapper;

import app.data.entity.ParentPackagesEntity;
import app.domain.ParentPackageModel;
import com.torvador.utils.Mapper;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewMapper extends Mapper<ParentPackagesEntity, ParentPackageModel> {
    @Override
    public ParentPackageModel map(ParentPackagesEntity value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int packageId = value.getParentPackageId();
        // Expiry is read as epoch milliseconds and wrapped in a Date, so a stored 0 becomes the
        // epoch instant rather than an absent date.
        return new ParentPackageModel(packageId,value.getTitle(),value.getThumbnailUrl(),
                new Date(value.getExpiry()), value.getChildPackagesCount(),
                value.isParentPackage(), value.isExamModeEnabled(), value.isPublished(),
                value.getCategories(), value.getPackageCategories(),
                value.isRepurchased());
    }
}
