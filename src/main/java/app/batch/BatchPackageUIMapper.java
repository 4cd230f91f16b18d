package app.batch;

import com.torvador.feature.myContent.data.batch.Packages;
import com.torvador.utils.Mapper;

public final class BatchPackageUIMapper extends Mapper<BatchPackageDomainModel, Packages> {
    public Packages map(BatchPackageDomainModel value) {
        // Copies the six fields in the list item's constructor order; the thumbnail URL becomes the
        // item's thumbnail.
        return new Packages(value.getParentPackageId(), value.getExamId(), value.getPackageId(), value.getTitle(), value.getThumbnailUrl(), value.getCategories());
    }
}
