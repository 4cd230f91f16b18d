/*
 * Turns a recently viewed domain model into a PackagesModel in the recently viewed section, with
 * the package id in the child id slot and the parent package id first.
 */
package app.mapping.domain;

import app.domain.RecentlyViewedModel;
import app.model.live.PackagesModel;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.utils.Mapper;

import kotlin.collections.CollectionsKt;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class RecentlyViewedPackageMapper extends Mapper<RecentlyViewedModel, PackagesModel> {
    @Override
    public PackagesModel map(RecentlyViewedModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Expiry is always wrapped as new Date(expiry) without the zero-to-now fallback that
        // ChildPackageMapper applies, so an expiry of 0 maps to the epoch instant. The category
        // becomes a one-element list, the child count is 0, and every boolean flag is false.
        return new PackagesModel(
                value.getParentPackageId(),
                value.getPackageId(),
                value.getTitle(),
                value.getThumbnailUrl(),
                false,
                false,
                false,
                new Date(value.getExpiry()),
                0,
                CollectionsKt.listOf(value.getCategory()),
                false,
                false,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                false,
                SectionCategories.RECENTLY_VIEWED_PACKAGE,
                1047920, // mask of defaulted arguments
                null
        );

    }
}
