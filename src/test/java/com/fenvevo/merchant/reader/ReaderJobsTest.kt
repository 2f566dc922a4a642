/*
 * Robolectric tests, run inside IdentityTestApp, for the reader's tipping, the PAX Stone serial
 * store, serial-number tracking, login state and the receipt printing bridge. Most objects come
 * from Toothpick scopes filled by readerModule, which binds the shared preferences, a
 * RemoteConfig, the auth session and one IdentityModel per scope. The rest are built straight from
 * Dagger factories, with lambdas passed as providers. The tests share state that outlives any one
 * of them: the OrderModel singleton, Toothpick's scope registry and the printer helper's flags.
 * Each test sets what it reads, and tearDown resets the first two.
 */
package com.fenvevo.merchant.reader

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.merchant.print.ReceiptPrinterHelper
import com.fenvevo.merchant.reader.di.temporary.FlagRemoteConfig
import com.fenvevo.merchant.reader.di.temporary.IdentityTestApp
import com.fenvevo.merchant.reader.di.temporary.IdentityWiring
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag_Factory
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager_Factory
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager_Factory
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel_Factory
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthManager
import com.fenvevo.merchant.reader.identitylib.tracking.RegisterSerialNumberTracking
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.presenter.ReceiptPrinterHelperWrapper
import com.fenvevo.merchant.reader.print.ReceiptDownloaderListener
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.model.EnterTipCommandStatusCode
import com.fenvevo.reader.core.pinplus.model.EnterTipCommandStatusCodeHelper
import com.fenvevo.reader.core.pinplus.model.readercommands.EnterTipCommand
import com.fenvevo.reader.core.utils.HexUtils
import java.math.BigDecimal
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = IdentityTestApp::class)
class ReaderJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One preferences file named reader, in private mode (0), handed to every object a test
     * builds, so a value written through one manager is read by the others.
     */
    private val preferences = context.getSharedPreferences("reader", 0)

    @After
    fun tearDown() {
        // Drops every scope the test opened, so a scope name used again by a later test gets fresh
        // modules and instances, not the old bindings.
        Toothpick.reset()
        // OrderModel.Instance() is one object for the whole process, so zeroing its gross amount
        // keeps one test's amount from reaching the next.
        OrderModel.Instance().grossAmount = BigDecimal.ZERO
    }

    /** IdentityModel as its Dagger factory makes it (constructor, then the members injector). */
    private fun identityModel(authManager: AuthManager, currency: String = "EUR", merchant: String = "M1"): IdentityModel {
        // The factory calls this lambda only when it needs the preferences, not when create runs.
        val prefs = IdentityPreferencesManager_Factory.create { preferences }
        // The same config readerModule builds, so the flag gets identical inputs on both paths.
        val config = AppConfigProvider(BuildConfiguration(context.packageName, false, true, "live", true))
        // create takes providers, so the flag factory, the auth manager and prefs are each
        // wrapped, and get then builds one IdentityModel.
        return IdentityModel_Factory.create(
            IdentityAuthLoginFeatureFlag_Factory.create({ config }, { RemoteConfig() }, prefs),
            { authManager },
            prefs,
        ).get().also {
            // Set after construction; callers get EUR and M1 unless they pass other values.
            it.serverCurrencyCode = currency
            it.merchantCode = merchant
        }
    }

    /** What the reader's factories ask for and no factory makes: preferences, flags, the session and one IdentityModel. */
    private fun readerModule(authManager: AuthManager, remoteConfig: RemoteConfig = RemoteConfig()) = object : Module() {
        init {
            // One manager instance is bound and also handed to the flag, so both use the same
            // object.
            val prefs = IdentityPreferencesManager(preferences)
            val config = AppConfigProvider(BuildConfiguration(context.packageName, false, true, "live", true))
            bind(SharedPreferences::class.java).toInstance(preferences)
            bind(RemoteConfig::class.java).toInstance(remoteConfig)
            bind(IdentityPreferencesManager::class.java).toInstance(prefs)
            bind(IdentityAuthLoginFeatureFlag::class.java).toInstance(IdentityAuthLoginFeatureFlag(config, remoteConfig, prefs))
            bind(AuthManager::class.java).toInstance(authManager)
            // Unlike the instance bindings above, the scope builds IdentityModel once and reuses
            // it for every request. tipHelper relies on this, because the currency it sets must
            // reach the instance injected into the helper.
            bind(IdentityModel::class.java).singletonInScope()
        }
    }

    private fun tipHelper(remoteConfig: RemoteConfig, readerType: Reader.Type?, currency: String = "EUR"): TipOnCardReaderHelper {
        // The name joins the currency, the reader type and what the RemoteConfig answers for
        // tip_on_solo, so each mix of inputs in a test opens its own scope. A null reader type
        // appears in the name as the text null.
        val scope = Toothpick.openScope("tip-$currency-$readerType-${remoteConfig.boolForIdentifier("tip_on_solo")}")
        scope.installModules(readerModule(StubAuthManager(), remoteConfig))
        // The reader type is stored through the scope's ReaderPreferencesManager before the helper
        // is requested.
        scope.getInstance(ReaderPreferencesManager::class.java).savedReaderType = readerType
        // This is the scope's single IdentityModel, the same one the helper below receives.
        scope.getInstance(IdentityModel::class.java).serverCurrencyCode = currency
        return scope.getInstance(TipOnCardReaderHelper::class.java)
    }

    @Test
    fun tipOnReaderRatesTotalAndTheReaderCommand() {
        // 12.34 is in major units, and getTotalAmount reports it below as 1234.
        OrderModel.Instance().grossAmount = BigDecimal("12.34")
        val helper = tipHelper(FlagRemoteConfig("tip_on_solo"), Reader.Type.SOLO)
        assertTrue(helper.isTipOnDeviceAvailable())
        // 123, 185 and 246 are 10, 15 and 20 percent of 1234 with the fraction dropped (123.4,
        // 185.1 and 246.8).
        assertArrayEquals(intArrayOf(123, 185, 246), helper.getCalculatedRates())
        assertEquals(1234, helper.getTotalAmount())
        helper.setTipAmount(150)
        // BigDecimal equals also compares scale, so 150 must be stored as exactly 1.50, not 1.5.
        assertEquals(BigDecimal("1.50"), OrderModel.Instance().tipAmount)

        val callback = object : OnReaderResponse {}
        // The command takes the total, the three rates and a callback whose members all keep their
        // defaults.
        val withRates = EnterTipCommand(helper.getTotalAmount(), helper.getCalculatedRates(), callback)
        // The expected payloads are fixed strings, so any change in field order or encoding fails
        // here.
        assertEquals(
            "002D00011D0029C004000004D2E021EA09C3010AC4040000007BEA09C3010FC404000000B9EA09C30114C404000000F6",
            HexUtils.bsToString(withRates.getPayload()),
        )
        // Null rates are accepted and give a shorter payload than the one above.
        val withoutRates = EnterTipCommand(helper.getTotalAmount(), null, callback)
        assertEquals(
            "001E00011D001AC004000004D2E112C50400000064C504000000C8C5040000012C",
            HexUtils.bsToString(withoutRates.getPayload()),
        )
        // A two-entry rate array throws IllegalStateException, while the three-entry array above
        // is accepted.
        assertThrows(IllegalStateException::class.java) { EnterTipCommand(1, intArrayOf(1, 2), callback) }
    }

    @Test
    fun tipOnReaderNeedsTheFlagASoloAndATwoDecimalCurrency() {
        // Each case drops one condition: here the flag is off, next no reader type is stored, and
        // last JPY replaces EUR.
        assertFalse(tipHelper(FlagRemoteConfig(), Reader.Type.SOLO).isTipOnDeviceAvailable())
        assertFalse(tipHelper(FlagRemoteConfig("tip_on_solo"), null).isTipOnDeviceAvailable())
        assertFalse(tipHelper(FlagRemoteConfig("tip_on_solo"), Reader.Type.SOLO, "JPY").isTipOnDeviceAvailable())

        val helper = tipHelper(FlagRemoteConfig(), null)
        // The same helper gives different answers after the gross amount changes, so it reads the
        // amount when asked. 9.99 qualifies and 10.00 does not, which puts the cut-off between
        // them.
        OrderModel.Instance().grossAmount = BigDecimal("9.99")
        assertTrue(helper.shouldDoSmartTipping())
        OrderModel.Instance().grossAmount = BigDecimal("10.00")
        assertFalse(helper.shouldDoSmartTipping())
    }

    @Test
    fun tipCommandStatusCodes() {
        // Each status value is paired with the code the helper must return. 1, which is not among
        // the named values, maps to GENERIC_ERROR.
        val codes = mapOf(
            0 to EnterTipCommandStatusCode.OK, 0xFF73 to EnterTipCommandStatusCode.NO_CONFIG,
            0xFF8E to EnterTipCommandStatusCode.COMMAND_ABORTED, 0xFFAB to EnterTipCommandStatusCode.BAD_PARAM,
            0xFFF6 to EnterTipCommandStatusCode.NO_SPACE_LCD, 0xFFFA to EnterTipCommandStatusCode.BAD_COMMAND,
            0xFFFE to EnterTipCommandStatusCode.TIMEOUT, 1 to EnterTipCommandStatusCode.GENERIC_ERROR,
        )
        codes.forEach { (status, code) -> assertEquals(code, EnterTipCommandStatusCodeHelper.getStatusCode(status)) }
    }

    @Test
    fun paxStoneSerialIsKeptPerMerchant() {
        val model = identityModel(StubAuthManager(), merchant = "M1")
        // The store reads the model's merchant code on every access. A serial saved under M1 is
        // hidden while the code is M2 and comes back once it is M1 again.
        val store = PaxStoneMigrationPreferencesManager_Factory.create({ preferences }, { model }).get()
        store.migratedPaxStoneSerial = "S1"
        model.merchantCode = "M2"
        assertNull(store.migratedPaxStoneSerial)
        store.migratedPaxStoneSerial = "S2"
        model.merchantCode = "M1"
        assertEquals("S1", store.migratedPaxStoneSerial)
        // The key is a fixed prefix, then #, then the merchant code, kept in the same reader
        // preferences.
        assertEquals("S2", preferences.getString("pax_stone.serial#M2", null))
    }

    @Test
    fun serialNumberEventIsSentOnce() {
        val events = mutableListOf<Pair<String, Bundle>>()
        val analytics = object : Analytics() {
            override fun trackEvent(eventName: String, params: Bundle) { events += eventName to params }
        }
        val prefs = IdentityPreferencesManager(preferences)
        RegisterSerialNumberTracking(analytics, prefs).trackRegisterSerialNumber()
        // A second tracker over a new manager on the same file sends nothing, so the once-only
        // mark lives in the preferences, not in any tracker or manager object.
        RegisterSerialNumberTracking(analytics, IdentityPreferencesManager(preferences)).trackRegisterSerialNumber()
        // single() fails unless exactly one event was recorded.
        assertEquals("register_serial_number", events.single().first)
        assertTrue(events.single().second.containsKey("serial_number"))
        assertTrue(prefs.isRegisterSerialNumberBeenTracked)
    }

    @Test
    fun loginStateFollowsTheStoredSession() {
        // The AuthManager and AuthRepository come from IdentityWiring, not StubAuthManager, so
        // login state follows the stored auth state.
        val wiring = IdentityWiring(context)
        val authManager = wiring.get(AuthManager::class.java)
        val scope = Toothpick.openScope("login")
        scope.installModules(readerModule(authManager))
        // The provider is fetched before any session exists and checked after each change, so it
        // must read the session on every call.
        val loginState = scope.getInstance(UserLoginStateProvider::class.java)
        assertFalse(loginState.isLoggedIn)

        val config = AuthorizationServiceConfiguration(android.net.Uri.parse("https://127.0.0.1/a"), android.net.Uri.parse("https://127.0.0.1/t"))
        val session = AuthState(config)
        val request = net.openid.appauth.TokenRequest.Builder(config, "client").setGrantType("refresh_token").setRefreshToken("r").build()
        // The access token expires a minute from now, so the session counts as valid; null means
        // the token request had no error.
        session.update(TokenResponse.Builder(request).setAccessToken("a").setTokenType("Bearer").setAccessTokenExpirationTime(System.currentTimeMillis() + 60_000).build(), null)
        // Storing the session through AuthRepository is enough to change both the login state and
        // the cached token.
        wiring.get(AuthRepository::class.java).updateAuthState(session)
        assertTrue(loginState.isLoggedIn)
        assertEquals("a", authManager.getCachedToken())
        // clear() on the same AuthManager ends the login that the provider reports.
        authManager.clear()
        assertFalse(loginState.isLoggedIn)
    }

    @Test
    fun receiptPrinterBridgeCallsThePrinterModule() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The printer module's stand-in: no printer is attached, so the calls do nothing and printing is off
        ReceiptPrinterHelperWrapper.printReceiptForTxSuccess(activity, mapOf("en" to "u"))
        ReceiptPrinterHelperWrapper.downloadReceiptAsPdfForTxHistory(activity, "TX1", null, object : ReceiptDownloaderListener {})
        assertFalse(ReceiptPrinterHelperWrapper.isReceiptPrintingConfigured(activity))
        assertFalse(ReceiptPrinterHelperWrapper.isAutoPrintingEnabled(activity))

        // Printing counts as configured only when it is enabled and a printer is selected; with
        // just one of the two it stays false.
        ReceiptPrinterHelper.printingEnabled = true
        assertFalse(ReceiptPrinterHelperWrapper.isReceiptPrintingConfigured(activity))
        ReceiptPrinterHelper.printerSelected = true
        assertTrue(ReceiptPrinterHelperWrapper.isReceiptPrintingConfigured(activity))
        // These flags outlive the test, so both are set back to false.
        ReceiptPrinterHelper.printingEnabled = false
        ReceiptPrinterHelper.printerSelected = false
    }
}
