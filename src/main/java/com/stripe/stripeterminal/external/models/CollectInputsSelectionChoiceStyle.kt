package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 *  Choice style
 */
@InternalApi
enum class CollectInputsSelectionChoiceStyle {
    /**
     * indicates the choice should be displayed as a primary action
     */
    PRIMARY,

    /**
     * indicates the choice should be displayed as a secondary action
     */
    SECONDARY
}
