package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * The result of a successful [com.stripe.stripeterminal.Terminal.collectInputs] operation.
 *
 * @suppress
 */
@InternalApi
interface CollectInputsOutcome {
}
