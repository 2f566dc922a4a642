/*
 * Serves raw AIDL RPC calls. makeRequest decodes the request bytes into an RpcRequest, picks a
 * message handler through CotsServiceHandlerMapper by the request's service name, passes it the
 * request name, a context and the payload, and sends the encoded response to the listener. The
 * names of the proto classes, fields and methods used on the way are rebuilt at runtime by
 * decodeString from the companion's byte table, which the companion init fills before any call can
 * read it. On failure, makeRequest hands the throwable to a coroutine started on GlobalScope and
 * then answers with an encoded error response. clearUpdateListener takes the same coroutine path
 * and also reports to ErrorReporter, while setUpdateListener does nothing.
 */
package com.stripe.cots.aidlservice

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.runtime.support.ClassRegistry
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.core.aidlrpcserver.AidlRequestException
import com.stripe.core.aidlrpcserver.AidlRpcRawMessageHandler
import com.stripe.core.aidlrpcserver.aidlRequestContextFromRpcRequest
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.sentry.http.ErrorReporter

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.DefaultConstructorMarker

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okio.ByteString

/**
 * Decodes raw AIDL request bytes, routes them to the matching message handler and answers the
 * listener with the encoded response, or with an encoded error response when handling fails.
 */
class CotsRawMessageHandler(
    private val serviceMapper: CotsServiceHandlerMapper,
    private val errorReporter: ErrorReporter
) : AidlRpcRawMessageHandler {

    /**
     * Every success step runs inside runCatching, so a throw from decoding, routing, handling,
     * encoding or even the success onComplete call ends up in exceptionOrUnit instead of escaping.
     * The two blocks below then run in order on that same throwable. If either block throws,
     * makeRequest throws.
     */
    override fun makeRequest(
        origin: String?,
        messageBytes: ByteArray,
        listener: AidlRpcListener,
    ) {
        // Holds Unit on success, so both failure blocks below are skipped and the listener has
        // already been answered.
        val exceptionOrUnit =
            runCatching {
                // Proto classes and their members are resolved by name from the encoded string table.
                val table = stringTable!!
                val seed = decodeSeed
                val requestClassName = arrayOfNulls<Any>(1)
                // Each decodeString call writes its result into the one-slot array passed last.
                // The four calls before Class.forName in this block pass identical arguments, so
                // requestClass, serviceClass, nameClass and dataClass all come from one decoded
                // name.
                decodeString(table[159], (-table[142]).toByte(), (seed and 0x1f6).toShort(), requestClassName)
                val requestClass = Class.forName(requestClassName[0] as String)
                val adapterFieldName = arrayOfNulls<Any>(1)
                decodeString(table[105], (table[52] - 1).toByte(), table[0].toShort(), adapterFieldName)
                // The decoded field is read statically with get(null) and cast to a Wire
                // ProtoAdapter, whose decode parses messageBytes. Malformed bytes throw here and
                // take the error path.
                val request = (requestClass.getField(adapterFieldName[0] as String).get(null) as ProtoAdapter<*>)
                    .decode(messageBytes) as RpcRequest

                val serviceClassName = arrayOfNulls<Any>(1)
                decodeString(table[159], (-table[142]).toByte(), (seed and 0x1f6).toShort(), serviceClassName)
                val serviceClass = Class.forName(serviceClassName[0] as String)
                val serviceFieldName = arrayOfNulls<Any>(1)
                decodeString(table[105], table[8], table[38].toShort(), serviceFieldName)
                // The service name is read from the request. A name the mapper does not accept
                // makes it throw AidlRequestException, which the error block maps to its own
                // prefix and code.
                val federatedHandler = serviceMapper.messageHandlerFromServiceName(
                    serviceClass.getField(serviceFieldName[0] as String).get(request) as String
                )

                val nameClassName = arrayOfNulls<Any>(1)
                decodeString(table[159], (-table[142]).toByte(), (seed and 0x1f6).toShort(), nameClassName)
                val nameClass = Class.forName(nameClassName[0] as String)
                val nameFieldName = arrayOfNulls<Any>(1)
                decodeString((seed and 0xa7).toByte(), table[3], 212, nameFieldName)
                // A different decoded field of the same request gives the name that selects the
                // operation inside the chosen handler.
                val requestName = nameClass.getField(nameFieldName[0] as String).get(request) as String

                // The caller's origin travels with the request into the context that the handler
                // receives.
                val context = aidlRequestContextFromRpcRequest(origin, request)

                val dataClassName = arrayOfNulls<Any>(1)
                decodeString(table[159], (-table[142]).toByte(), (seed and 0x1f6).toShort(), dataClassName)
                val dataClass = Class.forName(dataClassName[0] as String)
                val dataFieldName = arrayOfNulls<Any>(1)
                decodeString(table[105], (-table[142]).toByte(), 156, dataFieldName)
                // The payload field is a ByteString and is turned into a plain byte array before
                // the handler sees it. Whatever the handler throws also lands in the error path.
                val response = federatedHandler.handleMessage(
                    requestName,
                    context,
                    (dataClass.getField(dataFieldName[0] as String).get(request) as ByteString).toByteArray()
                )
                // The response is encoded by calling a decoded no-argument method on it through
                // reflection.
                val encodedBytes = try {
                    val responseClassName = arrayOfNulls<Any>(1)
                    decodeString(table[39], (-table[142]).toByte(), table[1].toShort(), responseClassName)
                    val responseClass = Class.forName(responseClassName[0] as String)
                    val encodeMethodName = arrayOfNulls<Any>(1)
                    decodeString((seed and 0xa7).toByte(), table[15], 222, encodeMethodName)
                    responseClass.getMethod(encodeMethodName[0] as String).invoke(response) as ByteArray
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException. Rethrowing the cause lets the original exception
                    // reach the error block, so the type checks there still match. The same
                    // unwrapping recurs in every reflective try below.
                    throw e.cause ?: e
                }
                listener.onComplete(encodedBytes)
            }

        // The failure is handed to a coroutine built from classes resolved at runtime.
        exceptionOrUnit.exceptionOrNull()?.let { throwable ->
            (ClassRegistry.resolve(
                View.combineMeasuredStates(0, 0).toChar(),
                TextUtils.getTrimmedLength("") + 2181,
                26 - TextUtils.indexOf("", "", 0)
            ) as Class<*>).getField("Build").get(null)
            // The class resolved just above had a static field read and its value dropped. Here
            // ClassRegistry.resolve returns a class from three computed arguments and a static
            // no-argument method on it is invoked. Only a non-null result lets the coroutine below
            // be started.
            val instance = try {
                val key = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassRegistry.resolve(
                    key,
                    2181 - complexToFloat.compareTo(0.0f),
                    26 - View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod("Terminal").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // When the result is null, nothing is launched, but the error response in the next
            // block is still sent.
            if (instance != null) {
                try {
                    // Another static no-argument method is invoked, and its return value is
                    // dropped.
                    val key = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ClassRegistry.resolve(
                        key,
                        2182 - scrollFriction.compareTo(0.0f),
                        26 - (ViewConfiguration.getTouchSlop() shr 8)
                    ) as Class<*>).getMethod("You").invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val handlerKey = CoroutineExceptionHandler.Key
                // The resolved class is constructed with CoroutineExceptionHandler.Key and used as
                // the coroutine's exception handler. Anything thrown inside the launched block
                // goes to that handler, not to this method.
                val handlerInstance = try {
                    val key = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                    val index = 2338 - TextUtils.indexOf("", '0', 0, 0)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassRegistry.resolve(
                        key,
                        index,
                        57 - zoomControlsTimeout.compareTo(0L)
                    ) as Class<*>).getDeclaredConstructor(CoroutineExceptionHandler.Key::class.java)
                        .newInstance(handlerKey)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val handler = handlerInstance as CoroutineExceptionHandler
                // The block's class is constructed from the throwable and a null Continuation and
                // then cast to a suspend lambda.
                val failureBlock = try {
                    (ClassRegistry.resolve(
                        Color.alpha(0).toChar(),
                        TextUtils.indexOf("", "") + 2285,
                        54 - TextUtils.getOffsetBefore("", 0)
                    ) as Class<*>).getDeclaredConstructor(Throwable::class.java, Continuation::class.java)
                        .newInstance(throwable, null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // launch returns at once. The coroutine is tied to no lifecycle, so it can still
                // be running after the listener below has been answered.
                GlobalScope.launch(handler, block = failureBlock as suspend CoroutineScope.() -> Unit)
            }
        }

        // Answers the listener with an encoded error response.
        exceptionOrUnit.exceptionOrNull()?.let { throwable ->
            try {
                // Error response path. The throwable is first passed to a decoded no-argument
                // Throwable method whose result is dropped.
                val table = stringTable!!
                val valueKey = table[24]
                val methodName = arrayOfNulls<Any>(1)
                decodeString((table[105] - 1).toByte(), valueKey, valueKey.toShort(), methodName)
                Throwable::class.java.getMethod(methodName[0] as String).invoke(throwable)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val table = stringTable!!
            // The prefix and error code depend on the exception type. The AidlRequestException and
            // else branches decode the field name with identical arguments, so they share one
            // error code and differ only in prefix. IllegalStateException uses different field
            // arguments.
            val (prefix, errorCode) = when (throwable) {
                is IllegalStateException -> {
                    val codeClassName = arrayOfNulls<Any>(1)
                    decodeString(table[24], (-table[142]).toByte(), 198, codeClassName)
                    val codeClass = Class.forName(codeClassName[0] as String)
                    val codeFieldName = arrayOfNulls<Any>(1)
                    decodeString(table[11], 43, (decodeSeed and 0x16).toShort(), codeFieldName)
                    "Failed to parse request with error" to codeClass.getField(codeFieldName[0] as String).get(null)
                }
                is AidlRequestException -> {
                    val codeClassName = arrayOfNulls<Any>(1)
                    decodeString(table[24], (-table[142]).toByte(), 198, codeClassName)
                    val codeClass = Class.forName(codeClassName[0] as String)
                    val seed = decodeSeed
                    val codeFieldName = arrayOfNulls<Any>(1)
                    decodeString((seed ushr 2).toByte(), table[228], (seed and 0x1cf).toShort(), codeFieldName)
                    "An unexpected error has occurred" to codeClass.getField(codeFieldName[0] as String).get(null)
                }
                else -> {
                    val codeClassName = arrayOfNulls<Any>(1)
                    decodeString(table[24], (-table[142]).toByte(), 198, codeClassName)
                    val codeClass = Class.forName(codeClassName[0] as String)
                    val seed = decodeSeed
                    val codeFieldName = arrayOfNulls<Any>(1)
                    decodeString((seed ushr 2).toByte(), table[228], (seed and 0x1cf).toShort(), codeFieldName)
                    "An unknown error has occurred" to codeClass.getField(codeFieldName[0] as String).get(null)
                }
            }
            val typeClassName = arrayOfNulls<Any>(1)
            // The decoded class names here and in the response construction below match the
            // arguments used elsewhere, so responseTypeClass is typeClass and errorCodeClass is
            // the same class as codeClass.
            decodeString(table[207], (-table[142]).toByte(), 150, typeClassName)
            val typeClass = Class.forName(typeClassName[0] as String)
            val seed = decodeSeed
            val fieldKey = (seed and 0xa7).toByte()
            val typeFieldName = arrayOfNulls<Any>(1)
            decodeString(fieldKey, (fieldKey - 3).toByte(), 217, typeFieldName)
            val responseType = typeClass.getField(typeFieldName[0] as String).get(null)
            // Example: for an AidlRequestException, the text reads "An unexpected error has
            // occurred: com.stripe.core.aidlrpcserver.AidlRequestException: " followed by the
            // detail string. A null canonical name or null detail is appended as "null".
            val builder = StringBuilder().append(prefix).append(": ")
                .append(throwable.javaClass.canonicalName).append(": ")
            val detail = try {
                val messageKey = table[150]
                val messageMethodName = arrayOfNulls<Any>(1)
                decodeString(table[228], messageKey, (messageKey.toInt() or 0xc2).toShort(), messageMethodName)
                // The detail comes from another decoded no-argument Throwable method and is cast
                // to a nullable String.
                Throwable::class.java.getMethod(messageMethodName[0] as String).invoke(throwable) as String?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val message = builder.append(detail).toString()
            val errorResponse = try {
                val responseClassName = arrayOfNulls<Any>(1)
                decodeString(table[39], (-table[142]).toByte(), table[1].toShort(), responseClassName)
                val responseClass = Class.forName(responseClassName[0] as String)
                val responseTypeClassName = arrayOfNulls<Any>(1)
                decodeString(table[207], (-table[142]).toByte(), 150, responseTypeClassName)
                val responseTypeClass = Class.forName(responseTypeClassName[0] as String)
                val errorCodeClassName = arrayOfNulls<Any>(1)
                decodeString(table[24], (-table[142]).toByte(), 198, errorCodeClassName)
                val errorCodeClass = Class.forName(errorCodeClassName[0] as String)
                // This is the Kotlin synthetic default-argument constructor. The Int mask 49 is
                // binary 110001, which sets bits 0, 4 and 5. So the Long and both ByteString
                // parameters take their defaults, and the 0L and nulls passed for them are
                // ignored. Only the response type, error code and message are actually supplied.
                responseClass.getDeclaredConstructor(
                    Long::class.java,
                    responseTypeClass,
                    errorCodeClass,
                    String::class.java,
                    ByteString::class.java,
                    ByteString::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                ).newInstance(0L, responseType, errorCode, message, null, null, 49, null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val errorBytes = try {
                val responseClassName = arrayOfNulls<Any>(1)
                decodeString(table[39], (-table[142]).toByte(), table[1].toShort(), responseClassName)
                val responseClass = Class.forName(responseClassName[0] as String)
                val encodeMethodName = arrayOfNulls<Any>(1)
                decodeString((seed and 0xa7).toByte(), table[15], 222, encodeMethodName)
                // The error response is encoded with the same decoded method name as the success
                // response.
                responseClass.getMethod(encodeMethodName[0] as String).invoke(errorResponse) as ByteArray
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The failure is answered through the same listener callback as a success, so the
            // client tells them apart only by the decoded content.
            listener.onComplete(errorBytes)
        }
    }

    override fun clearUpdateListener(
        origin: String?,
        serviceName: String
    ) {
        // An unknown serviceName makes the mapper throw, and the listener is not cleared.
        runCatching {
            val federatedHandler = serviceMapper.messageHandlerFromServiceName(serviceName)
            federatedHandler.clearUpdateListener()
        }.onFailure { throwable ->
            val uptimeMillis = SystemClock.uptimeMillis()
            val complexToFloat = TypedValue.complexToFloat(0)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            (ClassRegistry.resolve(
                (uptimeMillis.compareTo(0L) - 1).toChar(),
                complexToFloat.compareTo(0.0f) + 2181,
                27 - currentThreadTimeMillis.compareTo(-1L)
            ) as Class<*>).getField("Build").get(null)
            // Same structure as in makeRequest: a gate method is resolved and invoked, and only a
            // non-null result starts the coroutine.
            val instance = try {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val key = (1 - elapsedCpuTime.compareTo(0L)).toChar()
                val index = TextUtils.indexOf("", '0') + 2182
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassRegistry.resolve(
                    key,
                    index,
                    26 - packedPositionForGroup.compareTo(0L)
                ) as Class<*>).getMethod("Terminal").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (instance != null) {
                try {
                    (ClassRegistry.resolve(
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2181,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26
                    ) as Class<*>).getMethod("You").invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val handlerKey = CoroutineExceptionHandler.Key
                // The exception handler and failure block are built reflectively from the
                // throwable, as in makeRequest, and launched on GlobalScope.
                val handlerInstance = try {
                    val key = View.MeasureSpec.getMode(0).toChar()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassRegistry.resolve(
                        key,
                        packedPositionForChild.compareTo(0L) + 2340,
                        56 - ((Process.getThreadPriority(0) + 20) shr 6)
                    ) as Class<*>).getDeclaredConstructor(CoroutineExceptionHandler.Key::class.java)
                        .newInstance(handlerKey)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val handler = handlerInstance as CoroutineExceptionHandler
                val failureBlock = try {
                    val key = (Process.getGidForName("") + 1).toChar()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassRegistry.resolve(
                        key,
                        packedPositionForChild.compareTo(0L) + 2286,
                        minVolume.compareTo(0.0f) + 54
                    ) as Class<*>).getDeclaredConstructor(Throwable::class.java, Continuation::class.java)
                        .newInstance(throwable, null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                GlobalScope.launch(handler, block = failureBlock as suspend CoroutineScope.() -> Unit)
            }
        }.onFailure {
            // onFailure returns the original Result, so this second callback reports the original
            // failure, not something thrown by the first callback. If the first callback throws,
            // this one never runs and the exception leaves clearUpdateListener.
            errorReporter.reportErrorAsync(it)
        }
    }

    /**
     * The listener is neither stored nor called, so a client that registers gets no updates and no
     * error.
     */
    override fun setUpdateListener(
        origin: String?,
        serviceName: String,
        listener: AidlRpcUpdateListener
    ) {
        // Update listeners are not supported.
    }

    companion object {
        /**
         * This is null only until the companion init runs. Callers dereference it with !! on that
         * basis.
         */
        private var stringTable: ByteArray? = null

        /**
         * Public and mutable. Callers mask it while building decodeString arguments at call time,
         * so changing it changes every name decoded afterwards.
         */
        @JvmField
        var decodeSeed: Int = 0

        /**
         * Runs when the companion is first loaded, before any instance method can reach
         * stringTable.
         */
        init {
            initStringTable()
        }

        private fun initStringTable() {
            stringTable = byteArrayOf(6, 60, -71, 7, 9, -11, 12, -11, 1, -2, -13, 28, -16, -4, -8, 15, -12, 7, -11, -2, 15, -39, 24,
                14, 0, -18, 6, -2, 12, -2, -63, 69, 1, -2, -9, 7, -11, -55, 66, 2, -3, 5, -5, -65, 64, -9, 15, -70, 68,
                -2, -13, -53, 52, -1, 18, -14, -55, 19, 47, 0, -4, -3, -6, -2, 19, -11, 6, -1, -41, -2, 12, -1, 6, -15,
                9, 6, 12, -2, -63, 69, 1, -2, -9, 7, -11, -55, 66, 2, -3, 5, -5, -65, 64, -9, 15, -70, 68, -2, -13, -53,
                52, -1, 18, -14, -55, 36, 30, -13, -30, -2, 12, -2, -63, 69, 1, -2, -9, 7, -11, -55, 66, 2, -3, 5, -5,
                -65, 64, -9, 15, -70, 68, -2, -13, -53, 52, -1, 18, -14, -55, 36, 30, -13, -17, 19, 12, 4, -16, 14, 1,
                -14, 13, 4, -17, 13, 13, -26, 13, 0, -3, 3, -14, 13, 4, -13, -6, 2, 12, -2, -63, 69, 1, -2, -9, 7, -11,
                -55, 66, 2, -3, 5, -5, -65, 64, -9, 15, -70, 68, -2, -13, -53, 52, -1, 18, -14, -55, 36, 30, -13, -17,
                19, 14, -3, -1, -1, 5, -14, 5, 8, -21, 11, -3, -5, 27, -13, -13, 12, 4, -16, 14, 1, 3, -3, 15, 4, -15,
                13, -5, -28, 33, -2, -9, 5, -7)
            // The seed is assigned after the table, once initialisation has finished.
            decodeSeed = 125
        }

        /**
         * Decodes one string from the table; each character is the running sum of the table entries
         * starting at the given offset. The result is stored in out[0].
         */
        private fun decodeString(lengthKey: Byte, valueKey: Byte, offsetKey: Short, out: Array<Any?>) {
            // The three keys are offsets from fixed bases. For example, offsetKey 212 starts
            // reading at index 14, lengthKey 40 gives 3 characters, and valueKey 16 gives a first
            // value of 100. The characters are then 100, 100 + table[14] and 100 + table[14] +
            // table[15].
            val table = stringTable
            var index = 226 - offsetKey
            val length = 43 - lengthKey
            var value = 116 - valueKey
            val decoded = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value += index++
                position = -1
            }
            // Each pass stores the current value and then adds the next table entry. The string
            // therefore needs length - 1 table entries after the start index, and each stored
            // value is truncated to a byte.
            while (true) {
                position++
                decoded[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one character. Negative bytes become
                    // characters 128 to 255, so the string length always equals length.
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val step = table!![index]
                index++
                value = step + value
            }
        }
    }
}
