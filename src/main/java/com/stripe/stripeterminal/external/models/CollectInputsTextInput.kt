package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * Mirrors the signature input: private constructor, Builder-only creation, required defaulting to
 * false.
 */
@InternalApi
data class CollectInputsTextInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText
) : CollectInputsInput {
    /**
     * A [CollectInputsTextInput] builder
     *
     * @param customText A foundational input configuration, see the [CollectInputsCustomText]
     * documentation for more information.
     */
    class Builder(customText: CollectInputsCustomText) {
        /**
         * Public getter with private setter, so state changes only through setRequired and each
         * build reads the current values.
         */
        var required: Boolean = false
            private set

        /**
         * Always set from the Builder argument, so build never lacks custom text.
         */
        var customText: CollectInputsCustomText = customText
            private set

        /**
         * Whether or not the input is required, by default this is `false`.
         */
        fun setRequired(required: Boolean): Builder =
            apply { this.required = required }

        /**
         * A foundational input configuration, see the [CollectInputsCustomText] documentation for
         * more information.
         */
        fun setCustomText(customText: CollectInputsCustomText): Builder =
            apply { this.customText = customText }

        /**
         * Builds a [CollectInputsTextInput]
         */
        fun build(): CollectInputsTextInput =
            CollectInputsTextInput(
                required,
                customText
            )
    }
}
