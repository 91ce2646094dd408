/*
 * Memoizes compute per class and list of type arguments. Each class gets its own ResultStore, and
 * a new one is created when the holder's reference is empty.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class TypeCache<T : Any> (

    private val compute: BinaryFunction<KClass<Any>, List<KType>, SerializerLike<T>>,

    ) : TypeResolver<T> {

    private val store = ClassKeyedSoftStore<ResultStore<T>>()

    override fun resolve(key: KClass<Any>, types: List<KType>): Result<SerializerLike<T>> {
        val holder = store.get(key.java)
        val currentStore = holder.reference.get() ?: holder.getOrCreate(StoreFactory<T>())
        val typeKeys = types.map { TypeProjectionKey(it) }
        // runCatching also stores failures, so a throwing compute is not rerun for the same key.
        return currentStore.cache.getOrPut(typeKeys) { runCatching { compute(key, types) } }
    }

}
