/*
 * Exercises CotsService under Robolectric. It checks that starting the service puts it in the
 * foreground, that raw RPC bytes are routed to method lambdas by name, and that the service can be
 * bound over AIDL. Requests pass through CotsRawMessageHandler, CotsServiceHandlerMapper and
 * CotsMessageHandler, and the reply arrives at the listener's onComplete as an encoded
 * RpcResponse. The bind helper wires the service's binder into the shadow application so that
 * bindService can deliver it.
 */
package com.stripe.cots.aidlservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import org.robolectric.RuntimeEnvironment
import com.stripe.core.aidlrpc.AidlRpc
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.core.aidlrpcserver.AidlRpcServer
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.sentry.http.ErrorReporter
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CotsServiceTest {

    /**
     * Robolectric does not run a real bind, so the service's binder is registered with the shadow
     * application first. Idling the main looper then delivers onServiceConnected, which sets rpc
     * before it is returned.
     */
    private fun bind(): AidlRpc {
        val context = RuntimeEnvironment.getApplication()
        val component = ComponentName(context, CotsService::class.java)
        val service = Robolectric.buildService(CotsService::class.java).create().get()
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindService(component, service.onBind(Intent()))
        var rpc: AidlRpc? = null
        context.bindService(Intent().setComponent(component), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                rpc = AidlRpc.Stub.asInterface(binder)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }, Context.BIND_AUTO_CREATE)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // rpc stays null if the connection callback never ran, and the test then fails here.
        return rpc!!
    }

    @Test
    fun startingTheServiceRunsItInTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        // start is an extension declared inside AidlRpcServer, so with brings it into scope.
        // Robolectric records the resulting intent instead of running the service.
        with(AidlRpcServer) { app.start<CotsService>() }
        val intent = shadowOf(app).nextStartedService
        assertEquals(CotsService::class.java.name, intent.component!!.className)

        // The service is built from the recorded intent. The foreground notification and its
        // channel are checked only after startCommand has run onStartCommand.
        val service = Robolectric.buildService(CotsService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals(4711, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(app.getSystemService(android.app.NotificationManager::class.java).getNotificationChannel("cots_service"))
    }

    @Test
    fun knownMethodIsHandledAndAnsweredWithAnEncodedResponse() {
        val reporter = ErrorReporter(LogWriter())
        val seen = mutableListOf<String>()
        // Each map entry pairs a method name with a lambda taking the call context and request
        // content. echo records the caller and request id and returns the bytes reversed; fail
        // throws.
        val handler = CotsRawMessageHandler(
            CotsServiceHandlerMapper(
                CotsMessageHandler(reporter, mapOf(
                    "echo" to { context, data -> seen += "${context.origin} ${context.requestId}"; data.reversedArray() },
                    "fail" to { _, _ -> throw IllegalArgumentException("bad input") },
                ))
            ),
            reporter,
        )
        val replies = mutableListOf<RpcResponse>()
        val listener = object : AidlRpcListener.Stub() {
            override fun onComplete(response: ByteArray) {
                replies += RpcResponse.ADAPTER.decode(response)
            }
        }
        // The first argument becomes context.origin and the request id becomes context.requestId,
        // as the single seen entry shows.
        handler.makeRequest("com.example.pos", RpcRequest(id = 9, service = "COTS_SERVICE", method = "echo", content = "abc".encodeUtf8()).encode(), listener)
        // A null origin is accepted, and a request without content still reaches the lambda.
        handler.makeRequest(null, RpcRequest(id = 10, service = "COTS_SERVICE", method = "fail").encode(), listener)

        assertEquals(listOf("com.example.pos 9"), seen)
        // abc reversed is cba. It is returned under the same id 9 with both error codes OK.
        assertEquals(RpcResponse(id = 9, rpc_error_code = RpcEC.RPC_OK, app_error_code = ApplicationEC.OK, content = "cba".encodeUtf8()), replies[0])
        assertEquals(ApplicationEC.ERROR, replies[1].app_error_code)
        // The thrown exception comes back as ApplicationEC.ERROR, with its toString as the error
        // text instead of content.
        assertEquals("java.lang.IllegalArgumentException: bad input", replies[1].error)
    }

    @Test
    fun boundServiceAcceptsUpdateListeners() {
        // Passing means setting and then clearing a listener through the bound interface throws
        // nothing.
        val rpc = bind()
        rpc.setUpdateListener("COTS_SERVICE", object : AidlRpcUpdateListener.Stub() {
            override fun onUpdate(update: ByteArray) {}
        })
        rpc.clearUpdateListener("COTS_SERVICE")
    }
}
