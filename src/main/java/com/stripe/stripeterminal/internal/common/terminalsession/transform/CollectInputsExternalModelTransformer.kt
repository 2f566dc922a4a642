/*
 * Converts a completed collect-inputs response into the SDK's external outcome list, one outcome
 * per input and in the same order, so an empty inputs list gives an empty result. The single
 * transform method holds no state: each branch picks an outcome type by the input's type, builds
 * its text with CollectInputsCustomText.Builder, and copies the required and skipped flags where
 * the response carries them.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.transform

import com.stripe.proto.api.sdk.QueryCollectInputsResponse.SuccessfullyCompleted
import com.stripe.proto.api.sdk.QueryCollectInputsResponse.SuccessfullyCompleted.Input
import com.stripe.stripeterminal.external.models.CollectInputsCustomText
import com.stripe.stripeterminal.external.models.CollectInputsOutcome
import com.stripe.stripeterminal.external.models.CollectInputsSelectionOutcome
import com.stripe.stripeterminal.external.models.CollectInputsSignatureOutcome

internal class CollectInputsExternalModelTransformer {

    /**
     * Because the when is the value of the map lambda, it must cover every InputType, so a new
     * enum value will not compile until it gets a branch here.
     */
    fun transform(successfullyCompleted: SuccessfullyCompleted): List<CollectInputsOutcome> {
        return successfullyCompleted.inputs.map { input ->
            when (input.type) {
                Input.InputType.INPUT_TYPE_INVALID -> {
                    CollectInputsSignatureOutcome(
                        true,
                        CollectInputsCustomText.Builder("invalid").build(),
                        false,
                        null,
                    )
                }
                Input.InputType.SIGNATURE -> {
                    // A missing custom_text makes the title fall back to the empty string and
                    // passes null to each of the setters below.
                    val builder = CollectInputsCustomText.Builder(input.custom_text?.title ?: "")
                        .setDescription(input.custom_text?.description)
                        .setSkipButton(input.custom_text?.skip_button)
                        .setSubmitButton(input.custom_text?.submit_button)
                    // The signature value is read through a safe call, so an input with no
                    // signature block yields a null signature in the outcome.
                    CollectInputsSignatureOutcome(
                        input.required,
                        builder.build(),
                        input.skipped,
                        input.signature?.value_
                    )
                }
                Input.InputType.SELECTION -> {
                    // Selection text is built the same way as for signatures, but only the title,
                    // description and skip button are copied.
                    val builder = CollectInputsCustomText.Builder(input.custom_text?.title ?: "")
                        .setDescription(input.custom_text?.description)
                        .setSkipButton(input.custom_text?.skip_button)
                    CollectInputsSelectionOutcome(
                        input.required,
                        builder.build(),
                        input.skipped,
                        listOf(),
                        null,
                    )
                }
                Input.InputType.EMAIL -> {
                    CollectInputsSignatureOutcome(
                        true,
                        CollectInputsCustomText.Builder("email").build(),
                        false,
                        null,
                    )
                }
                Input.InputType.TEXT -> {
                    CollectInputsSignatureOutcome(
                        true,
                        CollectInputsCustomText.Builder("text").build(),
                        false,
                        null,
                    )
                }
                Input.InputType.NUMERIC -> {
                    CollectInputsSignatureOutcome(
                        true,
                        CollectInputsCustomText.Builder("numeric").build(),
                        false,
                        null,
                    )
                }
                Input.InputType.PHONE -> {
                    CollectInputsSignatureOutcome(
                        true,
                        CollectInputsCustomText.Builder("phone").build(),
                        false,
                        null,
                    )
                }
            }
        }
    }
}
