/*
 * Runs the COTS AIDL server as a foreground service with a low-importance notification.
 * beforeCreate builds the raw message handler from AidlServiceModule. It stores that handler, the
 * notification manager and a logger in the Component exposed as component. The notification
 * channel and the notification are built lazily, on first access.
 */
package com.stripe.cots.aidlservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import com.app.trace.ServiceContext
import com.s.p.AidlServiceModule
import com.stripe.core.aidlrpcserver.AidlRpcRawMessageHandler
import com.stripe.core.aidlrpcserver.AidlRpcServer
import com.stripe.jvmcore.logging.terminal.log.Log
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.sentry.http.ErrorReporter

/** The COTS AIDL service: serves "COTS_SERVICE" requests to bound clients. */
class CotsService : AidlRpcServer.Foreground() {

    /**
     * Set only in beforeCreate; reading component before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceComponent: Component

    override val component: Component get() = serviceComponent

    override val notificationId: Int = NOTIFICATION_ID

    override val notificationChannel: NotificationChannel by lazy {
        NotificationChannel(CHANNEL_ID, "Contactless payments", NotificationManager.IMPORTANCE_LOW)
    }

    override val notification: Notification by lazy {
        Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle("Contactless payments")
            .build()
    }

    override fun beforeCreate() {
        val errorReporter = ErrorReporter(LogWriter())
        val module = AidlServiceModule.INSTANCE
        // One ErrorReporter is shared across the chain. provideAs gets it together with a
        // ServiceContext wrapping this service. provideBuild takes that result. provideBilling
        // takes the provideBuild result and the same reporter and yields the raw handler.
        val rawHandler = module.provideBilling(
            module.provideBuild(module.provideAs(ServiceContext(this), errorReporter)),
            errorReporter,
        )
        val manager = getSystemService(NotificationManager::class.java)
        serviceComponent = object : Component {
            override val notificationManager = manager
            override val aidlRpcRawMessageHandler: AidlRpcRawMessageHandler = rawHandler
            override val logger = Log.getLogger(CotsService::class.java)
        }
    }

    private companion object {
        const val CHANNEL_ID = "cots_service"
        const val NOTIFICATION_ID = 4711
    }
}
