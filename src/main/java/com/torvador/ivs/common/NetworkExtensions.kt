package com.torvador.ivs.common

import android.content.Context
import app.network.isNetworkAvailable

/** Whether the device has a usable connection; without a context, false. */
fun Context?.isConnected(): Boolean = this?.isNetworkAvailable() ?: false
