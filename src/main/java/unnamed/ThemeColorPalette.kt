/*
 * Named theme colors, each taken from a Colors entry or from another palette field. Several names
 * point to the same color: paletteB, paletteUpperJ and paletteUpperK are all neutral22, and
 * paletteH and paletteS are both neutral1. Some entries are private.
 */
package unnamed

internal object ThemeColorPalette {
    val paletteB = Colors.neutral22
    val paletteC = Colors.red6
    val paletteD = Colors.red11
    val paletteE = Colors.neutral20
    val paletteF = Colors.violet9
    val paletteG = Colors.neutral5

    val paletteH = Colors.neutral1
    val paletteI = Colors.red3
    val paletteJ = Colors.red2
    val paletteK = Colors.violet2
    val paletteL = Colors.violet1

    private val paletteM = Colors.violet1
    private val paletteN = Colors.violet4
    val paletteO = Colors.lavender2
    val paletteP = Colors.lavender1
    private val paletteQ = Colors.lavender1

    private val paletteR = Colors.lavender4
    val paletteS = Colors.neutral1
    val paletteT = Colors.grey4
    val paletteU = Colors.pink2
    val paletteV = Colors.pink1

    private val paletteW = Colors.pink1
    private val paletteX = Colors.pink4
    val paletteY = Colors.grey6
    val paletteZ = Colors.grey9
    val paletteUpperA = Colors.violet5

    val paletteUpperB = Colors.violet10
    private val paletteUpperC = Colors.violet10
    private val paletteUpperD = Colors.violet9
    val paletteUpperE = Colors.neutral0
    val paletteUpperF = Colors.lavender5

    val paletteUpperG = Colors.lavender10
    private val paletteUpperH = Colors.lavender10
    private val paletteUpperI = Colors.lavender9
    val paletteUpperJ = Colors.neutral22
    val paletteUpperK = Colors.neutral22

    val paletteUpperL = Colors.neutral19
    val paletteUpperM = Colors.neutral18
    val paletteUpperN = Colors.neutral17
    val paletteUpperO = Colors.neutral21
    val paletteUpperP = Colors.neutral2

    val paletteUpperQ = Colors.neutral16
    /**
     * This field reads paletteUpperA rather than Colors, so it must stay declared below it. Object
     * properties initialize from top to bottom, and moving this line above paletteUpperA would
     * read that value before it is set.
     */
    private val paletteUpperR = paletteUpperA
    val paletteUpperS = Colors.grey10
    val paletteUpperT = Colors.pink5
    val paletteUpperU = Colors.pink10

    private val paletteUpperV = Colors.pink10
    private val paletteUpperW = Colors.pink9
}
