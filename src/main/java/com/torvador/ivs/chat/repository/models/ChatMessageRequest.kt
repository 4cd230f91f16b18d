/*
 * Outgoing chat message for kotlinx.serialization; with no arguments it is a student send-message
 * request with an empty id and empty content.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.torvador.ivs.chat.models.Actions
import com.torvador.ivs.common.enums.UserRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only attributes gets a custom key, "Attributes", and id is the one mutable field.
 */
@Keep
@Serializable
data class ChatMessageRequest(
    var id: String = "",
    val action: String = Actions.SEND_MESSAGE.value,
    val content: String = "",
    val role: String = UserRole.STUDENT.id,
    @SerialName("Attributes")
    val attributes: MessageAttributes = MessageAttributes()
)
