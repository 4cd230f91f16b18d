package batch;

import app.batch.BatchPackageEntity;
import com.torvador.feature.myContent.data.batch.Packages;

/** Maps a batch package of the server's answer to the row that the local database stores. */
public final class ResourceWrapperMapper {
    public BatchPackageEntity map(Packages value) {
        return new BatchPackageEntity(value.getParentPackageId(), value.getExamId(), value.getPackageId(), value.getTitle(), value.getThumbnail(), value.getCategories());
    }
}
