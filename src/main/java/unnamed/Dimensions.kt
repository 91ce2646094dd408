package unnamed

/**
 * Общие размеры в dp.
 */
object Dimensions {

    /** The dimension of 0 dp. */
    val zeroDp: Float = DpUnit.of(0.0f)

    /** The dimension of 1 dp. */
    val oneDp: Float = DpUnit.of(1.0f)

    /** The dimension of 3 dp. */
    val threeDp: Float = DpUnit.of(3.0f)

    /** The dimension of 6 dp. */
    val sixDp: Float = DpUnit.of(6.0f)

    /** The dimension of 8 dp. */
    private val eightDp: Float = DpUnit.of(8.0f)

    /** The dimension of 12 dp. */
    private val twelveDp: Float = DpUnit.of(12.0f)
}
