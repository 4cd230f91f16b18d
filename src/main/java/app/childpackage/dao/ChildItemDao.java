/*
 * Declares the storage operations on RecentlyViewedPackageEntity rows: observing all rows as a
 * Flow, paging rows by a parent id, setting one row's selection flag, inserting or deleting lists,
 * counting, and clearing every row.
 */
package app.childpackage.dao;

import androidx.paging.PagingSource;

import app.data.entity.RecentlyViewedPackageEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ChildItemDao {
   Flow<List<RecentlyViewedPackageEntity>> observeAllItems();

   PagingSource<Integer, RecentlyViewedPackageEntity> pagingByExam(long parentId);

   void setItemSelected(int id, int isSelected);

   void insertItems(List<RecentlyViewedPackageEntity> items);

   /** Deletes the given rows, matched by their primary key (packageId, category). */
   void deleteItems(List<RecentlyViewedPackageEntity> items);

   Flow<Integer> countItems();

   void deleteAllItems();
}
