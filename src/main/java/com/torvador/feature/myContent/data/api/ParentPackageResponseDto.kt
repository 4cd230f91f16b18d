/*
 * Gson model for a response whose "data" array is read into a read-only list of
 * ParentPackageResponse, alongside the fields BaseResponse supplies.
 */
package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torvador.feature.myContent.data.api.data.ParentPackageResponse
import com.torvador.modules.nativestore.searchNew.repo.response.BaseResponse

@Keep
data class ParentPackageResponseDto(
    @SerializedName("data")
    val data: List<ParentPackageResponse>
) : BaseResponse()
