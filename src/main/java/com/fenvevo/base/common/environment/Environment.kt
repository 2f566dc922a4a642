/*
 * Bundles one named set of backend endpoints and a gRPC security flag into a serializable value.
 */
package com.fenvevo.base.common.environment

import java.io.Serializable

data class Environment(
    val name: String,
    val apiUrl: String,
    val dashboardUrl: String,
    val cardHost: String,
    @get:JvmName("isGrpcSecureConnection")
    val isGrpcSecureConnection: Boolean,
    val apiGatewayUrl: String,
    val salesforceGatewayUrl: String,
    val paymentsRegistryUrl: String,
    val referralsUrl: String,
    val feesCalculatorUrl: String,
    val receiptsUrl: String,
    val autoReceiptsUrl: String,
    val marketplaceUrl: String,
    val supportApiUrl: String,
    val onlineStoreSsoApiUrl: String,
    val onlineStoreAdminApiUrl: String,
    val zReportsBffUrl: String,
    val payoutSettingsApiUrl: String,
    val otelCollectorUrl: String,
    val authUrl: String,
    val payPalUrl: String
) : Serializable {
    /**
     * Kept out of the constructor, so equals, hashCode, toString and copy ignore it, and each copy
     * starts as false.
     */
    var isCustom = false
}
