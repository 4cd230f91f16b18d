/*
 * Gson model for a registration check: a nullable registered flag and mapping id, both defaulting
 * to null.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockRegisteredStatus(

    @field:SerializedName("isRegistered")
    val isRegistered: Boolean? = null,

    @field:SerializedName("mappingId")
    val mappingId: String? = null
)
