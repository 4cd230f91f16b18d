/*
 * Declares batch row storage: varargs insert, a Flow filtered by parent package and exam, and list
 * replacement.
 */
package app.batch;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface BatchDao {
    public void insertBatches(BatchEntity... batch);

    Flow<List<BatchEntity>> getBatches(int parentPackageId,int examId);

    public void replaceBatches(List<BatchEntity> list,int parentPackageId,int examId);
}
