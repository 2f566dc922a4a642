package com.fenvevo.base.common.util

/**
 * Defines how a toolbar should be setup by any child view.
 */
interface ToolbarProvider {

    /**
     * Returns the current specified toolbar confiugration or null if the provider does not
     * want toolbar to be set up by child views.
     */
    fun getToolbarConfiguration(): ToolbarConfiguration?
}
