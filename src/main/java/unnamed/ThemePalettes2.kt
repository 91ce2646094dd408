/*
 * Fixed light and dark DsBrandColor palettes, each assigning every brand color slot a DsPalette
 * shade.
 */
package unnamed

object ThemePalettes2 {

    /**
     * accentSecondary, accentAction and accentDisabled all share brand300 here, and brandPrimary
     * repeats accentPrimary's brand800.
     */
    val lightPalette = DsBrandColor(
        controlAccent = DsPalette.brand200(),
        controlBackgroundL = DsPalette.brand300(),
        controlBackgroundM = DsPalette.brand400(),
        controlBackgroundD = DsPalette.brand600(),
        controlAccentDisabled = DsPalette.brand700(),
        accentPrimary = DsPalette.brand800(),
        accentSecondary = DsPalette.brand300(),
        accentAction = DsPalette.brand300(),
        accentDisabled = DsPalette.brand300(),
        brandDark = DsPalette.deepTone(),
        brandPrimary = DsPalette.brand800(),
        brandPrimarySubtle = DsPalette.subtle300(),
        brandSecondary = DsPalette.subtle400(),
        brandSecondarySubtle = DsPalette.subtle500(),
        brandLight = DsPalette.paleTone(),
    )

    /**
     * Several slots take a lower-numbered shade than in the light palette, such as controlAccent
     * going from brand200 to brand100. controlBackgroundD, controlAccentDisabled and accentPrimary
     * take higher ones, and accentDisabled gets brand50.
     */
    val darkPalette = DsBrandColor(
        controlAccent = DsPalette.brand100(),
        controlBackgroundL = DsPalette.brand200(),
        controlBackgroundM = DsPalette.brand300(),
        controlBackgroundD = DsPalette.brand700(),
        controlAccentDisabled = DsPalette.brand800(),
        accentPrimary = DsPalette.brand900(),
        accentSecondary = DsPalette.brand100(),
        accentAction = DsPalette.brand100(),
        accentDisabled = DsPalette.brand50(),
        brandDark = DsPalette.brand500(),
        brandPrimary = DsPalette.brand700(),
        brandPrimarySubtle = DsPalette.subtle100(),
        brandSecondary = DsPalette.subtle200(),
        brandSecondarySubtle = DsPalette.subtle300(),
        brandLight = DsPalette.lightTone(),
    )
}
