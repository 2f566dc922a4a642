/*
 * Robolectric tests that build a PythiaLoggerHelper with an empty DeviceIdDao and a fixed app
 * configuration, send events, and read what was sent from ShadowLog under the "Pythia" tag. Each
 * event gives one message. A message starts with the environment in upper case, then the level and
 * the event name, followed by the tags and then the metrics. init picks the reported environment
 * and device id. Merchant code and the sending flag act on the events that follow.
 */
package com.fenvevo.base.analytics.monitoring

import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.pythia.kit.DeviceIdDao
import java.io.IOException
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Monitoring events through PythiaLoggerHelper to the (stand-in) Pythia client. */
@RunWith(RobolectricTestRunner::class)
class PythiaLoggerHelperTest {
    /**
     * The last argument, "staging", shows up as server_environment=Staging in every message,
     * whatever environment init was given.
     */
    private val helper = PythiaLoggerHelper(
        RuntimeEnvironment.getApplication(),
        "api-key",
        object : DeviceIdDao {},
        true,
        AppConfiguration("com.example.pos", 42, "4.2.0", false),
        "staging",
    )

    private fun sent() = ShadowLog.getLogsForTag("Pythia").map { it.msg }

    @Test
    fun eventCarriesItsTagsAndTheDefaultTags() {
        helper.init("staging", UUID.fromString("0badcafe-0000-4000-8000-000000000001"))
        helper.setMerchantCode("MC42")
        val errorTags = PythiaLabelsAndTagsHelper_Factory.newInstance()
            .createErrorTags(IOException("read failed", IllegalStateException("closed")))
        helper.logEvent(PythiaLogEvent(LogType.WARN, "Card read", errorTags + ("step" to null), null))

        val line = sent().single()
        assertTrue(line, line.startsWith("STAGING warning Card read tags={"))
        listOf(
            "error_domain=class java.io.IOException",
            "error_reason=java.lang.IllegalStateException: closed",
            "merchant_code=MC42",
            "shorted_device_uuid=0badcafe#",
            "server_environment=Staging",
            "app_version=com.example.pos/42/4.2.0",
            "platform_name=android",
        ).forEach { assertTrue(it, line.contains(it)) }
        assertTrue(line, !line.contains("step=") && line.endsWith("metrics=[]"))
    }

    @Test
    fun readerEventsGetTheirMetric() {
        // An environment name like "nowhere" is reported as DEVELOPMENT.
        helper.init("nowhere", UUID.randomUUID())
        helper.logReaderEvent(PythiaLogEvent(LogType.INFO, "Login successful", mapOf("login_result" to "true"), null))
        helper.logReaderEvent(PythiaLogEvent(type = LogType.ERROR, eventName = "login_flow", eventData = mutableMapOf("auth_type" to "sso")))
        helper.logReaderEvent(PythiaLogEvent(LogType.DEBUG, "Other", mapOf(), null))

        // The destructuring needs at least three messages, one per event in send order. Only the
        // login events get a CounterMetric. The successful login's metric carries success=true,
        // taken from login_result.
        val (login, flow, other) = sent()
        assertTrue(login, login.startsWith("DEVELOPMENT info Login successful"))
        assertTrue(login, login.contains("metrics=[CounterMetric(name=mobile_login, tags={"))
        assertTrue(login, login.contains("success=true") && login.contains("server_environment=Staging"))
        assertTrue(flow, flow.startsWith("DEVELOPMENT error login_flow"))
        assertTrue(flow, flow.contains("CounterMetric(name=login_flow") && flow.contains("auth_type=sso"))
        assertTrue(other, other.endsWith("metrics=[]"))
    }

    @Test
    fun nothingIsSentWhileSendingIsDisabled() {
        helper.init("production", UUID.randomUUID())
        // The flag is turned off after init, so the event is dropped and nothing is logged.
        helper.mIsSendingLogsEnabled = false
        helper.logReaderEvent(PythiaLogEvent(LogType.INFO, "Login failed", mapOf(), null))
        assertEquals(emptyList<String>(), sent())
    }

    @Test
    fun loginStepLabels() {
        // The flags come back as string labels, and one of them chooses the login_version value
        // rather than a true or false label.
        val labels = PythiaLabelsAndTagsHelper().createMobileLoginStepMetricLabels(true, "auth", "DE", false, true)
        assertEquals(
            mapOf("failed_step" to "auth", "auto_login" to "true", "country_code" to "DE", "success" to "false", "login_version" to "app_auth"),
            labels,
        )
    }
}
