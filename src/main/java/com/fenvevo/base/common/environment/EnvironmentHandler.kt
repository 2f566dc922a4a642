/*
 * Declares how code reads and switches the active environment through keyed lookup and selection,
 * plus mutable per-service endpoint properties. Most of these properties mirror Environment's
 * fields, while a few, such as the triangle URL and the cookie whitelist, have no Environment
 * counterpart.
 */
package com.fenvevo.base.common.environment

interface EnvironmentHandler {
    val savedEnvironment: String

    /**
     * Nullable, so callers must cope with no custom map.
     */
    val customEnvironments: Map<String, Environment>?

    fun getEnvironment(environmentKey: String): Environment?

    fun setEnvironment(environmentKey: String)

    var environmentName: String

    var apiBaseUrl: String

    var apiDashboardUrl: String

    var apiGatewayUrl: String
    var supportApiUrl: String

    var secureGrpcConnection: Boolean

    var cardHost: String

    var salesforceGatewayUrl: String

    var paymentsRegistryUrl: String

    var receiptsUrl: String

    var autoReceiptsUrl: String

    var payPalUrl: String

    var referralsUrl: String

    var feesCalculatorUrl: String

    var marketplaceUrl: String

    var apiTriangleUrl: String

    fun getAPIUrlForEnvironment(environment: String, apiType: String): String

    val shopBaseUrl: String

    var cookieAuthWhiteListedUrls: Array<String>

    var onlineStoreSsoApiUrl: String

    var onlineStoreAdminApiUrl: String

    var zReportsBffUrl: String

    var payoutSettingsApiUrl: String
    var otelCollectorUrl: String

    var authUrl: String
}
