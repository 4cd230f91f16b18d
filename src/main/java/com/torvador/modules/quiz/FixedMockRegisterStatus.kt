/*
 * Gson model holding one flag read from the isAlreadyRegistered field.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockRegisterStatus(
        @SerializedName("isAlreadyRegistered") val isAlreadyRegistered: Boolean
)
