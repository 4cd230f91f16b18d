package app.childpackage.dao;

import androidx.paging.PagingSource;

import app.data.entity.RecentlyViewedPackageEntity;

import h30.b_2;

import java.util.List;

public interface ChildItemDao {
   b_2<List<RecentlyViewedPackageEntity>> observeAllItems();

   PagingSource<Integer, RecentlyViewedPackageEntity> pagingByExam(long parentId);

   /**
    * isSelected is an int here, not a boolean.
    */
   void setItemSelected(int id, int isSelected);

   void insertItems(List<RecentlyViewedPackageEntity> items);

   b_2<Integer> countItems();

   void deleteAllItems();
}
