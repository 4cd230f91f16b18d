/*
 * Tells DiffUtil, for paged PackagesModel lists, whether an old and a new entry are the same item
 * and whether the data shown for it has changed. The section category picks the rules. Identity
 * comes first. When areItemsTheSame is false the entry counts as removed and inserted, and
 * areContentsTheSame is asked only for matched pairs, where false makes the row rebind.
 */
package app.mycontent;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.feature.myContent.data.mappings.SectionCategories;

import app.model.live.PackagesModel;

import kotlin.jvm.internal.Intrinsics;

public final class SectionDiffCallback
extends DiffUtil.ItemCallback<PackagesModel> {
    // Compares the fields each section shows, on top of its key.
    @Override
    public boolean areContentsTheSame(PackagesModel oldItem, PackagesModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the old item's category picks the rule, so an item that moved to another category
        // is judged by its former section's fields.
        SectionCategories categories = oldItem.getSectionCategories();
        // This stays true. Each case that passes all its checks returns it, and a failed check
        // breaks out to the final return false.
        boolean same = true;
        switch (categories) {
            case PARENT_PACKAGES:
                // Parent packages count as unchanged whenever the expiry matches, whatever else
                // has changed.
                return Intrinsics.areEqual(oldItem.getExpiry(), newItem.getExpiry());
            case LIVE_CLASSES:
                // Example: a live class whose pin flag flips from false to true fails this check,
                // so its row is rebound.
                if (Intrinsics.areEqual(oldItem.getPackageId(), newItem.getPackageId()) && oldItem.isNotifyOn() == newItem.isNotifyOn() && oldItem.isCourseSelected() == newItem.isCourseSelected()
                        && oldItem.isCoursePinned() == newItem.isCoursePinned()) {
                    return same;
                }
                break;
            case PINNED_LIVE_CLASSES:
                if (Intrinsics.areEqual(oldItem.getPackageId(), newItem.getPackageId()) && oldItem.isNotifyOn() == newItem.isNotifyOn() && oldItem.isCourseSelected() == newItem.isCourseSelected()
                        && oldItem.isCoursePinned() == newItem.isCoursePinned()) {
                    return same;
                }
                break;
            case CONTINUE_MATERIAL:
                // Continue-material rows also count as changed when the ebook page or the last
                // access time differs.
                if (Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId()) && Intrinsics.areEqual(oldItem.getEBookPageNo(), newItem.getEBookPageNo())
                        && Intrinsics.areEqual(oldItem.getLastAccessedAt(), newItem.getLastAccessedAt())) {
                    return same;
                }
                break;
            case CHILD_PACKAGES:
                if (Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId()) && oldItem.isNotifyOn() == newItem.isNotifyOn() && oldItem.isCourseSelected() == newItem.isCourseSelected()
                        && oldItem.isCoursePinned() == newItem.isCoursePinned()) {
                    return same;
                }
                break;
            case COMING_SOON_EXTENDED:
                if (Intrinsics.areEqual(oldItem.getPackageId(), newItem.getPackageId()) && oldItem.isNotifyOn() == newItem.isNotifyOn()) {
                    return same;
                }
                break;
            case COMING_SOON:
                // Coming-soon and live-class material rows compare only the content id, so a
                // change in their flags does not rebind them.
                return Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId());
            case LIVE_CLASSES_MATERIAL:
                return Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId());
            // Categories without a case, CHILD_PINNED_PACKAGES among them, are compared only by
            // their notify flag.
            default:
                if (oldItem.isNotifyOn() == newItem.isNotifyOn()) {
                    return same;
                }
                break;
        }
        return false;
    }

    // Compares the key that identifies an item within its section.
    @Override
    public boolean areItemsTheSame(PackagesModel oldItem, PackagesModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        SectionCategories categories = oldItem.getSectionCategories();
        boolean same;
        // Parent packages match by parent package id, live and pinned live classes by package id,
        // and the other listed sections by content id.
        switch (categories) {
            case PARENT_PACKAGES:
                same = Intrinsics.areEqual(oldItem.getParentPackageId(), newItem.getParentPackageId());
                break;
            case LIVE_CLASSES:
                same = Intrinsics.areEqual(oldItem.getPackageId(), newItem.getPackageId());
                break;
            case CHILD_PINNED_PACKAGES:
                same = Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId());
                break;
            case PINNED_LIVE_CLASSES:
                same = Intrinsics.areEqual(oldItem.getPackageId(), newItem.getPackageId());
                break;
            case CONTINUE_MATERIAL:
                same = Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId());
                break;
            case CHILD_PACKAGES:
                same = Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId());
                break;
            case COMING_SOON_EXTENDED:
                same = Intrinsics.areEqual(oldItem.getContentId(), newItem.getContentId());
                break;
            default:
                // COMING_SOON, LIVE_CLASSES_MATERIAL and categories without a case fall back to
                // the effective package id, compared with ==.
                same = oldItem.getEffectivePackageId() == newItem.getEffectivePackageId();
                break;
        }
        return same;
    }
}
