/*
 * Holds light and dark brand palettes, each mapping DsBrandColor roles to DsPalette colours when
 * the object is first used.
 */
package unnamed

object ThemeColors {

    /**
     * Plain backgrounds use brand3 to brand5, accents brand6 to brand8, and all three additional
     * backgrounds share brand3.
     */
    val lightPalette = DsBrandColor(
        background = DsPalette.brand3(),
        backgroundSecondary = DsPalette.brand4(),
        backgroundThird = DsPalette.brand5(),
        backgroundAccent = DsPalette.brand6(),
        backgroundAccentSecondary = DsPalette.brand7(),
        backgroundAccentThird = DsPalette.brand8(),
        backgroundAdditionalSoft = DsPalette.brand3(),
        backgroundAdditionalOverlay = DsPalette.brand3(),
        backgroundAdditionalInverted = DsPalette.brand3(),
        icon = DsPalette.iconPrimary(),
        iconAccent = DsPalette.brand8(),
        text = DsPalette.text3(),
        textAccent = DsPalette.text4(),
        textNeutral = DsPalette.text5(),
        textInverted = DsPalette.inverse2(),
    )

    /**
     * Compared with the light palette, plain backgrounds move one brand step down and accents one
     * step up; text uses text1 to text3 and inverted text uses inverse1.
     */
    val darkPalette = DsBrandColor(
        background = DsPalette.brand2(),
        backgroundSecondary = DsPalette.brand3(),
        backgroundThird = DsPalette.brand4(),
        backgroundAccent = DsPalette.brand7(),
        backgroundAccentSecondary = DsPalette.brand8(),
        backgroundAccentThird = DsPalette.brand9(),
        backgroundAdditionalSoft = DsPalette.brand2(),
        backgroundAdditionalOverlay = DsPalette.brand2(),
        backgroundAdditionalInverted = DsPalette.brand1(),
        icon = DsPalette.iconPrimary(),
        iconAccent = DsPalette.brand7(),
        text = DsPalette.text1(),
        textAccent = DsPalette.text2(),
        textNeutral = DsPalette.text3(),
        textInverted = DsPalette.inverse1(),
    )
}
