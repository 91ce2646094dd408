/*
 * Provides helpers for 4x4 float matrices stored row by row in 16-element arrays.
 */
package unnamed

fun multiplyElement(m1: FloatArray, row: Int, m2: FloatArray, column: Int): Float {
    return dotProduct(m1, row, m2, column)
}

/**
 * Computes element (row, col) of m1 times m2. For example, row 1 and col 2 gives m1[4]·m2[2] +
 * m1[5]·m2[6] + m1[6]·m2[10] + m1[7]·m2[14].
 */
private fun dotProduct(m1: FloatArray, row: Int, m2: FloatArray, col: Int): Float {
    val rowStart = row * 4
    return m1[rowStart] * m2[col] + m1[rowStart + 1] * m2[col + 4] + m1[rowStart + 2] * m2[col + 8] + m1[rowStart + 3] * m2[col + 12]
}

fun FloatArray.isIdentity(): Boolean {
    for(i in 0 until 4) {
        for(j in 0 until 4) {
            val e = if(i == j) 1f else 0f
            // Uses exact float comparison, so a value such as 0.9999999 on the diagonal makes the
            // result false.
            if(this[i*4+j] != e) return false
        }
    }
    return true
}
