/*
 * Envelope whose "data" array decodes into FixedMockStatus entries. The list defaults to null.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockStatusResponse(
    @SerializedName("data")
    val data: List<FixedMockStatus>? = null
)
