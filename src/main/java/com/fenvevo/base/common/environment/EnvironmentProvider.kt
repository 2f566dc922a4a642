/*
 * Resolves the active backend environment into service URLs and a gRPC security flag, and exposes
 * them as EnvironmentHandler properties. On construction, the lazy key is read from storage or the
 * config default and looked up. setUrls then copies the result into the lateinit properties, so
 * every property is set before the instance is returned. Lookups prefer a serialized map of custom
 * environments in the cache directory, and otherwise read Android resources named from the
 * environment key and a tag. setEnvironment repeats the lookup and copy and then persists the key,
 * but only when the config allows changes.
 */
package com.fenvevo.base.common.environment

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.ConfigProvider
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import javax.inject.Inject

class EnvironmentProvider @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
    private val environmentStorage: EnvironmentStorage,
) : EnvironmentHandler {

    override lateinit var apiBaseUrl: String

    override lateinit var apiDashboardUrl: String

    /**
     * Evaluated once, on first use from init, so later setEnvironment calls do not change it.
     */
    private val environmentKey: String by lazy {
        savedEnvironment
    }

    /**
     * These delegates must stay declared above the init block: property initializers run in source
     * order, so an init placed earlier would read a delegate that is still null.
     */
    private val environment: Environment by lazy {
        getEnvironment(environmentKey)
    }

    override val shopBaseUrl: String
        get() = apiDashboardUrl

    override lateinit var cookieAuthWhiteListedUrls: Array<String>

    override lateinit var environmentName: String

    override lateinit var apiGatewayUrl: String

    override lateinit var receiptsUrl: String

    override lateinit var autoReceiptsUrl: String

    override lateinit var referralsUrl: String

    override lateinit var feesCalculatorUrl: String

    override lateinit var paymentsRegistryUrl: String

    override lateinit var salesforceGatewayUrl: String

    override lateinit var apiTriangleUrl: String

    override lateinit var cardHost: String

    /**
     * This false initializer runs before init, so setUrls overwrites it; if init were moved above
     * this line, the initializer would reset the value to false after setUrls.
     */
    override var secureGrpcConnection: Boolean = false

    override lateinit var marketplaceUrl: String

    override lateinit var supportApiUrl: String

    override lateinit var onlineStoreSsoApiUrl: String

    override lateinit var onlineStoreAdminApiUrl: String

    override lateinit var zReportsBffUrl: String

    override lateinit var payoutSettingsApiUrl: String

    override lateinit var otelCollectorUrl: String

    override lateinit var authUrl: String

    override lateinit var payPalUrl: String

    init {
        setUrls(environment)
    }

    private fun getSettingForEnvironment(environment: String, setting: String): Boolean {
        val resId = getSettingResIdForEnvironment(environment, setting)
        return context.resources.getBoolean(resId)
    }

    private fun getSettingResIdForEnvironment(environment: String, setting: String): Int {
        // For environment "stage" and setting "grpc_connection_secure" this yields
        // "<package>:bool/stage_grpc_connection_secure". getIdentifier returns 0 when no such
        // resource exists, and getBoolean(0) then throws Resources.NotFoundException.
        val name = String.format("%s:%s/%s_%s", context.packageName, "bool", environment, setting)
        return context.resources.getIdentifier(name, null, null)
    }

    private fun getURLResIdForEnvironment(environment: String, urlTag: String): Int {
        // Same scheme for string resources, with a fixed prefix before the environment key and the
        // tag, all joined by underscores.
        val name =
            String.format("%s:%s/sumup_url_%s_%s", context.packageName, "string", environment, urlTag)
        return context.resources.getIdentifier(name, null, null)
    }

    private fun setUrls(environment: Environment) {
        Log.d("Using environment: $environment")
        val sumUpAPIBaseUrl = environment.apiUrl
        environmentName = environment.name
        // The version path is appended with no separator, so apiUrl needs a trailing slash for the
        // segment to start a new path element.
        apiBaseUrl = sumUpAPIBaseUrl + "api/0.1/"
        apiTriangleUrl = sumUpAPIBaseUrl
        apiDashboardUrl = environment.dashboardUrl
        cardHost = environment.cardHost
        secureGrpcConnection = environment.isGrpcSecureConnection
        apiGatewayUrl = environment.apiGatewayUrl
        salesforceGatewayUrl = environment.salesforceGatewayUrl
        paymentsRegistryUrl = environment.paymentsRegistryUrl
        referralsUrl = environment.referralsUrl
        feesCalculatorUrl = environment.feesCalculatorUrl
        receiptsUrl = environment.receiptsUrl
        autoReceiptsUrl = environment.autoReceiptsUrl
        marketplaceUrl = environment.marketplaceUrl
        supportApiUrl = environment.supportApiUrl
        onlineStoreSsoApiUrl = environment.onlineStoreSsoApiUrl
        onlineStoreAdminApiUrl = environment.onlineStoreAdminApiUrl
        zReportsBffUrl = environment.zReportsBffUrl
        payoutSettingsApiUrl = environment.payoutSettingsApiUrl
        otelCollectorUrl = environment.otelCollectorUrl
        authUrl = environment.authUrl
        payPalUrl = environment.payPalUrl

        // The dashboard URL is the only entry, rebuilt on each setUrls call so it follows the
        // current environment.
        cookieAuthWhiteListedUrls = arrayOf(
            apiDashboardUrl
        )
    }

    @Suppress("MagicNumber")
    override val customEnvironments: Map<String, Environment>?
        get() {
            // The file is read again on every access, so each getEnvironment call sees its current
            // contents; a missing file yields null.
            val envFile = File(context.cacheDir, "custom_environments")
            if (!envFile.exists()) {
                return null
            }

            var `in`: FileInputStream? = null
            var o: ObjectInputStream? = null
            try {
                `in` = FileInputStream(envFile.path)
                o = ObjectInputStream(`in`)
                // The cast checks only that the object is a Map; key and value types are erased,
                // so a wrong entry type surfaces only when an element is used. Any read or cast
                // failure is printed and falls through to the null return.
                return o.readObject() as Map<String, Environment>
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (o != null) {
                    try {
                        o.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }

    override val savedEnvironment: String
        get() = environmentStorage.getEnvironmentName() ?: configProvider.defaultEnvironment

    /**
     * Sets the URLs for the specified environment and persists the choice.
     *
     * @param environmentKey the URL set
     */
    override fun setEnvironment(environmentKey: String) {
        check(configProvider.areEnvironmentChangesAllowed) { "Environment changes not allowed" }
        // Persisted only after the lookup succeeds, so an unknown key whose resources are missing
        // is never saved.
        setUrls(getEnvironment(environmentKey))
        environmentStorage.setEnvironmentName(environmentKey)
    }

    @Suppress("SpreadOperator")
    override fun getEnvironment(environmentKey: String): Environment {
        // check custom environments first
        val customEnvironments = customEnvironments
        // A custom entry overrides the resource-based set for the same key.
        return if (customEnvironments != null && customEnvironments.containsKey(environmentKey)) {
            customEnvironments[environmentKey]!!
        } else {
            // Arguments are positional and almost all Strings, so this tag order must match the
            // Environment constructor; a swapped pair compiles and silently swaps two URLs.
            Environment(
                environmentKey,
                getAPIUrlForEnvironment(environmentKey, "api"),
                getAPIUrlForEnvironment(environmentKey, "dashboard"),
                getAPIUrlForEnvironment(environmentKey, "card"),
                getSettingForEnvironment(environmentKey, "grpc_connection_secure"),
                getAPIUrlForEnvironment(environmentKey, "api_gateway"),
                getAPIUrlForEnvironment(environmentKey, "salesforce_gateway"),
                getAPIUrlForEnvironment(environmentKey, "payments_registry"),
                getAPIUrlForEnvironment(environmentKey, "referrals"),
                getAPIUrlForEnvironment(environmentKey, "fees_calculator"),
                getAPIUrlForEnvironment(environmentKey, "receipts"),
                getAPIUrlForEnvironment(environmentKey, "auto_receipts"),
                getAPIUrlForEnvironment(environmentKey, "marketplace"),
                getAPIUrlForEnvironment(environmentKey, "support_api"),
                getAPIUrlForEnvironment(environmentKey, "online_store_sso"),
                getAPIUrlForEnvironment(environmentKey, "online_store_admin"),
                getAPIUrlForEnvironment(environmentKey, "z_reports_bff"),
                getAPIUrlForEnvironment(environmentKey, "payout_settings"),
                getAPIUrlForEnvironment(environmentKey, "otel_collector"),
                getAPIUrlForEnvironment(environmentKey, "auth"),
                getAPIUrlForEnvironment(environmentKey, "paypal"),
            )
        }
    }

    override fun getAPIUrlForEnvironment(environment: String, apiType: String): String {
        // A missing resource gives identifier 0, for which getString throws
        // Resources.NotFoundException.
        return context.getString(getURLResIdForEnvironment(environment, apiType))
    }
}
