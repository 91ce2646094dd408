/*
 * Uses ThreadLocalRandom.current() for the delegate and for its three range overrides, so these
 * draws use the calling thread's generator.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : DelegatingRandom() {
  /**
   * Read on each access, never stored.
   */
  override val delegate: Random
    get() = ThreadLocalRandom.current()

  override fun nextInt(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)

  override fun nextLong(until: Long) = ThreadLocalRandom.current().nextLong(until)

  override fun nextLong(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
}
