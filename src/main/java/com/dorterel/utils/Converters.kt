/*
 * Turns Stripe Terminal SDK objects into values the React Native bridge can carry. Charges become
 * a WritableNativeArray of maps. Readers, software updates, T2PSupport status and a Bluetooth flag
 * become WritableNativeMaps, and SDK error codes become LocalErrors. Reader data takes two steps:
 * fromReaderToReaderWithDefaults fills missing fields into a ReadersWithDefaults, then
 * fromReaderToNativeMap flattens that into four keys. Every function is a pure conversion on a
 * stateless object, so calls need no order, and nullable inputs give null maps or, for charges, an
 * empty array.
 */
package com.dorterel.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.model.LocalErrors
import com.dorterel.model.ReaderType
import com.dorterel.model.ReadersWithDefaults
import com.dorterel.model.T2PSupport
import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode.*

/**
 * @suppress
 */
object Converters {

    // Renames the SDK's snake_case type names to camelCase; any other name, including null when
    // the charge has no payment method details, becomes "N/A".
    private fun fromChargePaymentMethodDetailsTypeNameToPaymentType(typeName: String?): String {
        return when (typeName) {
            "card_present" -> "cardPresent"
            "interac_present" -> "interacPresent"
            else -> "N/A"
        }
    }

    // A null list yields an empty native array rather than null, so callers always get an array;
    // each charge becomes one map with the same six keys, in list order.
    fun fromChargesToChargesDto(charges: List<Charge>?): WritableNativeArray {
        return if (charges != null) {
            // originalDataAsString holds the Charge's own toString text alongside the picked
            // fields.
            val chargeArray: List<Map<String, Any?>> =
                charges.map { charge: Charge ->
                    mapOf(
                        "stripeId" to charge.id,
                        "status" to charge.status,
                        "paymentMethodType" to fromChargePaymentMethodDetailsTypeNameToPaymentType(
                            charge.paymentMethodDetails?.type?.typeName
                        ),
                        "currency" to charge.currency,
                        "calculatedStatementDescriptor" to charge.calculatedStatementDescriptor,
                        "originalDataAsString" to charge.toString(),
                    )
                }
            Arguments.makeNativeArray(chargeArray)
        } else {
            Arguments.makeNativeArray(emptyList<Any>())
        }
    }

    // Fills fields the SDK may leave null: a reader with no serial number and no battery reading
    // becomes serialNumber "N/A" and batteryLevel 1.0, while the software version is passed on
    // without a default.
    fun fromReaderToReaderWithDefaults(reader: Reader): ReadersWithDefaults {
        val serialNumber = reader.serialNumber ?: "N/A"
        val batteryLevel = reader.batteryLevel ?: 1.0f
        // Only the ReaderType's stringName is kept, so JavaScript sees the local naming rather
        // than the SDK enum.
        val readerType = getReaderType(reader.deviceType)

        return ReadersWithDefaults(
                serialNumber = serialNumber,
                batteryLevel = batteryLevel,
                deviceSoftwareVersion = reader.softwareVersion,
                deviceType = readerType.stringName
        )
    }

    // Flattens the defaulted reader into four keys matching the ReadersWithDefaults fields; a null
    // input returns null, not an empty map.
    fun fromReaderToNativeMap(from: ReadersWithDefaults?): WritableNativeMap? {
        return if (from != null) Arguments.makeNativeMap(mapOf(
                "serialNumber" to from.serialNumber,
                "batteryLevel" to from.batteryLevel,
                "deviceSoftwareVersion" to from.deviceSoftwareVersion,
                "deviceType" to from.deviceType
        )) else null
    }

    // Chains both reader steps one level deep, e.g. {"connectedReader": {"serialNumber": ...,
    // "batteryLevel": ..., "deviceSoftwareVersion": ..., "deviceType": ...}}; with no reader the
    // whole result is null.
    fun fromConnectedReaderToNativeMap(from: Reader?): WritableNativeMap? {
        return if (from != null) Arguments.makeNativeMap(mapOf(
                "connectedReader" to fromReaderToNativeMap(fromReaderToReaderWithDefaults(from))
        )) else null
    }

    // Sends three booleans for which parts the update contains, plus the version and the time
    // estimate's description text rather than the enum.
    fun fromReaderSoftwareUpdateToNativeMap(from: ReaderSoftwareUpdate?): WritableNativeMap? {
        return if (from != null) Arguments.makeNativeMap(mapOf(
                "hasFirmwareUpdate" to from.hasFirmwareUpdate(),
                "hasConfigUpdate" to from.hasConfigUpdate(),
                "hasKeyUpdate" to from.hasKeyUpdate(),
                "version" to from.version,
                "timeEstimate" to from.timeEstimate.description
        )) else null
    }


    // Wraps the flag as {"status": true} or {"status": false}.
    fun fromBLTToNativeMap(status: Boolean): WritableNativeMap {
        return Arguments.makeNativeMap(mapOf("status" to status))
    }

