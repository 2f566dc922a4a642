/*
 * Builds one shared instance lazily from a single argument.
 */
package com.alrolio.utilities

/**
 * Holds one instance, made on the first getInstance call from that call's argument; later
 * arguments are ignored.
 */
open class SingleParamSingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * The volatile read skips locking once the instance is set, and the second check inside
     * synchronized keeps creator from running twice.
     */
    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
    }
}
