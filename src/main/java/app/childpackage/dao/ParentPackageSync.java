/*
 * Merges incoming parent packages into storage one at a time: each is looked up by
 * parentPackageId, then updated when a row exists and inserted otherwise. The passed-in entities
 * themselves are changed before they are written.
 */
package app.childpackage.dao;

import kotlin.Unit;

import app.data.entity.ParentPackagesEntity;

import java.util.List;

public final class ParentPackageSync {

    // Packages already stored keep their local categories, section category and exam mode and are updated; new ones are inserted.
    public static void syncParentPackages(ParentPackageDao dao, List parentPackagesList) {
        for (Object parentPackagesEntity : parentPackagesList) {
            // Each element is cast, so an element that is not a ParentPackagesEntity throws
            // ClassCastException at that point.
            ParentPackagesEntity newParentPackagesEntity = (ParentPackagesEntity) parentPackagesEntity;
            ParentPackagesEntity existingPackage = dao.findById(newParentPackagesEntity.getParentPackageId());
            // unit serves only as a flag: it is set when the update path ran, and while it stays
            // null the entity goes to insertParents.
            Unit unit = null;
            if (existingPackage != null) {
                newParentPackagesEntity.setCategories(existingPackage.getCategories());
                newParentPackagesEntity.setSectionCategory(existingPackage.getSectionCategory());
                newParentPackagesEntity.setExamModeEnabled(existingPackage.isExamModeEnabled());
                dao.updateParents((ParentPackagesEntity) newParentPackagesEntity);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                dao.insertParents(newParentPackagesEntity);
            }
        }
    }
}
