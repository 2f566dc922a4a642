package com.stripe.core.aidlrpcserver

import android.content.Context
import android.os.Binder

import java.util.UUID
import kotlin.math.abs

class AidlRpcUtils {
    companion object {
        /**
         * Invokes `block` after capturing the calling package name and preserving the identity
         * associated with the caller.
         */
        fun withIdentityPreserved(context: Context, block: (String?) -> Unit) {
            // The calling UID is read before clearCallingIdentity, which would otherwise replace
            // it with this process's own UID.
            @Suppress("DEPRECATION")
            val callerPackageName = context.packageManager.getNameForUid(Binder.getCallingUid())

            // The handler then runs with this process's identity; the finally block restores the
            // caller's identity even if block throws.
            val identity = Binder.clearCallingIdentity()
            try {
                block(callerPackageName)
            } finally {
                Binder.restoreCallingIdentity(identity)
            }
        }

        /**
         * Returns a request ID derived from UUID, making it very unlikely to collide if the server is used
         * by multiple clients at the same time.
         */
        fun requestId(): Long {
            val uuid = UUID.randomUUID()
            // abs keeps the ID non-negative except for Long.MIN_VALUE, which abs leaves negative.
            return abs(uuid.leastSignificantBits)
        }
    }
}