    // Only five SDK device types have a local counterpart; every other type maps to
    // ReaderType.OTHER.
    private fun getReaderType(deviceType: DeviceType): ReaderType {
        return when (deviceType) {
            DeviceType.WISEPOS_E -> ReaderType.WISE_POS_E
            DeviceType.WISEPAD_3 -> ReaderType.WISE_PAD_3
            DeviceType.CHIPPER_2X -> ReaderType.CHIPPER_2X
            DeviceType.STRIPE_M2 -> ReaderType.STRIPE_M2
            DeviceType.COTS_DEVICE -> ReaderType.COTS_DEVICE
            else -> ReaderType.OTHER
        }
    }

    // The error entry is the error code's string form when an error is present and null otherwise.
    fun fromT2PSupportStatusToNativeMap(from: T2PSupport): WritableNativeMap {
        return Arguments.makeNativeMap(mapOf(
            "isSupported" to from.isSupported,
            "error" to from.error?.errorCode?.toString()
        ))
    }

    // Gives JavaScript one error vocabulary: some branches rename (DECLINED_BY_READER becomes
    // PAYMENT_DECLINED_BY_READER), some merge (ANDROID_API_LEVEL_ERROR and
    // LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION both give UNSUPPORTED_ANDROID_VERSION), and any
    // unlisted code falls to OTHER, so a new local error needs its own branch here.
    fun fromStripeToLocalError(errorCode: TerminalErrorCode): LocalErrors {
        return when (errorCode) {
            CANCELED -> LocalErrors.CANCELED
            NOT_CONNECTED_TO_READER -> LocalErrors.NOT_CONNECTED_TO_READER
            DECLINED_BY_READER -> LocalErrors.PAYMENT_DECLINED_BY_READER
            DECLINED_BY_STRIPE_API -> LocalErrors.PAYMENT_DECLINED_BY_STRIPE_API
            ANDROID_API_LEVEL_ERROR -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
            BLUETOOTH_DISCONNECTED -> LocalErrors.BLUETOOTH_DISCONNECTED
            BLUETOOTH_ERROR -> LocalErrors.BLUETOOTH_ERROR
            BLUETOOTH_LOW_ENERGY_UNSUPPORTED -> LocalErrors.BLUETOOTH_LOW_ENERGY_UNSUPPORTED
            BLUETOOTH_PERMISSION_DENIED -> LocalErrors.BLUETOOTH_PERMISSION_DENIED
            BLUETOOTH_SCAN_TIMED_OUT -> LocalErrors.BLUETOOTH_SCAN_TIMED_OUT
            CANCEL_FAILED -> LocalErrors.CANCEL_FAILED
            CARD_INSERT_NOT_READ -> LocalErrors.CARD_INSERT_NOT_READ
            CARD_READ_TIMED_OUT -> LocalErrors.CARD_READ_TIMED_OUT
            CARD_REMOVED -> LocalErrors.CARD_REMOVED
            CARD_SWIPE_NOT_READ -> LocalErrors.CARD_SWIPE_NOT_READ
            CONNECTION_TOKEN_PROVIDER_ERROR -> LocalErrors.CONNECTION_TOKEN_PROVIDER_ERROR
            INVALID_CLIENT_SECRET -> LocalErrors.INVALID_CLIENT_SECRET
            LOCAL_MOBILE_LIBRARY_NOT_INCLUDED -> LocalErrors.GMS_UNAVAILABLE
            LOCAL_MOBILE_UNSUPPORTED_DEVICE -> LocalErrors.TAP_TO_PAY_UNAVAILABLE
            LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
            LOCATION_SERVICES_DISABLED -> LocalErrors.LOCATION_SERVICES_DISABLED
            LOCAL_MOBILE_NFC_DISABLED -> LocalErrors.NFC_DISABLED
            PROCESS_INVALID_PAYMENT_INTENT -> LocalErrors.PROCESS_INVALID_PAYMENT_INTENT
            READER_BUSY -> LocalErrors.READER_BUSY
            READER_COMMUNICATION_ERROR -> LocalErrors.READER_COMMUNICATION_ERROR
            READER_SOFTWARE_UPDATE_FAILED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED
            READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW
            READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED
            READER_SOFTWARE_UPDATE_FAILED_READER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR
            READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR
            REQUEST_TIMED_OUT -> LocalErrors.REQUEST_TIMED_OUT
            SESSION_EXPIRED -> LocalErrors.SESSION_EXPIRED
            STRIPE_API_ERROR -> LocalErrors.STRIPE_API_ERROR
            STRIPE_API_RESPONSE_DECODING_ERROR -> LocalErrors.STRIPE_API_RESPONSE_DECODING_ERROR
            UNEXPECTED_SDK_ERROR -> LocalErrors.UNEXPECTED_SDK_ERROR
            // Listed explicitly, yet gives the same OTHER as the fallback.
            UNSUPPORTED_OPERATION -> LocalErrors.OTHER
            UNSUPPORTED_SDK -> LocalErrors.UNSUPPORTED_SDK
            UNSUPPORTED_READER_VERSION -> LocalErrors.UNSUPPORTED_READER_VERSION
            ALREADY_CONNECTED_TO_READER -> LocalErrors.ALREADY_CONNECTED_TO_READER
            else -> LocalErrors.OTHER
        }
    }
}
