/*
 * Converts a domain value to its cached form and back, where reading back may yield null.
 */
package unnamed

public interface CachedValueConverter<T, R> {
    public fun toCached(domain: R): T

    public fun fromCached(cached: T): R?
}
