/*
 * Converts between the continue-learning cache row and PackageDomainModel in both directions. map
 * carries over the ids, title, thumbnail, category, last access and page number and leaves the
 * other slots empty. unmap reads those same fields back and replaces nulls with defaults so the
 * row can be built.
 */
package mapper;

import app.data.entity.ContinueLearningEntity;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.utils.Mapper;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class PackageCacheMapper extends Mapper<ContinueLearningEntity, PackageDomainModel> {
    @Override
    public PackageDomainModel map(ContinueLearningEntity value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int contentId = value.getContentId();
        int parentPackageId = value.getParentPackageId();
        int childPackageId = value.getChildPackageId();
        String title = value.getTitle();
        String thumbnail = value.getThumbnailUrl();
        String packageCat = value.getPackageCategories();
        // The row keeps the access time as epoch milliseconds; unmap turns the Date back with
        // getTime, so the instant survives a round trip.
        Date lastAccessedAt = new Date(value.getLastAccessedAt());
        Integer onPageNumber = value.getOnEbookPageNumber();
        // Expiry is fixed at 0 and pinned and selected take the model's default false, because the cache row stores none
        // of them.
        return new PackageDomainModel(false, false, childPackageId, parentPackageId, packageCat, title, thumbnail, 0L, false,
                null, null, false, false, false,
                false, 0, 0L, contentId, onPageNumber, lastAccessedAt);
    }
    /**
     * Worked case: a model with a null content id, null title and null category becomes a row with
     * 0, an empty title and the live-class tag.
     */
    @Override
    public ContinueLearningEntity unmap(PackageDomainModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int contentId = value.getContentId() != null ? value.getContentId() : 0;
        int childPackageId = value.getChildPackageId() != null ? value.getChildPackageId() : 0;
        String thumbnail = value.getThumbnail();
        String title = value.getTitle() != null ? value.getTitle() : "";
        int parentPackageId = value.getParentPackageId();
        String packageCat = value.getPackageCat() != null ? value.getPackageCat() : PackageCategories.LIVE_CLASS.getTag();
        // getLastAccessedAt is used without a null check, so the model must carry a date.
        final long lastAccessed = value.getLastAccessedAt().getTime();
        Integer onPageNumber = value.getOnPageNumber();
        return new ContinueLearningEntity(contentId, parentPackageId, childPackageId, title, thumbnail,
                lastAccessed, onPageNumber, packageCat);
    }
}
