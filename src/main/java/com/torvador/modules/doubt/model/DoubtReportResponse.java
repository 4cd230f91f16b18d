/*
 * Response wrapper that holds one ReportFlags object from the JSON "data" field. equals, hashCode
 * and toString all depend on that field alone and ignore the inherited ResponseMetadata state.
 */
package com.torvador.modules.doubt.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import app.model3.ReportFlags;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DoubtReportResponse extends ResponseMetadata {

    @SerializedName("data")
    private ReportFlags data;

    public final ReportFlags getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DoubtReportResponse)) return false;
        DoubtReportResponse reportResponse = (DoubtReportResponse) o;
        // Intrinsics.areEqual is null-safe: two responses with null data are equal, while null
        // against non-null is not.
        if (!Intrinsics.areEqual(this.data, reportResponse.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null data hashes to 0, which is consistent with equals treating two null values as
        // equal.
        return this.data == null ? 0 : this.data.hashCode();
    }

    @Override
    public String toString() {
        return "DoubtReportResponse(data=" + this.data + ")";
    }
}
