/*
 * Fragment shortcuts: a property delegate that builds a view binding from the fragment's view, and
 * a coroutine scope tied to the view lifecycle.
 */
package com.fenvevo.base.common.extensions

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(
        viewBindingFactory
    )

/**
 * Valid only while the fragment has a view; viewLifecycleOwner throws otherwise.
 */
val Fragment.viewScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope
