// Stand-in for the Stripe Terminal SDK's public models (com.stripe.stripeterminal.external.models) that only the
// POS bridge (com.dorterel) and the Terminal stand-in use; the models other SDK files share live in src/main/java.
package com.stripe.stripeterminal.external.models

enum class PaymentIntentStatus {
    REQUIRES_PAYMENT_METHOD,
    REQUIRES_CONFIRMATION,
    REQUIRES_CAPTURE,
    PROCESSING,
    SUCCEEDED,
    CANCELED,
}

class PaymentIntent internal constructor(
    val id: String,
    val clientSecret: String,
    val amount: Long,
    val currency: String,
    val captureMethod: CaptureMethod,
    val statementDescriptor: String?,
) {
    var status: PaymentIntentStatus = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
        internal set
    var paymentMethodId: String? = null
        internal set
    var charges: List<Charge> = emptyList()
        internal set
}

data class Charge(
    val id: String,
    val amount: Long,
    val currency: String,
    val status: String,
    val paymentMethodDetails: PaymentMethodDetails?,
    val calculatedStatementDescriptor: String?,
)

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)

enum class ConnectionStatus { NOT_CONNECTED, CONNECTING, CONNECTED }

enum class PaymentStatus { NOT_READY, READY, WAITING_FOR_INPUT, PROCESSING }

enum class BatteryStatus { UNKNOWN, CRITICAL, LOW, NOMINAL }

enum class ReaderEvent { CARD_INSERTED, CARD_REMOVED }

enum class ReaderDisplayMessage {
    RETRY_CARD,
    INSERT_CARD,
    INSERT_OR_SWIPE_CARD,
    SWIPE_CARD,
    REMOVE_CARD,
    MULTIPLE_CONTACTLESS_CARDS_DETECTED,
    TRY_ANOTHER_READ_METHOD,
    TRY_ANOTHER_CARD,
    CARD_REMOVED_TOO_EARLY,
}

class ReaderInputOptions(val options: List<ReaderInputOption>) {
    enum class ReaderInputOption(private val label: String) {
        SWIPE("Swipe"), INSERT("Insert"), TAP("Tap");

        override fun toString() = label
    }

    override fun toString() = options.joinToString("/")
}

class ReaderSoftwareUpdate(
    val version: String,
    val timeEstimate: UpdateTimeEstimate,
    private val components: Set<UpdateComponent>,
) {
    enum class UpdateComponent { FIRMWARE, CONFIG, KEYS }

    enum class UpdateTimeEstimate(val description: String) {
        LESS_THAN_ONE_MINUTE("Less than 1 minute"),
        ONE_TO_TWO_MINUTES("1-2 minutes"),
        TWO_TO_FIVE_MINUTES("2-5 minutes"),
        FIVE_TO_FIFTEEN_MINUTES("5-15 minutes"),
    }

    fun hasFirmwareUpdate() = UpdateComponent.FIRMWARE in components

    fun hasConfigUpdate() = UpdateComponent.CONFIG in components

    fun hasKeyUpdate() = UpdateComponent.KEYS in components
}

enum class DiscoveryMethod { BLUETOOTH_SCAN, INTERNET, LOCAL_MOBILE }

class DiscoveryConfiguration(val timeout: Int = 0, val discoveryMethod: DiscoveryMethod, val isSimulated: Boolean = false)

class ConnectionConfiguration(val locationId: String)
