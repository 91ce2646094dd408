package unnamed

object ThemeColors {

    /**
     * The three backgroundAdditional colours all equal background here.
     */
    val lightPalette = DsBrandColor(
        background = ColorPalette4.brand3(),
        backgroundSecondary = ColorPalette4.brand4(),
        backgroundThird = ColorPalette4.brand5(),
        backgroundAccent = ColorPalette4.brand6(),
        backgroundAccentSecondary = ColorPalette4.brand7(),
        backgroundAccentThird = ColorPalette4.brand8(),
        backgroundAdditionalSoft = ColorPalette4.brand3(),
        backgroundAdditionalOverlay = ColorPalette4.brand3(),
        backgroundAdditionalInverted = ColorPalette4.brand3(),
        icon = ColorPalette4.iconPrimary(),
        iconAccent = ColorPalette4.brand8(),
        text = ColorPalette4.text3(),
        textAccent = ColorPalette4.text4(),
        textNeutral = ColorPalette4.text5(),
        textInverted = ColorPalette4.inverse2(),
    )

    /**
     * Accent colours sit one palette index above the light ones and text colours two below. Soft
     * and Overlay equal background, while Inverted uses brand1.
     */
    val darkPalette = DsBrandColor(
        background = ColorPalette4.brand2(),
        backgroundSecondary = ColorPalette4.brand3(),
        backgroundThird = ColorPalette4.brand4(),
        backgroundAccent = ColorPalette4.brand7(),
        backgroundAccentSecondary = ColorPalette4.brand8(),
        backgroundAccentThird = ColorPalette4.brand9(),
        backgroundAdditionalSoft = ColorPalette4.brand2(),
        backgroundAdditionalOverlay = ColorPalette4.brand2(),
        backgroundAdditionalInverted = ColorPalette4.brand1(),
        icon = ColorPalette4.iconPrimary(),
        iconAccent = ColorPalette4.brand7(),
        text = ColorPalette4.text1(),
        textAccent = ColorPalette4.text2(),
        textNeutral = ColorPalette4.text3(),
        textInverted = ColorPalette4.inverse1(),
    )
}
