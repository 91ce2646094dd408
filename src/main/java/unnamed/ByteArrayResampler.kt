/*
 * Resizes a byte array by laying both lengths on a shared grid of step cells: the lcm of the two
 * even-adjusted lengths. Each output byte is set to the unsigned average of what
 * SampleTableResampler yields for that output's portion of cells. Example: 3 to 4 bytes gives
 * makeOdd values 6 and 4, step 12, portion 3 and stepPerSource 4.
 */
package unnamed

object ByteArrayResampler {
    fun ByteArray.resample(targetSize: Int): ByteArray {
        Assertions.assertTrue(size != 0)
        // Equal lengths return the receiver itself, not a copy.
        if (targetSize == size) return this
        val result = ByteArray(targetSize)

        val step = lcm(makeOdd(size), makeOdd(targetSize))
        val portion = step / targetSize
        val stepPerSource = step / size
        val resampler = SampleTableResampler(this, stepPerSource)
        for (i in 0 until targetSize) {
            result[i] = averageByte(resampler.resampleRange(i * portion until (i + 1) * portion))
        }
        return result
    }

    /**
     * Evaluates average value of the array.
     */
    private fun averageByte(array: ByteArray): Byte {
        var sum = 0L
        var count = 0L
        for (item in array) {
            // Masking with 0xFF reads bytes as 0..255, so -1 counts as 255 and the average is
            // taken unsigned.
            sum += item.toLong().and(0xFF)
            count++
        }
        return (sum / count).toByte()
    }

    /**
     * Doubles odd values and leaves even ones as they are, so 5 becomes 10 and 4 stays 4.
     */
    private fun makeOdd(size: Int) = if (size % 2 != 0) {
        2 * size
    } else {
        size
    }

    /**
     * Works by repeated remainders: gcd(6, 4) goes 6 % 4 = 2, then 4 % 2 = 0, returning 2 + 0 = 2.
     */
    private fun gcd(a: Int, b: Int): Int {
        var aa = a
        var bb = b
        while (aa != 0 && bb != 0) {
            if (aa > bb) {
                aa %= bb
            } else {
                bb %= aa
            }
        }
        return aa + bb
    }

    private fun lcm(a: Int, b: Int): Int {
        return a * b / gcd(a, b)
    }
}
