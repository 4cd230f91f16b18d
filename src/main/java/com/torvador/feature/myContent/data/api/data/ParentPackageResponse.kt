package com.torvador.feature.myContent.data.api.data

import androidx.annotation.Keep
import hk.c_2

/**
 * Kept from removal and renaming when shrunk. The "published" key maps to isPublished. Only
 * childPackages, createdAt and both category lists may be null.
 */
@Keep
data class ParentPackageResponse(
    @c_2("packageId") val packageId: Int,
    @c_2("title") val title: String,
    @c_2("thumbnail") val thumbnail: String,
    @c_2("childPackages") val childPackages: List<Int>?,
    @c_2("expired") val expired: Boolean,
    @c_2("expiry") val expiry: Long,
    @c_2("parent") val parent: Boolean,
    @c_2("published") val isPublished: Boolean,
    @c_2("createdAt") val createdAt: Long?,
    @c_2("categories") val categories: List<String>?,
    @c_2("packageCategories") val packageCategories: List<String>?,
    @c_2("repurchased") val repurchased: Boolean
)
