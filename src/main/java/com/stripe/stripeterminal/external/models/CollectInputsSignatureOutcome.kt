/*
 * Records a signature input's outcome: its settings, whether it was skipped, and a nullable
 * signature string.
 */
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

@InternalApi
data class CollectInputsSignatureOutcome(
    val required: Boolean,
    val customText: CollectInputsCustomText,
    val skipped: Boolean,
    val signatureSvg: String?
) : CollectInputsOutcome
