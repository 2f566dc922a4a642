/*
 * Binds type T in a Toothpick module to a provider. Whenever the provider is invoked, it fetches
 * the Hilt early entry point E for the context and evaluates func on it.
 */
package com.fenvevo.base.common.extensions

import android.content.Context

import dagger.hilt.android.EarlyEntryPoints

import toothpick.config.Binding
import toothpick.config.Module

inline fun <reified T, reified E> Module.bindWithHiltProviderInstance(
    context: Context,
    crossinline func: E.() -> T
): Binding<T>.BoundStateForProviderInstanceBinding {
    return this.bind(T::class.java).toProviderInstance {
        EarlyEntryPoints.get(context, E::class.java).func()
    }
}
