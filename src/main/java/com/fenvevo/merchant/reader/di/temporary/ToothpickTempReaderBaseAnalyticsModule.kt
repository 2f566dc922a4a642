/*
 * Exposes analytics, remote config, crash and monitoring objects owned by Hilt to a Toothpick
 * scope. Each binding's lambda calls EarlyEntryPoints.get with the given context and then the
 * matching accessor on BaseAnalyticsHiltEntryPoint, so nothing is fetched from Hilt until
 * Toothpick first asks for that type. Five bindings are singletons in scope; the two Pythia
 * bindings are not.
 */
package com.fenvevo.merchant.reader.di.temporary

import android.content.Context
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.components.SingletonComponent
import toothpick.config.Module

@Suppress("DEPRECATION")
internal class ToothpickTempReaderBaseAnalyticsModule(context: Context) : Module() {
    /**
     * Marked as an early entry point so EarlyEntryPoints.get can reach Hilt's singleton component
     * through the context; each accessor backs one binding below.
     */
    @EarlyEntryPoint
    @InstallIn(SingletonComponent::class)
    interface BaseAnalyticsHiltEntryPoint {
        fun remoteConfig(): RemoteConfig

        fun mixpanelAnalyticsFlag(): MixpanelAnalyticsFlag

        fun analytics(): Analytics

        fun mixpanelAnalyticsProvider(): MixpanelAnalyticsProvider

        fun crashTracker(): CrashTracker

        fun pythiaMonitoringLogger(): PythiaMonitoringLogger

        fun pythiaLabelsAndTagsHelper(): PythiaLabelsAndTagsHelper
    }

    init {
        // providesSingletonInScope makes Toothpick run the lambda once and reuse the result within
        // the scope that installs this module.
        bind(RemoteConfig::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, BaseAnalyticsHiltEntryPoint::class.java)
                    .remoteConfig()
            }.providesSingletonInScope()

        bind(MixpanelAnalyticsFlag::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, BaseAnalyticsHiltEntryPoint::class.java)
                    .mixpanelAnalyticsFlag()
            }.providesSingletonInScope()

        bind(Analytics::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, BaseAnalyticsHiltEntryPoint::class.java)
                    .analytics()
            }.providesSingletonInScope()

        bind(MixpanelAnalyticsProvider::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, BaseAnalyticsHiltEntryPoint::class.java)
                    .mixpanelAnalyticsProvider()
            }.providesSingletonInScope()

        bind(CrashTracker::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, BaseAnalyticsHiltEntryPoint::class.java)
                    .crashTracker()
            }.providesSingletonInScope()

        // Without providesSingletonInScope Toothpick runs this lambda on every lookup, so whether
        // callers share one logger depends on what the entry point returns; the same holds for the
        // binding below.
        bind(PythiaMonitoringLogger::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, BaseAnalyticsHiltEntryPoint::class.java)
                    .pythiaMonitoringLogger()
            }

        bind(PythiaLabelsAndTagsHelper::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, BaseAnalyticsHiltEntryPoint::class.java)
                    .pythiaLabelsAndTagsHelper()
            }
    }
}
