package unnamed

import com.yandex.mobile.drive.uikit.window.DecorationColor

/**
 * A requested system bar style; a null part leaves that part as it is.
 */
class NavigationBarStyle(
    private val color: DecorationColor? = null,
    private val lightStatusBars: Boolean? = null,
    private val lightNavigationBars: Boolean? = null,
) {
    fun color(): DecorationColor? = color

    fun lightStatusBars(): Boolean? = lightStatusBars

    fun lightNavigationBars(): Boolean? = lightNavigationBars

    fun isEmpty(): Boolean = color == null && lightStatusBars == null && lightNavigationBars == null
}
