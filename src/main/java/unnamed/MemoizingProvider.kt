package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Keyed by the Java class; compute runs only when the entry holds no live holder.
 */
private class MemoizingProvider<T>(
    val compute: (KClass<*>) -> KSerializer<T>
) : Provider<T> {

    private val cache = ClassKeyedCache<SerializerHolder<T>>()

    override fun provide(key: KClass<Any>): KSerializer<T> {
        val entry = cache[key.java]
        // Reuse the holder while it is still referenced, otherwise create and store a new one
        val holder = entry.reference.get() ?: entry.getOrSet { SerializerHolder(compute(key)) }
        return holder.serializer
    }
}
