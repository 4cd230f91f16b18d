/*
 * Converts exam rows to ExamModel and back, field for field. The two constructors take the same
 * seven values in different orders.
 */
package mapper;

import app.data.entity.ManageExamsEntity;
import app.domain.ExamModel;
import com.torvador.utils.Mapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressMapper extends Mapper<ManageExamsEntity, ExamModel> {
    @Override
    public ExamModel map(ManageExamsEntity value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // ExamModel takes id, name, thumbnail, selected, parent id, count and categories, whereas
        // the entity constructor in unmap starts with id, parent id and count.
        return new ExamModel(value.getExamId(), value.getExamName(), value.getThumbnailUrl(),
                value.isSelected(), value.getParentPackageId(), value.getChildPackageCount(), value.getCategories());
    }

    @Override
    public ManageExamsEntity unmap(ExamModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        long examId = value.getExamId();
        String examName = value.getExamName();
        String thumbnail = value.getThumbnailUrl();
        int parentPackageId = value.getParentPackageId();
        boolean openPackage = value.isSelected();
        // A null child package count is stored as 0, so a model without a count comes back from
        // the row with 0.
        int childPackageCount = value.getChildPackageCount() != null ? value.getChildPackageCount() : 0;
        List<String> categories = value.getCategories();
        return new ManageExamsEntity(examId, parentPackageId, childPackageCount, examName, thumbnail, openPackage, categories);
    }
}
