package unnamed

/**
 * Стэндартные отступы в приложении.
 */
object SpacingConstants {

    /**
     * DpUtils.toPx runs once, when this object is first initialised.
     */
    val smallSpacing = DpUtils.toPx(1)
    private val mediumSpacing = DpUtils.toPx(2)
}
