/*
 * Test fixtures that build the SDK's dependency injection for identity tests: a remote config
 * whose boolean flags are a plain set, a fixed device, a logger that keeps every event, and a
 * wiring class that opens the "sdk" scope and its "reader" child. IdentityWiring's constructor
 * does all the setup at once, in a fixed order: reset Toothpick, install the base module, write
 * and select a "local" environment, publish the test component on IdentityTestApp, then install
 * the reader module. Tests then resolve objects through get, and steer or observe the code under
 * test through remoteConfig.flags and logger.events.
 */
package com.fenvevo.merchant.reader.di.temporary

import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.di.BaseCommonInjectionManager
import com.fenvevo.base.common.di.ToothpickSDKBaseCommonModule
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.pythia.kit.CounterMetric
import com.fenvevo.pythia.kit.Metric
import com.fenvevo.pythia.kit.Pythia
import java.io.File
import java.io.ObjectOutputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import toothpick.Scope
import toothpick.Toothpick

/** Remote flags as a test sets them. */
class FlagRemoteConfig(vararg on: String) : RemoteConfig() {
    /**
     * Mutable, so a test can switch flags on or off after construction; any identifier not in the
     * set reads as false.
     */
    val flags = on.toMutableSet()
    override fun boolForIdentifier(identifier: String) = identifier in flags
}

class TestDevice : DeviceInformation {
    override fun getDeviceId() = "device-1"
    override fun getUserDefinedDeviceName() = ""
    override fun getDeviceName() = "Robo Phone"
}

class RecordingPythiaLogger : PythiaMonitoringLogger {
    /**
     * Reader events and ordinary events land in this one list in arrival order;
     * CopyOnWriteArrayList lets a test iterate it while other threads append.
     */
    val events = CopyOnWriteArrayList<PythiaLogEvent>()
    override val isSendingLogsEnabled = true
    override val formattedServerEnvironment = "test"
    override fun init(environmentName: String, deviceUUID: UUID) {}
    override fun createBooleanMetric(name: String, success: Boolean): Metric =
        CounterMetric(name, mapOf("success" to success.toString()))
    override fun createMetricWithLabels(name: String, labels: Map<String, String>): Metric = CounterMetric(name, labels)
    override fun start() {}
    override fun logReaderEvent(event: PythiaLogEvent) { events += event }
    override fun logEvent(event: PythiaLogEvent) { events += event }
    override fun setServerEnvironment(environment: String) {}
    override fun setEnvironment(environment: Pythia.Environment) {}
    override fun setMerchantCode(merchantCode: String?) {}
}

/**
 * Opens the SDK's base scope with a "local" environment whose auth URL is [authUrl], joins the
 * identity component into the test application and opens the reader scope with the temporary
 * identity module, as the SDK does.
 */
class IdentityWiring(
    val context: Context,
    authUrl: String = "http://127.0.0.1:9/",
    val remoteConfig: FlagRemoteConfig = FlagRemoteConfig(),
    val logger: RecordingPythiaLogger = RecordingPythiaLogger(),
    client: OkHttpClient = OkHttpClient(),
) {
    val environment: EnvironmentHandler
    val component: IdentityTestComponent
    val scope: Scope

    init {
        // Clears scopes left by an earlier wiring, so each test starts from an empty injection
        // tree.
        Toothpick.reset()
        val base = Toothpick.openScope("sdk")
        base.installModules(ToothpickSDKBaseCommonModule(BuildConfiguration(context.packageName, false, true, "live", true), context))
        BaseCommonInjectionManager.scope = base
        // The !! fails the constructor if no "live" environment exists; the copy below keeps every
        // setting of it except the name and auth URL.
        val live = BaseCommonInjectionManager.getInstance(EnvironmentHandler::class.java).getEnvironment("live")!!
        ObjectOutputStream(File(context.cacheDir, "custom_environments").outputStream()).use {
            it.writeObject(hashMapOf("local" to live.copy(name = "local", authUrl = authUrl)))
        }
        environment = BaseCommonInjectionManager.getInstance(EnvironmentHandler::class.java)
        environment.setEnvironment("local")
        component = IdentityTestComponent(context, environment, client, remoteConfig, TestDevice(), logger)
        // Published on IdentityTestApp before the reader scope's module is installed, and shared
        // by everything running in the test process.
        IdentityTestApp.component = component
        // Opening "reader" as a child of "sdk" lets lookups in the reader scope fall back to the
        // bindings of the base scope.
        scope = Toothpick.openScopes("sdk", "reader")
        scope.installModules(ToothpickTempReaderIdentityModule(context))
    }

    fun <T> get(type: Class<T>): T = scope.getInstance(type)
}
