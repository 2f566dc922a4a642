/*
 * Offers an initialize hook that takes the Application; its body is empty.
 */
package com.alrolio.utilities

import android.app.Application

/**
 * Hook for the end-to-end test inspector; release builds run without it, so it does nothing.
 */
object DetoxInspectorInitializer {
    fun initialize(application: Application) {
    }
}
