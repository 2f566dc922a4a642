package com.stripe.stripeterminal.external

/** Marks SDK API that is public for the SDK's own modules only. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class InternalApi
