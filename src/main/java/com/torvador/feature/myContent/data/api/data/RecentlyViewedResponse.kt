package com.torvador.feature.myContent.data.api.data

import androidx.annotation.Keep
import hk.c_2

/**
 * Kept from removal and renaming when shrunk. Every field is non-null, and category is a single
 * string.
 */
@Keep
data class RecentlyViewedResponse(
    @c_2("packageId") val packageId: Int,
    @c_2("title") val title: String,
    @c_2("thumbnail") val thumbnail: String,
    @c_2("lastAccessed") val lastAccessed: Long,
    @c_2("category") val category: String,
    @c_2("parentId") val parentId: Int,
    @c_2("expiry") val expiry: Long
)
