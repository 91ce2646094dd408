package unnamed

import androidx.compose.animation.core.RepeatMode

/**
 * Plays a given [animation] repeatedly.
 */
class RepeatableSpec<T>(
    private val animation: q91<T>,
    /**
     * Mode to run each iteration.
     */
    private val repeatMode: RepeatMode,
    private val initialStartOffset: OE4,
) : Ie<T> {
    /**
     * Each call builds a new Ij5 from the converted inner animation plus this spec's repeat
     * settings.
     */
    override fun <V : Re> a(converter: L85<T, V>): Bj5<V> =
        Ij5(animation.a(converter), repeatMode, initialStartOffset)

    /**
     * Equality and hashCode use the same three fields, so equal specs hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is RepeatableSpec<*> &&
            other.animation == animation &&
            other.repeatMode == repeatMode &&
            other.initialStartOffset == initialStartOffset

    override fun hashCode(): Int {
        var result = animation.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + initialStartOffset.hashCode()
        return result
    }
}
