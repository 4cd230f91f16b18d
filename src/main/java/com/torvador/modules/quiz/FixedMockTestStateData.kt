/*
 * Gson model for a test-state reply. Mapping id and state are non-nullable with no defaults, so
 * code that builds one must supply them. Remaining time, the signed upload and download URLs and
 * the new token may each be null.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torvador.modules.storefront.PostURLRoot

@Keep
data class FixedMockTestStateData(
    @field:SerializedName("mappingId")
    val mappingId: String,
    @field:SerializedName("testState")
    val testState: String,
    @field:SerializedName("userRemainingTime")
    val userRemainingTime: Long?,
    @field:SerializedName("postSignedUrl")
    val postSignedUrl: PostURLRoot?,
    @field:SerializedName("getSignedUrl")
    val getSignedUrl: String?,
    @field:SerializedName("jwtTokenNew")
    val jwtTokenNew: String?,
)
