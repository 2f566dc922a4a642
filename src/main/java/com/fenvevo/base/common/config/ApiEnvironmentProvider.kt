/*
 * Declares read-only URL settings that an environment implementation must supply.
 */
package com.fenvevo.base.common.config

interface ApiEnvironmentProvider {

    val dashboardUrl: String

    val referralsUrl: String

    val onlineStoreSsoUrl: String

    val onlineStoreAdminUrl: String
}
