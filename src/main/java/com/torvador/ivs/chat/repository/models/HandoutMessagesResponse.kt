/*
 * Wraps the handout message list found under the JSON "data" key, and extends BaseResponse.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * handoutMessagesDataList stays null when the payload has no "data" key.
 */
@Keep
data class HandoutMessagesResponse(
    @SerializedName("data")
    val handoutMessagesDataList: List<HandoutMessagesData>?
) : BaseResponse()
