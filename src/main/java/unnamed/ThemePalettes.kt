/*
 * Holds two ready-made ThemePalette values, light and dark, built once when the object is first
 * accessed.
 */
package unnamed

/**
 * Common theme palettes
 */
object ThemePalettes {
    /**
     * Every field takes the light variant of its preset, and the text style is the regular one.
     */
    val lightPalette = ThemePalette(
        basePalette = UserColorPresets.lightTheme,
        shapePalette = ShapePresets.lightShapes,
        textPalette = ThemePresets.lightTheme,
        elevationPalette = ElevationPresets.lightElevations,
        opacityPalette = OpacityPresets.lightOpacities,
        borderPalette = BorderPresets.lightBorders,
        gradientPalette = GradientPresets.lightGradients,
        iconPalette = IconPresets.lightIcons,
        animationPalette = AnimationPresets.lightAnimations,
        colorPalette = ThemeColorSchemes.lightPalette,
        semanticColorPalette = ColorSchemePresets.lightColors,
        radiiPalette = RadiusPresets.lightRadii,
        textStylePalette = TextStyles.regularStyle()
    )
    /**
     * Matches lightPalette field for field but uses the dark variants, and the text style is bold
     * rather than regular.
     */
    val darkPalette = ThemePalette(
        basePalette = UserColorPresets.darkTheme,
        shapePalette = ShapePresets.darkShapes,
        textPalette = ThemePresets.darkTheme,
        elevationPalette = ElevationPresets.darkElevations,
        opacityPalette = OpacityPresets.darkOpacities,
        borderPalette = BorderPresets.darkBorders,
        gradientPalette = GradientPresets.darkGradients,
        iconPalette = IconPresets.darkIcons,
        animationPalette = AnimationPresets.darkAnimations,
        colorPalette = ThemeColorSchemes.darkPalette,
        semanticColorPalette = ColorSchemePresets.darkColors,
        radiiPalette = RadiusPresets.darkRadii,
        textStylePalette = TextStyles.boldStyle()
    )

}
