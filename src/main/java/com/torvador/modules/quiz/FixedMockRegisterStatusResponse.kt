/*
 * Gson wrapper for a list of registered-status entries, where the data may be null.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockRegisterStatusResponse(
        @SerializedName("data") val data: List<FixedMockRegisteredStatus>? = null
)
