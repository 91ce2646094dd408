/*
 * Maps named color tokens onto ColorPalette entries and exposes role accessors that resolve to
 * those tokens. Several tokens share one palette entry; for example, TokenColor3, TokenColor4 and
 * TokenColor11 all point at neutral17, so changing a palette entry recolors every token bound to
 * it. The theme-prefixed accessors forward to the plain role accessors, which in turn read the
 * token fields.
 */
package unnamed

object ColorTokens {

    /**
     * Primary is what primary() returns, and themePrimary() returns it through primary().
     */
    val Primary = ColorPalette.neutral12
    val Secondary = ColorPalette.red10

    val TokenColor0 = ColorPalette.red5
    val TokenColor1 = ColorPalette.neutral5
    val TokenColor2 = ColorPalette.violet5
    val TokenColor3 = ColorPalette.neutral17
    val TokenColor4 = ColorPalette.neutral17
    val TokenColor5 = ColorPalette.red4
    val TokenColor6 = ColorPalette.red11
    val TokenColor7 = ColorPalette.violet3
    val TokenColor8 = ColorPalette.violet10
    val TokenColor33 = ColorPalette.lavender5
    val TokenColor34 = ColorPalette.violet4
    val TokenColor9 = ColorPalette.lavender3
    val TokenColor10 = ColorPalette.lavender10
    val TokenColor35 = ColorPalette.pink5
    val TokenColor36 = ColorPalette.pink4
    val TokenColor11 = ColorPalette.neutral17
    val TokenColor12 = ColorPalette.grey9
    val TokenColor13 = ColorPalette.pink3
    val TokenColor14 = ColorPalette.pink10
    val TokenColor37 = ColorPalette.grey3
    val TokenColor38 = ColorPalette.pink9
    val TokenColor15 = ColorPalette.grey7
    val TokenColor16 = ColorPalette.grey4
    val TokenColor17 = ColorPalette.violet9
    val TokenColor18 = ColorPalette.violet4
    val TokenColor39 = ColorPalette.violet10
    val TokenColor40 = ColorPalette.violet9
    val TokenColor19 = ColorPalette.lavender9
    val TokenColor20 = ColorPalette.lavender4
    val TokenColor21 = ColorPalette.pink4
    val TokenColor41 = ColorPalette.lavender10
    val TokenColor42 = ColorPalette.lavender4
    val TokenColor22 = ColorPalette.neutral12
    val TokenColor23 = ColorPalette.neutral7
    val TokenColor24 = ColorPalette.neutral3
    val TokenColor25 = ColorPalette.neutral4
    val TokenColor26 = ColorPalette.neutral6
    val TokenColor27 = ColorPalette.neutral1
    val TokenColor28 = ColorPalette.neutral9
    val TokenColor29 = ColorPalette.neutral12
    /**
     * TokenColor43 reads TokenColor17 instead of naming a palette entry, so it resolves to violet9
     * and follows any change to TokenColor17. It must stay below TokenColor17 because object
     * properties initialize in declaration order.
     */
    val TokenColor43 = TokenColor17
    val TokenColor30 = ColorPalette.grey4
    val TokenColor31 = ColorPalette.grey10
    val TokenColor32 = ColorPalette.pink9
    val TokenColor44 = ColorPalette.pink10
    val TokenColor45 = ColorPalette.grey10

    // The roles the presets (`ThemePresets`, `ColorSchemePresets`) take, on the tokens above.
    fun primary() = Primary
    fun secondary() = Secondary
    fun tertiary() = TokenColor2
    /**
     * surface() resolves to TokenColor27, which is neutral1.
     */
    fun surface() = TokenColor27
    fun onSurface() = TokenColor22
    fun outline() = TokenColor25
    fun error() = TokenColor0
    /**
     * inverse() resolves to neutral17, the same entry as TokenColor4 and TokenColor11.
     */
    fun inverse() = TokenColor3
    fun background() = TokenColor24
    fun onBackground() = TokenColor29
    /**
     * Each theme accessor forwards to its plain role accessor, so remapping a role there changes
     * both.
     */
    fun themePrimary() = primary()
    fun themeSecondary() = secondary()
    fun themeTertiary() = tertiary()
    fun themeSurface() = surface()
    fun themeOnSurface() = onSurface()
    fun themeOutline() = outline()
    fun themeError() = error()
    fun themeBackground() = background()
    fun themeOnBackground() = onBackground()
}
