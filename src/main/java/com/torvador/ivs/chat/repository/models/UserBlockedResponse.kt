/*
 * Gson-mapped BaseResponse giving the "userBlocked" flag as isUserBlocked.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class UserBlockedResponse(
    @c_2("userBlocked") val isUserBlocked: Boolean
) : BaseResponse()
