/*
 * Cancels an affiliate call from an activity when the API level is too low or the user is not
 * logged in.
 */
package com.fenvevo.base.common.affiliate

import android.app.Activity

interface AffiliateHelper {
    fun cancelAffiliateCallAPILevelTooLow(activity: Activity)
    fun cancelAffiliateCallNotLoggedIn(activity: Activity, errorMessage: String)
}
