package unnamed

/** Holds the theme overlay (a style id of `ThemeStyles`) the messenger's activities apply. */
interface ThemeOverlayProvider {
    fun currentOverlayResId(): Int

    fun setOverlayResId(resId: Int)
}
