/*
 * A read-only property; each implementation decides how the state is worked out.
 */
package com.fenvevo.base.common.config

/**
 * Tells whether a user is signed in.
 */
interface LoginStateProvider {
    val isLoggedIn: Boolean
}
