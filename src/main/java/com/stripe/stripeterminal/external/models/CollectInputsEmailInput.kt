package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * @suppress
 */
@InternalApi
data class CollectInputsEmailInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText,
) : CollectInputsInput {
    /**
     * The [Builder] is used to build up [CollectInputsEmailInput]s.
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
         * required starts false, so an input is optional unless setRequired(true) is called before
         * build.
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
            // Replacing customText affects only inputs built after this call.
            this.customText = customText
        }

        /**
         * The private constructor means this builder is the only way to make the input, so
         * required always has its default when unset.
         */
        fun build(): CollectInputsEmailInput {
            return CollectInputsEmailInput(
                required = required,
                customText = customText,
            )
        }
    }
}
