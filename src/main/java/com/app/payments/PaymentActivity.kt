/*
 * Runs a contactless card payment screen and shows its outcome. PaymentActivity gets
 * PaymentViewModel through ViewModelLazy, whose store, factory and creation extras come from the
 * three producer classes, each falling back to the activity's own defaults. On create, a stored
 * outcome is shown at once; otherwise a lifecycle coroutine shows the tap zone, awaits the view
 * model's single deferred read and then shows the result. applyResult writes the outcome back into
 * the view model, so a recreated activity takes the first path and skips the read. binding must be
 * set before either companion helper runs.
 */
package com.app.payments

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.s.ag.ContactlessPaymentFragmentDefaultBinding
import com.s.emv.TransactionOutcome
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Coroutine body: prepares the activity, loads the result and hands it back.
internal class PaymentActivityLoadCoroutine(
    private val activity: PaymentActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs on lifecycleScope, so it is cancelled when the activity is destroyed, while the read
     * itself lives on viewModelScope and keeps going; a recreated activity awaits the same
     * Deferred.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // prepareLoad runs before load is first read, so PaymentLoader.context is set before
        // PaymentLoader.load() starts.
        PaymentActivity.prepareLoad(activity)
        // If the read throws, the exception is rethrown here and applyResult is not reached.
        val result = activity.viewModel.load.await()
        PaymentActivity.applyResult(activity, result)
    }
}

class PaymentActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    private fun viewModelStore(): ViewModelStore {
        val i = firstCounter + 35
        secondCounter = i % 128
        // Using the activity's own store scopes the view model to this activity, so it survives
        // configuration changes but is cleared when the activity finishes.
        val viewModelStore = activity.viewModelStore
        TextUtils.getOffsetBefore("", 0)
        TextUtils.lastIndexOf("", '0', 0, 0)
        KeyEvent.getModifierMetaStateMask()
        val j = firstCounter + 19
        secondCounter = j % 128
        return viewModelStore
    }

    override fun invoke(): ViewModelStore {
        val i = firstCounter + 113
        secondCounter = i % 128
        val store: ViewModelStore
        if (i % 2 == 0) {
            store = viewModelStore()
            // The counters keep a fixed parity, so this branch is never taken.
            24 / 0
        } else {
            store = viewModelStore()
        }
        return store
    }

    companion object {
        private var firstCounter: Int = 0
        private var secondCounter: Int = 1
        private var stringTable: CharArray = charArrayOf()
        private var stringKey: Long = -6056801355995472226L
    }
}

class PaymentActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * A non-null result from extrasProducer wins; when the producer is null, as PaymentActivity
     * passes it, or returns null, the activity's default creation extras are used.
     */
    private fun creationExtras(): CreationExtras {
        val i = secondCounter + 59
        firstCounter = i % 128
        val producer = extrasProducer
        if (i % 2 == 0) {
            // The counters keep a fixed parity, so this branch is never taken.
            99 / 0
        }
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        val extras = activity.defaultViewModelCreationExtras
        Color.alpha(0)
        Color.argb(0, 0, 0, 0)
        val j = firstCounter + 47
        secondCounter = j % 128
        return extras
    }

    override fun invoke(): CreationExtras {
        // On the first call firstCounter is 1, so i is 14, which is even, and the extras are
        // returned directly.
        val i = firstCounter + 13
        secondCounter = i % 128
        if (i % 2 == 0) {
            return creationExtras()
        }
        creationExtras()
        throw NullPointerException()
    }

    companion object {
        private var secondCounter: Int = 0
        private var stringKey: Char = '\u0005'
        private var firstCounter: Int = 1
        private var stringTable: CharArray = charArrayOf()
    }
}

class PaymentActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // On the first call firstCounter is 1, so i and secondCounter are 22; viewModelFactory
        // then sees 1 + 29 = 30, which is even, and returns the default factory; j is 22 + 43 =
        // 65, which is odd, so that factory is returned.
        val i = firstCounter + 21
        secondCounter = i % 128
        val factory = viewModelFactory()
        val j = secondCounter + 43
        firstCounter = j % 128
        if (j % 2 != 0) {
            return factory
        }
        throw NullPointerException()
    }

    private fun viewModelFactory(): ViewModelProvider.Factory {
        val i = firstCounter + 29
        secondCounter = i % 128
        if (i % 2 == 0) {
            val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
            ViewConfiguration.getKeyRepeatDelay()
            val j = secondCounter + 91
            firstCounter = j % 128
            return defaultViewModelProviderFactory
        }
        activity.defaultViewModelProviderFactory
        ViewConfiguration.getKeyRepeatDelay()
        throw NullPointerException()
    }

    companion object {
        private var tableEnabled: Boolean = true
        private var secondCounter: Int = 0
        private var firstCounter: Int = 1
        private var stringTable: CharArray = charArrayOf()
        private var keyEnabled: Boolean = true
        private var stringKey: Int = 191
    }
}

/** Takes a contactless payment: shows the tap zone, runs the card and shows the outcome. */
class PaymentActivity : ComponentActivity() {
    /**
     * Resolved on first read, which is in onCreate; the producers are invoked only then.
     */
    internal val viewModel: PaymentViewModel by ViewModelLazy(
        PaymentViewModel::class,
        PaymentActivityViewModelStoreProducer(this),
        PaymentActivityViewModelFactoryProducer(this),
        PaymentActivityCreationExtrasProducer(null, this),
    )
    /**
     * Set in onCreate before anything reads it; prepareLoad or applyResult called earlier would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactlessPaymentFragmentDefaultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactlessPaymentFragmentDefaultBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Finishing clears the view model once the activity is destroyed, which cancels
        // viewModelScope and with it a pending read.
        binding.cancelBox.cancelButton.setOnClickListener(HostClickListener(Host { finish() }))
        val outcome = viewModel.outcome
        // Null means no result is stored yet, for example after a rotation mid-read; the new
        // coroutine then awaits the same running read instead of starting another. A read that
        // ended with null also lands here, and awaiting the completed Deferred returns that null
        // again at once.
        if (outcome == null) {
            lifecycleScope.launch(block = PaymentActivityLoadCoroutine(this))
        } else {
            applyResult(this, outcome)
        }
    }

    companion object {
        /** Shows the tap zone while the card is read. */
        fun prepareLoad(activity: PaymentActivity) {
            // The application context is kept rather than the activity, since it outlives any
            // single instance of this screen.
            PaymentLoader.context = activity.applicationContext
            activity.binding.tapZoneContainer.visibility = View.VISIBLE
            activity.binding.successBox.visibility = View.GONE
            activity.binding.errorBox.visibility = View.GONE
        }

        /** Shows the success box for a completed payment, the error box otherwise. */
        fun applyResult(activity: PaymentActivity, result: TransactionOutcome?) {
            activity.viewModel.outcome = result
            // Only COMPLETED counts as success; any other value, null included, shows the error
            // box.
            val completed = result == TransactionOutcome.COMPLETED
            activity.binding.successBox.visibility = if (completed) View.VISIBLE else View.GONE
            activity.binding.errorBox.visibility = if (completed) View.GONE else View.VISIBLE
            // A null result leaves the text empty.
            activity.binding.tapZoneText.text = result?.name ?: ""
        }
    }
}

/** Keeps the outcome, and the card read in flight, across configuration changes. */
class PaymentViewModel : ViewModel() {
    /**
     * Stays null until applyResult stores a result.
     */
    var outcome: TransactionOutcome? = null

    /** The card read, started once; a recreated activity waits for the same read. */
    internal val load by lazy { viewModelScope.async { PaymentLoader.load() } }
}
