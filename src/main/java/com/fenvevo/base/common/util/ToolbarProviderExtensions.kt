@file:JvmName("ToolbarProviderKt")

package com.fenvevo.base.common.util

import androidx.fragment.app.Fragment

/**
 * Tries to find content for a fragment that has the toolbar configuration inside.
 */
fun Fragment.findToolbarProvider(): ToolbarProvider? {
    // The activity takes precedence over this fragment and its parents; requireActivity throws
    // when detached.
    return when {
        // If the toolbar provider is the parent activity use the activity toolbar
        requireActivity() is ToolbarProvider -> requireActivity() as ToolbarProvider
        this is ToolbarProvider -> this
        // For the weird cases where another fragment lies between the current and root-level
        // fragment, search for the a toolbar provider in the chain of parent fragments
        else -> parentFragment?.findToolbarProvider()
    }
}
