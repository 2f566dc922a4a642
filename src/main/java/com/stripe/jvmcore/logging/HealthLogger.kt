/*
 * Writes each stage as the scope message's text, a colon and the outcome, under the tag
 * HealthLogger. Only the scope and the outcome string reach the line.
 */
package com.stripe.jvmcore.logging

import com.squareup.wire.Message
import com.stripe.jvmcore.logwriter.LogWriter

/**
 * Health metrics of one domain [D] and its scope [S]: each finished stage is written with its
 * scope and outcome.
 */
class HealthLogger<D : Message<D, DB>, DB : Message.Builder<D, DB>, S : Message<S, SB>, SB : Message.Builder<S, SB>>(
    private val logWriter: LogWriter,
) {
    fun log(scope: S, outcome: String) = logWriter.write("HealthLogger", "$scope: $outcome")
}
