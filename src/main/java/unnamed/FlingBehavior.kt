/*
 * Declares a suspending fling that runs with a PixelConverter receiver and returns a Float.
 */
package unnamed

interface FlingBehavior {
    suspend fun PixelConverter.performFling(
        initialVelocity: Float
    ): Float
}
