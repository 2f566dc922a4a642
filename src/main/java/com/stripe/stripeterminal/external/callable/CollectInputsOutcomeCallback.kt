package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.InternalApi
import com.stripe.stripeterminal.external.models.CollectInputsOutcome

/*
 * @suppress
 */
@InternalApi
interface CollectInputsOutcomeCallback : ErrorCallback {
    /*
     * @suppress
     * @param results The outcomes from collectInputs.
     */
    fun onSuccess(results: List<CollectInputsOutcome>)
}
