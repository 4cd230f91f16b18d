/*
 * Holds the attributes of a pinned message as Gson reads them: a type that defaults to
 * MessageTypes.MESSAGE, an optional message id and an optional attachment link.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PinnedMessageAttributes(
    @SerializedName("message_type")
    val messageType: String = MessageTypes.MESSAGE.value,
    @SerializedName("message_id")
    val messageId: String? = null,
    @SerializedName("hangOutAttachmentLink")
    val hangOutAttachmentLink: String? = null,
)
