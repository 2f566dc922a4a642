/*
 * Holds a name constant used to qualify a named injection binding.
 */
package com.fenvevo.base.common.di

object NamedInjection {
    const val salesForceCRM = "SalesForceCRM"
}
