/*
 * Checks how SDK parameter objects become protobuf request messages, and how protobuf results come
 * back as external models. CreatePaymentIntentRequestMaker and CreateSetupIntentRequestMaker build
 * the create requests. The offline-behavior extensions map between the external enum and its proto
 * counterpart. CollectInputsExternalModelTransformer turns a collect-inputs result into outcome
 * objects. Messages are encoded and decoded before they are inspected, so the checks also cover
 * the wire form.
 */
package com.stripe.stripeterminal.internal.common

import com.stripe.proto.api.rest.CreatePaymentIntentRequest
import com.stripe.proto.api.sdk.CreatePaymentIntentOptions
import com.stripe.proto.api.sdk.QueryCollectInputsResponse.SuccessfullyCompleted
import com.stripe.proto.api.sdk.QueryCollectInputsResponse.SuccessfullyCompleted.Input
import com.stripe.stripeterminal.external.models.CaptureMethod
import com.stripe.stripeterminal.external.models.CardPresentCaptureMethod
import com.stripe.stripeterminal.external.models.CardPresentParameters
import com.stripe.stripeterminal.external.models.CardPresentRoutingOptionsParameters
import com.stripe.stripeterminal.external.models.CollectInputsSelectionOutcome
import com.stripe.stripeterminal.external.models.CollectInputsSignatureOutcome
import com.stripe.stripeterminal.external.models.OfflineBehavior
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentMethodOptionsParameters
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.RoutingPriority
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.toOfflineBehavior
import com.stripe.stripeterminal.external.models.toOfflineBehaviorProto
import com.stripe.stripeterminal.internal.common.makers.CreatePaymentIntentRequestMaker
import com.stripe.stripeterminal.internal.common.makers.CreateSetupIntentRequestMaker
import com.stripe.stripeterminal.internal.common.terminalsession.transform.CollectInputsExternalModelTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RequestMakersAndTransformTest {

    @Test
    fun paymentIntentRequestCarriesTheParametersAndSurvivesEncoding() {
        // Every optional group is filled here, so each nested field can be checked after the round
        // trip.
        val request = CreatePaymentIntentRequestMaker.fromPaymentIntentParameters(
            PaymentIntentParameters(
                amount = 1099,
                currency = "eur",
                captureMethod = CaptureMethod.Manual,
                allowedPaymentMethodTypes = listOf(PaymentMethodType.CARD_PRESENT, PaymentMethodType.INTERAC_PRESENT),
                metadata = mapOf("order" to "42"),
                applicationFeeAmount = 50,
                transferDataDestination = "acct_1",
                paymentMethodOptionsParameters = PaymentMethodOptionsParameters(
                    CardPresentParameters(
                        requestExtendedAuthorization = true,
                        captureMethod = CardPresentCaptureMethod.ManualPreferred,
                        routing = CardPresentRoutingOptionsParameters(RoutingPriority.INTERNATIONAL),
                    )
                ),
            )
        )
        // Decoding the encoded bytes must give an equal message, so nothing the maker sets is lost
        // on the wire.
        val decoded = CreatePaymentIntentRequest.ADAPTER.decode(request.encode())
        assertEquals(request, decoded)
        // Enum-valued parameters arrive as lowercase snake_case strings. For example,
        // ManualPreferred becomes manual_preferred and INTERNATIONAL becomes international.
        assertEquals("manual", decoded.capture_method)
        assertEquals(listOf("card_present", "interac_present"), decoded.payment_method_types)
        // transferDataDestination is nested under transfer_data as destination.
        assertEquals("acct_1", decoded.transfer_data?.destination)
        val cardPresent = decoded.payment_method_options?.card_present
        assertEquals(true, cardPresent?.request_extended_authorization)
        // Incremental authorization was never set, so it is absent rather than false.
        assertNull(cardPresent?.request_incremental_authorization_support)
        assertEquals("manual_preferred", cardPresent?.capture_method)
        assertEquals("international", cardPresent?.routing?.requested_priority)
    }

    @Test
    fun absentOptionsStayAbsent() {
        // Only amount and currency are given. transfer_data stays null, metadata is an empty map
        // rather than null, and no routing is set.
        val request = CreatePaymentIntentRequestMaker.fromPaymentIntentParameters(PaymentIntentParameters(amount = 5, currency = "usd"))
        assertNull(request.transfer_data)
        assertEquals(emptyMap<String, String>(), request.metadata)
        assertNull(request.payment_method_options?.card_present?.routing)

        val setup = CreateSetupIntentRequestMaker.fromSetupIntentParameters(SetupIntentParameters(customer = "cus_1", usage = "off_session"))
        // With no types given, the setup request asks for card_present only.
        assertEquals(listOf("card_present"), setup.payment_method_types)
        assertEquals("off_session", setup.usage)
        assertEquals("cus_1", setup.customer)
    }

    @Test
    fun offlineBehaviorMapsBothWaysAndInvalidMeansOnline() {
        // Every external value maps to a proto value and back to itself.
        OfflineBehavior.values().forEach { assertEquals(it, it.toOfflineBehaviorProto().toOfflineBehavior()) }
        // The proto's invalid value has no external counterpart and becomes REQUIRE_ONLINE.
        assertEquals(OfflineBehavior.REQUIRE_ONLINE, CreatePaymentIntentOptions.OfflineBehavior.BEHAVIOR_INVALID.toOfflineBehavior())
    }

    @Test
    fun collectInputsResultBecomesExternalOutcomes() {
        // The three inputs are a required signature with full custom text, a skipped selection
        // with only a title, and a text input with no custom text.
        val completed = SuccessfullyCompleted(
            inputs = listOf(
                Input(
                    type = Input.InputType.SIGNATURE,
                    required = true,
                    custom_text = Input.CustomText(title = "Sign", description = "here", skip_button = "Skip", submit_button = "Done"),
                    signature = Input.Signature(value_ = "<svg/>"),
                ),
                Input(type = Input.InputType.SELECTION, skipped = true, custom_text = Input.CustomText(title = "Pick")),
                Input(type = Input.InputType.TEXT),
            )
        )
        val decoded = SuccessfullyCompleted.ADAPTER.decode(completed.encode())
        // Outcomes come back in input order, and each is cast to the type expected at its index.
        val outcomes = CollectInputsExternalModelTransformer().transform(decoded)

        val signature = outcomes[0] as CollectInputsSignatureOutcome
        // The SVG comes from the signature's value_ field, and the custom text's submit_button
        // becomes submitButton.
        assertEquals("<svg/>", signature.signatureSvg)
        assertEquals("Sign", signature.customText.title)
        assertEquals("Done", signature.customText.submitButton)
        val selection = outcomes[1] as CollectInputsSelectionOutcome
        // The skipped flag carries over, and the title is the only custom text set.
        assertEquals(true, selection.skipped)
        assertEquals("Pick", selection.customText.title)
        assertEquals("text", (outcomes[2] as CollectInputsSignatureOutcome).customText.title)
    }
}
