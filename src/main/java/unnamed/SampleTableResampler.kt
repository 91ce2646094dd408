/*
 * Turns a sample table into a sequence of bytes for an index range. Each index is shifted back by
 * half a patch. A shifted index that falls on a patch boundary copies the table entry directly.
 * Any other index blends the two surrounding entries, weighting each by its distance to the other.
 */
package unnamed

import kotlin.math.abs

/**
 * Resamples an 8-bit sample table.
 * Values between patch centres are interpolated linearly from the two nearest table entries.
 */
internal class SampleTableResampler(source: ByteArray, numberOfPatches: Int) {
    private val patchCount = numberOfPatches
    private val table = SampleTable(source, 0)

    fun resampleRange(range: IntRange): ByteArray {
        val size = range.count()
        // The result holds one byte per index in the range, and the first index maps to slot 0.
        val result = ByteArray(size) { 0 }
        var i = range.start
        while (i <= range.endInclusive) {
            val shiftedI = i - patchCount / 2
            if (shiftedI % patchCount == 0) {
                result[i - range.start] = table[shiftedI / patchCount].toByte()
            } else {
                val segmentTo = (shiftedI + patchCount) / patchCount
                val segmentFrom = segmentTo - 1
                // For example, with patchCount = 4 and i = 5, the shifted index is 3. That gives
                // segmentTo = 1, segmentFrom = 0, distToFrom = 3 and distToTo = 1, so y =
                // (table[0] * 1 + table[1] * 3) / 4.
                val distToFrom = abs(patchCount * segmentFrom - shiftedI)
                val distToTo = abs(patchCount * segmentTo - shiftedI)
                val y = (table[segmentFrom] * distToTo + table[segmentTo] * distToFrom) / (distToFrom + distToTo)
                result[i - range.start] = y.toByte()
            }
            i++
        }
        return result
    }
}
