/*
 * Gson request body for a signed URL; fileSizeInBytes serializes under the JSON key fileBytes.
 */
package com.torvador.modules.doubt.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignedUrlRequestModel(
    @SerializedName("fileName") val fileName: String,
    @SerializedName("bucket") val bucket: String,
    @SerializedName("fileBytes") val fileSizeInBytes: Long
)
