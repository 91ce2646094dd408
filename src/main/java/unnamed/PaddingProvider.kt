package unnamed

/**
 * Supplies four padding values, one for each side.
 */
interface PaddingProvider {
    val left: Int
    val top: Int
    val right: Int
    val bottom: Int
}
