/*
 * A singleton that drives reader discovery and connection on the Terminal instance and reports
 * each step through DiscoveryEmitter. It is its own DiscoveryListener, so the SDK pushes each
 * reader list to onUpdateDiscoveredReaders, which stores the list for connectReader. discoveryTask
 * keeps the handle that cancelDiscovery uses. The state lives in the object, not in the module.
 */
package com.dorterel

import com.dorterel.emitters.DiscoveryEmitter
import com.dorterel.model.DiscoveryMode
import com.dorterel.model.LocalErrors
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Finds readers and connects one; the readers of the last discovery are kept so JS can name one by
 * its serial number.
 */
object TerminalDiscovery : DiscoveryListener {
  /**
   * This is never cleared when a scan ends or is canceled, so it keeps pointing at the last
   * accepted scan.
   */
  private var discoveryTask: Cancelable? = null
  /**
   * The list is replaced whole on every update and never emptied, so connectReader sees only the
   * latest list, even after discovery stops.
   */
  private var discoveredReaders: List<Reader> = emptyList()

  /**
   * Checking isInitialized first avoids getInstance before initTerminal; an uninitialized terminal
   * answers null, the same as no connected reader.
   */
  fun getConnectedReader(): Reader? =
    if (Terminal.isInitialized()) Terminal.getInstance().connectedReader else null

  fun discoverReaders(mode: DiscoveryMode) {
    DiscoveryEmitter.onPerformDiscovery()
    val method = when (mode) {
      DiscoveryMode.LOCAL -> DiscoveryMethod.LOCAL_MOBILE
      DiscoveryMode.INTERNET -> DiscoveryMethod.INTERNET
      else -> DiscoveryMethod.BLUETOOTH_SCAN
    }
    val task = Terminal.getInstance().discoverReaders(
      DiscoveryConfiguration(discoveryMethod = method),
      this,
      object : Callback {
        // Success needs no event, because found readers already arrive through
        // onUpdateDiscoveredReaders.
        override fun onSuccess() {}

        // SDK errors are turned into local error codes, and the SDK message goes with them.
        override fun onFailure(e: TerminalException) {
          DiscoveryEmitter.onDiscoveryFailed(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
        }
      }
    )
    // a scan refused while another runs comes back completed: the running scan keeps its handle
    if (!task.isCompleted) discoveryTask = task
  }

  override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
    discoveredReaders = readers
    DiscoveryEmitter.onUpdateDiscoveredReaders(readers)
  }

  fun cancelDiscovery() {
    // Before any accepted scan this is null, and the call sends JS neither a canceled nor an error
    // event.
    discoveryTask?.cancel(object : Callback {
      override fun onSuccess() {
        DiscoveryEmitter.onDiscoveryCanceled()
      }

      override fun onFailure(e: TerminalException) {
        DiscoveryEmitter.onDiscoveryCanceledWithError(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
      }
    })
  }

  fun connectReader(serialNumber: String) {
    // A serial number missing from the last list reports OTHER with a message naming it and
    // returns without touching the terminal.
    val reader = discoveredReaders.firstOrNull { it.serialNumber == serialNumber }
      ?: return DiscoveryEmitter.onReaderConnectionFailed(LocalErrors.OTHER, "Reader $serialNumber was not discovered")
    // Reading a locationId that has not been set throws UninitializedPropertyAccessException; the
    // catch turns that into an INVALID_LOCATION_ID_PARAMETER event instead of a crash.
    val locationId = try {
      APIClient.locationId
    } catch (e: UninitializedPropertyAccessException) {
      return DiscoveryEmitter.onReaderConnectionFailed(LocalErrors.INVALID_LOCATION_ID_PARAMETER, "No location id was set")
    }
    // TerminalEvents is passed as the connected reader's listener, so its update, input and
    // display callbacks reach the emitters.
    Terminal.getInstance().connectBluetoothReader(
      reader,
      ConnectionConfiguration(locationId),
      TerminalEvents,
      object : ReaderCallback {
        override fun onSuccess(reader: Reader) {
          DiscoveryEmitter.onReaderConnected()
        }

        override fun onFailure(e: TerminalException) {
          DiscoveryEmitter.onReaderConnectionFailed(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
        }
      }
    )
  }
}
