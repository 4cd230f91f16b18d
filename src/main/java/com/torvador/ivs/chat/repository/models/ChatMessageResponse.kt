/*
 * Models one chat event decoded from JSON with capitalized keys such as "Type" and "Sender", plus
 * local display state that is never serialized.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Transient defaults run on every construction, decoding included, so timeStamp is local creation
 * time and the derived flags reflect content and attributes only as first passed; later changes to
 * content do not update them.
 */
@Serializable
@Keep
data class ChatMessageResponse(

    @SerialName("Type")
    var eventType: String = EventTypes.MESSAGE.value,

    @SerialName("Id")
    val id: String = "",

    @SerialName("RequestId")
    val requestId: String = "",

    @SerialName("Content")
    var content: String = "",

    @SerialName("Attributes")
    val attributes: MessageAttributes? = null,

    @SerialName("Sender")
    var sender: Sender = Sender(),

    @Transient
    val timeStamp: Long = Date().time,

    @Transient
    var isCurrentActiveUser: Boolean = false,

    @Transient
    var isNewMessage: Boolean = false,

    @Transient
    var isRepliedMessageReference: Boolean = false,

    @Transient
    var isJoinedOrLeftMessage: Boolean = content == "Joined" || content == "Left",

    @Transient
    var viewType: MessageViewType = if (attributes?.messageType == MessageTypes.PRIVATE_MESSAGE.value) {
        /**
         * Chosen only when attributes exist and their messageType matches the private-message
         * value.
         */
        MessageViewType.PRIVATE_MESSAGE
    } else {
        // Null attributes land here too.
        MessageViewType.MESSAGE
    },
) {

    // A message counts as expired once it is older than 20 seconds.
    fun isExpired() = Date().time - timeStamp > 20000L

    // False whenever the decoded JSON had no "Attributes" value.
    fun hasAttributes() = attributes != null
}
