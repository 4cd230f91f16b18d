/*
 * Response body whose JSON "data" object holds trending searches and hot-selling packages,
 * extending BaseResponse.
 */
package com.torvador.modules.nativestore.searchNew.repo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoreSearchCommonResponse(
    @SerializedName("data")
    val data: TrendingResponseData
): BaseResponse()
