/*
 * Shared Gson instance that also serializes Android Bundles as JSON objects keyed like the Bundle.
 */
package com.alrolio.utilities

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * The app's Gson. A Bundle is written as a JSON object of its keys, so a payload can be read back
 * from one.
 */
object WixGson {
    val gson: Gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Bundle::class.java, BundleSerializer)
        .create()

    private object BundleSerializer : JsonSerializer<Bundle> {
        override fun serialize(src: Bundle, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val json = JsonObject()
            for (key in src.keySet()) {
                // The untyped get is deprecated, yet it reads a value whose type is not known.
                @Suppress("DEPRECATION")
                val value = src.get(key)
                // Values go back through Gson, so a nested Bundle is written by this serializer
                // too.
                json.add(key, if (value == null) JsonNull.INSTANCE else context.serialize(value))
            }
            return json
        }
    }
}
