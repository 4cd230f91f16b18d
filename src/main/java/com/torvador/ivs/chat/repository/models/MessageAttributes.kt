/*
 * Carries the string attributes attached to a chat message and serializes them with
 * kotlinx.serialization. Only the message type and message ID use snake_case keys, and the flags
 * are stored as "true"/"false" strings.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MessageAttributes(

    @SerialName("message_type") val messageType: String = MessageTypes.MESSAGE.value,

    @SerialName("message_id") val messageId: String? = null,

    val hangOutAttachmentLink: String? = null,

    val username: String? = null,

    val role: String? = null,

    val UserId: String? = null,

    val canChatPrivately: String = "true",

    val privateModeMessage: String = "false",

    val replyMessageId: String? = null,

    val replyMessage: String? = null,

    val student_userID: String?= null,

    val student_name: String?=null,

    val student_avatar: String?=null,

    val random_id: String? = null,

    val same_user_random_Id: String? = null

) {
    /**
     * Returns true for null, "" or "Undefined" in any letter case, so "undefined" counts as empty
     * but "Undefined " with a trailing space does not.
     */
    fun isAttachmentLinkIsEmptyOrNull(): Boolean = (hangOutAttachmentLink.isNullOrEmpty()
            || (hangOutAttachmentLink?.equals(DEFAULT_STRING, ignoreCase = true) == true))

    companion object {
        // Placeholder that the attachment check treats as an empty link.
        private const val DEFAULT_STRING = "Undefined"
    }
}
