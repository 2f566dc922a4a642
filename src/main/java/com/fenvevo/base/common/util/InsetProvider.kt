package com.fenvevo.base.common.util

/**
 * Defines how much bottom insets a child view that is responsible for handling insets needs
 * to leave vertically.
 */
interface InsetProvider {

    /**
     * Returns the navigation insets needed by a child view so that it's content is inside
     * visible bounds.
     */
    fun getInsets(): NavigationInsets?
}
