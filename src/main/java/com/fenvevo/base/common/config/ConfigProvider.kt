/*
 * Exposes build settings and derives the build flavor and its boolean shortcuts from the
 * application id; only isAppInBackground is writable.
 */
package com.fenvevo.base.common.config

interface ConfigProvider {

    val applicationId: String

    val isInternalBuild: Boolean

    val isSdk: Boolean

    val areEnvironmentChangesAllowed: Boolean

    val defaultEnvironment: String

    /**
     * Recomputed on each read; the checks run in this order and the first match wins, so an id
     * containing both beta and kiwi yields Beta.
     */
    val buildFlavor: BuildFlavor
        get() = when {
            applicationIdContains("beta") -> BuildFlavor.Beta
            applicationIdContains("register") -> BuildFlavor.Register
            applicationIdContains("dhl") -> BuildFlavor.DHL
            applicationIdContains("dev0") -> BuildFlavor.Dev0
            applicationIdContains("kiwi") -> BuildFlavor.Kiwi
            applicationIdContains("dodo") -> BuildFlavor.Dodo
            else -> BuildFlavor.Unknown
        }

    val isBetaApp: Boolean
        get() = buildFlavor == BuildFlavor.Beta

    val isRegisterApp: Boolean
        get() = buildFlavor == BuildFlavor.Register

    val isDhlApp: Boolean
        get() = buildFlavor == BuildFlavor.DHL

    /**
     * True only for the Dev0, Dodo and Kiwi flavors.
     */
    val isDebugBuild: Boolean
        get() = isDev0 || isDodo || isKiwi

    val isDev0: Boolean
        get() = buildFlavor == BuildFlavor.Dev0

    val isDodo: Boolean
        get() = buildFlavor == BuildFlavor.Dodo

    val isKiwi: Boolean
        get() = buildFlavor == BuildFlavor.Kiwi

    var isAppInBackground: Boolean

    /**
     * Matches ignoring case, so an id containing Register still counts as register.
     */
    private fun applicationIdContains(substring: String): Boolean {
        return applicationId.contains(substring, true)
    }
}
