/*
 * Creates a fragment's view binding lazily on first read and caches it until the view lifecycle is
 * destroyed. The first getValue binds the current view, registers an observer on the view
 * lifecycle and stores the binding, and later reads return the cached one. On destroy, the
 * observer unregisters itself and clears the cache.
 */
package com.fenvevo.base.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null

    private val lifecycleObserver = BindingLifecycleObserver()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (viewBinding != null) return viewBinding!!

        // Throws if read before the fragment has a view or after the view is gone.
        val view = thisRef.requireView()

        thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        val binding = viewBindingFactory(view)
        viewBinding = binding

        return binding
    }

    inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Cleared on a later main-thread message rather than at once, so code in the
            // fragment's own onDestroyView can still read the binding.
            mainHandler.post { viewBinding = null }
        }
    }
}
