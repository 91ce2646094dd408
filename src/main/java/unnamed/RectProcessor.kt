/*
 * Declares a suspending callback that consumes one FloatRect per call.
 */
package unnamed

internal interface RectProcessor {
    suspend fun process(rect: FloatRect)
}
