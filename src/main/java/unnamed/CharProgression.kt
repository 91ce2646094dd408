/*
 * Represents a stepped run of characters from first to last and hands iteration to
 * CharProgressionIterator. The suppression lets the file use internal helpers from the Kotlin
 * standard library.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.internal.getProgressionLastElement
import kotlin.ranges.CharProgressionIterator

public open class CharProgression(
    start: Char,
    endInclusive: Char,
    step: Int
) : Iterable<Char> {

    init {
        // A zero step would never advance, and Int.MIN_VALUE is rejected because negating it
        // overflows.
        if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Char = start

    /**
     * last is the final value actually reached. For example, 'a' to 'e' with step 3 visits codes
     * 97 and 100, so last is 'd'.
     */
    public val last: Char = getProgressionLastElement(start.code, endInclusive.code, step).toChar()

    private val step: Int = step

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public companion object {
    }
}
