package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * Built only through Builder, which starts with required false and an empty choice list, so an
 * input with no choices can still be built.
 */
@InternalApi
data class CollectInputsSelectionInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText,
    val choices: List<CollectInputsSelectionChoice>
) : CollectInputsInput {

    /**
     * A [CollectInputsSelectionInput] builder
     *
     * @param customText A foundational input configuration, see the [CollectInputsCustomText]
     * documentation for more information.
     */
    class Builder(customText: CollectInputsCustomText) {
        /**
         * Stays false unless setRequired is called before build.
         */
        var required: Boolean = false
            private set

        var customText: CollectInputsCustomText = customText
            private set

        /**
         * The list passed to setChoices is stored as given, so changes to a mutable list passed in
         * after setChoices will show up in later builds.
         */
        var choices: List<CollectInputsSelectionChoice> = listOf()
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
         * An array of objects representing all of the potential user selectable options, see the
         * [CollectInputsSelectionChoice] documentation for more information.
         */
        fun setChoices(choices: List<CollectInputsSelectionChoice>): Builder =
            apply { this.choices = choices }

        /**
         * Builds a [CollectInputsSelectionInput]
         */
        fun build(): CollectInputsSelectionInput =
            CollectInputsSelectionInput(
                required,
                customText,
                choices
            )
    }
}
