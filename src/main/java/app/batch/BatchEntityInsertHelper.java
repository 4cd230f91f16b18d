package app.batch;

import java.util.Iterator;
import java.util.List;

public final class BatchEntityInsertHelper  {
  // Inserts the given batches one at a time through the DAO.
  public static void insertAll(BatchDao dao, List<BatchEntity> manageBatchModel,
      int parentPackageId, int examId) {
    Iterator iterator = manageBatchModel.iterator();
    while(iterator.hasNext()) {
      BatchEntity entity = (BatchEntity)iterator.next();
      // Each call opens its own transaction, which nests into the caller's when one is already
      // open.
      dao.insertBatches(entity);
    }
  }
}
