/*
 * Gives the bit a rights flag occupies in a rights mask.
 */
package unnamed

interface RightsFlag<T> {
    fun bitIndex(): Int
}
