/*
 * Robolectric tests that boot the app's React Native host from its launcher intent and call the
 * StripePos native module the way JavaScript does, through CatalystInstance.callNativeMethod,
 * against a simulated reader and API. Results come back only as RCTDeviceEventEmitter emit calls
 * recorded in catalyst.jsCalls. events() filters those to EventName names and hands out each event
 * once, so a test reads its events in chunks. Timed work advances only when idle moves the main
 * looper clock by the matching Terminal constant. connect() runs the usual chain: initialize,
 * setAccount, discoverReaders, connectReader, then setToken.
 */
package com.dorterel

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import com.alrolio.MainActivity
import com.dorterel.model.EventName
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.WritableNativeMap
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.CaptureMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The StripePos module as JS drives it in the running app, against the simulated reader and API. */
@RunWith(RobolectricTestRunner::class)
class StripePosTest {
  /**
   * Replaced in discoveryAsksForItsPermissionsFirst so that a second permission request can be
   * answered on a new screen.
   */
  private lateinit var activity: Activity
  private lateinit var catalyst: CatalystInstance
  /**
   * Counts the matching events already returned by events(). It only grows, because jsCalls keeps
   * every call made since setup.
   */
  private var seen = 0

  /**
   * Granted up front by most tests, and also the exact list discovery is expected to request when
   * nothing was granted.
   */
  private val discoveryPermissions = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
  )

  /**
   * Launches MainActivity from the package's own launcher intent, then takes the CatalystInstance
   * from the current React context. The !! fails setup at once if no React context exists after
   * setup.
   */
  @Before
  fun startApp() {
    Terminal.clearInstance() // a new process
    val app = RuntimeEnvironment.getApplication()
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    catalyst = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!.catalystInstance
  }

  private fun js(method: String, vararg args: Any?) {
    catalyst.callNativeMethod("StripePos", method, *args)
  }

  /**
   * Arguments.makeNativeMap turns the pairs into the native map form that a module method receives
   * from JS, which is why account and token payloads go through here.
   */
  private fun map(vararg pairs: Pair<String, Any?>) = Arguments.makeNativeMap(mapOf(*pairs))

  /**
   * idleFor moves the looper's fake clock forward by ms and runs every delayed task that falls
   * due, so a step needs at least its Terminal constant to finish.
   */
  private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  /** The device events sent since the last call, as name to body. */
  private fun events(): List<Pair<String, Map<String, Any?>>> {
    val stripeEvents = EventName.values().map { it.name }
    // Event bodies pass through WritableNativeMap.toHashMap, which gives numbers back as Double.
    // That is why codes are compared as 9999.0 and the like.
    val all = catalyst.jsCalls.filter { it.module == "RCTDeviceEventEmitter" && it.method == "emit" && it.args[0] in stripeEvents }
      .map { it.args[0] as String to (it.args[1] as WritableNativeMap).toHashMap() }
    // Worked example: with 5 matching calls recorded and seen at 3, this returns the last 2 and
    // sets seen to 5. Calling again with nothing new returns an empty list.
    return all.drop(seen).also { seen = all.size }
  }

  private fun names() = events().map { it.first }

  private fun connect(): Pair<String, Map<String, Any?>> {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*discoveryPermissions)
    js("initialize")
    js("setAccount", map("locationId" to "tml_1", "connectedAccountId" to "acct_1"))
    js("discoverReaders", "bluetooth")
    // Discovery must finish before connectReader, because connecting to a serial that has not been
    // discovered is refused.
    idle(Terminal.DISCOVERY_MS)
    js("connectReader", "SIM-M2-0001")
    js("setToken", map("secret" to "pst_test_1"))
    idle(Terminal.CONNECT_MS)
    // Returns the last event of the connection, which theReaderInstallsItsAvailableUpdate expects
    // to be the available-update report. All earlier events are consumed.
    return events().last()
  }

  /**
   * Creates the intent on the Terminal directly, not through JS, with manual capture. The callback
   * must run before createPaymentIntent returns, because created is read right after. If it has
   * not, the !! throws, and an API failure is rethrown to fail the test.
   */
  private fun createIntent(amount: Long, currency: String, descriptor: String? = null): PaymentIntent {
    var created: PaymentIntent? = null
    Terminal.getInstance().createPaymentIntent(
      PaymentIntentParameters(amount, currency, CaptureMethod.Manual, statementDescriptor = descriptor),
      object : PaymentIntentCallback {
        override fun onSuccess(paymentIntent: PaymentIntent) { created = paymentIntent }
        override fun onFailure(e: TerminalException) = throw e
      })
    return created!!
  }

  @Test
  fun initializeDiscoverAndConnectAReaderWithATokenFromJs() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*discoveryPermissions)
    js("initialize")
    assertEquals(listOf("onInitialized"), names())
    js("setAccount", map("locationId" to "tml_1"))
    js("discoverReaders", "bluetooth")
    idle(Terminal.DISCOVERY_MS)
    val discovered = events()
    assertEquals(listOf("onPerformDiscovery", "onReaderDiscovered"), discovered.map { it.first })
    // 0.8f widened to Double is about 0.800000011920929, not 0.8. It matches because the battery
    // level is reported as a float and read back as a Double.
    assertEquals(
      listOf(mapOf("serialNumber" to "SIM-M2-0001", "batteryLevel" to 0.8f.toDouble(),
        "deviceSoftwareVersion" to "2.01.00.15", "deviceType" to "Stripe M2")),
      discovered[1].second["readers"])

    // connecting asks JS for a connection token and waits for it
    js("connectReader", "SIM-M2-0001")
    assertEquals(listOf("onConnectionStatusChange", "onCallForToken"), names())
    // A token map without "secret" is ignored: after CONNECT_MS no event is sent and no reader is
    // connected. The valid token that follows still completes the same pending connection.
    js("setToken", map("other" to "x"))
    idle(Terminal.CONNECT_MS)
    assertEquals(emptyList<String>(), names())
    assertEquals(null, TerminalDiscovery.getConnectedReader())

    js("setToken", map("secret" to "pst_test_1"))
    idle(Terminal.CONNECT_MS)
    assertEquals(
      listOf("onConnectionStatusChange", "onPaymentStatusChange", "onReaderConnected", "onReportBatteryLevel",
        "onReportAvailableUpdate"),
      names())
    assertEquals("SIM-M2-0001", TerminalDiscovery.getConnectedReader()?.serialNumber)
  }

  @Test
  fun tokenAndDiscoveryFailuresReachJsAsErrorEvents() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*discoveryPermissions)
    js("initialize")
    js("setAccount", map("locationId" to "tml_1"))
    js("discoverReaders", "bluetooth")
    idle(Terminal.DISCOVERY_MS)
    // No idle is needed here. The unknown serial is refused at once with code 9999 and the message
    // naming it.
    js("connectReader", "SIM-OTHER")
    assertEquals(mapOf("code" to 9999.0, "message" to "Reader SIM-OTHER was not discovered"), events().last().second)

    // an empty token is refused by the provider's callback: the connection fails
    js("connectReader", "SIM-M2-0001")
    // The refusal is synchronous. The events read right after end with onConnectionFailed, code
    // 1510, just after a status change to NOT_CONNECTED.
    js("setToken", map("secret" to ""))
    val failed = events()
    assertEquals("onConnectionFailed", failed.last().first)
    assertEquals(1510.0, failed.last().second["code"])
    assertEquals(mapOf("connectionStatus" to "NOT_CONNECTED"), failed[failed.size - 2].second)

    // cancelling a running discovery, then cancelling it again
    js("cancelDiscovery")
    // The first cancel stops the running scan. The second finds none and reports
    // onDiscoveryCancelWithError with code 1010.
    js("cancelDiscovery")
    val cancels = events()
    assertEquals(listOf("onDiscoveryCanceled", "onDiscoveryCancelWithError"), cancels.map { it.first })
    assertEquals(1010.0, cancels[1].second["code"])
  }

  @Test
  fun discoveryAsksForItsPermissionsFirst() {
    // No permissions are granted in this test, so discoverReaders must request them and send no
    // event until they are answered.
    js("initialize")
    events()
    js("discoverReaders", "bluetooth")
    val request = shadowOf(activity).lastRequestedPermission
    assertEquals(discoveryPermissions.toList(), request.requestedPermissions.toList())
    assertEquals(emptyList<String>(), names())

    // Three results, one per requested permission. All denied gives a single onPermissionDenied.
    val denied = IntArray(3) { PackageManager.PERMISSION_DENIED }
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
    assertEquals(listOf("onPermissionDenied"), names())

    // the platform answers one request at a time; a new screen asks again and is granted
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    js("discoverReaders", "bluetooth")
    // The request is read from the newly built activity, so the module must ask through whichever
    // activity is current.
    val again = shadowOf(activity).lastRequestedPermission
    val granted = IntArray(3) { PackageManager.PERMISSION_GRANTED }
    activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, granted)
    idle(Terminal.DISCOVERY_MS)
    assertEquals(listOf("onPerformDiscovery", "onReaderDiscovered"), names())
  }

  @Test
  fun aPaymentRunsFromItsTokenToCapture() {
    connect()
    val intent = createIntent(1250, "EUR")
    js("startPaymentFlow", intent.clientSecret)
    // One idle per simulated stage: API_MS to retrieve the intent, CARD_MS for the card, API_MS to
    // process it. The ten events below come in exactly that order, followed by the capture report.
    idle(Terminal.API_MS)
    idle(Terminal.CARD_MS)
    idle(Terminal.API_MS)
    val flow = events()
    assertEquals(
      listOf(
        "onSwitchPaymentStep" to mapOf("step" to "RETRIEVE_PAYMENT"),
        "onSwitchPaymentStep" to mapOf("step" to "COLLECT_PAYMENT_METHOD"),
        "onPaymentStatusChange" to mapOf("paymentStatus" to "WAITING_FOR_INPUT"),
        "onSwitchPaymentStep" to mapOf("step" to "REQUEST_PAYMENT_INPUT"),
        "onChangeReaderMessage" to mapOf("readerMessage" to "INSERT_OR_SWIPE_CARD", "options" to "Swipe/Insert/Tap"),
        "onReportReaderEvent" to mapOf("readerEvent" to "CARD_INSERTED"),
        "onPaymentStatusChange" to mapOf("paymentStatus" to "READY"),
        "onSwitchPaymentStep" to mapOf("step" to "PROCESS_PAYMENT"),
        "onPaymentStatusChange" to mapOf("paymentStatus" to "PROCESSING"),
        "onPaymentStatusChange" to mapOf("paymentStatus" to "READY"),
      ),
      flow.dropLast(1))
    val capture = flow.last()
    assertEquals("onCapturePayment", capture.first)
    // The capture event carries the intent id, and its single charge reports the currency in lower
    // case, "eur" for "EUR". The intent returned by createIntent then reads REQUIRES_CAPTURE with
    // its amount of 1250 unchanged.
    assertEquals(intent.id, capture.second["paymentIntentToken"])
    @Suppress("UNCHECKED_CAST")
    val charge = (capture.second["paymentIntentCharges"] as List<Map<String, Any?>>).single()
    assertEquals("cardPresent", charge["paymentMethodType"])
    assertEquals("eur", charge["currency"])
    assertEquals("succeeded", charge["status"])
    assertEquals(PaymentIntentStatus.REQUIRES_CAPTURE, intent.status)
    assertEquals(1250L, intent.amount)

    // a client secret the API does not know stops the flow at its first step
    js("startPaymentFlow", "pi_unknown_secret_0")
    // Retrieval fails after API_MS. The step is reported twice: plainly when it starts, then with
    // error code 1560.
    idle(Terminal.API_MS)
    assertEquals(
      listOf(mapOf("step" to "RETRIEVE_PAYMENT"),
        mapOf("step" to "RETRIEVE_PAYMENT", "error" to mapOf("code" to 1560.0, "message" to "No such payment_intent client secret"))),
      events().map { it.second })
  }

  @Test
  fun cancellingDuringCollectionCancelsTheIntent() {
    connect()
    val intent = createIntent(900, "usd")
    js("startPaymentFlow", intent.clientSecret)
    // After one API_MS the flow is waiting for a card. events() here discards the events up to
    // that point.
    idle(Terminal.API_MS)
    events()
    // Cancelling gives a CANCEL_PAYMENT step, ends the collection step with error 2020, sends
    // exactly one onCancelPayment, and leaves the intent CANCELED.
    js("cancelPayment")
    idle(Terminal.API_MS)
    val cancel = events()
    assertEquals(mapOf("step" to "CANCEL_PAYMENT"), cancel[0].second)
    assertEquals(
      "onSwitchPaymentStep" to mapOf("step" to "COLLECT_PAYMENT_METHOD", "error" to mapOf("code" to 2020.0, "message" to "The command was canceled")),
      cancel.first { it.second.containsKey("error") })
    assertEquals(listOf("onCancelPayment" to mapOf("step" to "CANCEL_PAYMENT_INTENT_FINISHED")), cancel.filter { it.first == "onCancelPayment" })
    assertEquals(PaymentIntentStatus.CANCELED, intent.status)

    // Letting the card delay pass after cancelling must not lead to a capture.
    idle(Terminal.CARD_MS)
    assertFalse(names().contains("onCapturePayment"))
  }

  @Test
  fun theReaderInstallsItsAvailableUpdate() {
    // The available update is the final event of connect(). It flags firmware and config updates
    // but no key update.
    assertEquals(
      "onReportAvailableUpdate" to mapOf("readerSoftwareUpdate" to mapOf("hasFirmwareUpdate" to true,
        "hasConfigUpdate" to true, "hasKeyUpdate" to false, "version" to "2.02.00.03", "timeEstimate" to "Less than 1 minute")),
      connect())
    js("installAvailableUpdate")
    // Four update steps are allowed for the install to move from the started report to the
    // finished report.
    idle(4 * Terminal.UPDATE_STEP_MS)
    val update = events()
    assertEquals("onReportReaderSoftwareUpdateStarted", update.first().first)
    assertEquals("onReportReaderSoftwareUpdateFinished", update.last().first)
  }

  @Test
  fun aPaymentWithNoConnectedReaderFails() {
    js("initialize")
    events()
    // With no reader connected, the flow fails at once at RETRIEVE_PAYMENT with code 1100 and
    // message "N/A", without any idle.
    js("startPaymentFlow", "pi_1_secret_1")
    assertEquals(
      listOf("onSwitchPaymentStep" to mapOf("step" to "RETRIEVE_PAYMENT", "error" to mapOf("code" to 1100.0, "message" to "N/A"))),
      events())
    // The module stays registered after the failed flow.
    assertNotNull(catalyst.getNativeModule("StripePos"))
  }

  @Test
  fun aSecondScanIsRefusedAndTheRunningOneStaysCancelable() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*discoveryPermissions)
    js("initialize")
    js("discoverReaders", "bluetooth")
    // The first scan is still running because no idle has passed, so the second is refused with
    // onDiscoveryFailed and code 3010.
    js("discoverReaders", "bluetooth")
    assertEquals("onDiscoveryFailed" to 3010.0, events().last().let { it.first to it.second["code"] })
    js("cancelDiscovery")
    // The refused call does not replace the running scan. That scan is the one cancelled, and a
    // new scan then works.
    assertEquals(listOf("onDiscoveryCanceled"), names())
    js("discoverReaders", "bluetooth")
    idle(Terminal.DISCOVERY_MS)
    assertEquals(listOf("onPerformDiscovery", "onReaderDiscovered"), names())
  }

  @Test
  fun connectingBeforeAnyAccountReportsAnInvalidLocation() {
    APIClient::class.java.getDeclaredField("locationId").set(null, null) // a new process: no account set yet
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*discoveryPermissions)
    // setAccount is never called, so connectReader fails with code 1910 before any token is asked
    // for.
    js("initialize")
    js("discoverReaders", "bluetooth")
    idle(Terminal.DISCOVERY_MS)
    events()
    js("connectReader", "SIM-M2-0001")
    assertEquals(listOf("onConnectionFailed" to mapOf("code" to 1910.0, "message" to "No location id was set")), events())
  }

  @Test
  fun onlyABluetoothScanFindsTheReaderAndTheChargeCarriesTheIntentsDescriptor() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*discoveryPermissions)
    js("initialize")
    // An internet scan completes with an empty readers list. It must be cancelled before connect()
    // starts the bluetooth scan, since a second scan is refused while one runs.
    js("discoverReaders", "internet")
    idle(Terminal.DISCOVERY_MS)
    assertEquals(emptyList<Any>(), events().last().second["readers"])
    js("cancelDiscovery")

    connect()
    val intent = createIntent(500, "usd", "PERKY SHOP")
    js("startPaymentFlow", intent.clientSecret)
    idle(Terminal.API_MS)
    idle(Terminal.CARD_MS)
    idle(Terminal.API_MS)
    @Suppress("UNCHECKED_CAST")
    val charge = (events().last().second["paymentIntentCharges"] as List<Map<String, Any?>>).single()
    // The descriptor given when creating the intent comes back as the charge's
    // calculatedStatementDescriptor.
    assertEquals("PERKY SHOP", charge["calculatedStatementDescriptor"])
  }
}
