/*
 * DeviceContextProvider is a singleton that keeps session and SDK strings set by setSdkInfo and
 * cleared by clearSession, and answers the CRPC client's requests for device info, version info,
 * session token and local IP. getDeviceInfo and getVersionInfo find every class and static field
 * they need by name through reflection, with each name produced by decodeString from the byte
 * table that init loads. getDeviceInfo builds objects in dependency order: it reads the static
 * device type and brand values, builds the customer, SDK and firmware objects, wraps the firmware
 * in a build object, and passes these into the final DeviceInfo constructor. The state fields are
 * plain vars with no locking, so readers see whatever setSdkInfo or clearSession last wrote.
 */
package com.stripe.crpc

import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import okio.ByteString
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Provides device context (DeviceInfo, VersionInfoPb) and the session token for CRPC requests.
 * Builds device info from android.os.Build.
 * The customer ID is included in the device info when set.
 */
object DeviceContextProvider : CrpcClient.CrpcRequestContextProvider {

    private var sessionToken: String? = null
    /**
     * When null, getDeviceInfo passes null in the customer slot instead of building a customer
     * object.
     */
    private var customerId: String? = null
    private var appId: String? = null
    private var appName: String? = null
    private var sdkName: String? = null
    private var sdkVersion: String? = null
    /**
     * Filled once by initBytes during init and read by every decodeString call.
     */
    private lateinit var stripeBytes: ByteArray
    /**
     * Public and mutable, and used as a decodeString argument in getVersionInfo and in the build
     * constructor lookup, so changing it changes which names those calls resolve.
     */
    @JvmField
    var buildNumber: Int = 0

    init {
        // This must come before initBytes, which sets buildNumber to 159; in the reverse order
        // this line would reset that value to 0.
        buildNumber = 0
        initBytes()
    }

    /**
     * Set the session token, customer ID and SDK version info used in the context protos.
     */
    @JvmStatic
    fun setSdkInfo(
        sessionToken: String,
        appId: String,
        appName: String,
        customerId: String,
        sdkName: String,
        sdkVersion: String,
    ) {
        // Each call replaces all six values without validation; appName later feeds the DeviceInfo
        // version string and appId feeds VersionInfoPb.
        this.sessionToken = sessionToken
        this.appId = appId
        this.appName = appName
        this.customerId = customerId
        this.sdkName = sdkName
        this.sdkVersion = sdkVersion
    }

    /**
     * Clear session token and customer ID.
     */
    @JvmStatic
    fun clearSession() {
        // appId, appName, sdkName and sdkVersion are kept, so device info built after this still
        // reports them.
        this.sessionToken = null
        this.customerId = null
    }

