/*
 * Declares storage operations for child package rows and their mapping rows. It covers bulk and
 * single inserts, updates, lookup by id, deletion, counts and a per-package expanded flag. It also
 * declares paged and Flow-based reads of ChildPackagesMappedDTO, filtered by parent category, exam
 * id, category and expiry. ChildPackageDaoDefaults uses the lookup, insert, update and link
 * methods together when syncing.
 */
package app.childpackage.dao;

import androidx.paging.PagingSource;

import app.data.entity.ChildPackagesEntity;
import app.data.entity.ChildPackagesMappedDTO;
import app.data.entity.ChildPackagesMappingEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ChildPackageDao {

    void insertPackages(ChildPackagesEntity... packages);

    void insertAll(List<ChildPackagesEntity> packages);

    void updatePackages(ChildPackagesEntity... courses);

    /**
     * Returns null when no row has the id; syncChildPackages relies on that to choose between
     * update and insert.
     */
    ChildPackagesEntity getPackageById(int packageId);

    void deletePackage(int packageId, String parentCategoryId, String categoryId);

    PagingSource<Integer, ChildPackagesMappedDTO> getChildPackagesPaged(String parentCategoryId, int examIds, String categoryId, boolean isExpired);

    Flow<List<ChildPackagesMappedDTO>> observeChildPackagesList(String parentCategoryId, int examIds, String categoryId, boolean isExpired);

    Flow<List<ChildPackagesMappedDTO>> observeChildPackages(String parentCategoryId, int examIds, String categoryId, boolean isExpired);

    Flow<ChildPackagesMappedDTO> observePackage(String parentCategoryId, int examIds, String categoryId);

    /**
     * Called once per synced package after its row is written, so each link carries the category
     * already merged from the stored row.
     */
    void insertPackageLinks(ChildPackagesMappingEntity... mappings);

    void updatePackageStatus(String categoryId, int parentId, int packageId, boolean categoryDesignType, String examIds);

    void updateCache(String categoryId, int parentId, int packageId, boolean isExpired, String categoryDesignType);

    void deleteAll(int examIds, String parentCategoryId, String categoryId, List<Integer> packages, boolean isExpired);

    Flow<Integer> countPackages(int examIds, String categoryId, String parentCategoryId);

    void setExpanded(int packageId, boolean isExpand);

    Flow<ChildPackagesMappedDTO> observeChildPackage(int examIds, int categoryId, String parentCategoryId, String categoryIdFilter);
}
