package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * @suppress
 */
@InternalApi
data class CollectInputsPhoneInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText,
) : CollectInputsInput {
    /**
     * The [Builder] is used to build up [CollectInputsPhoneInput]s.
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
         * Returns false unless setRequired(true) was called, which leaves the phone input
         * optional.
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
            // Changes only later builds; inputs already built keep the text they were given.
            this.customText = customText
        }

        /**
         * The private constructor means this is the only way to create the input, always with
         * non-null customText.
         */
        fun build(): CollectInputsPhoneInput {
            return CollectInputsPhoneInput(
                required = required,
                customText = customText,
            )
        }
    }
}
