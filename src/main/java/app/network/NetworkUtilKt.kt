/*
 * Reports whether an active network can carry traffic. On Android N and later it checks transport
 * capabilities, and on older versions it uses the deprecated connected flag.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun isOnline(context: Context): Boolean {
    return context.isNetworkAvailable()
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            // A missing active network or missing capabilities gives false rather than an error.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            capabilities.hasInternetTransport()
        }
        else -> {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null networkInfo is not equal to true, so it gives false.
            @Suppress("DEPRECATION")
            networkInfo?.isConnected == true
        }
    }
}

fun NetworkCapabilities.hasInternetTransport(): Boolean {
    // This checks only the transport type, not whether the network was validated, and only Wi-Fi,
    // cellular or Ethernet count.
    return hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
