/*
 * Gson model for a continue-learning response; "data" is typed nullable, so callers must handle an
 * absent list of ContinueLearningResponse items.
 */
package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import app.content.models.ContinueLearningResponse
import com.google.gson.annotations.SerializedName
import com.torvador.modules.nativestore.searchNew.repo.response.BaseResponse

@Keep
data class ContinueLearningResponseDto(
    @SerializedName("data")
    val data: MutableList<ContinueLearningResponse>?
) : BaseResponse()
