package com.fenvevo.base.common.di

import toothpick.Scope

/**
 * Object holding the initialized scope instance.
 */
object BaseCommonInjectionManager {
    /**
     * Must be assigned before any access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var scope: Scope

    /**
     * Retrieve instance of the class [clazz] from the [scope].
     *
     * @param clazz Class that will be instantiated
     */
    @JvmStatic
    fun <T> getInstance(clazz: Class<T>): T {
        return scope.getInstance(clazz)
    }
}
