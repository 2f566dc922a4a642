package com.fenvevo.base.common.util

import androidx.appcompat.widget.Toolbar

/**
 * Defines how toolbars used by child views should be set up.
 */
data class ToolbarConfiguration(
    val toolbar: Toolbar,
    /**
     * Whether the child view manages navigation(i.e wether child view configures navigation
     * or the parent does this for it)
     */
    val managesOwnNavigation: Boolean,
)
