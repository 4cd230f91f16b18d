/*
 * Gson model of a fixed mock registration reply: a success flag, a message and optional status
 * data.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockRegisterResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("data") val data: FixedMockRegisterStatus? = null,
        @SerializedName("message") val message: String
)
