/*
 * Turns a BatchPackageEntity into a BatchPackageDomainModel by passing its six values straight
 * across in the same order, with no checks.
 */
package app.batch;

import com.torvador.utils.Mapper;

public final class BatchPackageMapper extends Mapper<BatchPackageEntity, BatchPackageDomainModel> {
    public BatchPackageDomainModel map(BatchPackageEntity value) {
    return new BatchPackageDomainModel(value.getParentPackageId(), value.getExamId(), value.getPackageId(), value.getTitle(), value.getThumbnail(), value.getCategories());
}
}
