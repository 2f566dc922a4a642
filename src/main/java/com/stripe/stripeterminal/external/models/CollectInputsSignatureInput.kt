package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * The constructor is private, so Builder is the only way to create this input; required defaults
 * to false.
 */
@InternalApi
data class CollectInputsSignatureInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText
) : CollectInputsInput {

    /**
     * A [CollectInputsSignatureInput] builder
     *
     * @param customText A foundational input configuration, see the [CollectInputsCustomText]
     * documentation for more information.
     */
    class Builder(customText: CollectInputsCustomText) {
        /**
         * Reads are public but writes go only through setRequired, keeping the builder's fluent
         * chain the sole mutation path.
         */
        var required: Boolean = false
            private set

        /**
         * Seeded from the constructor argument, so a builder always holds custom text even if
         * setCustomText is never called.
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
         * Builds a [CollectInputsSignatureInput]
         */
        fun build(): CollectInputsSignatureInput =
            CollectInputsSignatureInput(
                required,
                customText
            )
    }
}
