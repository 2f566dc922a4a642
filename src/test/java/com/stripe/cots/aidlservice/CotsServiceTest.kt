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
import com.stripe.proto.net.rpc.base.RpcRequest
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CotsServiceTest {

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
        return rpc!!
    }

    @Test
    fun boundServiceTakesAnRpcAndStopsWhereTheHiddenClassTableIsMissing() {
        val rpc = bind()
        assertNotNull(rpc)
        val replies = mutableListOf<ByteArray>()
        val request = RpcRequest(id = 7, service = "COTS_SERVICE", method = "getStatus", content = "{}".encodeUtf8())

        // The handler resolves the request class by a name from its encoded table, and reports
        // failures through classes of the registry, whose table is not in the tree.
        val error = assertThrows(ClassNotFoundException::class.java) {
            rpc.makeRequest(request.encode(), object : AidlRpcListener.Stub() {
                override fun onComplete(response: ByteArray) {
                    replies += response
                }
            })
        }
        assertEquals(true, error.message!!.startsWith("class table entry"))
        assertEquals(0, replies.size)
    }

    @Test
    fun updateListenersAreAcceptedAndUnknownServicesFailOnTheMissingRegistry() {
        val rpc = bind()
        rpc.setUpdateListener("COTS_SERVICE", object : AidlRpcUpdateListener.Stub() {
            override fun onUpdate(update: ByteArray) {}
        })
        rpc.clearUpdateListener("COTS_SERVICE")
        assertThrows(ClassNotFoundException::class.java) { rpc.clearUpdateListener("OTHER") }
    }
}
