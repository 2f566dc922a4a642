package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

/** Marks bindings of the Armada (CRPC) API. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Armada
