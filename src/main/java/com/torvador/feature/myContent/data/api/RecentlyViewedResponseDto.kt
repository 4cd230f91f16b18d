/*
 * Holds the recently viewed entries that Gson fills from the JSON "data" array, alongside whatever
 * fields BaseResponse declares.
 */
package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import com.torvador.feature.myContent.data.api.data.RecentlyViewedResponse
import com.torvador.modules.nativestore.searchNew.repo.response.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class RecentlyViewedResponseDto(
    @SerializedName("data")
    val data: List<RecentlyViewedResponse>
) :
    BaseResponse()
