/*
 * Declares the storage operations on ParentPackagesEntity rows: inserting and updating single
 * entities or lists, reading all rows or one by id, deleting by ids, counting, and setting
 * selection, categories and section ids. Single rows and counts are also exposed as Flows, and
 * lists as paging sources.
 */
package app.childpackage.dao;

import androidx.paging.PagingSource;

import app.data.entity.ParentPackagesEntity;

import com.torvador.feature.myContent.data.mappings.SectionCategories;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ParentPackageDao {
   void insertParents(ParentPackagesEntity... entities);

   void insertList(List<ParentPackagesEntity> entities);

   void updateParents(ParentPackagesEntity... entities);

   List<ParentPackagesEntity> getAllParents();

   void deleteByIds(List<Integer> ids);

   Flow<Integer> countParents();

   ParentPackagesEntity findParentPackage(int parentPackageId);

   /**
    * ParentPackageSync treats a non-null result as an existing row to update and a null result as
    * a new row to insert.
    */
   ParentPackagesEntity findById(int parentPackageId);

   void setParentSelected(int parentId, boolean selected);

   void setParentCategories(int parentId, SectionCategories Category);

   void setSectionIds(List<Integer> parentIds, long sectionId);

   void updateCategoryNames(List<String> titles, int packageId);

   PagingSource<Integer, ParentPackagesEntity> pagingAllParents();

   PagingSource<Integer, ParentPackagesEntity> pagingByChild(int sectionId);

   Flow<ParentPackagesEntity> observeParentById(int parentPackageId);

   void updateByIds(List<Integer> packageIds, long isSelected, long subjectId);
}
