/*
 * Declares insert, replace-style upsert, delete and capped paging reads for ContinueLearningEntity
 * rows, grouped by parent package id and categories string; ContinueLearningDaoImpl implements
 * each over Room.
 */
package app.childpackage.dao;

import androidx.paging.PagingSource;

import app.data.entity.ContinueLearningEntity;

import java.util.List;

public interface ContinueLearningDao {

    void insertAll(List<ContinueLearningEntity> items);

    PagingSource<Integer, ContinueLearningEntity> getPagedByParent(int parentPackageId, String categories);

    PagingSource<Integer, ContinueLearningEntity> getPagedRecent(int parentPackageId);

    void deleteNotIn(int parentPackageId, String categories, List<Integer> contentIds);

    void upsertAll(List<ContinueLearningEntity> entries);

    void deleteEntry(int childPackageId, int contentId, String categories);
}
