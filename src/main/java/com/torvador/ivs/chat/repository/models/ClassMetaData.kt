/*
 * Gson fills these fields from snake_case JSON keys; all are nullable, so a missing key yields
 * null.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Toggle fields are typed Int?, so Gson expects numeric JSON values there, not booleans.
 */
@Keep
data class ClassMetaData(
    @field:c_2("channel_playbackUrl") val streamingUrl: String?,
    @field:c_2("chat_arn") val chatRoomId: String?,
    @field:c_2("audio_on") val isAudioEnable: Int?,
    @field:c_2("video_on") val isVideoEnable: Int?,
    @field:c_2("screenshare_on") val isScreenShareEnabled: Int?,
    @field:c_2("chat_on") val isChattingEnabled: Int?,
    @field:c_2("private_mode") val isPrivateModeEnabled: Int?,
    @field:c_2("pinned_messages") val pinnedMessagesData : PinnedMessageData?
)
