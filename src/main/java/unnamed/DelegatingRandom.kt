/*
 * Adapts a java.util.Random supplied by a subclass to Kotlin's Random; methods that are not
 * overridden fall back to Random's defaults.
 */
package unnamed

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    abstract val delegate: java.util.Random

    /**
     * Derived from a single nextInt of the delegate.
     */
    override fun nextBits(bitCount: Int): Int =
        RandomBits.takeUpperBits(delegate.nextInt(), bitCount)

    override fun nextInt(): Int =
        delegate.nextInt()

    override fun nextInt(until: Int): Int =
        delegate.nextInt(until)

    override fun nextLong(): Long =
        delegate.nextLong()
}
