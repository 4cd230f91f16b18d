/*
 * Describes one recently viewed package as Gson reads it, with its last access time, category,
 * parent ID and expiry.
 */
package com.torvador.feature.myContent.data.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecentlyViewedResponse(
    @SerializedName("packageId") val packageId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("lastAccessed") val lastAccessed: Long,
    @SerializedName("category") val category: String,
    @SerializedName("parentId") val parentId: Int,
    @SerializedName("expiry") val expiry: Long
)
