/*
 * Closed set of build flavors that ConfigProvider derives from the application id.
 */
package com.fenvevo.base.common.config

sealed class BuildFlavor {
    object Unknown : BuildFlavor()
    object Beta : BuildFlavor()
    object Register : BuildFlavor()
    object DHL : BuildFlavor()
    object Dev0 : BuildFlavor()
    object Dodo : BuildFlavor()
    object Kiwi : BuildFlavor()
}
