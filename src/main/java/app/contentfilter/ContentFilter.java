/*
 * Holds one filter option: a Gson-mapped id and name, a filter type, and a mutable selection flag.
 * Equality and hashing use only the id, the filter type and the name. Two filters that differ only
 * in selected therefore compare equal and share a hash.
 */
package app.contentfilter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ContentFilter {

    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String name;
    /**
     * Public and settable; changing it on a filter already used as a HashSet entry or map key
     * changes its hash, so it is no longer found there.
     */
    public int filterTypeId;

    public boolean selected;

    /**
     * name must be non-null: the Kotlin check throws on null, and hashCode calls name.hashCode().
     */
    public ContentFilter(final long id, final int filterTypeId, final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.filterTypeId = filterTypeId;
        this.name = name;
    }

    public final int getFilterTypeId() {
        return this.filterTypeId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setFilterTypeId(final int filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentFilter)) {
            return false;
        }
        final ContentFilter filter = (ContentFilter) other;
        if (this.id != filter.id) {
            return false;
        }
        return this.filterTypeId == filter.filterTypeId && Intrinsics.areEqual(
                this.name, filter.name);
    }

    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }

    @Override
    public int hashCode() {
        // Example: id 1, type 2 and name "a" give ((1*31)+2)*31 + 97 = 1120.
        return ((Long.hashCode(this.id) * 31) + this.filterTypeId) * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "ContentFilter(id=" + this.id + ", filterTypeId=" + this.filterTypeId + ", name=" + this.name + ")";
    }
}
