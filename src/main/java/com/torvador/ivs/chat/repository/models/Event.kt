package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The envelope of every chat socket frame: its Type (MESSAGE, EVENT or ERROR), and for events the
 * EventName, for errors the ErrorCode and ErrorMessage. An unknown type or name decodes to null.
 */
@Keep
@Serializable
data class Event(
    @SerialName("Type") @Serializable(with = EventTypeSerializer::class)
    val eventType: EventTypes? = null,
    @SerialName("EventName") @Serializable(with = EventNameSerializer::class)
    val eventName: EventNames? = null,
    @SerialName("ErrorCode") val errorCode: Int? = null,
    @SerialName("ErrorMessage") val errorMessage: String? = null
)

/** Reads an EventTypes by its wire value. */
object EventTypeSerializer : KSerializer<EventTypes?> {
    override val descriptor = PrimitiveSerialDescriptor("EventTypes", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): EventTypes? =
        decoder.decodeString().let { s -> EventTypes.values().firstOrNull { it.value == s } }
    override fun serialize(encoder: Encoder, value: EventTypes?) =
        encoder.encodeString(value?.value ?: "")
}

/** Reads an EventNames by its wire value (e.g. "aws:DELETE_MESSAGE"). */
object EventNameSerializer : KSerializer<EventNames?> {
    override val descriptor = PrimitiveSerialDescriptor("EventNames", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): EventNames? =
        decoder.decodeString().let { s -> EventNames.values().firstOrNull { it.value == s } }
    override fun serialize(encoder: Encoder, value: EventNames?) =
        encoder.encodeString(value?.value ?: "")
}
