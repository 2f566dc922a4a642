/*
 * Runs GoogleLocationServicesManager against hand-made clients. fake() builds a reflective proxy
 * for an interface that appends each method name to calls and answers with the lambda it is given.
 * The fused client keeps the LocationCallback it receives and answers getCurrentLocation with
 * currentLocation, while every settings call answers with settings, so each test reassigns those
 * two fields to choose the next outcome. Task listeners report on the main looper, so idle() runs
 * before any assertion on them. manager() binds the fakes, the system location manager and an
 * Analytics instance in the "google" scope, and tearDown resets it.
 */
package com.fenvevo.base.common.location

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.provider.Settings
import com.fenvevo.analyticskit.Analytics
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import toothpick.Toothpick
import toothpick.config.Module
import android.location.LocationManager as SystemLocationManager

/**
 * GoogleLocationServicesManager and its health tracker from their Toothpick factories. Play
 * services is not on the JVM, so the fused client and settings client are in-test fakes that
 * answer with Tasks.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLocationServicesManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Method names in call order across both fakes; the fused-update test asserts on this list
     * directly.
     */
    private val calls = mutableListOf<String>()
    private var callback: LocationCallback? = null
    /**
     * Read when getLastKnownLocation runs, so reassigning it between calls gives each call its own
     * task.
     */
    private var currentLocation: Task<Location> = Tasks.forResult(null)
    private var settings: Task<LocationSettingsResponse> = Tasks.forResult(null)

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name
            // Methods without parameters reach the handler with null args, so answer is handed an
            // empty array instead.
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Argument 1 of requestLocationUpdates is the callback, and removal must pass that same
     * callback. Any other method fails the test with UnsupportedOperationException.
     */
    private val fused: FusedLocationProviderClient = fake { name, args ->
        when (name) {
            "requestLocationUpdates" -> { callback = args[1] as LocationCallback; Tasks.forResult<Void>(null) }
            "removeLocationUpdates" -> { assertSame(callback, args[0]); Tasks.forResult<Void>(null) }
            "getCurrentLocation" -> currentLocation
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val settingsClient: SettingsClient = fake { _, _ -> settings }

    private fun manager(): LocationManager {
        val scope = Toothpick.openScope("google")
        scope.installModules(object : Module() {
            init {
                bind(SettingsClient::class.java).toInstance(settingsClient)
                bind(FusedLocationProviderClient::class.java).toInstance(fused)
                bind(SystemLocationManager::class.java)
                    .toInstance(context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager)
                bind(Analytics::class.java).toInstance(Analytics())
                bind(LocationManager::class.java).to(GoogleLocationServicesManager::class.java)
            }
        })
        return scope.getInstance(LocationManager::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun fusedUpdatesAndCurrentLocation() {
        val manager = manager()
        // Starting a scan and then requesting updates makes a single requestLocationUpdates call
        // on the fused client.
        manager.startLocationScanning(false)
        manager.requestLocationUpdates()
        assertEquals(listOf("requestLocationUpdates"), calls)

        val fix = Location("fused").apply { latitude = 48.1; longitude = 11.6 }
        // One delivered fix becomes latestLocation and makes the manager remove its updates, so a
        // single result ends the scan.
        callback!!.onLocationResult(LocationResult.create(listOf(fix)))
        assertSame(fix, manager.latestLocation)
        assertTrue(manager.hasRecentLocation())
        assertEquals(listOf("requestLocationUpdates", "removeLocationUpdates"), calls)
        // With a recent fix in hand, starting another scan makes no client call, and calls stays
        // at two.
        manager.startLocationScanning(false)
        assertEquals(2, calls.size)

        val results = mutableListOf<Any?>()
        val listener = object : LocationAvailableListener {
            override fun onLocationSuccess(location: Location?) { results += location }
            override fun onLocationFailure(message: String?) { results += message }
        }
        currentLocation = Tasks.forResult(fix)
        // Both lookups are queued before idling. The first gets a ready fix and the second a
        // failed task whose exception message reaches onLocationFailure; results keeps that order.
        manager.getLastKnownLocation(listener)
        currentLocation = Tasks.forException(IllegalStateException("no fix"))
        manager.getLastKnownLocation(listener)
        idle()
        assertEquals(listOf<Any?>(fix, "no fix"), results)
    }

    @Test
    fun settingsCheckAndResolution() {
        val manager = manager()
        val statuses = mutableListOf<Pair<Boolean, Boolean>>()
        val listener = LocationStatusListener { enabled, custom -> statuses += enabled to custom }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // A settings check that succeeds reports enabled with no custom dialog, giving the first
        // entry, true, false.
        settings = Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(
            Status.RESULT_SUCCESS, LocationSettingsStates(false, true, false, true, true, false))))
        manager.areLocationServicesEnabled(listener, activity)
        idle()

        val resolution = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
        // This failure carries a PendingIntent. With an activity, the manager launches its intent
        // sender for result under LOCATION_RESOLUTION_REQUEST_CODE and reports false, false.
        settings = Tasks.forException(ResolvableApiException(
            Status(CommonStatusCodes.RESOLUTION_REQUIRED, "resolution required", resolution)))
        // Nothing has been launched yet, so the request found below comes from the next check.
        assertNull(shadowOf(activity).lastIntentSenderRequest)
        manager.areLocationServicesEnabled(listener, activity)
        idle()
        val request = shadowOf(activity).lastIntentSenderRequest
        assertEquals(resolution.intentSender, request.intentSender)
        assertEquals(AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE, request.requestCode)

        // without an activity, or when the failure cannot be resolved, the caller shows its own dialog
        manager.areLocationServicesEnabled(listener, null)
        settings = Tasks.forException(IllegalStateException("api unavailable"))
        // A plain exception cannot be resolved, so even with an activity the result is false,
        // true, the same as the null-activity call above that still saw the resolvable failure.
        manager.areLocationServicesEnabled(listener, activity)
        idle()
        assertEquals(listOf(true to false, false to false, false to true, false to true), statuses)
    }

    @Test
    fun healthEventAfterThirtyChecksInThirtySeconds() {
        val manager = manager()
        // A task that never completes keeps every check pending, so only the number of calls over
        // time matters here.
        settings = TaskCompletionSource<LocationSettingsResponse>().task
        val listener = LocationStatusListener { _, _ -> }
        // Reads what Analytics logged under its tag; each event appears as its name followed by
        // its parameters in braces.
        fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

        // Exactly thirty checks inside thirty seconds log nothing.
        repeat(30) { manager.areLocationServicesEnabled(listener, null) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(emptyList<String>(), events())

        repeat(31) { manager.areLocationServicesEnabled(listener, null) }
        // Thirty-one checks pass the threshold, yet the event does not appear at the thirty-first
        // call or at 29 s. It appears only once the full thirty seconds have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertEquals(emptyList<String>(), events())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(
            listOf("app_monitoring {location_services_malfunction=Availability check malfunction threshold reached}"),
            events(),
        )
    }
}
