/*
 * Converts the current order's gross amount between decimal major units and whole minor units for
 * card-reader tipping, using the decimal places of the server currency. Tip suggestions, the total
 * and the stored tip all go through the shared OrderModel instance, so each call sees whichever
 * order is current at that moment; the on-device choice is a separate in-memory flag.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import java.math.BigDecimal
import javax.inject.Inject

class TipOnCardReaderHelper
@Inject
constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val remoteConfig: RemoteConfig,
    private val identityModel: IdentityModel,
) {
    private val decimalPlaces
        get() = LocalMoneyFormatUtils.getDecimalPlaces(identityModel.serverCurrencyCode)

    // Truncates rather than rounds: a gross of 12.34 at "0.15" gives 1.8510, shifted two places to
    // 185.10, then 185.
    private fun getRateForPercentage(percentage: String): Int =
        OrderModel
            .Instance()
            .grossAmount
            .multiply(BigDecimal(percentage))
            .movePointRight(decimalPlaces)
            .toInt()

    // Returns minor-unit tips in fixed order: index 0 is 10%, 1 is 15%, 2 is 20%.
    fun getCalculatedRates(): IntArray {
        val calculatedRates = IntArray(3)
        calculatedRates[0] = getRateForPercentage(TEN_PERCENT_STRING)
        calculatedRates[1] = getRateForPercentage(FIFTEEN_PERCENT_STRING)
        calculatedRates[2] = getRateForPercentage(TWENTY_PERCENT_STRING)
        return calculatedRates
    }

    private var showTipOnDevice = false

    // Gross in minor units, e.g. 12.34 with two decimals gives 1234.
    fun getTotalAmount(): Int =
        OrderModel
            .Instance()
            .grossAmount
            .movePointRight(decimalPlaces)
            .toInt()

    fun isTipOnDeviceAvailable(): Boolean {
        if (!remoteConfig.boolForIdentifier("tip_on_solo")) {
            return false
        }

        if (readerPreferencesManager.savedReaderType != Reader.Type.SOLO) {
            return false
        }

        // Only currencies with exactly two decimal places qualify.
        return decimalPlaces == 2
    }

    fun setShowTipOnDevice(showTipOnDevice: Boolean) {
        this.showTipOnDevice = showTipOnDevice
    }

    fun getShowTipOnDevice(): Boolean = showTipOnDevice

    fun setTipAmount(tipAmount: Int) {
        // Reverses the minor-unit conversion, e.g. 185 becomes 1.85.
        OrderModel.Instance().tipAmount = BigDecimal(tipAmount).movePointLeft(decimalPlaces)
    }

    // BigDecimal comparison ignores scale, so 9.99 gives true and 10.00 gives false.
    fun shouldDoSmartTipping(): Boolean =
        OrderModel.Instance().grossAmount < BigDecimal(SMART_TIPPING_THRESHOLD)

    companion object {
        // Strings keep the BigDecimal rates exact, which a double such as 0.1 would not.
        private const val TEN_PERCENT_STRING = "0.10"
        private const val FIFTEEN_PERCENT_STRING = "0.15"
        private const val TWENTY_PERCENT_STRING = "0.20"

        private const val SMART_TIPPING_THRESHOLD = 10
    }
}
