/*
 * Gson model of a minimal reply that carries only the success flag and message keys.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class BaseResponseData(
    @c_2("success")
    val success: Boolean = true,

    @c_2("message")
    val message: String = "",
)
