/*
 * Wraps an Environment whose Armada API URL is fixed when the Environment is built.
 */
package com.stripe.jvmcore.environment

/** The API environment the SDK talks to. */
class EnvironmentProvider(val environment: Environment) {

    class Environment(private val armadaApiUrl: String) {
        fun getArmadaApiUrl(): String = armadaApiUrl
    }
}
