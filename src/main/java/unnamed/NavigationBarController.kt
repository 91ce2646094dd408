/*
 * Keeps a window's navigation bar color and icon appearance in step with the NavigationBarStyle
 * values passed to applyStyle. The starting color is read from the theme's navigationBarColor
 * attribute and cached as currentColor. Icon flags go to DecorationHelper, and applyColor turns a
 * DecorationColor plus the icon brightness into a color int, writing it to the window only when
 * something changed.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.Window
import com.yandex.mobile.drive.uikit.window.DecorationColor

class NavigationBarController(private val window: Window) {

    private companion object {
        private fun isXiaomiDevice() = Build.MANUFACTURER.lowercase().contains("xiaomi")

        private val threshold = 25.toPx().toInt()

        /**
         * Any theme value other than exactly transparent counts as SemiTransparent, and an
         * IllegalArgumentException while reading the attribute also falls back to SemiTransparent.
         */
        private fun NavigationBarController.readDefaultColor(): DecorationColor {
            return try {
                toDecorationColor(typedValue.getAttributeData(context, android.R.attr.navigationBarColor))
            } catch (e: IllegalArgumentException) {
                DecorationColor.SemiTransparent
            }
        }
    }

    /**
     * This must stay declared above currentColor, because that initializer runs readDefaultColor
     * and needs context and typedValue already set.
     */
    private val context = window.context
    private val typedValue = TypedValue()
    private val lazyColor = lazy(LazyThreadSafetyMode.NONE) { readDefaultColor() }
    private val xiaomiLazy = lazy { isXiaomiDevice() }
    private val decorationHelper = DecorationHelper(window, window.decorView.findViewById(android.R.id.content))

    private var currentColor: DecorationColor = lazyColor.value
    private var lightIcons: Boolean = !decorationHelper.isDecorFitted
    private var needsXiaomiWorkaround: Boolean = false
    private var lastStyle: NavigationBarStyle? = null

    private val isXiaomi get() = xiaomiLazy.value

    private fun toNavigationColor(color: DecorationColor, lightNavigationBarIcons: Boolean): Int {
        return when (color) {
            DecorationColor.Transparent -> Color.TRANSPARENT
            DecorationColor.SemiTransparent -> {
                // Light icons get a translucent black scrim and dark icons a translucent white
                // one. The values are Long literals because 0xB3FFFFFF exceeds Int.MAX_VALUE, and
                // toInt keeps the same 32 ARGB bits.
                val scrim = if (lightNavigationBarIcons) 0x4C000000L else 0xB3FFFFFFL
                scrim.toInt()
            }
        }
    }

    private fun toDecorationColor(value: Int) = when (value) {
        Color.TRANSPARENT -> DecorationColor.Transparent
        else -> DecorationColor.SemiTransparent
    }

    private fun applyColor(color: DecorationColor, lightIcons: Boolean) {
        var chosenColor = color
        if (needsXiaomiWorkaround && !isXiaomi) {
            chosenColor = DecorationColor.Transparent
        }
        // Returning early on an identical color and icon setting avoids rewriting
        // navigationBarColor on repeated calls.
        if (currentColor == chosenColor && this.lightIcons == lightIcons) {
            return
        }
        currentColor = chosenColor
        this.lightIcons = lightIcons

        val newValue = toNavigationColor(chosenColor, lightIcons)

        window.navigationBarColor = newValue
    }

    fun applyStyle(style: NavigationBarStyle) {
        if (style.isEmpty()) {
            return
        }
        lastStyle = style
        val lightStatusBars = style.lightStatusBars()
        val lightNavigationBars = style.lightNavigationBars()
        val color = style.color()
        if (lightNavigationBars != null) {
            decorationHelper.isLightNavigationBars = !lightNavigationBars
        }
        if (lightStatusBars != null) {
            decorationHelper.isLightStatusBars = !lightStatusBars
        }
        // Null fields keep the earlier state: a style with only a color reuses the current icon
        // brightness, and one with only icon flags keeps currentColor.
        applyColor(color ?: currentColor, lightNavigationBars ?: lightIcons)
    }
}
