/*
 * Lets JavaScript save the right-to-left choice through WixI18n. The method only stores the flag
 * and resolves nothing back.
 */
package com.alrolio.nativecomponents.i18n

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class WixRTLModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    @ReactMethod
    fun saveRTL(rtl: Boolean) {
        WixI18n.saveRTL(reactApplicationContext, rtl)
    }

    override fun getName(): String {
        return "WixRTLModule"
    }
}
