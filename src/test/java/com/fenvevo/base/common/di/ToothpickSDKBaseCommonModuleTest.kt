/*
 * Tests the SDK-mode Toothpick module. open() resets Toothpick, opens an "sdk" scope, installs
 * ToothpickSDKBaseCommonModule with a BuildConfiguration and the context, and points
 * BaseCommonInjectionManager at that scope. handler() then resolves EnvironmentHandler from it.
 * The chosen environment is saved outside the scope, so calling open() again models a restart.
 * Custom environments are read from a serialized map in the cache directory. tearDown resets
 * Toothpick so that no scope outlives a test.
 */
package com.fenvevo.base.common.di

import android.content.Context
import android.content.res.Resources
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.BuildFlavor
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import java.io.File
import java.io.ObjectOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick

/** Environment and build config through the SDK-mode Toothpick module and the $$Factory classes. */
@RunWith(RobolectricTestRunner::class)
class ToothpickSDKBaseCommonModuleTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * changesAllowed goes into the BuildConfiguration, and "live" is the environment a fresh
     * install starts in.
     */
    private fun open(applicationId: String = "com.example.pos", changesAllowed: Boolean = true) {
        // Resetting first means openScope gives a fresh scope, and the module is never installed
        // twice.
        Toothpick.reset()
        val scope = Toothpick.openScope("sdk")
        scope.installModules(
            ToothpickSDKBaseCommonModule(
                BuildConfiguration(applicationId, false, changesAllowed, "live", true),
                context,
            ),
        )
        BaseCommonInjectionManager.scope = scope
    }

    private fun handler() = BaseCommonInjectionManager.getInstance(EnvironmentHandler::class.java)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun selectsEnvironmentResolvesUrlsAndRestoresTheChoice() {
        open()
        val handler = handler()
        assertEquals("live", handler.environmentName)
        assertEquals("http://127.0.0.1:8080/api/api/0.1/", handler.apiBaseUrl)
        assertEquals("http://127.0.0.1:8080/api/", handler.apiTriangleUrl)
        assertEquals("https://127.0.0.1:8080/auth/", handler.authUrl)
        assertEquals("127.0.0.1", handler.cardHost)
        assertTrue(handler.secureGrpcConnection)
        assertEquals(listOf("http://127.0.0.1:8080/dashboard/"), handler.cookieAuthWhiteListedUrls.toList())

        // Switching to staging moves every URL to port 8081 and turns secure gRPC off.
        handler.setEnvironment("staging")
        assertEquals("http://127.0.0.1:8081/api_gateway/", handler.apiGatewayUrl)
        assertEquals("http://127.0.0.1:8081/paypal/", handler.payPalUrl)
        assertFalse(handler.secureGrpcConnection)
        assertEquals(listOf("http://127.0.0.1:8081/dashboard/"), handler.cookieAuthWhiteListedUrls.toList())

        // a new scope (as after a restart) starts in the saved environment
        open()
        val restored = handler()
        assertEquals("staging", restored.savedEnvironment)
        assertEquals("http://127.0.0.1:8081/receipts/", restored.receiptsUrl)
    }

    @Test
    fun customEnvironmentFromCacheFileOverridesResources() {
        open()
        // The custom environment is a copy of staging with three URLs replaced. It is written with
        // ObjectOutputStream, so the environment type must be Serializable.
        val local = handler().getEnvironment("staging")!!
            .copy(name = "local", apiUrl = "http://127.0.0.1:9000/", dashboardUrl = "http://127.0.0.1:9000/d/",
                zReportsBffUrl = "http://127.0.0.1:9000/z/")
        ObjectOutputStream(File(context.cacheDir, "custom_environments").outputStream()).use {
            it.writeObject(hashMapOf("local" to local))
        }
        // Fetched again after the file is written, so its "local" entry is found.
        val handler = handler()
        assertEquals(setOf("local"), handler.customEnvironments!!.keys)
        handler.setEnvironment("local")
        assertEquals("local", handler.environmentName)
        assertEquals("http://127.0.0.1:9000/api/0.1/", handler.apiBaseUrl)
        assertEquals("http://127.0.0.1:9000/z/", handler.zReportsBffUrl)
        assertEquals("http://127.0.0.1:9000/d/", handler.shopBaseUrl)

        // a key with neither a custom entry nor resources is refused and not saved
        assertThrows(Resources.NotFoundException::class.java) { handler.setEnvironment("nowhere") }
        // The refused switch leaves the saved choice at "local".
        assertEquals("local", handler().savedEnvironment)
    }

    @Test
    fun switchIsRefusedWhenChangesAreNotAllowed() {
        open(changesAllowed = false)
        val handler = handler()
        // With changes not allowed, setEnvironment throws before anything changes. The current and
        // saved environments both stay "live".
        assertThrows(IllegalStateException::class.java) { handler.setEnvironment("staging") }
        assertEquals("live", handler.environmentName)
        assertEquals("http://127.0.0.1:8080/api/api/0.1/", handler.apiBaseUrl)
        assertEquals("live", handler().savedEnvironment)
    }

    @Test
    fun buildFlavorComesFromTheApplicationId() {
        // The flavor is derived from the application id. "Register.dev0" gives Register and is not
        // a debug build, "kiwi" is flagged both kiwi and debug, and "pos" gives Unknown. Within
        // one scope ConfigProvider resolves to the same instance.
        open(applicationId = "com.example.Register.dev0")
        val config = BaseCommonInjectionManager.getInstance(ConfigProvider::class.java)
        assertSame(config, BaseCommonInjectionManager.getInstance(ConfigProvider::class.java))
        assertEquals(BuildFlavor.Register, config.buildFlavor)
        assertTrue(config.isRegisterApp)
        assertFalse(config.isDebugBuild)

        open(applicationId = "com.example.kiwi")
        val kiwi = BaseCommonInjectionManager.getInstance(ConfigProvider::class.java)
        assertTrue(kiwi.isKiwi && kiwi.isDebugBuild)
        open(applicationId = "com.example.pos")
        assertEquals(BuildFlavor.Unknown, BaseCommonInjectionManager.getInstance(ConfigProvider::class.java).buildFlavor)
    }
}
