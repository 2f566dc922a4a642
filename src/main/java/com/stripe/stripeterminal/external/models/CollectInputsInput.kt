package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * Data that we collect from the customer on the reader.
 *
 * @suppress
 */
@InternalApi
interface CollectInputsInput {
    /**
     * Optional if the input is required
     */
    val required: Boolean

    /**
     * Custom messaging to be displayed to the end user on the POS.
     */
    val customText: CollectInputsCustomText
}
