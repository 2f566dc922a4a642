/*
 * Gets identity objects from an IdentityWiring pointed at a local HTTPS MockWebServer, then checks
 * stored session state, device keys, key registration, token refresh, discovery and sign-in
 * against real requests. The server and both HTTP stacks share one self-signed certificate: OkHttp
 * receives it directly, while AppAuth's own HttpsURLConnection calls pick it up through the
 * default socket factory that setUp swaps in and tearDown restores. pumping runs suspend calls on
 * the IO dispatcher while the test thread idles the main looper, because AppAuth delivers its
 * callbacks there. Each test queues server replies in the order the code under test is expected to
 * make its requests.
 */
package com.fenvevo.identity

import android.app.Activity
import android.net.Uri
import com.fenvevo.identity.auth.AppAuthManager
import com.fenvevo.identity.auth.AuthManager
import android.os.Looper
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.mfa.CouldNotRetrieveKeyException
import com.fenvevo.identity.mfa.KeyManager
import com.fenvevo.identity.mfa.RegistrationManager
import com.fenvevo.identity.token.RefreshTokenProvider
import com.fenvevo.identity.token.TokenException
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.identity.token.getAccessToken
import com.fenvevo.merchant.reader.di.temporary.FlagRemoteConfig
import com.fenvevo.merchant.reader.di.temporary.IdentityTestApp
import com.fenvevo.merchant.reader.di.temporary.IdentityWiring
import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.pythia.kit.CounterMetric
import com.fenvevo.migration.MigrationTrialRepository
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.extensions.runWithFreshToken
import com.fenvevo.receipts.core.data.model.api.ApiError
import java.math.BigInteger
import java.net.InetAddress
import java.security.Signature
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import keystore.standin.AndroidKeyStoreProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Identity jobs through the reader's temporary Toothpick module over the identity component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdentityTestApp::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class IdentityJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var defaultSocketFactory: SSLSocketFactory

    companion object {
        /**
         * One certificate valid for both the loopback address and localhost; the server presents
         * it and the clients trust only it.
         */
        private val localhost = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build()
        private val serverCerts = HandshakeCertificates.Builder().heldCertificate(localhost).build()
        private val clientCerts = HandshakeCertificates.Builder().addTrustedCertificate(localhost.certificate).build()
    }

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        // false means the server speaks TLS directly rather than acting as a CONNECT tunnel proxy.
        server.useHttps(serverCerts.sslSocketFactory(), false)
        // Binds to a free port chosen by the system, so every URL the tests use is built from
        // server.url to pick up that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // AppAuth opens its own connections and only allows https
        defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        // This is a process-wide setting; tearDown puts the saved factory back so that later tests
        // keep the platform's trust.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCerts.sslSocketFactory())
    }

    @After
    fun tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        server.shutdown()
    }

    /**
     * Builds a fresh wiring with the given remote-config flags turned on, for example the device
     * key registration flag. Two wirings over the same context read the same stored data, which
     * the persistence test relies on.
     */
    private fun wiring(vararg flags: String) = IdentityWiring(
        context,
        authUrl = server.url("/").toString(),
        remoteConfig = FlagRemoteConfig(*flags),
        client = OkHttpClient.Builder().sslSocketFactory(clientCerts.sslSocketFactory(), clientCerts.trustManager).build(),
    )

    /** Runs [block] off the main thread while the main looper delivers AppAuth's callbacks. */
    private fun <T> pumping(block: suspend () -> T): T {
        // Runs block on the IO dispatcher so that this thread stays free to drive the main looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 15_000
        while (!result.isCompleted) {
            // Fails after 15 s instead of spinning forever when a callback never arrives.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred has already completed, so runBlocking returns at once and rethrows any
        // exception that block threw.
        return runBlocking { result.await() }
    }

    /**
     * Builds an authorized AuthState whose access token expires millis from now and whose refresh
     * token is r0, with endpoints on the mock server so that a refresh lands on /token; passing 0
     * gives a token that has already expired.
     */
    private fun sessionExpiringIn(millis: Long, accessToken: String = "a0"): AuthState {
        val config = AuthorizationServiceConfiguration(
            Uri.parse(server.url("/authorize").toString()),
            Uri.parse(server.url("/token").toString()),
        )
        val request = AuthorizationRequest.Builder(config, "client", ResponseTypeValues.CODE, Uri.parse("fenvevoauth:/oauth2redirect")).build()
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val tokens = TokenResponse.Builder(response.createTokenExchangeRequest())
            .setTokenType("Bearer").setAccessToken(accessToken).setRefreshToken("r0")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + millis).build()
        return AuthState(response, tokens, null)
    }

    /**
     * A token endpoint reply for a token valid for 3600 s, carrying refresh token r1.
     */
    private fun tokenResponse(token: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody("""{"access_token":"$token","token_type":"Bearer","expires_in":3600,"refresh_token":"r1"}""")

    @Test
    fun persistsAuthStateKeyIdAndMigrationInfo() {
        // The first wiring stores three kinds of state; the second, built afterwards, must read
        // the same values back, as it would after an app restart.
        val first = wiring()
        first.get(AuthRepository::class.java).updateAuthState(sessionExpiringIn(3_600_000))
        first.get(KeyManager::class.java).setKeyId("key-7")
        first.get(MigrationTrialRepository::class.java).persistLastMigrationTrialInfo(MigrationTrialInfo("hint", 42L))

        val restarted = wiring()
        assertEquals("a0", restarted.get(AuthRepository::class.java).getLatestAuthState().accessToken)
        assertEquals("key-7", restarted.get(KeyManager::class.java).keyId)
        val migration = restarted.get(MigrationTrialRepository::class.java)
        assertEquals(MigrationTrialInfo("hint", 42L), migration.getLastMigrationTrialInfo())
        migration.clearMigrationTrialInfo()
        assertNull(migration.getLastMigrationTrialInfo())

        // an unreadable stored state gives a fresh, signed-out session
        context.getSharedPreferences("auth", 0).edit().putString("authStateJson", "{").commit()
        // commit() writes synchronously, so the wiring built on this line already sees the
        // unreadable value.
        assertFalse(wiring().get(AuthRepository::class.java).getLatestAuthState().isAuthorized)
    }

    @Test
    fun makesKeepsAndDeletesTheDeviceKey() {
        val keys = wiring().get(KeyManager::class.java)
        // Before any key pair exists, reading the public key throws.
        assertThrows(CouldNotRetrieveKeyException::class.java) { keys.publicKey }
        assertTrue(keys.generateKeyPair())
        keys.setKeyId("k1")
        val publicKey = keys.publicKey
        // A 256-bit field size shows that the pair lies on a 256-bit elliptic curve.
        assertEquals(256, publicKey.params.curve.field.fieldSize)
        // Signs with the private key and verifies with the public key, which proves the two keys
        // belong together.
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(keys.privateKey); update("hello".toByteArray()); sign()
        }
        assertTrue(Signature.getInstance("SHA256withECDSA").run { initVerify(publicKey); update("hello".toByteArray()); verify(signature) })

        // Deleting the keys clears the stored key id as well.
        keys.deleteKeys()
        assertNull(keys.keyId)
        assertThrows(CouldNotRetrieveKeyException::class.java) { keys.privateKey }
    }

    @Test
    fun registersTheDeviceKeyOnceAndOnlyWithTheFlag() {
        // Without the registration flag, registerKey makes no request at all.
        val off = wiring()
        pumping { off.get(RegistrationManager::class.java).registerKey("tok") }
        assertEquals(0, server.requestCount)

        val on = wiring("mfa_device_registration")
        // Only one reply is queued; the request count of 1 below shows that the second registerKey
        // made no request once the first had stored a key id.
        server.enqueue(MockResponse().setResponseCode(201).setBody(
            """{"id":"key-1","metadata":{"clientName":"Robo Phone","deviceId":"device-1"},"spec":{"keyType":"EC","curve":"P-256","x":"","y":""},"state":"active"}""",
        ))
        val registration = on.get(RegistrationManager::class.java)
        pumping { registration.registerKey("tok") }
        pumping { registration.registerKey("tok") }

        assertEquals(1, server.requestCount)
        val request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/api/v1/signing/keys", request.path)
        // The token is sent unchanged as the Authorization header, with no scheme prefix.
        assertEquals("tok", request.getHeader("Authorization"))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("Robo Phone", body.getJSONObject("metadata").getString("clientName"))
        assertEquals("device-1", body.getJSONObject("metadata").getString("deviceId"))
        val spec = body.getJSONObject("spec")
        assertEquals("P-256", spec.getString("curve"))
        val publicKey = on.get(KeyManager::class.java).publicKey
        // The request carries the public point's coordinates as base64 bytes; decoded into a
        // BigInteger, they must equal the key's affine x and y.
        assertEquals(publicKey.w.affineX, BigInteger(android.util.Base64.decode(spec.getString("x"), 0)))
        assertEquals(publicKey.w.affineY, BigInteger(android.util.Base64.decode(spec.getString("y"), 0)))
        // The key id is taken from the server's reply.
        assertEquals("key-1", on.get(KeyManager::class.java).keyId)
        // Only the call that reached the server logged an event, tagged with whether a login token
        // was given and whether the call succeeded.
        val event = on.logger.events.single()
        assertEquals("register_device", event.message)
        assertEquals(mapOf("after_login" to "true", "success" to "true"), event.tags)
    }

    @Test
    fun failedRegistrationKeepsTheDeviceUnregistered() {
        val on = wiring("mfa_device_registration")
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"message":"key exists"}"""))
        // A null token sends no Authorization header and sets after_login to false in the event.
        pumping { on.get(RegistrationManager::class.java).registerKey(null) }
        // No key id is stored after the 409, so the device counts as unregistered.
        assertNull(on.get(KeyManager::class.java).keyId)
        assertNull(server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!.getHeader("Authorization"))
        val tags = on.logger.events.single().tags
        assertEquals("false", tags["success"])
        assertEquals("false", tags["after_login"])
        // The server's message and status code are copied into the event's tags.
        assertEquals("key exists", tags["error_description"])
        assertEquals("409", tags["error_code"])
    }

    @Test
    fun refreshesTheTokenAtExpiryAndHandsOutFreshTokens() {
        val wiring = wiring()
        val repository = wiring.get(AuthRepository::class.java)
        // The token expires 300 ms from now, so the refresh provider must fetch a new one; the
        // queued reply supplies a1.
        repository.updateAuthState(sessionExpiringIn(300))
        server.enqueue(tokenResponse("a1"))

        // first() suspends until the refresh flow emits its first token.
        val refreshed = pumping { wiring.get(RefreshTokenProvider::class.java).observeTokenRefresh().first() }

        assertEquals("a1", refreshed)
        val request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("/token", request.path)
        val form = request.body.readUtf8()
        // The refresh is a form-encoded refresh_token grant that carries the stored r0.
        assertTrue(form, form.contains("grant_type=refresh_token") && form.contains("refresh_token=r0"))
        assertEquals("a1", repository.getLatestAuthState().accessToken)
        val refreshEvent = wiring.logger.events.last()
        assertEquals("mobile_identity_token_refresh", refreshEvent.message)
        // The refresh is logged as a counter metric tagged success true.
        assertEquals("true", (refreshEvent.metrics.single() as CounterMetric).tags["success"])

        // a token that is still valid is handed out without another request
        val tokens = wiring.get(TokenProvider::class.java)
        assertEquals("a1", pumping { tokens.getAccessToken() })
        var used: String? = null
        // runWithFreshToken hands the current token to the first callback; failOnError fails the
        // test if the error path runs.
        tokens.runWithFreshToken({ used = it }, failOnError())
        assertEquals("a1", used)
        // There is still only one request in total, so neither of the two later calls refreshed
        // again.
        assertEquals(1, server.requestCount)
    }

    /**
     * A callback that turns any error into a test failure.
     */
    private fun failOnError() = object : ResultCallback<Unit> {
        override fun onSuccess(result: Unit) = Unit
        override fun onFailure(error: ApiError) = throw AssertionError(error.toString())
    }

    @Test
    fun refusedRefreshFailsTheTokenCalls() {
        val wiring = wiring()
        // The token has already expired at 0 ms, so each token call below has to refresh first.
        wiring.get(AuthRepository::class.java).updateAuthState(sessionExpiringIn(0))
        // Two refusals are queued, one for each of the two token calls below.
        server.enqueue(MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json").setBody("""{"error":"invalid_grant"}"""))
        server.enqueue(MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json").setBody("""{"error":"invalid_grant"}"""))
        val tokens = wiring.get(TokenProvider::class.java)

        // getAccessToken surfaces the refused refresh as a TokenException with a fixed message.
        val error = runCatching { pumping { tokens.getAccessToken() } }.exceptionOrNull()
        assertTrue(error is TokenException)
        assertEquals("Unable to fetch token", error!!.message)

        var failure: ApiError? = null
        // Bridges the callback API into a coroutine, so that pumping can wait until one of the two
        // callbacks runs.
        pumping {
            kotlinx.coroutines.suspendCancellableCoroutine<Unit> { cont ->
                tokens.runWithFreshToken<Unit>({ cont.resumeWith(Result.success(Unit)) }, object : ResultCallback<Unit> {
                    override fun onSuccess(result: Unit) = Unit
                    override fun onFailure(error: ApiError) { failure = error; cont.resumeWith(Result.success(Unit)) }
                })
            }
        }
        // The refused refresh reaches the caller as an invalid access token error.
        assertEquals(ApiError("Invalid access token", null, null), failure)
        val labels = (wiring.logger.events.last().metrics.single() as CounterMetric).tags
        // The server's invalid_grant is reported in the metric as error_type invalid_token, with
        // success false.
        assertEquals(mapOf("success" to "false", "error_type" to "invalid_token"), labels)
    }

    @Test
    fun fetchesTheDiscoveryDocumentOfTheEnvironment() {
        val wiring = wiring()
        val base = server.url("/").toString()
        // The first reply is the discovery document; the second is a 404 for the repeated fetch.
        server.enqueue(discoveryDocument())
        server.enqueue(MockResponse().setResponseCode(404))
        val client = wiring.component.configurationClient()

        val configuration = pumping { client.fetchConfiguration(wiring.environment.authUrl) }
        // The client requests the well-known OpenID configuration path under the environment's
        // auth URL.
        assertEquals("/.well-known/openid-configuration", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!.path)
        assertEquals(Uri.parse("${base}token"), configuration.tokenEndpoint)

        // The 404 surfaces as the NetworkError object itself, not wrapped in another exception.
        val failure = runCatching { pumping { client.fetchConfiguration(wiring.environment.authUrl) } }.exceptionOrNull()
        assertSame(LoginFlowError.NetworkError, failure)
        // Exactly one event is logged across the two fetches.
        assertEquals("Mobile Login Steps", wiring.logger.events.single().message)
    }

    /**
     * A minimal OpenID discovery document whose endpoints all point at the mock server, so AppAuth
     * can parse it and any later requests land there.
     */
    private fun discoveryDocument(): MockResponse {
        val base = server.url("/").toString()
        return MockResponse().setHeader("Content-Type", "application/json").setBody(
            JSONObject(mapOf(
                "issuer" to base,
                "authorization_endpoint" to "${base}authorize",
                "token_endpoint" to "${base}token",
                "jwks_uri" to "${base}jwks",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("RS256"),
            )).toString(),
        )
    }

    @Test
    fun signInOpensTheEnvironmentsAuthorizationPageAndMigrationAsksForAHint() {
        // AppAuth opens the page in a browser, so the device gets one
        val browser = android.content.ComponentName("com.example.browser", "com.example.browser.Main")
        // Registers a browser package with one signature and a browsable VIEW filter for http and
        // https, so that intent resolution finds it.
        shadowOf(context.packageManager).run {
            installPackage(android.content.pm.PackageInfo().apply {
                packageName = browser.packageName
                signatures = arrayOf(android.content.pm.Signature("0102"))
            })
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                addCategory(android.content.Intent.CATEGORY_BROWSABLE)
                addCategory(android.content.Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
        val wiring = wiring()
        val auth = wiring.get(AuthManager::class.java)
        // A plain started activity from which the authorization request is launched.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        server.enqueue(discoveryDocument())
        // Fetches the discovery document, then starts the authorization activity for a result.
        pumping { auth.showAuthorization(activity, "me@example.com", null) }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppAuthManager.REQUEST_CODE_AUTHORIZATION, started.requestCode)
        // The request is serialized as JSON with escaped slashes, which is why the expected URL
        // has its slashes replaced.
        val request = started.intent.getStringExtra("authRequest")!!
        assertTrue(request, request.contains("me@example.com") && request.contains("${server.url("/")}authorize".replace("/", "\\/")))

        // Takes the discovery request off the queue, so the next takeRequest returns the hint
        // request.
        server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)
        // One reply answers the right password and a 401 answers the wrong one.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"hint":"h1"}"""))
        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals("h1", pumping { auth.getMigrationHint("legacy", "me@example.com", "pw") })
        val hintRequest = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("/api/v1/compat/preauth", hintRequest.path)
        assertEquals("legacy", hintRequest.getHeader("Authorization"))
        assertEquals("pw", JSONObject(hintRequest.body.readUtf8()).getString("password"))
        // A 401 yields null rather than an exception.
        assertNull(pumping { auth.getMigrationHint("legacy", "me@example.com", "wrong") })
    }

    @Test
    fun mapsAppAuthErrors() {
        // Network errors map to network errors and a null exception maps to generic; client and
        // invalid-request errors are unrecoverable, while invalid_grant maps to a generic token
        // error.
        val helper = AuthErrorHelper()
        assertSame(LoginFlowError.NetworkError, helper.getLoginFlowErrorFromException(AuthorizationException.GeneralErrors.NETWORK_ERROR))
        assertSame(LoginFlowError.InvalidToken, helper.getLoginFlowErrorFromException(AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR))
        assertSame(LoginFlowError.GenericError, helper.getLoginFlowErrorFromException(null))
        assertSame(TokenError.NetworkError, helper.getTokenErrorFromException(AuthorizationException.GeneralErrors.NETWORK_ERROR))
        assertSame(TokenError.UnrecoverableError, helper.getTokenErrorFromException(AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR))
        assertSame(TokenError.UnrecoverableError, helper.getTokenErrorFromException(AuthorizationException.TokenRequestErrors.INVALID_REQUEST))
        assertSame(TokenError.GenericError, helper.getTokenErrorFromException(AuthorizationException.TokenRequestErrors.INVALID_GRANT))
    }
}
