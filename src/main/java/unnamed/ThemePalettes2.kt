package unnamed

object ThemePalettes2 {

    /**
     * Both palettes set the same fields, but with different tones. For example, controlAccent is
     * brand200 here and brand100 in the dark palette.
     */
    val lightPalette = DsBrandColor(
        controlAccent = ColorPalette4.brand200(),
        controlBackgroundL = ColorPalette4.brand300(),
        controlBackgroundM = ColorPalette4.brand400(),
        controlBackgroundD = ColorPalette4.brand600(),
        controlAccentDisabled = ColorPalette4.brand700(),
        accentPrimary = ColorPalette4.brand800(),
        accentSecondary = ColorPalette4.brand300(),
        accentAction = ColorPalette4.brand300(),
        accentDisabled = ColorPalette4.brand300(),
        brandDark = ColorPalette4.deepTone(),
        brandPrimary = ColorPalette4.brand800(),
        brandPrimarySubtle = ColorPalette4.subtle300(),
        brandSecondary = ColorPalette4.subtle400(),
        brandSecondarySubtle = ColorPalette4.subtle500(),
        brandLight = ColorPalette4.paleTone(),
    )

    val darkPalette = DsBrandColor(
        controlAccent = ColorPalette4.brand100(),
        controlBackgroundL = ColorPalette4.brand200(),
        controlBackgroundM = ColorPalette4.brand300(),
        controlBackgroundD = ColorPalette4.brand700(),
        controlAccentDisabled = ColorPalette4.brand800(),
        accentPrimary = ColorPalette4.brand900(),
        accentSecondary = ColorPalette4.brand100(),
        accentAction = ColorPalette4.brand100(),
        accentDisabled = ColorPalette4.brand50(),
        brandDark = ColorPalette4.brand500(),
        brandPrimary = ColorPalette4.brand700(),
        brandPrimarySubtle = ColorPalette4.subtle100(),
        brandSecondary = ColorPalette4.subtle200(),
        brandSecondarySubtle = ColorPalette4.subtle300(),
        brandLight = ColorPalette4.lightTone(),
    )
}
