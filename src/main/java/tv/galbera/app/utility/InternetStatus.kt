package tv.galbera.app.utility

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the device has a connected network.
 */
fun checkInternetStatus(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Gives false when there is no active network.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
