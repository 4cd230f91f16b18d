/*
 * Holds the "data" object of a batch facets JSON response, filled by Gson through the annotated
 * field. Equality, hash and string form all depend on that one field.
 */
package app.mycontent.batches;

import com.google.gson.annotations.SerializedName;

import com.torvador.feature.myContent.data.batch.Data;

import kotlin.jvm.internal.Intrinsics;

public final class BatchFacetsResponse {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BatchFacetsResponse)) return false;
        final BatchFacetsResponse other = (BatchFacetsResponse) o;
        // Intrinsics.areEqual treats two null data fields as equal.
        if (!Intrinsics.areEqual(this.data, other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final Object $data = this.data;
        // Null data hashes to 0, keeping hashCode consistent with equals.
        return $data == null ? 0 : $data.hashCode();
    }

    @Override
    public String toString() {
        return "BatchFacetsResponse(data=" + data + ")";
    }
}
