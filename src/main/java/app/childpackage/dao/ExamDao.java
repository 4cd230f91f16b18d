/*
 * Declares storage operations for LiveClassesPackagesEntity rows, selected by a parent package id
 * and a category id. These cover bulk insert, deletion of listed ids or of ids not in a keep list,
 * and PagingSource and Flow reads with or without an expiry filter or a caller-given row limit.
 * They also cover a Flow of the row count and per-exam updates to a timestamp flag, an expiry flag
 * and an expanded flag.
 */
package app.childpackage.dao;

import androidx.paging.PagingSource;

import app.data.entity.LiveClassesPackagesEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ExamDao {

    void insertAll(List<LiveClassesPackagesEntity> items);

    void deleteNotIn(int parentPackageId, String categoryId, List<Integer> keepIds);

    PagingSource<Integer, LiveClassesPackagesEntity> getExamsPaged(int parentPackageId, String categoryId, boolean isExpired);

    Flow<List<LiveClassesPackagesEntity>> observeExams(int parentPackageId, String categoryId, boolean isExpired);

    void setExpanded(int packageId, boolean isExpand);

    Flow<Integer> countExams(int parentPackageId, String categoryId);

    Flow<List<LiveClassesPackagesEntity>> observeExamsList(int parentPackageId, String categoryId, boolean isExpired);

    void deleteExams(int parentPackageId, String categoryId, List<Integer> examIds);

    PagingSource<Integer, LiveClassesPackagesEntity> getExams(int parentPackageId, String categoryId);

    void updateExamsStatus(int parentPackageId, int examId,boolean syncTimeStamp,String categoryId);

    void updateExamsFlag(int parentPackageId, int examId, boolean isExpired, String categoryId);

    PagingSource<Integer, LiveClassesPackagesEntity> getExamsPagedCount(int parentPackageId, String categoryId, int limit);

    PagingSource<Integer, LiveClassesPackagesEntity> getExamsPagedByStatus(int parentPackageId, String categoryId);
}
