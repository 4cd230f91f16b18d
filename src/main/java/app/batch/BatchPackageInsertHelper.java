package app.batch;

import java.util.Iterator;
import java.util.List;

public final class BatchPackageInsertHelper {
  // Inserts the given batch packages one at a time through the DAO.
  public static void insertAll(BatchPackageDao dao, List batchPackagesList) {
    Iterator iterator = batchPackagesList.iterator();
    while(iterator.hasNext()) {
      // Raw list: any element that is not a BatchPackageEntity throws ClassCastException here.
      BatchPackageEntity entity = (BatchPackageEntity)iterator.next();
      dao.insertBatchPackages(entity);
    }
  }
}
