// Stand-in for the Stripe Terminal SDK facade (com.stripe.stripeterminal.Terminal) with its reader and network side:
// it simulates one Bluetooth reader and Stripe's payment intent API in memory on this machine (no network, no
// Bluetooth). A Bluetooth scan finds the reader, connecting asks the app's ConnectionTokenProvider for a token, the reader
// offers one software update, and payment intents created here move through their statuses as the calls ask.
// Work is done on the main looper after short delays, as a reader and a server answer later.
package com.stripe.stripeterminal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.CaptureMethod
import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.PaymentMethodDetails
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderInputOptions.ReaderInputOption
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode

class Terminal private constructor(
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val simulatedReader = Reader("SIM-M2-0001", "2.01.00.15", 0.8f, DeviceType.STRIPE_M2)
    private var pendingUpdate: ReaderSoftwareUpdate? = ReaderSoftwareUpdate(
        "2.02.00.03",
        ReaderSoftwareUpdate.UpdateTimeEstimate.LESS_THAN_ONE_MINUTE,
        setOf(ReaderSoftwareUpdate.UpdateComponent.FIRMWARE, ReaderSoftwareUpdate.UpdateComponent.CONFIG),
    )
    private var token: String? = null
    private var readerListener: BluetoothReaderListener? = null
    private var discovery: Task? = null
    private val paymentIntents = LinkedHashMap<String, PaymentIntent>()

    var connectedReader: Reader? = null
        private set
    var connectionStatus = ConnectionStatus.NOT_CONNECTED
        private set(value) {
            field = value
            listener.onConnectionStatusChange(value)
        }
    var paymentStatus = PaymentStatus.NOT_READY
        private set(value) {
            field = value
            listener.onPaymentStatusChange(value)
        }

    /** One running operation; stopping it before it completes drops its pending step and runs [onStop]. */
    private inner class Task(private val onStop: () -> Unit) : Cancelable {
        var step: Runnable? = null
        override var isCompleted = false

        fun later(delayMs: Long, block: () -> Unit) {
            step = Runnable { block() }.also { handler.postDelayed(it, delayMs) }
        }

        fun complete() {
            isCompleted = true
        }

        fun stop() {
            step?.let { handler.removeCallbacks(it) }
            isCompleted = true
            onStop()
        }

        override fun cancel(callback: Callback) {
            if (isCompleted) {
                return callback.onFailure(TerminalException(TerminalErrorCode.CANCEL_FAILED, "The operation has already completed"))
            }
            stop()
            callback.onSuccess()
        }
    }

    private fun canceled() = TerminalException(TerminalErrorCode.CANCELED, "The command was canceled")

    private fun notConnected() = TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected")

    fun discoverReaders(config: DiscoveryConfiguration, discoveryListener: DiscoveryListener, callback: Callback): Cancelable {
        if (discovery?.isCompleted == false) {
            callback.onFailure(TerminalException(TerminalErrorCode.READER_BUSY, "Discovery is already running"))
            return Task {}.apply { complete() }
        }
        val task = Task { callback.onSuccess() }
        discovery = task
        // the simulated reader is a Bluetooth reader: other discovery methods find none
        val found = if (config.discoveryMethod == DiscoveryMethod.BLUETOOTH_SCAN) listOf(simulatedReader) else emptyList()
        task.later(DISCOVERY_MS) { discoveryListener.onUpdateDiscoveredReaders(found) }
        return task
    }

    fun connectBluetoothReader(
        reader: Reader,
        config: ConnectionConfiguration,
        readerListener: BluetoothReaderListener,
        callback: ReaderCallback,
    ) {
        when {
            connectedReader != null ->
                return callback.onFailure(TerminalException(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "Already connected to a reader"))
            reader.serialNumber != simulatedReader.serialNumber ->
                return callback.onFailure(TerminalException(TerminalErrorCode.BLUETOOTH_ERROR, "Reader ${reader.serialNumber} is not in range"))
            config.locationId.isBlank() ->
                return callback.onFailure(TerminalException(TerminalErrorCode.STRIPE_API_ERROR, "A location id is required to register the reader"))
        }
        connectionStatus = ConnectionStatus.CONNECTING
        withToken(onFailure = {
            connectionStatus = ConnectionStatus.NOT_CONNECTED
            callback.onFailure(it)
        }) {
            handler.postDelayed({
                // connecting ends a running discovery
                discovery?.takeIf { !it.isCompleted }?.stop()
                this.readerListener = readerListener
                connectedReader = simulatedReader
                connectionStatus = ConnectionStatus.CONNECTED
                paymentStatus = PaymentStatus.READY
                callback.onSuccess(simulatedReader)
                readerListener.onBatteryLevelUpdate(simulatedReader.batteryLevel ?: 1f, BatteryStatus.NOMINAL, false)
                pendingUpdate?.let { readerListener.onReportAvailableUpdate(it) }
            }, CONNECT_MS)
        }
    }

    /** Runs [block] once the app's provider has handed over a connection token (asked for once, when first needed). */
    private fun withToken(onFailure: (TerminalException) -> Unit, block: () -> Unit) {
        // The token is fetched once and kept for the life of this object. The real SDK asks the
        // provider again whenever it needs a new one.
        if (token != null) return block()
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                if (token.isBlank()) throw ConnectionTokenException("The connection token is empty")
                this@Terminal.token = token
                block()
            }

            override fun onFailure(e: ConnectionTokenException) {
                onFailure(TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.message ?: "No connection token", e))
            }
        })
    }

    fun installAvailableUpdate() {
        val listener = readerListener ?: return
        if (connectedReader == null) {
            return listener.onFinishInstallingUpdate(null, notConnected())
        }
        val update = pendingUpdate ?: return
        val task = Task { listener.onFinishInstallingUpdate(update, canceled()) }
        listener.onStartInstallingUpdate(update, task)
        fun step(progress: Float) {
            task.later(UPDATE_STEP_MS) {
                listener.onReportReaderSoftwareUpdateProgress(progress)
                if (progress < 1f) {
                    step(progress + 0.25f)
                } else {
                    task.complete()
                    pendingUpdate = null
                    connectedReader = simulatedReader.copy(softwareVersion = update.version)
                    listener.onFinishInstallingUpdate(update, null)
                }
            }
        }
        step(0.25f)
    }

    /** Stands for the app's server creating an intent through Stripe's API. */
    fun createPaymentIntent(params: PaymentIntentParameters, callback: PaymentIntentCallback) {
        // Only a positive amount and a three-letter code are checked here. Stripe's API also
        // rejects unsupported currencies and amounts below its minimum charge.
        if (params.amount <= 0 || params.currency.length != 3) {
            return callback.onFailure(TerminalException(TerminalErrorCode.STRIPE_API_ERROR, "Invalid amount or currency"))
        }
        val id = "pi_sim_${paymentIntents.size + 1}"
        val intent = PaymentIntent(id, "${id}_secret_${Integer.toHexString(id.hashCode())}", params.amount,
            params.currency.lowercase(), params.captureMethod, params.statementDescriptor)
        paymentIntents[intent.clientSecret] = intent
        callback.onSuccess(intent)
    }

    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        withToken(callback::onFailure) {
            handler.postDelayed({
                // Only intents made by createPaymentIntent on this same instance are found. The
                // real SDK fetches any intent of the account from Stripe's API.
                paymentIntents[clientSecret]?.let { callback.onSuccess(it) }
                    ?: callback.onFailure(TerminalException(TerminalErrorCode.INVALID_CLIENT_SECRET, "No such payment_intent client secret"))
            }, API_MS)
        }
    }

    fun collectPaymentMethod(intent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val listener = readerListener
        val task = Task {
            paymentStatus = PaymentStatus.READY
            callback.onFailure(canceled())
        }
        when {
            connectedReader == null || listener == null -> callback.onFailure(notConnected()).also { task.complete() }
            intent.status != PaymentIntentStatus.REQUIRES_PAYMENT_METHOD -> callback.onFailure(
                TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The PaymentIntent has status ${intent.status}")
            ).also { task.complete() }
            else -> {
                paymentStatus = PaymentStatus.WAITING_FOR_INPUT
                listener.onRequestReaderInput(
                    ReaderInputOptions(listOf(ReaderInputOption.SWIPE, ReaderInputOption.INSERT, ReaderInputOption.TAP))
                )
                // the simulated customer inserts a card after a while
                task.later(CARD_MS) {
                    task.complete()
                    listener.onReportReaderEvent(ReaderEvent.CARD_INSERTED)
                    intent.paymentMethodId = "pm_sim_${intent.id}"
                    intent.status = PaymentIntentStatus.REQUIRES_CONFIRMATION
                    paymentStatus = PaymentStatus.READY
                    callback.onSuccess(intent)
                }
            }
        }
        return task
    }

    fun processPayment(intent: PaymentIntent, callback: PaymentIntentCallback) {
        if (intent.status != PaymentIntentStatus.REQUIRES_CONFIRMATION || intent.paymentMethodId == null) {
            return callback.onFailure(TerminalException(TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT, "The PaymentIntent has no collected payment method"))
        }
        paymentStatus = PaymentStatus.PROCESSING
        handler.postDelayed({
            // Every payment succeeds here. With the real SDK a payment can fail, for example when
            // the card is declined.
            intent.charges = listOf(
                Charge("ch_sim_${intent.id}", intent.amount, intent.currency, "succeeded",
                    PaymentMethodDetails(PaymentMethodType.CARD_PRESENT), intent.statementDescriptor)
            )
            intent.status = if (intent.captureMethod == CaptureMethod.Manual) {
                PaymentIntentStatus.REQUIRES_CAPTURE
            } else {
                PaymentIntentStatus.SUCCEEDED
            }
            paymentStatus = PaymentStatus.READY
            callback.onSuccess(intent)
        }, API_MS)
    }

    fun cancelPaymentIntent(intent: PaymentIntent, callback: PaymentIntentCallback) {
        handler.postDelayed({
            if (intent.status == PaymentIntentStatus.SUCCEEDED || intent.status == PaymentIntentStatus.CANCELED) {
                callback.onFailure(TerminalException(TerminalErrorCode.STRIPE_API_ERROR,
                    "This PaymentIntent cannot be canceled because it has a status of ${intent.status.name.lowercase()}"))
            } else {
                intent.status = PaymentIntentStatus.CANCELED
                callback.onSuccess(intent)
            }
        }, API_MS)
    }

    companion object {
        const val DISCOVERY_MS = 500L
        const val CONNECT_MS = 500L
        const val API_MS = 200L
        const val CARD_MS = 2_000L
        const val UPDATE_STEP_MS = 1_000L

        private var instance: Terminal? = null

        @JvmStatic
        fun initTerminal(context: Context, tokenProvider: ConnectionTokenProvider, listener: TerminalListener) {
            check(instance == null) { "Terminal is already initialized" }
            // The context is neither kept nor used here; the real SDK uses it to reach Bluetooth
            // and other system services.
            instance = Terminal(tokenProvider, listener)
        }

        @JvmStatic
        fun isInitialized() = instance != null

        @JvmStatic
        fun getInstance(): Terminal = checkNotNull(instance) { "Terminal is not initialized" }

        /** Forgets the simulated SDK, as a new process would (for tests). */
        @JvmStatic
        fun clearInstance() {
            instance?.handler?.removeCallbacksAndMessages(null)
            instance = null
        }
    }
}
