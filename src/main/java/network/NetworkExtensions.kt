package network

import android.content.Context
import app.network.isNetworkAvailable

/** Whether the device has a usable connection (Wi-Fi, cellular or Ethernet). */
val Context.isConnected: Boolean get() = isNetworkAvailable()
