package com.torvador.ivs.chat.repository.networking.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the chat token request: which scheduled class and chat room the user joins, as whom.
 */
@Keep
data class AuthenticationBody(
    @SerializedName("schedule_id") val streamScheduleId: String,
    @SerializedName("chat_arn") val chatRoomId: String,
    @SerializedName("attributes") val attributes: AuthenticationAttributes,
    @SerializedName("user_id") val userId: String
)

/**
 * The name and picture that the chat shows beside the user's messages.
 */
@Keep
data class AuthenticationAttributes(
    @SerializedName("username") val username: String,
    @SerializedName("avatar") val avatar: String?
)
