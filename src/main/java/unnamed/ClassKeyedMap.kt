/*
 * Abstract read-only lookup from a Class key to a nullable value.
 */
package unnamed

internal abstract class ClassKeyedMap<V> {
    abstract operator fun get(key: Class<*>): V?
}
