/*
 * Gson model wrapping a single ManageExamResponse object, not a list, under the "data" key, plus
 * BaseResponse fields.
 */
package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import app.content.models.ManageExamResponse
import com.google.gson.annotations.SerializedName
import com.torvador.modules.nativestore.searchNew.repo.response.BaseResponse

@Keep
data class ManageExamResponseDto(
    @SerializedName("data")
    val data: ManageExamResponse
) : BaseResponse()
