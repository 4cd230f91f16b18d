/*
 * Search payload pairing trending search terms with hot-selling products, mapped from the JSON
 * "trendingSearch" and "hotSellingPackages" arrays, each product parsed as ProductData.
 */
package com.torvador.modules.nativestore.searchNew.repo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrendingResponseData(
    @SerializedName("trendingSearch")
    val trendingSearch: List<TrendingData>,
    @SerializedName("hotSellingPackages")
    val hotSellingPackages: List<ProductData>
)
