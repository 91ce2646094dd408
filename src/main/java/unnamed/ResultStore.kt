package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * One class's cached serializer lookups in a [TypeCache], keyed by the type arguments; failures
 * are kept too.
 */
class ResultStore<T> {
    val cache = ConcurrentHashMap<List<TypeProjectionKey>, Result<SerializerLike<T>>>()
}
