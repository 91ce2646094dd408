package unnamed

/**
 * Стэндартные отступы в приложении.
 */
object SpacingConstants {

    /**
     * dpToPx runs once, when this object is first initialised.
     */
    val smallSpacing = dpToPx(1)
    private val mediumSpacing = dpToPx(2)
}
