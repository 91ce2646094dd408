/*
 * Cache converter that passes values through unchanged in both directions.
 */
package unnamed

class IdentityConverter<T> :
    CachedValueConverter<T, T> {
    override fun toCached(domain: T): T {
        return domain
    }

    override fun fromCached(cached: T): T {
        return cached
    }
}
