/*
 * Immutable value holding the trending-search request fields, which Gson serializes under the
 * annotated keys. The main constructor uses Kotlin's Intrinsics checks to reject null for every
 * String except categories. The second constructor fills defaults chosen by a bit mask and
 * delegates to the first. equals, hashCode and toString cover all eight fields; categories is the
 * only one handled null-safely.
 */
package app.search;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for trending search. SerializedName sets each serialized key, including the all-lowercase
 * "searchterm".
 */
public final class TrendingSearchPostRequest {
    /**
     * The only field allowed to be null; equals, hashCode and toString each handle that case.
     */
    @SerializedName("categories")
    private final String categories;
    @SerializedName("contentType")
    private final String contentType;
    @SerializedName("courses")
    private final String courses;
    @SerializedName("keyFor")
    private final int keyFor;
    @SerializedName("packageId")
    private final String packageId;
    @SerializedName("primaryFilter")
    private final String primaryFilter;
    @SerializedName("searchterm")
    private final String searchterm;
    @SerializedName("userId")
    private final long userId;

    /**
     * Throws before any field is set if courses, packageId, searchterm, contentType or
     * primaryFilter is null.
     */
    public TrendingSearchPostRequest(String categories, String courses, String packageId,
                                     String searchterm, String contentType,
                                     long userId, int keyFor, String primaryFilter) {
        Intrinsics.checkNotNullParameter(courses, "courses");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(searchterm, "searchterm");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(primaryFilter, "primaryFilter");
        this.categories = categories;
        this.courses = courses;
        this.packageId = packageId;
        this.searchterm = searchterm;
        this.contentType = contentType;
        this.userId = userId;
        this.keyFor = keyFor;
        this.primaryFilter = primaryFilter;
    }

    // Bits of defaultsMask select the default values for userId, keyFor and primaryFilter
    public TrendingSearchPostRequest(String categories, String courses, String packageId, String searchterm, String contentType, long userId, int keyFor, String primaryFilter, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 32 makes userId 0, bit 64 makes keyFor 0, and bit 128 makes primaryFilter "true";
        // other bits and the marker have no effect. For example, mask 160 (32 + 128) keeps keyFor
        // but sends userId 0 and primaryFilter "true".
        this(categories, courses, packageId, searchterm, contentType, (defaultsMask & 32) != 0 ? 0 : userId, (defaultsMask & 64) != 0 ? 0 : keyFor, (defaultsMask & 128) != 0 ? "true" : primaryFilter);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendingSearchPostRequest)) return false;
        TrendingSearchPostRequest that = (TrendingSearchPostRequest) other;
        // areEqual compares null safely, so two requests with null categories can still be equal.
        if (!Intrinsics.areEqual(this.categories, that.categories)) return false;
        if (!Intrinsics.areEqual(this.courses, that.courses)) return false;
        if (!Intrinsics.areEqual(this.packageId, that.packageId)) return false;
        if (!Intrinsics.areEqual(this.searchterm, that.searchterm)) return false;
        if (!Intrinsics.areEqual(this.contentType, that.contentType)) return false;
        if (this.userId != that.userId) return false;
        if (this.keyFor != that.keyFor) return false;
        return Intrinsics.areEqual(this.primaryFilter, that.primaryFilter);
    }

    /**
     * Folds the fields in declaration order with multiplier 31, starting from 0. Only categories
     * needs a null check, because the main constructor rejects null for the other Strings.
     */
    public int hashCode() {
        int result = 0;
        result = 31 * result + (categories == null ? 0 : categories.hashCode());
        result = 31 * result + courses.hashCode();
        result = 31 * result + packageId.hashCode();
        result = 31 * result + searchterm.hashCode();
        result = 31 * result + contentType.hashCode();
        // Long.hashCode mixes the upper and lower 32 bits, so ids that differ only in their high
        // bits still hash differently.
        result = 31 * result + Long.hashCode(userId);
        result = 31 * result + keyFor;
        result = 31 * result + primaryFilter.hashCode();
        return result;
    }

    public String toString() {
        return "TrendingSearchPostRequest(categories=" + categories + ", courses=" + courses +
                ", packageId=" + packageId + ", searchterm=" + searchterm +
                ", contentType=" + contentType + ", userId=" + userId +
                ", keyFor=" + keyFor + ", primaryFilter=" + primaryFilter + ")";
    }
}
