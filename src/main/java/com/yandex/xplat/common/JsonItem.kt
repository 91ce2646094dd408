/*
 * Models JSON values for the cross-platform layer as a tree of JsonItem subclasses tagged by
 * JSONItemKind. parseJsonItem builds that tree from text through org.json, and toJsonString writes
 * it back. MapJsonItem offers strict getters that throw YSError and try* getters that answer null;
 * decodeJsonItem wraps a decoder so those throws become error results. jsonItemToAny flattens a
 * tree into plain Kotlin maps, lists and scalars. Strings, doubles and booleans use the imported
 * JsonStringItem, JsonNumber and JsonBoolean types.
 */
package com.yandex.xplat.common

import unnamed.FileResult
import unnamed.JsonBoolean
import unnamed.JsonNumber
import unnamed.JsonStringItem

/**
 * Each item is built with one kind, which the cast error messages quote.
 */
enum class JSONItemKind { integer, double, string, boolean, nullItem, map, array }

/**
 * A JSON value of the cross-platform layer. Casts that don't fit throw YSError, which
 * decodeJsonItem turns into an error result.
 */
abstract class JsonItem(val kind: JSONItemKind) {

    /**
     * Casts check the item's class, not its kind; the three map casts behave the same.
     */
    fun castAsMap(): MapJsonItem = this as? MapJsonItem ?: throw YSError("JSON item is not a map: $kind")
    fun asMap(): MapJsonItem = castAsMap()
    fun castAsMapJsonItem(): MapJsonItem = castAsMap()
    /**
     * The try casts answer null where the strict casts throw.
     */
    fun tryCastAsMap(): MapJsonItem? = this as? MapJsonItem
    fun castAsArray(): ArrayJsonItem = this as? ArrayJsonItem ?: throw YSError("JSON item is not an array: $kind")
    fun tryCastAsArray(): ArrayJsonItem? = this as? ArrayJsonItem

}

class IntegerJsonItem(val value: Long) : JsonItem(JSONItemKind.integer)

object NullJsonItem : JsonItem(JSONItemKind.nullItem)

class ArrayJsonItem(items: List<JsonItem> = emptyList()) : JsonItem(JSONItemKind.array) {
    /**
     * toMutableList copies the given list, so add never changes the caller's list.
     */
    private val items: MutableList<JsonItem> = items.toMutableList()
    fun add(item: JsonItem): ArrayJsonItem = apply { items.add(item) }
    /**
     * Answers the live list, so later add calls show through it.
     */
    fun asList(): List<JsonItem> = items
}

typealias JsonArray = ArrayJsonItem

/**
 * A JSON object. The getters throw YSError when a key is missing or has another type; the try*
 * getters answer null instead.
 */
open class MapJsonItem(private val map: MutableMap<String, JsonItem> = linkedMapOf()) : JsonItem(JSONItemKind.map) {
    /**
     * Answers the backing map itself. With the default linkedMapOf, toJsonString writes keys in
     * the order they were first put.
     */
    fun asMapOfItems(): Map<String, JsonItem> = map

    /**
     * put replaces an existing key's value, and every put* returns this map so calls chain.
     */
    fun put(key: String, value: JsonItem): MapJsonItem = apply { map[key] = value }
    fun putString(key: String, value: String): MapJsonItem = put(key, JsonStringItem(value))
    /**
     * A null value leaves the key out entirely rather than writing JSON null.
     */
    fun putStringOptional(key: String, value: String?): MapJsonItem = apply { if (value != null) putString(key, value) }
    fun putInt(key: String, value: Int): MapJsonItem = put(key, IntegerJsonItem(value.toLong()))
    fun putInt64(key: String, value: Long): MapJsonItem = put(key, IntegerJsonItem(value))
    fun putDouble(key: String, value: Double): MapJsonItem = put(key, JsonNumber(value))
    fun putBoolean(key: String, value: Boolean): MapJsonItem = put(key, JsonBoolean(value))

    /**
     * A key holding JSON null counts as missing, so hasKey and every getter treat {"a":null} like
     * {}.
     */
    fun tryGet(key: String): JsonItem? = map[key]?.takeIf { it !== NullJsonItem }
    fun get(key: String): JsonItem = tryGet(key) ?: throw YSError("Missing JSON key: $key")
    fun getItem(key: String): JsonItem = get(key)
    fun hasKey(key: String): Boolean = tryGet(key) != null

    /**
     * A value of another type answers null; e.g. "a":5 gives null here, and getString("a") then
     * throws.
     */
    fun tryGetString(key: String): String? = (tryGet(key) as? JsonStringItem)?.value
    fun getStringOrNull(key: String): String? = tryGetString(key)
    fun getStringOrDefault(key: String, default: String): String = tryGetString(key) ?: default
    fun getString(key: String): String = tryGetString(key) ?: throw YSError("Missing string for JSON key: $key")

