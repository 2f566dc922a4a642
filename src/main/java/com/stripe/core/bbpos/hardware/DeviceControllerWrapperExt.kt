@file:JvmName("DeviceControllerWrapperExt")

package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.jvmcore.hardware.emv.AccountType

/** BBPOS numbers the account types in the order of [AccountType]. */
fun DeviceControllerWrapper.selectAccountType(accountType: AccountType) = selectAccountType(accountType.ordinal)
