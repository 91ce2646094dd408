package com.yandex.passport.internal.util.storage

import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A map that writes itself out (through its serializer) after every change.
 */
class PersistableMap<K, V> internal constructor(
    private val map: MutableMap<K, V>,
    private val persist: (Map<K, V>) -> Unit,
) : MutableMap<K, V> by map {
    override fun put(key: K, value: V): V? = map.put(key, value).also { persist(map) }
    override fun remove(key: K): V? = map.remove(key).also { persist(map) }
    override fun putAll(from: Map<out K, V>) = map.putAll(from).also { persist(map) }
    override fun clear() = map.clear().also { persist(map) }
}

/**
 * Gives a PersistableMap kept in [file] as the serializer's bytes; without a file the map lives in
 * memory only. A file that cannot be read starts an empty map.
 */
class PersistableMapDelegate<K, V>(
    private val mapValueToBytes: (Map<K, V>) -> ByteArray,
    private val mapBytesToValue: (ByteArray) -> Map<K, V>,
    private val file: File?,
) : ReadOnlyProperty<Any?, PersistableMap<K, V>> {

    private val value: PersistableMap<K, V> by lazy {
        val initial = file?.takeIf { it.exists() }?.let { runCatching { mapBytesToValue(it.readBytes()) }.getOrNull() }
        PersistableMap(LinkedHashMap(initial ?: emptyMap())) { map -> file?.writeBytes(mapValueToBytes(map)) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): PersistableMap<K, V> = value
}
