/*
 * Gson-mapped BaseResponse whose "data" field holds optional ClassMetaData.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class StreamingResponse(
    @c_2("data") val classMetaData: ClassMetaData?
) : BaseResponse()
