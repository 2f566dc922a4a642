package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

/** Marks bindings of the main REST API. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Mainland
