/*
 * Inverts a 4x4 matrix stored as 16 floats; on the JVM the extension is a static method of the
 * class Matrix4Inverter.
 */
@file:JvmName("Matrix4Inverter")

package unnamed

/**
 * Inverts this 4x4 matrix into [other].
 *
 * Returns `false` and leaves [other] untouched when the matrix is singular.
 */
internal fun FloatArray.invert(other: FloatArray): Boolean {
    // All 16 elements are read into locals before any write, so other may be this same array for
    // an in-place inversion.
    val m0 = this[0]
    val m1 = this[1]
    val m2 = this[2]
    val m3 = this[3]
    val m4 = this[4]
    val m5 = this[5]
    val m6 = this[6]
    val m7 = this[7]
    val m8 = this[8]
    val m9 = this[9]
    val m10 = this[10]
    val m11 = this[11]
    val m12 = this[12]
    val m13 = this[13]
    val m14 = this[14]
    val m15 = this[15]

    // a0..a5 are the six 2x2 minors taken from elements 0 to 7, and b0..b5 those from elements 8
    // to 15; both sets feed the determinant and every cofactor.
    val a0 = m0 * m5 - m1 * m4
    val a1 = m0 * m6 - m2 * m4
    val a2 = m0 * m7 - m3 * m4
    val a3 = m1 * m6 - m2 * m5
    val a4 = m1 * m7 - m3 * m5
    val a5 = m2 * m7 - m3 * m6
    val b0 = m8 * m13 - m9 * m12
    val b1 = m8 * m14 - m10 * m12
    val b2 = m8 * m15 - m11 * m12
    val b3 = m9 * m14 - m10 * m13
    val b4 = m9 * m15 - m11 * m13
    val b5 = m10 * m15 - m11 * m14

    // Pairs each a minor with its complementary b minor; for the identity, only a0 and b5 are 1,
    // so the determinant is 1.
    val determinant = a0 * b5 - a1 * b4 + a2 * b3 + a3 * b2 - a4 * b1 + a5 * b0
    if (determinant == 0f) {
        return false
    }
    val inverseDeterminant = 1.0f / determinant

    // Each entry is a cofactor scaled by 1/determinant; for the identity, entries 0, 5, 10 and 15
    // become 1 and the rest 0.
    other[0] = (m5 * b5 - m6 * b4 + m7 * b3) * inverseDeterminant
    other[1] = (-m1 * b5 + m2 * b4 - m3 * b3) * inverseDeterminant
    other[2] = (m13 * a5 - m14 * a4 + m15 * a3) * inverseDeterminant
    other[3] = (-m9 * a5 + m10 * a4 - m11 * a3) * inverseDeterminant
    other[4] = (-m4 * b5 + m6 * b2 - m7 * b1) * inverseDeterminant
    other[5] = (m0 * b5 - m2 * b2 + m3 * b1) * inverseDeterminant
    other[6] = (-m12 * a5 + m14 * a2 - m15 * a1) * inverseDeterminant
    other[7] = (m8 * a5 - m10 * a2 + m11 * a1) * inverseDeterminant
    other[8] = (m4 * b4 - m5 * b2 + m7 * b0) * inverseDeterminant
    other[9] = (-m0 * b4 + m1 * b2 - m3 * b0) * inverseDeterminant
    other[10] = (m12 * a4 - m13 * a2 + m15 * a0) * inverseDeterminant
    other[11] = (-m8 * a4 + m9 * a2 - m11 * a0) * inverseDeterminant
    other[12] = (-m4 * b3 + m5 * b1 - m6 * b0) * inverseDeterminant
    other[13] = (m0 * b3 - m1 * b1 + m2 * b0) * inverseDeterminant
    other[14] = (-m12 * a3 + m13 * a1 - m14 * a0) * inverseDeterminant
    other[15] = (m8 * a3 - m9 * a1 + m10 * a0) * inverseDeterminant

    return true
}
