@file:JvmName("InsetProviderKt")

package com.fenvevo.base.common.util

import androidx.fragment.app.Fragment

/**
 * Tries to find the inset provider responsible for a fragment.
 */
fun Fragment.findInsetProvider(): InsetProvider? {
    // The activity is checked first, so it wins over this fragment and any parent; requireActivity
    // throws if the fragment is detached.
    return when {
        // If the parent activity is an inset provider, use the activity
        requireActivity() is InsetProvider -> requireActivity() as InsetProvider
        this is InsetProvider -> this
        // For the weird cases where another fragment lies between the current and root-level
        // fragment, search for an inset provider in the chain of parent fragments
        else -> parentFragment?.findInsetProvider()
    }
}
