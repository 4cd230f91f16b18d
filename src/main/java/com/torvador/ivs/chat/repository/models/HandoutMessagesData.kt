/*
 * Holds one handout message decoded by Gson; the JSON keys "comment" and "username" land in
 * message and teacherName.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, so an absent or null key leaves that property null.
 */
@Keep
data class HandoutMessagesData(
    @SerializedName("scheduled_id")
    val scheduledId: Int?,
    @SerializedName("teacher_id")
    val teacherId: Int?,
    @SerializedName("comment")
    val message: String?,
    @SerializedName("message_id")
    val messageId: String?,
    @SerializedName("handout_link")
    val handoutLink: String?,
    @SerializedName("username")
    val teacherName: String?
)
