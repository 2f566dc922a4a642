/*
 * Checks the TerminalMoshi adapters for the external models, mostly by writing values out and
 * reading them back. It covers the generated adapters for data classes, enums written by constant
 * name, and union types that read either an id string or an expanded object. Required fields
 * refuse missing or null input with JsonDataException, while absent optional fields take their
 * defaults.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonDataException
import com.stripe.stripeterminal.internal.common.json.TerminalMoshi
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {
    private val moshi = TerminalMoshi.moshi

    @Test
    fun offlineDetailsRoundTripAndKeepTheirDefaults() {
        val adapter = moshi.adapter(OfflineDetails::class.java)
        // The adapter's toString shows it is the code-generated one rather than a reflective
        // adapter.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter(OfflineDetails)"))
        // The unknown key is skipped without error.
        val details = adapter.fromJson(
            """{"storedAt":"2024-05-01T10:00:00Z","cardPresentDetails":{"brand":"visa","expMonth":12,"last4":"4242",
               "receipt":{"accountType":"credit"}},"requiresUpload":true,"unknown":[1]}"""
        )!!
        // The ISO-8601 UTC timestamp in storedAt decodes to the same instant as these epoch
        // milliseconds.
        assertEquals(Date(1714557600000L), details.storedAt)
        assertNull(details.id)
        assertEquals(OfflineCardPresentDetails(brand = "visa", expMonth = 12, last4 = "4242"), details.cardPresentDetails?.copy(receiptDetails = null))
        // expYear is absent from the JSON, so the default of 0 is used; id likewise stays null.
        assertEquals(0, details.cardPresentDetails?.expYear)
        assertEquals(true, details.requiresUpload)
        assertEquals(details, adapter.fromJson(adapter.toJson(details)))

        // A value built positionally, with an AmountDetails set and no card details, must survive
        // a round trip unchanged.
        val full = OfflineDetails("pi_1", Date(0), null, AmountDetails(100, 5), false)
        assertEquals(full, adapter.fromJson(adapter.toJson(full)))
    }

    @Test
    fun missingOrNullRequiredFieldsAreRefused() {
        val adapter = moshi.adapter(OfflineDetails::class.java)
        // Missing storedAt and requiresUpload are refused. An explicit null for requiresUpload is
        // refused too, as is a null expYear, even though a missing expYear takes its default.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"id":"x"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"storedAt":"2024-05-01T10:00:00Z","requiresUpload":null}""") }
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(OfflineCardPresentDetails::class.java).fromJson("""{"expYear":null}""")
        }
    }

    @Test
    fun cardPresentOptionsAndGeneratedFromRoundTrip() {
        val options = CardPresentOptions(CardPresentRoutingOptions(RoutingPriority.DOMESTIC, listOf(RoutingPriority.INTERNATIONAL)))
        val optionsAdapter = moshi.adapter(CardPresentOptions::class.java)
        val json = optionsAdapter.toJson(options)
        // Enums are written by their constant names, and property names keep their camelCase.
        assertEquals("""{"routing":{"requestedPriority":"DOMESTIC","computedPriority":["INTERNATIONAL"]}}""", json)
        assertEquals(options, optionsAdapter.fromJson(json))
        // An empty routing object reads as routing options with every field defaulted.
        assertEquals(CardPresentOptions(CardPresentRoutingOptions()), optionsAdapter.fromJson("""{"routing":{}}"""))

        val generatedFrom = moshi.adapter(GeneratedFrom::class.java)
        val fromCharge = generatedFrom.fromJson("""{"charge":"ch_1","paymentMethodDetails":{"type":"card_present"}}""")!!
        assertEquals(GeneratedFrom(charge = "ch_1", paymentMethodDetails = PaymentMethodDetails(type = PaymentMethodType.CARD_PRESENT)), fromCharge)
        assertEquals(fromCharge, generatedFrom.fromJson(generatedFrom.toJson(fromCharge)))
    }

    @Test
    fun unionsReadIdsObjectsAndNulls() {
        val pm = moshi.adapter(PaymentMethodUnion::class.java)
        // A bare string reads as Reference and an object reads as Expanded. A Reference writes
        // back as the bare string.
        assertEquals(PaymentMethodUnion.Reference("pm_1"), pm.fromJson("\"pm_1\""))
        val expanded = pm.fromJson("""{"id":"pm_2","type":"card_present"}""")
        assertEquals(PaymentMethodUnion.Expanded(PaymentMethod("pm_2", "card_present")), expanded)
        assertEquals(expanded, pm.fromJson(pm.toJson(expanded)))
        assertEquals("\"pm_1\"", pm.toJson(PaymentMethodUnion.Reference("pm_1")))
        assertNull(pm.fromJson("null"))
        // A JSON null reads as a Kotlin null, and serializeNulls writes a null union back as the
        // literal null.
        assertEquals("null", pm.serializeNulls().toJson(null))

        val sa = moshi.adapter(SetupAttemptUnion::class.java)
        assertEquals(SetupAttemptUnion.Reference("setatt_1"), sa.fromJson("\"setatt_1\""))
        // The expanded attempt carries a GeneratedFrom that refers to another attempt by id, and
        // the whole nested value round-trips.
        val attempt = SetupAttemptUnion.Expanded(SetupAttempt("setatt_2", "succeeded", GeneratedFrom(setupAttempt = "setatt_1")))
        assertEquals(attempt, sa.fromJson(sa.toJson(attempt)))
    }
}
