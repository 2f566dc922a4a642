package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.components.SingletonComponent
import toothpick.config.Module

/**
 * Module that is responsible for providing lazy instances of classes from the toothpick-hilt
 * library in order to use them in pure-toothpick modules
 *
 * @param context An application context.
 */
class ToothpickBaseCommonModule(
    context: Context
) : Module() {
    init {
        bind(Context::class.java).toInstance(context)
        // Resolved lazily through an early entry point, so the Hilt component is only queried on
        // first use and the result is kept as a singleton in this scope.
        bind(ConfigProvider::class.java).toProviderInstance {
            EarlyEntryPoints.get(context, BaseCommonHiltEntryPoint::class.java).configProvider()
        }.providesSingletonInScope()
        // Without a singleton marker, every injection asks the entry point again for a handler.
        bind(EnvironmentHandler::class.java).toProviderInstance {
            EarlyEntryPoints.get(context, BaseCommonHiltEntryPoint::class.java).environmentHandler()
        }
    }

    /**
     * An early entry point is required so these bindings can be reached before the application's
     * regular Hilt injection is complete.
     */
    @EarlyEntryPoint
    @InstallIn(SingletonComponent::class)
    interface BaseCommonHiltEntryPoint {
        fun configProvider(): ConfigProvider
        fun environmentHandler(): EnvironmentHandler
    }
}
