package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * Message and button text to display on the reader
 *
 * @suppress
 *
 * @property title The text to be shown on the screen when collecting customer input.
 *
 * @property description A description of the data the merchant is trying to collect e.g. "Customer's email".
 *
 * @property submitButton Text to be shown on the button to complete the inputs form.
 *
 * @property skipButton Text to be shown on the button to skip the inputs form.
 */
@InternalApi
data class CollectInputsCustomText private constructor(
    val title: String,
    val description: String? = null,
    val submitButton: String? = null,
    val skipButton: String? = null,
) {

    /**
     * The [Builder] is used to build up [CollectInputsCustomText]s.
     */
    class Builder(
        /**
         * The text to be shown on the screen when collecting customer input.
         */
        private var title: String,
    ) {

        /**
         * A description of the data the merchant is trying to collect e.g. "Customer's email".
         */
        private var description: String? = null
        /**
         * Text to be shown on the button to complete the inputs form.
         */
        private var submitButton: String? = null
        /**
         * Text to be shown on the button to skip the inputs form.
         */
        private var skipButton: String? = null

        /**
         * These getters let callers inspect the pending values before build, since the fields
         * themselves are private.
         */
        fun getTitle(): String = title

        fun getDescription(): String? = description

        fun getSubmitButton(): String? = submitButton

        fun getSkipButton(): String? = skipButton

        /**
         * @param title The text to be shown on the screen when collecting customer input.
         */
        fun setTitle(title: String) = apply {
            // title is non-null, so a builder always holds a title from construction onward and
            // build never lacks one.
            this.title = title
        }

        /**
         * @param description A description of the data the merchant is trying to collect e.g. "Customer's email".
         */
        fun setDescription(description: String?) = apply {
            // Passing null clears a previously set description; the same holds for the button
            // setters.
            this.description = description
        }

        /**
         * @param submitButton Text to be shown on the button to complete the inputs form.
         */
        fun setSubmitButton(submitButton: String?) = apply {
            this.submitButton = submitButton
        }

        /**
         * @param skipButton Text to be shown on the button to skip the inputs form.
         */
        fun setSkipButton(skipButton: String?) = apply {
            this.skipButton = skipButton
        }

        /**
         * Each call makes a new instance from the current values, so later setter calls do not
         * change text already built.
         */
        fun build(): CollectInputsCustomText {
            return CollectInputsCustomText(
                title = title,
                description = description,
                submitButton = submitButton,
                skipButton = skipButton,
            )
        }
    }
}
