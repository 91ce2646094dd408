package unnamed

interface TypeResolver<T : Any> {
    /**
     * Resolves a value for key using the given type projections; may return null.
     */
    fun resolve(key: TypeKey<Any?>, types: List<TypeProjection>): Any?
}
