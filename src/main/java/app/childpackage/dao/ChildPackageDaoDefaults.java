/*
 * Static helpers that run multi-step work against a ChildPackageDao. syncChildPackages merges
 * incoming packages into storage one at a time. The other two methods work out default arguments
 * from a bit mask, reject a non-null trailing object, and then forward to the DAO.
 */
package app.childpackage.dao;

import kotlin.Unit;

import androidx.paging.PagingSource;

import app.data.entity.ChildPackagesEntity;
import app.data.entity.ChildPackagesMappingEntity;

import java.util.List;

public final class ChildPackageDaoDefaults {

    public static void syncChildPackages(ChildPackageDao dao, List<ChildPackagesEntity> childPackagesList) {
        Unit unit;
        // A null list throws here, before any DAO call; an empty list writes nothing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(childPackagesList, "childPackagesList");
        for (ChildPackagesEntity data : childPackagesList) {
            ChildPackagesEntity localEntity = dao.getPackageById(data.getPackageId());
            if (localEntity != null) {
                // The stored category and notify flag overwrite the incoming values before the
                // update, so a sync never loses them; the link written below then uses the stored
                // category.
                data.setCategory(localEntity.getCategory());
                data.setNotifyEnable(localEntity.isNotifyEnable());
                dao.updatePackages(data);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // unit stays null only when no stored row was found, which selects the insert path.
            if (unit == null) {
                dao.insertPackages(data);
            }
            dao.insertPackageLinks(new ChildPackagesMappingEntity(data.getPackageId(), data.getParentPackageId(), data.getCategory(), data.getExamIds(), false, false));
        }
    }

    public static void deleteAll(ChildPackageDao dao, int packageId, String category, String term, List<Integer> examIds, boolean hasExpiryDate, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteAll");
        }
        // Bit 0x10 of the mask selects the default value for hasExpiryDate.
        boolean hasExpiryDate2 = (mask & 16) != 0 ? false : hasExpiryDate;
        // Example: mask 16 forwards false whatever was passed, mask 0 forwards hasExpiryDate
        // unchanged, and other bits are ignored here.
        dao.deleteAll(packageId, category, term, examIds, hasExpiryDate2);
    }

    public static PagingSource getChildPackagesList(ChildPackageDao dao, String category, int packageId, String term, boolean expired, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChildPackagesList");
        }
        // Bit 0x8 of the mask selects the default value for expired.
        boolean expired2 = (mask & 8) != 0 ? false : expired;
        // Example: mask 8 queries with expired false, while mask 0 keeps the caller's value.
        return dao.getChildPackagesPaged(category, packageId, term, expired2);
    }
}
