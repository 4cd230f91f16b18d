/*
 * Declares the reads and writes for batch package rows: Flows looked up by package id, a paging
 * source filtered by parent package and exam, bulk inserts and a category update.
 */
package app.batch;

import androidx.paging.PagingSource;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface BatchPackageDao {

    Flow<List<String>> getExamIds(int packageId);

    Flow<BatchPackageEntity> getBatchPackage(int packageId);

    PagingSource<Integer, BatchPackageEntity> getPagedBatchPackages(int parentPackageId,int examId);

    public void replaceBatchPackages(List<BatchPackageEntity>theList);

    public void insertBatchPackages(BatchPackageEntity... batchPackages);

    public void updateCategories(List<String> categories,int packageId);

}
