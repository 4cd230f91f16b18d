package store.model;

import com.torvador.modules.nativestore.model.FacetsData;
import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data model for the API response containing a list of store products,
 * facet metadata, and total count.
 *
 * Maps to the JSON fields "packages", "count" and "primaryFacets".
 */
public final class StoreProductResponse {

    /**
     * The list of store products, mapped from JSON field "packages".
     */
    @SerializedName("packages")
    private final List<ProductData> products;

    /**
     * Total item count.
     */
    @SerializedName("count")
    private final int count;

    /**
     * Facet metadata for the search/filter UI.
     */
    @SerializedName("primaryFacets")
    private final FacetsData facets;

    public StoreProductResponse(List<ProductData> products,
                                int count,
                                FacetsData facets) {
        this.products = products;
        this.count = count;
        this.facets = facets;
    }

    /**
     * Leaves products and facets null and count at 0, so both getters may return null.
     */
    public StoreProductResponse() {
        this(null, 0, null);
    }

    /**
     * @return facets metadata (may be null)
     */
    public FacetsData getFacets() {
        return facets;
    }

    /**
     * @return list of store products (may be null)
     */
    public List<ProductData> getProducts() {
        return products;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoreProductResponse)) return false;
        StoreProductResponse storeProductResponse = (StoreProductResponse) o;
        if (!Intrinsics.areEqual(products, storeProductResponse.products)) return false;
        if (count != storeProductResponse.count) return false;
        if (!Intrinsics.areEqual(facets, storeProductResponse.facets)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0. count has no getter but still takes part in equals and hashCode.
        int result = products == null ? 0 : products.hashCode();
        result = result * 31 + count;
        result = result * 31 + (facets == null ? 0 : facets.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The labels in this text differ from the field names, so search logs by these labels.
        return "StoreProductDataArray(packageEsEntity=" + products + ", count=" + count + ", facetsList=" + facets + ")";
    }
}
