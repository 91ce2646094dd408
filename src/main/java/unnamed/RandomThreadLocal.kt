/*
 * Creates a fresh java.util.Random the first time each thread reads it.
 */
package unnamed

import java.util.Random

internal class RandomThreadLocal : ThreadLocal<Random>() {

    override fun initialValue(): Random =
        Random()
}
