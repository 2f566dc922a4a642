/*
 * Drives AndroidLocationManager as Toothpick builds it, with Robolectric's shadow standing in for
 * the platform location manager so providers, last known fixes and registered listeners can be set
 * and inspected. Each test gets its manager from manager(), which binds the system service, a
 * config provider and the interface-to-class mapping in the "location" scope. Toothpick.reset in
 * tearDown drops that scope, so the next test builds a fresh manager. fix() places every fix
 * relative to one base time, so only age and accuracy decide which fix is kept, and idle()
 * advances the main looper to fire delayed stops.
 */
package com.fenvevo.base.common.location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.ConfigProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module
import android.location.LocationManager as SystemLocationManager

/** AndroidLocationManager from its Toothpick factory on Robolectric's location manager shadow. */
@RunWith(RobolectricTestRunner::class)
class AndroidLocationManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val system = context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager
    private val shadow = shadowOf(system)
    /**
     * Base time in milliseconds; fix() adds each fix's age to it, so tests compare fixes by their
     * offsets alone.
     */
    private val start = 1_700_000_000_000L

    /**
     * The application id goes into BuildConfiguration, and enabledCheck changes it to get a
     * different answer from the same device state.
     */
    private fun manager(applicationId: String = "com.example.pos"): LocationManager {
        val scope = Toothpick.openScope("location")
        scope.installModules(object : Module() {
            init {
                bind(SystemLocationManager::class.java).toInstance(system)
                bind(ConfigProvider::class.java)
                    .toInstance(AppConfigProvider(BuildConfiguration(applicationId, false, false, "live", true)))
                bind(LocationManager::class.java).to(AndroidLocationManager::class.java)
            }
        })
        return scope.getInstance(LocationManager::class.java)
    }

    private fun fix(provider: String, ageMs: Long, accuracy: Float) = Location(provider).apply {
        time = start + ageMs
        this.accuracy = accuracy
        latitude = 52.52
        longitude = 13.40
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * True while the manager itself is registered as a listener on the shadow, which is how the
     * scan tests see updates start and stop.
     */
    private fun listening(manager: LocationManager) =
        shadow.getLocationUpdateListeners().contains(manager as AndroidLocationManager)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun keepsTheBestFix() {
        shadow.setProviderEnabled(SystemLocationManager.GPS_PROVIDER, true)
        shadow.setProviderEnabled(SystemLocationManager.NETWORK_PROVIDER, true)
        val gps = fix(SystemLocationManager.GPS_PROVIDER, 0, 50f)
        val network = fix(SystemLocationManager.NETWORK_PROVIDER, 60_000, 10f)
        shadow.setLastKnownLocation(SystemLocationManager.GPS_PROVIDER, gps)
        shadow.setLastKnownLocation(SystemLocationManager.NETWORK_PROVIDER, network)

        // The manager is built after the last known fixes are set. The network fix is 60 s newer
        // than the GPS one and five times more accurate, so it is the one kept.
        val manager = manager()
        assertTrue(manager.hasRecentLocation())
        assertSame(network, manager.latestLocation)

        // less accurate but more than two minutes newer: it wins
        manager.requestLocationUpdates()
        val newer = fix(SystemLocationManager.GPS_PROVIDER, 200_000, 400f)
        (manager as AndroidLocationManager).onLocationChanged(newer)
        var reported: Location? = null
        manager.getLastKnownLocation(object : LocationAvailableListener {
            override fun onLocationSuccess(location: Location?) { reported = location }
            override fun onLocationFailure(message: String?) = Unit
        })
        // The newer fix is 200 s after the base and 140 s after the network fix, which is past two
        // minutes, so it replaces that fix despite its 400 m accuracy.
        assertEquals(newer.time, reported!!.time)
        // an older, less accurate fix from another provider does not replace it
        manager.onLocationChanged(fix(SystemLocationManager.NETWORK_PROVIDER, 150_000, 500f))
        assertEquals(newer.time, manager.latestLocation.time)
    }

    @Test
    fun scanningStopsAfterTheGracePeriodOrEnoughUpdates() {
        shadow.setProviderEnabled(SystemLocationManager.GPS_PROVIDER, true)
        shadow.setProviderEnabled(SystemLocationManager.NETWORK_PROVIDER, true)
        val manager = manager()
        assertFalse(manager.hasRecentLocation())
        manager.startLocationScanning(false)
        assertTrue(listening(manager))

        // Ending a scan only schedules the stop: the listener is still there at 2,900 ms and is
        // removed when the clock reaches 3,000 ms.
        manager.endLocationScanning()
        idle(2_900)
        assertTrue(listening(manager))
        idle(100)
        assertFalse(listening(manager))

        // a new request inside the grace period cancels the pending stop
        manager.startLocationScanning(true)
        manager.endLocationScanning()
        idle(1_000)
        // The 10 s idle is far past the 3 s delay, so only the cancelled stop explains why the
        // listener is still there.
        manager.requestLocationUpdates()
        idle(10_000)
        assertTrue(listening(manager))

        // one update more than there are enabled providers ends the scan
        val providers = system.getProviders(true).size
        repeat(providers + 1) {
            (manager as AndroidLocationManager).onLocationChanged(fix(SystemLocationManager.GPS_PROVIDER, it * 1_000L, 5f))
        }
        assertFalse(listening(manager))
    }

    @Test
    fun enabledCheck() {
        val statuses = mutableListOf<Pair<Boolean, Boolean>>()
        val listener = LocationStatusListener { enabled, custom -> statuses += enabled to custom }
        shadow.setLocationEnabled(false)
        // Location is off here; with the default application id the listener gets false, true, and
        // it gets it before the call returns.
        manager().areLocationServicesEnabled(listener, null)
        // The reset drops the scope, so the next manager() binds the new config instead of reusing
        // the first instance.
        Toothpick.reset()
        manager("com.example.register").areLocationServicesEnabled(listener, null)
        Toothpick.reset()
        shadow.setLocationEnabled(true)
        shadow.setProviderEnabled(SystemLocationManager.GPS_PROVIDER, true)
        manager().areLocationServicesEnabled(listener, null)
        // The other application id reports true, false even with location off; turning location on
        // with GPS enabled gives true, true for the default id.
        assertEquals(listOf(false to true, true to false, true to true), statuses)
    }
}
