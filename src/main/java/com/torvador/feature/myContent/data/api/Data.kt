/*
 * Gson payload nested under "data" in ChildPackageCategoryResponseDto: packages, category names,
 * the selected category and an optional count; @Keep preserves the class through shrinking for
 * Gson reflection.
 */
package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import app.content.models.LiveClassPackageResponse
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("packages")
    val packages: List<LiveClassPackageResponse>,
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("packagesCount")
    val packagesCount: Int?,
    @SerializedName("selectedCategory")
    val selectedCategory: String
)
