package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * @suppress
 */
@InternalApi
data class CollectInputsNumericInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText,
) : CollectInputsInput {
    /**
     * The [Builder] is used to build up [CollectInputsNumericInput]s.
     */
    class Builder(
        /**
         * Custom messaging to be displayed to the end user on the POS.
         */
        private var customText: CollectInputsCustomText,
    ) {
        /**
         * Optional if the input is required.
         * Defaults to false.
         */
        private var required: Boolean = false

        /**
         * Defaults to false until setRequired is called; this reports the pending value, not any
         * built input.
         */
        fun getRequired(): Boolean = required

        fun getCustomText(): CollectInputsCustomText = customText

        /**
         * @param required Optional if the input is required.
         * Defaults to false.
         */
        fun setRequired(required: Boolean) = apply {
            this.required = required
        }

        /**
         * @param customText Custom messaging to be displayed to the end user on the POS.
         */
        fun setCustomText(customText: CollectInputsCustomText) = apply {
            // customText cannot be null, so every built numeric input carries display text.
            this.customText = customText
        }

        /**
         * Builds a new input from the current state; the builder can be reused, and earlier
         * results do not change.
         */
        fun build(): CollectInputsNumericInput {
            return CollectInputsNumericInput(
                required = required,
                customText = customText,
            )
        }
    }
}
