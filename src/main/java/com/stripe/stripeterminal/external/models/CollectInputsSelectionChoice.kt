/*
 * Describes one selectable option, pairing a display style with a string value; because the
 * constructor is private, instances come only from Builder.build().
 */
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

@InternalApi
data class CollectInputsSelectionChoice private constructor(
    val style: CollectInputsSelectionChoiceStyle,
    val value: String
) {
    /**
     * Both fields are required up front, so build() always has values to pass; each setter
     * replaces one field and returns this builder for chaining.
     */
    class Builder(
        style: CollectInputsSelectionChoiceStyle,
        value: String
    ) {
        var style = style
            private set
        var value = value
            private set

        fun setStyle(style: CollectInputsSelectionChoiceStyle): Builder =
            apply { this.style = style }

        fun setValue(value: String): Builder =
            apply { this.value = value }

        /**
         * Builds a [CollectInputsSelectionChoice]
         */
        fun build(): CollectInputsSelectionChoice =
            CollectInputsSelectionChoice(
                style,
                value
            )
    }
}
