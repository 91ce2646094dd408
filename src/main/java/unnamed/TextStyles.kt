package unnamed

public object TextStyles {
    /**
     * Arguments must follow UserColors's constructor order. regularColor fills both the first
     * and the seventh slots.
     */
    private val regular: UserColors = UserColors(
        ColorPalette4.regularColor(),
        ColorPalette4.regularComponent(),
        ColorPalette4.regularLink(),
        ColorPalette4.regularSuccess(),
        ColorPalette4.regularDanger(),
        ColorPalette4.regularWarning(),
        ColorPalette4.regularColor(),
        ColorPalette4.regularNeutral(),
        ColorPalette4.regularSpecial(),
        ColorPalette4.linkPrimary()
    )

    /**
     * bold reuses regular colors in the second and third slots and uses boldDanger twice.
     */
    private val bold: UserColors = UserColors(
        ColorPalette4.boldColor(),
        ColorPalette4.regularColor(),
        ColorPalette4.regularComponent(),
        ColorPalette4.boldSuccess(),
        ColorPalette4.boldDanger(),
        ColorPalette4.boldWarning(),
        ColorPalette4.boldColor(),
        ColorPalette4.boldDanger(),
        ColorPalette4.boldSpecial(),
        ColorPalette4.linkPrimary()
    )

    /**
     * The same instance is returned on every call.
     */
    public fun regularStyle(): UserColors {
        return regular
    }

    public fun boldStyle(): UserColors {
        return bold
    }
}
