/*
 * Exposes an AIDL RPC binder from an Android Service and hands each incoming call to a raw message
 * handler supplied by the subclass. Subclasses provide a Component plus notification details, and
 * the manager, handler and logger are read from that component lazily, on first use. onCreate
 * calls beforeCreate before it first touches the logger, so setup that the component needs can
 * happen there. Each binder call records the caller's package name and clears the calling identity
 * while the handler runs. Default and Foreground fix how the service is started, and the companion
 * start picks the matching Context call.
 */
package com.stripe.core.aidlrpcserver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.stripe.core.aidlrpc.AidlRpc
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.jvmcore.logging.terminal.log.Log

/**
 * The private constructor lets only the nested Default and Foreground extend this class directly,
 * so every concrete server takes one of those two start behaviours.
 */
abstract class AidlRpcServer private constructor() : Service() {

    interface Component {
        val notificationManager: NotificationManager
        val aidlRpcRawMessageHandler: AidlRpcRawMessageHandler
        val logger: Log
    }

    protected abstract val component: Component

    protected abstract val notificationId: Int

    protected abstract val notificationChannel: NotificationChannel

    protected abstract val notification: Notification

    /**
     * Lazy because component is an abstract property set by the subclass, which is not yet
     * initialised while this base class is being constructed.
     */
    protected val notificationManager: NotificationManager by lazy { component.notificationManager }

    protected val aidlRpcRawMessageHandler: AidlRpcRawMessageHandler by lazy { component.aidlRpcRawMessageHandler }

    protected val logger: Log by lazy { component.logger }

    /**
     * Subclasses implement setup to be executed before onCreate
     */
    abstract fun beforeCreate()

    final override fun onCreate() {
        beforeCreate()
        logger.d("onCreate")
        super.onCreate()
    }

    final override fun onDestroy() {
        logger.d("onDestroy")
        super.onDestroy()
    }

    /**
     * The same binder instance is returned for every bind, and the intent is not inspected.
     */
    final override fun onBind(intent: Intent?): IBinder {
        logger.d("onBind")
        return binder
    }

    private val binder = object : AidlRpc.Stub() {
        override fun makeRequest(request: ByteArray, listener: AidlRpcListener) {
            // from is the caller's package name, looked up before the identity is cleared, and may
            // be null; this server is passed on as the Context.
            AidlRpcUtils.withIdentityPreserved(this@AidlRpcServer) { from: String? ->
                aidlRpcRawMessageHandler.makeRequest(
                    this@AidlRpcServer,
                    request,
                    listener,
                    from
                )
            }
        }

        override fun setUpdateListener(
            service: String,
            updateListener: AidlRpcUpdateListener
        ) {
            AidlRpcUtils.withIdentityPreserved(this@AidlRpcServer) { from: String? ->
                aidlRpcRawMessageHandler.setUpdateListener(
                    this@AidlRpcServer,
                    service,
                    updateListener,
                    from
                )
            }
        }

        override fun clearUpdateListener(service: String) {
            AidlRpcUtils.withIdentityPreserved(this@AidlRpcServer) { from: String? ->
                aidlRpcRawMessageHandler.clearUpdateListener(
                    this@AidlRpcServer,
                    service,
                    from
                )
            }
        }
    }

    /**
     * Base implementation of an Android Service that handles AIDL requests
     */
    abstract class Default : AidlRpcServer() {

        /**
         * Keeps the plain Service start result and is final, so subclasses cannot change it.
         */
        final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
            super.onStartCommand(intent, flags, startId)
    }

    /**
     * Foreground Android Service implementation for handling AIDL requests.
     *
     * `Notification` and `NotificationChannel` are required for the service to run in the
     * foreground.
     *
     * Creates the notification channel and calls [Service.startForeground] with the provided
     * notification when the service is started.
     */
    abstract class Foreground : AidlRpcServer() {

        final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            logger.d("onStartCommand")
            // Notification channels exist only from API 26, where the channel must be created
            // before startForeground posts a notification on it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notificationChannel)
            }
            startForeground(notificationId, notification)
            // START_STICKY asks the system to recreate the service if it is killed.
            return START_STICKY
        }
    }

    companion object {
        /**
         * Starts the [AidlRpcServer] as either a foreground or normal service depending on what
         * [S] is extending.
         */
        inline fun <reified S : AidlRpcServer> Context.start() {
            val intent = Intent(this, S::class.java)
            // isAssignableFrom is true when S extends Foreground; before API 26
            // startForegroundService does not exist, so startService is used and onStartCommand
            // still promotes the service to the foreground.
            if (Foreground::class.java.isAssignableFrom(S::class.java) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }
}