    /**
     * Both integer and double items count. A double is truncated toward zero (2.9 gives 2), and
     * toInt wraps a Long outside Int range.
     */
    fun tryGetInt(key: String): Int? = when (val v = tryGet(key)) {
        is IntegerJsonItem -> v.value.toInt()
        is JsonNumber -> v.getValue().toInt()
        else -> null
    }
    fun getInt(key: String): Int = tryGetInt(key) ?: throw YSError("Missing int for JSON key: $key")
    /**
     * An integer item widens to Double, so 3 reads as 3.0.
     */
    fun tryGetDouble(key: String): Double? = when (val v = tryGet(key)) {
        is IntegerJsonItem -> v.value.toDouble()
        is JsonNumber -> v.getValue()
        else -> null
    }
    fun getDouble(key: String): Double = tryGetDouble(key) ?: throw YSError("Missing number for JSON key: $key")
    fun tryGetBoolean(key: String): Boolean? = (tryGet(key) as? JsonBoolean)?.value
    fun getBoolean(key: String): Boolean = tryGetBoolean(key) ?: throw YSError("Missing boolean for JSON key: $key")
    /**
     * Answers the array's live list, not a copy.
     */
    fun tryGetArray(key: String): List<JsonItem>? = (tryGet(key) as? ArrayJsonItem)?.asList()
    fun getArray(key: String): List<JsonItem> = tryGetArray(key) ?: throw YSError("Missing array for JSON key: $key")
    fun getList(key: String): List<JsonItem> = getArray(key)
    fun tryGetMap(key: String): MapJsonItem? = tryGet(key) as? MapJsonItem
    fun getMap(key: String): MapJsonItem = tryGetMap(key) ?: throw YSError("Missing map for JSON key: $key")
}

typealias JsonMapItem = MapJsonItem

typealias JSONItem = JsonItem

class Json {
    companion object {
        /**
         * Stores the Int widened to a 64-bit integer item.
         */
        fun fromInt(value: Int): JsonItem = IntegerJsonItem(value.toLong())
    }
}

/**
 * Runs a decoder over a JSON item; a YSError or a runtime error inside it becomes an error result.
 */
fun <T> decodeJsonItem(item: JsonItem, decoder: (JsonItem) -> T): FileResult<T> =
    try {
        // A YSError thrown by a failed getter or cast inside the decoder becomes the result's
        // error with its own message.
        FileResult(decoder(item), null)
    } catch (e: YSError) {
        FileResult(null, e)
    } catch (e: RuntimeException) {
        // YSError is a RuntimeException, so it must be caught first to keep its message unwrapped;
        // other runtime errors get a generic prefix. Exceptions outside RuntimeException, and
        // Errors, are not caught.
        FileResult(null, YSError("Failed to decode JSON: ${e.message}"))
    }

/** Reads a JSON text into a JsonItem (org.json does the parsing). */
fun parseJsonItem(text: String): FileResult<JsonItem> =
    try {
        // A top-level scalar such as 42 is accepted as well as objects and arrays, and becomes an
        // IntegerJsonItem.
        FileResult(fromJsonValue(org.json.JSONTokener(text).nextValue()), null)
    } catch (e: Exception) {
        // Any parse failure becomes a Malformed JSON error result instead of a throw.
        FileResult(null, YSError("Malformed JSON: ${e.message}"))
    }

/**
 * org.json hands numbers as Int, Long or other Number types. Int and Long become integer items,
 * and anything else (e.g. a Double) becomes a JsonNumber double.
 */
private fun fromJsonValue(value: Any?): JsonItem = when (value) {
    // JSONObject.NULL is the library's marker for JSON null, and it maps to the NullJsonItem
    // singleton.
    null, org.json.JSONObject.NULL -> NullJsonItem
    is org.json.JSONObject -> MapJsonItem().also { m -> value.keys().forEach { k -> m.put(k, fromJsonValue(value.get(k))) } }
    is org.json.JSONArray -> ArrayJsonItem().also { a -> for (i in 0 until value.length()) a.add(fromJsonValue(value.get(i))) }
    is String -> JsonStringItem(value)
    is Boolean -> JsonBoolean(value)
    is Int -> IntegerJsonItem(value.toLong())
    is Long -> IntegerJsonItem(value)
    is Number -> JsonNumber(value.toDouble())
    else -> JsonStringItem(value.toString())
}

/** Writes the item as JSON text. */
fun JsonItem.toJsonString(): String = when (this) {
    is MapJsonItem -> asMapOfItems().entries.joinToString(",", "{", "}") { quote(it.key) + ":" + it.value.toJsonString() }
    is ArrayJsonItem -> asList().joinToString(",", "[", "]") { it.toJsonString() }
    is JsonStringItem -> quote(value)
    is JsonNumber -> getValue().toString()
    is IntegerJsonItem -> value.toString()
    is JsonBoolean -> value.toString()
    else -> "null"
}

private fun quote(s: String): String =
        "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
            .replace(Regex("[\\u0000-\\u001f]")) { "\\u%04x".format(it.value[0].code) } + "\""

/**
 * The item as plain values: a map as Map<String, Any?>, an array as List<Any?>, strings, numbers
 * (Long for integers, Double otherwise) and booleans as they are, JSON null as null.
 */
fun jsonItemToAny(item: JsonItem): Any? = when (item) {
    is MapJsonItem -> item.asMapOfItems().mapValues { jsonItemToAny(it.value) }
    is ArrayJsonItem -> item.asList().map { jsonItemToAny(it) }
    is JsonStringItem -> item.value
    is JsonNumber -> item.getValue()
    is IntegerJsonItem -> item.value
    is JsonBoolean -> item.value
    else -> null
}
