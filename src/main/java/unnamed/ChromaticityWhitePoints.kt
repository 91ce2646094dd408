/*
 * CIE xy chromaticity coordinates of standard illuminants, plus the D50 white point as XYZ with Y
 * normalized to 1, exposed through getters for C, D50, D60 and D65.
 */
package unnamed

object ChromaticityWhitePoints {
    private val ILLUMINANT_A = WhitePoint(0.44757f, 0.40745f)
    private val ILLUMINANT_B = WhitePoint(0.34842f, 0.35161f)
    private val ILLUMINANT_C = WhitePoint(0.31006f, 0.31616f)

    private val D50 = WhitePoint(0.34567f, 0.35850f)
    private val D55 = WhitePoint(0.33242f, 0.34743f)
    private val D60 = WhitePoint(0.32168f, 0.33767f)
    private val D65 = WhitePoint(0.31271f, 0.32902f)
    private val D75 = WhitePoint(0.29902f, 0.31485f)

    private val E = WhitePoint(0.33333f, 0.33333f)

    private val D50_XYZ = floatArrayOf(0.964212f, 1.0f, 0.825188f)

    fun getIlluminantC(): WhitePoint = ILLUMINANT_C

    fun getD50(): WhitePoint = D50

    /**
     * Returns the shared array itself, not a copy, so callers must not write to it.
     */
    fun getD50Xyz(): FloatArray = D50_XYZ

    fun getD60(): WhitePoint = D60

    fun getD65(): WhitePoint = D65
}
