package com.yandex.messaging.core.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Reads and writes the backend's entities (com.yandex.messaging.core.net.entities and below) field by field, as
 * Moshi's own class adapter does for the entities written in Java; that adapter refuses Kotlin classes, and the
 * entities this build writes are Kotlin. A field's JSON name is its @Json name, else its own; fields the JSON lacks
 * keep their defaults.
 */
object EntityJsonAdapterFactory : JsonAdapter.Factory {
    private const val PACKAGE = "com.yandex.messaging.core.net.entities."

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || type !is Class<*> || !type.name.startsWith(PACKAGE)) return null
        if (type.isInterface || type.isEnum || Modifier.isAbstract(type.modifiers)) return null
        // An entity only sent (a request's parameters) may have no constructor without arguments.
        val constructor = type.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.also { it.isAccessible = true }
        val fields = generateSequence<Class<*>>(type) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
            .onEach { it.isAccessible = true }
            .associateBy { it.getAnnotation(Json::class.java)?.name ?: it.name }
        val adapters = fields.mapValues { moshi.adapter<Any?>(it.value.genericType) }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any {
                val value = checkNotNull(constructor) { "$type has no constructor without arguments" }.newInstance()
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    val field = fields[name]
                    if (field == null) reader.skipValue() else field.set(value, adapters.getValue(name).fromJson(reader))
                }
                reader.endObject()
                return value
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                writer.beginObject()
                for ((name, field) in fields) {
                    writer.name(name)
                    adapters.getValue(name).toJson(writer, field.get(value))
                }
                writer.endObject()
            }
        }.nullSafe()
    }
}
