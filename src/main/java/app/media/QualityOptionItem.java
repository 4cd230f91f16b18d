/*
 * Immutable row model for a playback quality choice: an option label, a quality tag, and flags for
 * selected, HD and low quality. Both strings are checked non-null at construction. Equality and
 * hashing cover all five fields, so two items that differ only in one flag are distinct.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class QualityOptionItem {
    private final String option;
    private final boolean selected;
    private final boolean hdQuality;

    private final String qualityTag;
    /**
     * Has no getter, yet equals, hashCode and toString all include it.
     */
    private final boolean lowQuality;

    public QualityOptionItem(String option, boolean isSelected, boolean isHdQuality, String qualityTag, boolean isLowQuality) {
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(qualityTag, "qualityTag");
        this.option = option;
        this.selected = isSelected;
        this.hdQuality = isHdQuality;
        this.qualityTag = qualityTag;
        this.lowQuality = isLowQuality;
    }

    public final String getOption() {
        return this.option;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isHdQuality() {
        return this.hdQuality;
    }

    public final String getQualityTag() {
        return this.qualityTag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QualityOptionItem)) {
            return false;
        }
        QualityOptionItem that = (QualityOptionItem) other;
        if (!Intrinsics.areEqual(this.option, that.option)) {
            return false;
        }
        if (this.selected != that.selected) {
            return false;
        }
        if (this.hdQuality != that.hdQuality) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qualityTag, that.qualityTag)) {
            return false;
        }
        return this.lowQuality == that.lowQuality;
    }

    @Override
    public int hashCode() {
        // Chains each field with factor 31, counting flags as 1 or 0. Option "a" (97), selected,
        // not HD, tag "b" (98) and not low give ((97*31+1)*31*31+98)*31 = 89614366.
        int hash = this.option.hashCode();
        int result = (hash * 31) + (this.selected ? 1 : 0);
        int intResult = (result * 31) + (this.hdQuality ? 1 : 0);
        int strResult = (intResult * 31) + this.qualityTag.hashCode();
        int lowQualityResult = (strResult * 31) + (this.lowQuality ? 1 : 0);
        return lowQualityResult;
    }

    @Override
    public String toString() {
        return "QualityOptionItem(option=" + this.option + ", isSelected=" + this.selected + ", isHdQuality=" + this.hdQuality + ", qualityTag=" + this.qualityTag + ", isLowQuality=" + this.lowQuality + ')';
    }
}
