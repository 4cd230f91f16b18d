/*
 * Gson model for a response whose "data" array is read into a mutable list of
 * LiveClassPackageResponse, alongside the fields BaseResponse supplies.
 */
package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import app.content.models.LiveClassPackageResponse
import com.google.gson.annotations.SerializedName
import com.torvador.modules.nativestore.searchNew.repo.response.BaseResponse

@Keep
data class LIveClassPackageResponseDto(
    @SerializedName("data")
    val data: MutableList<LiveClassPackageResponse>
) : BaseResponse()
