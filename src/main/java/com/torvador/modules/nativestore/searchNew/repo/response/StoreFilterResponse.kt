/*
 * Response body whose JSON "data" object is parsed into FacetsData, extending the shared
 * BaseResponse type.
 */
package com.torvador.modules.nativestore.searchNew.repo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torvador.modules.nativestore.model.FacetsData

@Keep
data class StoreFilterResponse(
    @SerializedName("data")
    val data: FacetsData
): BaseResponse()
