package unnamed

import kotlin.reflect.KType

/**
 * A type argument as a [TypeCache] key: equal when the types are.
 */
data class TypeProjectionKey(val type: KType)
