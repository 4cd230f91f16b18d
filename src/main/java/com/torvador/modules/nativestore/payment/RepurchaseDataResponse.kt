/*
 * Repurchase reply holding a required response string and nullable success, message and data.
 */
package com.torvador.modules.nativestore.payment

import androidx.annotation.Keep

@Keep
data class RepurchaseDataResponse(
    val success: Boolean?,
    val message: String?,
    val response: String,
    val data: RepurchaseData?
)
