package com.fenvevo.base.common.util

/**
 * The needed insets for a child view.
 */
data class NavigationInsets(
    val bottomInPixels: Int = 0,
)
