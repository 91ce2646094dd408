/*
 * Defines a light and a dark DsBrandColor scheme as fixed singletons. Both are built from the same
 * ColorPalette getters, with different shade and glass indices. In each scheme, the content, card
 * and modal backgrounds reuse that scheme's main background shade.
 */
package unnamed

object ColorSchemes {
  /**
   * The light scheme uses shades 2, 3 and 4 for the background tiers and shades 5, 6 and 7 for the
   * status and navigation bar icons.
   */
  val lightScheme = DsBrandColor(
    background = ColorPalette.shade2(),
    secondaryBackground = ColorPalette.shade3(),
    additionalBackground = ColorPalette.shade4(),
    statusBarIcons = ColorPalette.shade5(),
    navigationBarIcons = ColorPalette.shade6(),
    navigationBarIconsFadeLighter = ColorPalette.shade7(),

    contentBackground = ColorPalette.shade2(),
    cardBackground = ColorPalette.shade2(),
    modalBackground = ColorPalette.shade2(),

    cardDark = ColorPalette.darkCard(),
    cardLight = ColorPalette.shade5(),

    cardBackgroundGlassMaskFigmaFrom = ColorPalette.glass3(),
    cardBackgroundGlassMaskFigmaTo = ColorPalette.glass4(),
    cardBackgroundGlassMaskFigmaBorder = ColorPalette.glass5(),

    invertedBackground = ColorPalette.invertedLight()
  )

  /**
   * Against the light scheme, the background tiers move down one shade and the bar icons move up
   * one. The glass mask stops move down two (3, 4, 5 become 1, 2, 3), cardLight moves from shade 5
   * to 7, and cardDark is unchanged.
   */
  val darkScheme = DsBrandColor(
    background = ColorPalette.shade1(),
    secondaryBackground = ColorPalette.shade2(),
    additionalBackground = ColorPalette.shade3(),
    statusBarIcons = ColorPalette.shade6(),
    navigationBarIcons = ColorPalette.shade7(),
    navigationBarIconsFadeLighter = ColorPalette.shade8(),

    contentBackground = ColorPalette.shade1(),
    cardBackground = ColorPalette.shade1(),
    modalBackground = ColorPalette.shade1(),

    cardDark = ColorPalette.darkCard(),
    cardLight = ColorPalette.shade7(),

    cardBackgroundGlassMaskFigmaFrom = ColorPalette.glass1(),
    cardBackgroundGlassMaskFigmaTo = ColorPalette.glass2(),
    cardBackgroundGlassMaskFigmaBorder = ColorPalette.glass3(),

    invertedBackground = ColorPalette.invertedDark()
  )
}
