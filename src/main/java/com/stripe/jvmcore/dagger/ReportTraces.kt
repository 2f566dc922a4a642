package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

/** Marks the interceptor that reports request traces. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportTraces
