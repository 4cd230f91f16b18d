/*
 * Gson model of an authentication reply that maps JSON keys such as chat_status onto fields; only
 * chatStatus has no default.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AuthResponseData(
    @c_2("success")
    val success: Boolean = true,

    @c_2("message")
    val message: String = "",

    @c_2("chat_status")
    val chatStatus: Int?,

    @c_2("data")
    val data: String = ""
)
