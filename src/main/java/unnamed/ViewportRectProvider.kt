/*
 * Maps local rectangles; resolveRect suspends and takes the rectangle from a lambda.
 */
package unnamed

interface ViewportRectProvider {
    fun mapRect(localRect: FloatRect): FloatRect

    suspend fun resolveRect(localRect: () -> FloatRect?)
}
