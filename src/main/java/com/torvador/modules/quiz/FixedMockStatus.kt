/*
 * Gson model for one test status entry: state, mapping id, user start time and current time, all
 * nullable strings defaulting to null. Both time values are text, so callers must parse them
 * before doing arithmetic.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockStatus(

    @field:SerializedName("testState")
    val testState: String? = null,

    @field:SerializedName("mappingId")
    val mappingId: String? = null,

    @field:SerializedName("userStartTime")
    val userStartTime: String? = null,

    @field:SerializedName("currentTimeMillis")
    val currentTimeMillis: String? = null
)
