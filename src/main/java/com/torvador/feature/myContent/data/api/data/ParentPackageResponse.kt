/*
 * Describes one package as Gson reads it from JSON: flags for expiry, publishing, parent status
 * and repurchase, a numeric expiry, and optional child package IDs, creation time and category
 * lists.
 */
package com.torvador.feature.myContent.data.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParentPackageResponse(
    @SerializedName("packageId") val packageId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("childPackages") val childPackages: List<Int>?,
    @SerializedName("expired") val expired: Boolean,
    @SerializedName("expiry") val expiry: Long,
    @SerializedName("parent") val parent: Boolean,
    @SerializedName("published") val isPublished: Boolean,
    @SerializedName("createdAt") val createdAt: Long?,
    @SerializedName("categories") val categories: List<String>?,
    @SerializedName("packageCategories") val packageCategories: List<String>?,
    @SerializedName("repurchased") val repurchased: Boolean
)
