package unnamed

import java.util.UUID
import ru.brarinor.flutter_yandex_mapkit.ReferenceType

/**
 * Native objects handed to Dart by reference id, one table per [ReferenceType]. Registering an
 * object that is already held under that type gives back its existing id.
 */
class ReferencesCache {
    private val tables = HashMap<ReferenceType, LinkedHashMap<String, Any>>()

    private fun table(type: ReferenceType) = tables.getOrPut(type) { LinkedHashMap() }

    /** Id of [value] under [type], adding it under a new id when it is not held yet. */
    @Synchronized
    fun register(type: ReferenceType, value: Any): String =
        findReferenceId(value, type) ?: UUID.randomUUID().toString().also { table(type)[it] = value }

    fun addReference(type: ReferenceType, value: Any): String = register(type, value)

    fun store(type: ReferenceType, value: Any): String = register(type, value)

    fun put(type: ReferenceType, value: Any): String = register(type, value)

    fun referenceId(type: ReferenceType, value: Any): String = register(type, value)

    /** Holds [value] under the caller's own [id], replacing what that id held. */
    @Synchronized
    fun put(id: String, type: ReferenceType, value: Any) {
        table(type)[id] = value
    }

    /** Id of [mapObject] under [referenceType], or null when it is not held. */
    @Synchronized
    fun findReferenceId(mapObject: Any, referenceType: ReferenceType): String? =
        tables[referenceType]?.entries?.firstOrNull { it.value === mapObject }?.key

    @Synchronized
    fun get(id: String, type: ReferenceType): Any? = tables[type]?.get(id)

    /** What [id] holds under [type], as the caller's type; throws when nothing is held. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getAs")
    fun <T> get(id: String, type: ReferenceType): T = get(id, type) as T

    fun getOrNull(id: String, type: ReferenceType): Any? = get(id, type)

    fun getReference(id: String, type: ReferenceType): Any? = get(id, type)

    fun resolve(id: String, type: ReferenceType): Any? = get(id, type)

    fun find(id: String, type: ReferenceType): Any? = get(id, type)

    /** Drops the id and gives back what it held, or null. */
    @Synchronized
    fun remove(id: String, type: ReferenceType): Any? = tables[type]?.remove(id)

    fun removeReference(id: String, type: ReferenceType): Any? = remove(id, type)

    @Synchronized
    fun clear() {
        tables.clear()
    }
}
