/*
 * Unlike the list envelopes, this one holds a single FixedMockTestStateData under "data", null by
 * default.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockTestStateResponse(
    @SerializedName("data")
    val data: FixedMockTestStateData? = null
)
