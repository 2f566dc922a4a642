package com.garlanex.config

import java.lang.ref.WeakReference

/**
 * A registered listener with the config it was registered on, both held weakly so that a module or
 * provider that is gone drops out of Config's shared list.
 */
class OnConfigUpdateListenerItem(listener: OnConfigUpdateListener, config: Config) {
    val listenerRef = WeakReference(listener)
    val configRef = WeakReference(config)

    fun isDead(): Boolean = listenerRef.get() == null || configRef.get() == null

    fun isEqual(listener: OnConfigUpdateListener, config: Config): Boolean =
        listenerRef.get() === listener && configRef.get() === config
}
