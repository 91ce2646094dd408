/*
 * Mutable Int total, zero by default, that add raises by any delta.
 */
package unnamed

internal data class DeltaCounter(var count: Int = 0) {

    fun add(that: Int) {
        count += that
    }
}
