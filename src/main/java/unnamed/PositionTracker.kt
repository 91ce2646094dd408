/*
 * Stores one Float per key, and setPosition overwrites any earlier value; positions exposes the
 * same live map read-only.
 */
package unnamed

class PositionTracker<T> {
    private val _positions = mutableMapOf<T, Float>()
    val positions: Map<T, Float> get() = _positions

    fun T.setPosition(position: Float) {
        _positions[this] = position
    }
}