    override fun getDeviceInfo(): DeviceInfo {
        val bytes = stripeBytes
        // get(null) reads a static field, so the resolved member must be static.
        val dtClass = Class.forName(decodeString(bytes[123], 493, bytes[16].toInt()))
        val deviceType = dtClass.getField(
            decodeString(bytes[16], (bytes[16].toInt() or 0x193).toShort(), bytes[120].toInt())
        ).get(null)
        val version = appName ?: "unknown"

        // The same key drives the customer class lookup here and in the final constructor's
        // parameter list, so both lookups resolve the same class.
        val customerKey = (bytes[227] + 1).toByte()
        val customerId = customerId?.let { cid ->
            try {
                val customerProtoClass = Class.forName(
                    decodeString(customerKey, (customerKey.toInt() or 0x145).toShort(), bytes[16].toInt())
                )
                customerProtoClass.getDeclaredConstructor(
                    String::class.java,
                    ByteString::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).newInstance(cid, null, 2, null)
            } catch (e: Throwable) {
                // newInstance wraps constructor exceptions in InvocationTargetException, so the
                // cause is rethrown to surface the real error; failures that have no cause, such
                // as a failed class lookup, are rethrown as they are.
                throw e.cause ?: e
            }
        }

        val name = sdkName ?: "unknown"
        val sdkVersionValue = sdkVersion ?: "unknown"
        val serial = try {
            val serialClass = Class.forName(decodeString(bytes[582], 320, bytes[16].toInt()))
            serialClass.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ByteString::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(name, sdkVersionValue, null, 4, null)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // MANUFACTURER and MODEL are read directly from android.os.Build on every call, not
        // cached.
        val manufacturer = android.os.Build.MANUFACTURER
        val brandKey = (bytes[227] + 1).toByte()
        val brandClass = Class.forName(
            decodeString(brandKey, (brandKey.toInt() or 0x251).toShort(), bytes[16].toInt())
        )
        val brand = brandClass.getField(decodeString(bytes[120], bytes[10].toShort(), bytes[18].toInt())).get(null)
        val model = android.os.Build.MODEL

        val firmware = try {
            // The brand class in this parameter list uses the same decode arguments as the lookup
            // above, so the brand value read from it matches the declared type.
            val firmwareClass = Class.forName(decodeString((-bytes[211]).toByte(), 398, bytes[16].toInt()))
            val firmwareConstructor = firmwareClass.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Class.forName(decodeString(brandKey, (brandKey.toInt() or 0x251).toShort(), bytes[16].toInt())),
                ByteString::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            )
            firmwareConstructor.newInstance(
                model, null, manufacturer, brand, null, 18, null
            )
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        val build = try {
            // Of the seven object arguments, only firmware is non-null, so the build object
            // carries only the firmware built above.
            val buildClass = Class.forName(decodeString((-bytes[79]).toByte(), 535, bytes[16].toInt()))
            buildClass.getDeclaredConstructor(
                Class.forName(decodeString((buildNumber ushr 2).toByte(), 170, bytes[16].toInt())),
                Class.forName(decodeString(bytes[582], 670, bytes[16].toInt())),
                Class.forName(decodeString(bytes[227], 84, bytes[16].toInt())),
                Class.forName(decodeString((-bytes[79]).toByte(), 126, bytes[16].toInt())),
                Class.forName(decodeString((bytes[582] + 1).toByte(), bytes[16].toShort(), bytes[16].toInt())),
                Class.forName(decodeString((-bytes[211]).toByte(), 398, bytes[16].toInt())),
                Class.forName(decodeString((-bytes[79]).toByte(), 265, bytes[16].toInt())),
                ByteString::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).newInstance(
                null, null, null, null, null,
                firmware, null, null, 223, null
            )
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        try {
            val clientClass = Class.forName(
                decodeString(bytes[487], (bytes[487].toInt() or 0x198).toShort(), bytes[16].toInt())
            )
            // The parameter types repeat the lookups used for deviceType, build, serial and the
            // customer object, so any change to an earlier decode argument must be copied here. A
            // failed cast to DeviceInfo throws ClassCastException, which has no cause and is
            // rethrown unchanged.
            return clientClass.getDeclaredConstructor(
                Class.forName(decodeString(bytes[123], 493, bytes[16].toInt())),
                String::class.java,
                Class.forName(decodeString((-bytes[79]).toByte(), 535, bytes[16].toInt())),
                Class.forName(decodeString(bytes[582], 320, bytes[16].toInt())),
                String::class.java, String::class.java, String::class.java, String::class.java,
                Class.forName(decodeString(48, 588, bytes[16].toInt())),
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Class.forName(
                    decodeString(customerKey, (customerKey.toInt() or 0x145).toShort(), bytes[16].toInt())
                ),
                ByteString::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).newInstance(
                deviceType, version, build, serial, "unknown", "unknown",
                null, null, null, null, null, null, null, null,
                customerId, null, 49088, null
            ) as DeviceInfo
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    override fun getVersionInfo(): VersionInfoPb {
        val bytes = stripeBytes
        val versionClass = Class.forName(decodeString(48, (buildNumber or 0x40).toShort(), bytes[16].toInt()))
        // A static field of the version class is passed as the first argument; appId is passed as
        // is, even when null.
        val unspecifiedField = versionClass.getField(decodeString(bytes[218], 275, bytes[18].toInt())).get(null)
        val id = appId

        try {
            return Class.forName(decodeString((-bytes[79]).toByte(), 48, bytes[16].toInt()))
                .getDeclaredConstructor(
                    Class.forName(decodeString(48, (buildNumber or 0x40).toShort(), bytes[16].toInt())),
                    String::class.java, Int::class.javaPrimitiveType,
                    ByteString::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                .newInstance(unspecifiedField, id, 0, null, 12, null)
                    as VersionInfoPb
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    override fun getSessionToken(): String {
        // Until setSdkInfo runs, or after clearSession, the token falls back to an empty string.
        return sessionToken ?: ""
    }

    /**
     * The local IP is always reported as an empty string.
     */
    override fun getLocalIp(): String = ""

    // Loads the embedded byte table used to decode class and field names.
    private fun initBytes() {
        val table = ByteArray(720)
        System.arraycopy("".toByteArray(Charsets.ISO_8859_1), 0, table, 0, 720)
        stripeBytes = table
        buildNumber = 159
    }

    // Decodes a name from the embedded byte table.
    private fun decodeString(
        length: Byte,
        offset: Short,
        seed: Int,
    ): String {
        val table = stripeBytes
        // The first output byte is the low byte of 99 - seed * 17. Each later byte is the previous
        // value minus table[pos] minus 3, with pos starting at 674 - offset. For example, seed 2
        // and offset 500 start at value 65 and pos 174. The output always has length + 6 bytes.
        var value = 99 - seed * 17
        val size = length + 6
        // Reads cover 674 - offset up to 674 - offset + size - 2, so offset and length must keep
        // this range inside the 720-byte table.
        var pos = 674 - offset
        val out = ByteArray(size)
        val last = size - 1
        var index = 0
        if (table == null) {
            value = pos - last - 3
            pos++
        }
        while (true) {
            // Only the low 8 bits are kept. ISO-8859-1 maps each byte to exactly one character, so
            // the string length equals size.
            out[index] = value.toByte()
            if (index == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            // This runs only after the last-index check, so the table is read size - 1 times and
            // the final computed value is never stored.
            value = value - table[pos] - 3
            index++
            pos++
        }
    }
}
