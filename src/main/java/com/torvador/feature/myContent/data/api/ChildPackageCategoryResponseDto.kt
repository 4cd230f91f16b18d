/*
 * Gson model for a response whose "data" object holds packages, categories and a selected
 * category, plus BaseResponse fields.
 */
package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torvador.modules.nativestore.searchNew.repo.response.BaseResponse

@Keep
data class ChildPackageCategoryResponseDto(
    @SerializedName("data")
    val data: Data

) : BaseResponse()
