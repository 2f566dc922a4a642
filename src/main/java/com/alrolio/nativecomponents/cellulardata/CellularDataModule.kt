/*
 * Tells JavaScript whether the device has a connected mobile network. It goes through every
 * network the ConnectivityManager lists and checks the first one whose legacy type is mobile.
 */
package com.alrolio.nativecomponents.cellulardata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

internal class CellularDataModule(private val context: ReactApplicationContext) :
    ReactContextBaseJavaModule() {

    override fun getName(): String {
        return "CellularData"
    }

    @ReactMethod
    fun isCellularDataEnabled(promise: Promise?) {
        // Stays false if the service is missing, if there are no networks, or if none of them is
        // of mobile type.
        var isEnabled = false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        for (network: Network in connectivityManager?.allNetworks.orEmpty()) {
            val networkInfo = connectivityManager?.getNetworkInfo(network)
            if (networkInfo?.type == ConnectivityManager.TYPE_MOBILE) {
                isEnabled = networkInfo.isConnected
                // Only the first mobile network found decides the answer, and later ones are never
                // checked.
                break
            }
        }

        promise?.resolve(isEnabled)
    }
}
