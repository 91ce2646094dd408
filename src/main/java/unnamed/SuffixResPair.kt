/*
 * Pairs two resource id integers, suffixRes and suffix2Res.
 */
package unnamed

internal class SuffixResPair(
    val suffixRes: Int,
    val suffix2Res: Int
)
