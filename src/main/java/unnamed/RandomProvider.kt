/*
 * Gives each thread its own Random as the delegate, taken from RandomThreadLocal.
 */
package unnamed

import java.util.Random

internal class RandomProvider : DelegatingRandom() {

    private val randomHolder = RandomThreadLocal()

    override val delegate: Random get() =
        randomHolder.get()
}
