/*
 * Builds a theme-dependent color expression string that picks between a light-theme color and a
 * dark-theme color using isLightTheme.
 */
package unnamed

class ThemeColorExpressions {

    /**
     * For example, the overlay gives @{isLightTheme ? '#80000000' : '#80FFFFFF'}, with the light
     * color first.
     */
    private fun buildThemeExpression(lightColor: String, darkColor: String): String {
        return EXPRESSION_START + lightColor + EXPRESSION_SEPARATOR + darkColor + EXPRESSION_END
    }

    fun getOverlayColorExpression(): String {
        return buildThemeExpression(
            lightColor = COLOR_BLACK,
            darkColor = COLOR_WHITE,
        )
    }

    private companion object {
        /**
         * Both colors are in #AARRGGBB form.
         */
        private const val COLOR_BLACK = "#80000000"
        private const val COLOR_WHITE = "#80FFFFFF"

        private const val EXPRESSION_START = "@{isLightTheme ? '"
        private const val EXPRESSION_SEPARATOR = "' : '"
        private const val EXPRESSION_END = "'}"
    }
}
