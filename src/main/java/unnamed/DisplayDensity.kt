/*
 * Converts dp and sp sizes to pixel values as floats.
 */
package unnamed

internal interface DisplayDensity {
    fun dpToPixels(dp: Float): Float
    fun spToPixels(sp: Float): Float
}
