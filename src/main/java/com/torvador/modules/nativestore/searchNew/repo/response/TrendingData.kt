/*
 * One trending search term, read from the JSON "key" field.
 */
package com.torvador.modules.nativestore.searchNew.repo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrendingData(
    @SerializedName("key")
    val key: String,
)
