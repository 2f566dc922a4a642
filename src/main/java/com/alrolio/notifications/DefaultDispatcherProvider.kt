/*
 * Concrete provider that overrides nothing, so every dispatcher comes from the interface defaults.
 */
package com.alrolio.notifications

class DefaultDispatcherProvider: DispatcherProvider
