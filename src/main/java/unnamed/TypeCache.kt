package unnamed

internal class TypeCache<T> (

    private val compute: BinaryFunction<TypeKey<Any>, List<TypeProjection>, TypedSerializer2<T>>,

    ) : TypeResolver<T> {

    private val store = KeyedStore2<ResultStore<T>>()

    override fun resolve(key: TypeKey<Any>, types: List<TypeProjection>): Result<TypedSerializer2<T>> {
        val holder = store.get(classOf(key))
        val currentStore = holder.reference.get() ?: holder.getOrCreate(StoreFactory<T>())
        val typeKeys = types.map { TypeProjectionKey(it) }
        // Failures are cached too, so compute runs once per key and projection list instead of on
        // every call.
        return currentStore.cache.getOrPut(typeKeys) { runCatching { compute(key, types) } }
    }

}
