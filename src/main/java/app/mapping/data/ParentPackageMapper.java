package app.mapping.data;

import app.data.entity.ParentPackagesEntity;
import com.torvador.feature.myContent.data.api.data.ParentPackageResponse;
import com.torvador.utils.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class ParentPackageMapper extends Mapper<ParentPackageResponse, ParentPackagesEntity> {

    @Override
    public ParentPackagesEntity map(ParentPackageResponse value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A null child list counts as 1, while an empty list gives 0. No section category is set
        // yet and exam mode starts off.
        return new ParentPackagesEntity(
                value.getPackageId(),
                value.getTitle(),
                value.getThumbnail(),
                value.getExpiry(),
                value.getChildPackages() != null ? value.getChildPackages().size() : 1,
                value.getParent(),
                value.isPublished(),
                value.getCategories(),
                value.getPackageCategories(),
                value.getCreatedAt(),
                null, false,
                value.getRepurchased()
        );
    }
}
