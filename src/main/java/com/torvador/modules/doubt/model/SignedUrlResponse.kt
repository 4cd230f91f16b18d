/*
 * Gson-mapped signed URL response nested as data.response, holding signedUrl and tempS3Url; every
 * level is nullable, so callers must null-check each step.
 */
package com.torvador.modules.doubt.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignedUrlResponse(
    @SerializedName("data") val data: Data?
)
{
    @Keep
    data class Data(@SerializedName("response") val response : Response?)
    {
        @Keep
       data class Response (
           @SerializedName("signedUrl") val signedUrl: String?,
           @SerializedName("tempS3Url") val tempS3Url: String?
       )
    }
}
