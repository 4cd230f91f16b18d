/*
 * Search suggestion reply that adds a product payload under the data key to the base flag and
 * text. Each way of building it passes mask 3 to the base, so success starts true and the response
 * text empty until Gson overwrites the fields. Equality and hashing look only at data, so two
 * instances with the same payload but different success or response values compare equal.
 */
package com.torvador.modules.nativestore.searchNew.repo.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import store.model.StoreProductResponse;

public final class SearchSuggestionResponse extends BaseResponse {
    @SerializedName("data")
    private final StoreProductResponse data;

    /**
     * Mask 1 leaves data null.
     */
    public SearchSuggestionResponse() {
        this(null, 1, null);
    }

    public SearchSuggestionResponse(StoreProductResponse storeProductResponse) {
        super(false, null, 3, null);
        this.data = storeProductResponse;
    }

    public SearchSuggestionResponse(StoreProductResponse storeProductResponse, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : storeProductResponse);
    }

    public final StoreProductResponse getData() {
        return this.data;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchSuggestionResponse) {
                SearchSuggestionResponse searchSuggestionResponse = (SearchSuggestionResponse) obj;
                if (!Intrinsics.areEqual(this.data, searchSuggestionResponse.data)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * A null payload hashes to 0, in line with equals treating two null payloads as equal.
     */
    public int hashCode() {
        StoreProductResponse storeProductResponse = this.data;
        return storeProductResponse == null ? 0 : storeProductResponse.hashCode();
    }

    public String toString() {
        return "ResponseSearchSuggestion(data=" + this.data + ")";
    }
}
