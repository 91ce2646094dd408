/*
 * Converts objects to JSON text and back, using Kotlin reflection for Wire proto messages and Gson
 * for everything else. Encoding builds a JsonElement tree recursively and turns it into a string.
 * Decoding parses the text into a tree and walks it, guided by the target Type, recursing into
 * messages, parameterized lists and maps, and enums. Any exception thrown along the way is caught
 * and returned as an Encode or Decode error carrying the exception message, or the exception's
 * string form when it has no message.
 */
package com.yandex.quark.platform.utils.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.wire.Message
import com.squareup.wire.WireField
import com.yandex.quark.utils.Result
import kotlin.reflect.KParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaType

/** Turns objects (proto messages included) into JSON text and back. */
interface JsonConverter {
    fun encode(obj: Any, type: Class<*>): Result<String, Error.Encode>
    fun <T : Any> decode(data: String, clazz: Class<T>): Result<T, Error.Decode>

    sealed class Error(open val message: String) {
        data class Encode(override val message: String) : Error(message)
        data class Decode(override val message: String) : Error(message)
    }

    companion object {
        /**
         * Each call returns a new converter, each with its own Gson instance.
         */
        fun default(): JsonConverter = GsonJsonConverter()
    }
}

/**
 * Plain values go through Gson. Wire messages are written field by field under their proto JSON
 * names (unset and default-valued fields left out) and read back through their constructor.
 */
private class GsonJsonConverter : JsonConverter {
    private val gson = Gson()

    override fun encode(obj: Any, type: Class<*>): Result<String, JsonConverter.Error.Encode> =
        try {
            Result.Success(toTree(obj).toString())
        } catch (e: Exception) {
            Result.Failure(JsonConverter.Error.Encode(e.message ?: e.toString()))
        }

    override fun <T : Any> decode(data: String, clazz: Class<T>): Result<T, JsonConverter.Error.Decode> =
        try {
            // A raw Class carries no type arguments. Decoding into List or Map therefore skips the
            // parameterized branch and leaves the element types to Gson, which reads numbers as
            // Double.
            @Suppress("UNCHECKED_CAST")
            Result.Success(fromTree(JsonParser.parseString(data), clazz) as T)
        } catch (e: Exception) {
            Result.Failure(JsonConverter.Error.Decode(e.message ?: e.toString()))
        }

    private fun toTree(value: Any?): JsonElement = when (value) {
        is Message<*, *> -> JsonObject().apply {
            for (p in value::class.memberProperties) {
                val wire = p.javaField?.getAnnotation(WireField::class.java) ?: continue
                val v = p.getter.call(value) ?: continue
                if (v is Collection<*> && v.isEmpty() || v is Map<*, *> && v.isEmpty()) continue
                add(wire.jsonName.ifEmpty { wire.declaredName.ifEmpty { p.name } }, toTree(v))
            }
        }
        is Enum<*> -> gson.toJsonTree(value.name)
        is Collection<*> -> com.google.gson.JsonArray().apply { value.forEach { add(toTree(it)) } }
        is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), toTree(v)) } }
        else -> gson.toJsonTree(value)
    }

    private fun fromTree(json: JsonElement, type: java.lang.reflect.Type): Any? {
        val raw = (type as? Class<*>) ?: (type as? java.lang.reflect.ParameterizedType)?.rawType as? Class<*>
        if (raw != null && Message::class.java.isAssignableFrom(raw)) {
            val obj = json.asJsonObject
            val ctor = raw.kotlin.primaryConstructor ?: error("No constructor for ${raw.name}")
            val args = mutableMapOf<KParameter, Any?>()
            for (param in ctor.parameters) {
                val prop = raw.kotlin.memberProperties.firstOrNull { it.name == param.name }
                val wire = prop?.javaField?.getAnnotation(WireField::class.java) ?: continue
                val name = wire.jsonName.ifEmpty { wire.declaredName.ifEmpty { param.name!! } }
                val element = obj.get(name) ?: obj.get(param.name) ?: continue
                args[param] = fromTree(element, param.type.javaType)
            }
            return ctor.callBy(args)
        }
        // Elements and values are decoded recursively with their declared type arguments. Map keys
        // are read by Gson from the key string, so for Map<Int, X> the key "3" becomes 3.
        if (type is java.lang.reflect.ParameterizedType && raw != null && !json.isJsonNull) {
            val typeArgs = type.actualTypeArguments.map { elementType(it) }
            if (List::class.java.isAssignableFrom(raw)) {
                return json.asJsonArray.map { fromTree(it, typeArgs[0]) }
            }
            if (Map::class.java.isAssignableFrom(raw)) {
                return json.asJsonObject.entrySet().associate { (k, v) ->
                    gson.fromJson<Any?>(com.google.gson.JsonPrimitive(k), typeArgs[0]) to fromTree(v, typeArgs[1])
                }
            }
        }
        // The enum constant is matched by its exact name; an unknown name gives null instead of an
        // error.
        if (raw != null && raw.isEnum) {
            return raw.enumConstants.firstOrNull { (it as Enum<*>).name == json.asString }
        }
        return gson.fromJson(json, type)
    }

    /**
     * Unwraps a wildcard to its first upper bound, such as the `? extends` types Kotlin emits for
     * covariant parameters. Any other type is returned as it is.
     */
    private fun elementType(t: java.lang.reflect.Type): java.lang.reflect.Type =
        (t as? java.lang.reflect.WildcardType)?.upperBounds?.firstOrNull() ?: t
}
