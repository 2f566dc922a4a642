/*
 * Called by Config when another instance accepts a newer config.
 */
package com.garlanex.config

interface OnConfigUpdateListener {
    fun onConfigUpdate()
}
