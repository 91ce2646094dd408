/*
 * Keeps creation extras in a mutable map. Constructors copy entries from a map or from another
 * CreationExtras, with CreationExtras.Empty as the default source. set adds or replaces an entry,
 * and get returns the stored value unchecked-cast to the key's type.
 */
package unnamed

public class MutableCreationExtras : CreationExtras {
    public constructor(initialExtras: Map<CreationExtras.Key<*>, Any?>) : super() {
        extrasMap.putAll(initialExtras)
    }

    public constructor(initialExtras: CreationExtras) : this(initialExtras.extrasMap)

    public constructor() : this(CreationExtras.Empty)

    override fun <T> get(key: CreationExtras.Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extrasMap[key] as T?
    }

    public fun <T> set(key: CreationExtras.Key<T>, t: T) {
        extrasMap[key] = t
    }
}
