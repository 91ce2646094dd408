package unnamed

data class ShapeSet(
    val extraSmall: ShapeValue = ColorPalette.instance.primaryTone,
    val small: ShapeValue = ColorPalette.instance.secondaryTone,
    val medium: ShapeValue = ColorPalette.instance.tertiaryTone,
    val large: ShapeValue = ColorPalette.instance.neutralTone,
    val extraLarge: ShapeValue = ColorPalette.instance.accentTone,
) {
    override fun toString(): String {
        // The text says "Shapes", not "ShapeSet", so logs show Shapes(...) for this class.
        return "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, extraLarge=$extraLarge)"
    }
}
