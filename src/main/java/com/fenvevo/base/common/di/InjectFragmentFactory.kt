/*
 * Creates fragments from injected providers and falls back to the default reflective instantiation
 * when no provider matches.
 */
package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

class InjectFragmentFactory @Inject constructor(
    private val providerMap: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // Tries an exact class lookup first, then takes the first entry, in map iteration order,
        // whose key is a subclass of the requested class.
        val fragmentProvider = providerMap[fragmentClass] ?: providerMap.entries.firstOrNull { (key, _) ->
            fragmentClass.isAssignableFrom(key)
        }?.value
        return fragmentProvider?.get() ?: super.instantiate(classLoader, className)
    }
}
