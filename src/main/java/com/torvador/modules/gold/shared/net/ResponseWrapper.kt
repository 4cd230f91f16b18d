/*
 * Pairs a response status with its payload, kept under code shrinking.
 */
package com.torvador.modules.gold.shared.net

import androidx.annotation.Keep

@Keep
data class ResponseWrapper<out T>(val status: STATUS,val data: T)
