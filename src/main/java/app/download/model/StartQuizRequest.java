/*
 * Immutable request body carrying a package id and a mapping id, serialized by Gson under the same
 * key names and compared by value. Both ids must be non-null when the object is built.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StartQuizRequest {
    @SerializedName("packageId")
    private final String packageId;

    @SerializedName("mappingId")
    private final String mappingId;

    public StartQuizRequest(String packageId, String mappingId) {
        // Failing here keeps both fields non-null, which hashCode relies on when it calls hashCode
        // on them with no null check.
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(mappingId, "mappingId");
        this.packageId = packageId;
        this.mappingId = mappingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof StartQuizRequest))
            return false;
        StartQuizRequest that = (StartQuizRequest)other;
        if (!Intrinsics.areEqual(packageId, that.packageId)) {
            return false;
        } else if (!Intrinsics.areEqual(mappingId, that.mappingId)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For packageId "a" (hash 97) and mappingId "b" (hash 98) this gives 97*31+98 = 3105.
        return packageId.hashCode() * 31 + mappingId.hashCode();
    }

    @Override
    public String toString() {
        return "StartQuizRequest(packageId=" + packageId + ", mappingId=" + mappingId + ")";
    }
}
