/*
 * Request body sending bucket and fileSize under those JSON keys, both as strings.
 */
package com.torvador.modules.storefront.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DTBStateRequest(
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("fileSize")
    val fileSize: String
)
