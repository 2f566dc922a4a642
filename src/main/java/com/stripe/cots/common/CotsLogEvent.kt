/*
 * toLoggableValues returns a fresh array copy, so callers cannot change the stored values.
 */
package com.stripe.cots.common

/** An event of the COTS service, logged with its values. */
open class CotsLogEvent(val event: String, private vararg val values: Pair<String, Any?>) {
    fun toLoggableValues(): Array<Pair<String, Any?>> = arrayOf(*values)
}
