/*
 * Records a selection input's outcome: its settings, whether it was skipped, the offered choices
 * and a nullable selected value.
 */
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

@InternalApi
data class CollectInputsSelectionOutcome(
    val required: Boolean,
    val customText: CollectInputsCustomText,
    val skipped: Boolean,
    val selectionChoices: List<CollectInputsSelectionChoice>,
    val selectedChoice: String?
) : CollectInputsOutcome
