/*
 * Holds two fixed UserColors palettes, one regular and one bold, built once from DsPalette. Every
 * call returns the same instance.
 */
package unnamed

public object TextStyles {
    /**
     * Arguments must follow UserColors's constructor order. regularColor fills both the first
     * and the seventh slots.
     */
    private val regular: UserColors = UserColors(
        DsPalette.regularColor(),
        DsPalette.regularComponent(),
        DsPalette.regularLink(),
        DsPalette.regularSuccess(),
        DsPalette.regularDanger(),
        DsPalette.regularWarning(),
        DsPalette.regularColor(),
        DsPalette.regularNeutral(),
        DsPalette.regularSpecial(),
        DsPalette.linkPrimary()
    )

    /**
     * Uses the same slot order as regular. The bold palette takes regular values in the second and
     * third slots and boldDanger in the eighth.
     */
    private val bold: UserColors = UserColors(
        DsPalette.boldColor(),
        DsPalette.regularColor(),
        DsPalette.regularComponent(),
        DsPalette.boldSuccess(),
        DsPalette.boldDanger(),
        DsPalette.boldWarning(),
        DsPalette.boldColor(),
        DsPalette.boldDanger(),
        DsPalette.boldSpecial(),
        DsPalette.linkPrimary()
    )

    public fun regularStyle(): UserColors {
        return regular
    }

    public fun boldStyle(): UserColors {
        return bold
    }
}
