/*
 * Account and business details of the current user; every field except merchantEmail and
 * pricesIncludeTaxes may be null.
 */
package com.fenvevo.base.common.config

interface UserDetailsProvider {

    val currencyCode: String?

    val businessName: String?

    val merchantCode: String?

    val landline: String?

    val mobilePhone: String?

    val merchantEmail: String

    val businessCountryCode: String?

    val pricesIncludeTaxes: Boolean
}
