/*
 * Resolves a value, or null, from a KClass and a list of KTypes.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

interface TypeResolver<T : Any> {
    fun resolve(key: KClass<Any>, types: List<KType>): Any?
}
