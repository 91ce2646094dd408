/*
 * Reads five color tones from ColorToneProvider.instance once, when the object is first accessed,
 * and keeps them as fixed values from then on.
 */
package unnamed

internal object ColorPalette {
    val primaryTone: ColorTone
    val secondaryTone: ColorTone
    val tertiaryTone: ColorTone
    val neutralTone: ColorTone
    val accentTone: ColorTone

    init {
        val provider = ColorToneProvider.instance
        primaryTone = provider.primaryTone()
        secondaryTone = provider.secondaryTone()
        tertiaryTone = provider.tertiaryTone()
        neutralTone = provider.neutralTone()
        accentTone = provider.accentTone()
    }
}
