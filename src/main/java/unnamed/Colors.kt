/*
 * Holds a fixed palette of six color families as Long values, each built once from three
 * components between 0 and 255, and exposes a chosen subset through read-only properties. Every
 * private entry is computed when the object is first used. Each public getter just returns its
 * private counterpart, so editing a private value changes every caller of the matching public
 * name. The index in a name does not follow lightness, and several entries pass identical
 * arguments, so picking a neighbour by number can give a very different color.
 */
package unnamed

object Colors {
    /**
     * Red family, indices 0 to 13. Entries 0 and 1 pass identical arguments (all zeros).
     */
    private val Red0: Long = ColorFactory.of(0, 0, 0)

    private val Red1: Long = ColorFactory.of(0, 0, 0)

    private val Red2: Long = ColorFactory.of(65, 14, 11)

    /**
     * Red3 passes 255 for every component yet sits between two dark entries, 2 and 4, so red
     * lightness does not rise with the index here.
     */
    private val Red3: Long = ColorFactory.of(255, 255, 255)

    private val Red4: Long = ColorFactory.of(96, 20, 16)

    private val Red5: Long = ColorFactory.of(140, 29, 24)

    private val Red6: Long = ColorFactory.of(179, 38, 30)

    private val Red7: Long = ColorFactory.of(220, 54, 46)

    private val Red8: Long = ColorFactory.of(228, 105, 98)

    private val Red9: Long = ColorFactory.of(236, 146, 142)

    private val Red10: Long = ColorFactory.of(242, 184, 181)

    private val Red11: Long = ColorFactory.of(249, 222, 220)

    private val Red12: Long = ColorFactory.of(252, 238, 238)

    private val Red13: Long = ColorFactory.of(255, 251, 249)

    /**
     * Neutral family, 24 entries. Index 2 passes 255 three times, and 9 and 12 are darker than 3
     * through 8. Lightness rises steadily only from 13 up to 23.
     */
    private val Neutral0: Long = ColorFactory.of(0, 0, 0)

    private val Neutral1: Long = ColorFactory.of(29, 27, 32)

    private val Neutral2: Long = ColorFactory.of(255, 255, 255)

    private val Neutral3: Long = ColorFactory.of(33, 31, 38)

    private val Neutral4: Long = ColorFactory.of(43, 41, 48)

    private val Neutral5: Long = ColorFactory.of(50, 47, 53)

    private val Neutral6: Long = ColorFactory.of(54, 52, 59)

    private val Neutral7: Long = ColorFactory.of(59, 56, 62)

    private val Neutral8: Long = ColorFactory.of(72, 70, 76)

    private val Neutral9: Long = ColorFactory.of(15, 13, 19)

    private val Neutral10: Long = ColorFactory.of(96, 93, 100)

    private val Neutral11: Long = ColorFactory.of(121, 118, 125)

    private val Neutral12: Long = ColorFactory.of(20, 18, 24)

    private val Neutral13: Long = ColorFactory.of(147, 143, 150)

    private val Neutral14: Long = ColorFactory.of(174, 169, 177)

    private val Neutral15: Long = ColorFactory.of(202, 197, 205)

    private val Neutral16: Long = ColorFactory.of(222, 216, 225)

    private val Neutral17: Long = ColorFactory.of(230, 224, 233)

    private val Neutral18: Long = ColorFactory.of(236, 230, 240)

    private val Neutral19: Long = ColorFactory.of(243, 237, 247)

    private val Neutral20: Long = ColorFactory.of(245, 239, 247)

    private val Neutral21: Long = ColorFactory.of(247, 242, 250)

    private val Neutral22: Long = ColorFactory.of(254, 247, 255)

    private val Neutral23: Long = ColorFactory.of(255, 251, 255)

    /**
     * Grey family, 13 entries. Apart from index 2, which passes 255 for each component, the first
     * component rises from 0 at index 0 to 255 at index 12.
     */
    private val Grey0: Long = ColorFactory.of(0, 0, 0)

    private val Grey1: Long = ColorFactory.of(29, 26, 34)

    private val Grey2: Long = ColorFactory.of(255, 255, 255)

    private val Grey3: Long = ColorFactory.of(50, 47, 55)

    private val Grey4: Long = ColorFactory.of(73, 69, 79)

    private val Grey5: Long = ColorFactory.of(96, 93, 102)

    private val Grey6: Long = ColorFactory.of(121, 116, 126)

    private val Grey7: Long = ColorFactory.of(147, 143, 153)

    private val Grey8: Long = ColorFactory.of(174, 169, 180)

    private val Grey9: Long = ColorFactory.of(202, 196, 208)

    private val Grey10: Long = ColorFactory.of(231, 224, 236)

    private val Grey11: Long = ColorFactory.of(245, 238, 250)

    private val Grey12: Long = ColorFactory.of(255, 251, 254)

    /**
     * Violet family, 13 entries with the grey layout: index 2 passes 255 throughout and the rest
     * rise toward index 12. Index 12's arguments match Grey12 and Lavender12.
     */
    private val Violet0: Long = ColorFactory.of(0, 0, 0)

    private val Violet1: Long = ColorFactory.of(33, 0, 93)

    private val Violet2: Long = ColorFactory.of(255, 255, 255)

    private val Violet3: Long = ColorFactory.of(56, 30, 114)

    private val Violet4: Long = ColorFactory.of(79, 55, 139)

    private val Violet5: Long = ColorFactory.of(103, 80, 164)

    private val Violet6: Long = ColorFactory.of(127, 103, 190)

    private val Violet7: Long = ColorFactory.of(154, 130, 219)

    private val Violet8: Long = ColorFactory.of(182, 157, 248)

    private val Violet9: Long = ColorFactory.of(208, 188, 255)

    private val Violet10: Long = ColorFactory.of(234, 221, 255)

    private val Violet11: Long = ColorFactory.of(246, 237, 255)

    private val Violet12: Long = ColorFactory.of(255, 251, 254)

    /**
     * Lavender family, same layout as violet. Lavender11 passes the same arguments as Violet11.
     */
    private val Lavender0: Long = ColorFactory.of(0, 0, 0)

    private val Lavender1: Long = ColorFactory.of(29, 25, 43)

    private val Lavender2: Long = ColorFactory.of(255, 255, 255)

    private val Lavender3: Long = ColorFactory.of(51, 45, 65)

    private val Lavender4: Long = ColorFactory.of(74, 68, 88)

    private val Lavender5: Long = ColorFactory.of(98, 91, 113)

    private val Lavender6: Long = ColorFactory.of(122, 114, 137)

    private val Lavender7: Long = ColorFactory.of(149, 141, 165)

    private val Lavender8: Long = ColorFactory.of(176, 167, 192)

    private val Lavender9: Long = ColorFactory.of(204, 194, 220)

    private val Lavender10: Long = ColorFactory.of(232, 222, 248)

    private val Lavender11: Long = ColorFactory.of(246, 237, 255)

    private val Lavender12: Long = ColorFactory.of(255, 251, 254)

    /**
     * Pink family, 14 entries. Index 13 repeats the arguments of index 2, and indices 10 through
     * 13 all pass 255 as the first component.
     */
    private val Pink0: Long = ColorFactory.of(0, 0, 0)

    private val Pink1: Long = ColorFactory.of(49, 17, 29)

    private val Pink2: Long = ColorFactory.of(255, 255, 255)

    private val Pink3: Long = ColorFactory.of(73, 37, 50)

    private val Pink4: Long = ColorFactory.of(99, 59, 72)

    private val Pink5: Long = ColorFactory.of(125, 82, 96)

    private val Pink6: Long = ColorFactory.of(152, 105, 119)

    private val Pink7: Long = ColorFactory.of(181, 131, 146)

    private val Pink8: Long = ColorFactory.of(210, 157, 172)

    private val Pink9: Long = ColorFactory.of(239, 184, 200)

    private val Pink10: Long = ColorFactory.of(255, 216, 228)

    private val Pink11: Long = ColorFactory.of(255, 236, 241)

    private val Pink12: Long = ColorFactory.of(255, 251, 250)

    private val Pink13: Long = ColorFactory.of(255, 255, 255)

    /**
     * Red exposes only 2 to 6, 10 and 11; Red0, Red1, Red7 to Red9, Red12 and Red13 have no public
     * accessor.
     */
    public val red2: Long
        get() = Red2
    public val red3: Long
        get() = Red3
    public val red4: Long
        get() = Red4
    public val red5: Long
        get() = Red5
    public val red6: Long
        get() = Red6
    public val red10: Long
        get() = Red10
    public val red11: Long
        get() = Red11

    /**
     * neutral0 through neutral7 are public but neutral8 is not. The list then skips to 9, 12 and
     * 16 through 22, leaving 8, 10, 11, 13 to 15 and 23 without an accessor.
     */
    public val neutral0: Long
        get() = Neutral0
    public val neutral1: Long
        get() = Neutral1
    public val neutral2: Long
        get() = Neutral2
    public val neutral3: Long
        get() = Neutral3
    public val neutral4: Long
        get() = Neutral4
    public val neutral5: Long
        get() = Neutral5
    public val neutral6: Long
        get() = Neutral6
    public val neutral7: Long
        get() = Neutral7
    public val neutral9: Long
        get() = Neutral9
    /**
     * neutral12 is darker than neutral3 through neutral7 despite its higher index; compare the
     * arguments, not the names, when choosing a shade.
     */
    public val neutral12: Long
        get() = Neutral12
    public val neutral16: Long
        get() = Neutral16
    public val neutral17: Long
        get() = Neutral17
    public val neutral18: Long
        get() = Neutral18
    public val neutral19: Long
        get() = Neutral19
    public val neutral20: Long
        get() = Neutral20
    public val neutral21: Long
        get() = Neutral21
    public val neutral22: Long
        get() = Neutral22

    /**
     * Grey exposes just five entries, 4, 6, 7, 9 and 10; none of 0 to 3, 5, 8, 11 or 12 has an
     * accessor.
     */
    public val grey4: Long
        get() = Grey4
    public val grey6: Long
        get() = Grey6
    public val grey7: Long
        get() = Grey7
    public val grey9: Long
        get() = Grey9
    public val grey10: Long
        get() = Grey10

    /**
     * Violet, lavender and pink each expose the same index set: 1 through 5 plus 9 and 10.
     */
    public val violet1: Long
        get() = Violet1
    /**
     * violet2 returns the entry that passes 255 for every component. red3, neutral2, lavender2 and
     * pink2 pass the same arguments.
     */
    public val violet2: Long
        get() = Violet2
    public val violet3: Long
        get() = Violet3
    public val violet4: Long
        get() = Violet4
    public val violet5: Long
        get() = Violet5
    public val violet9: Long
        get() = Violet9
    public val violet10: Long
        get() = Violet10

    public val lavender1: Long
        get() = Lavender1
    public val lavender2: Long
        get() = Lavender2
    public val lavender3: Long
        get() = Lavender3
    public val lavender4: Long
        get() = Lavender4
    public val lavender5: Long
        get() = Lavender5
    public val lavender9: Long
        get() = Lavender9
    public val lavender10: Long
        get() = Lavender10

    public val pink1: Long
        get() = Pink1
    public val pink2: Long
        get() = Pink2
    public val pink3: Long
        get() = Pink3
    public val pink4: Long
        get() = Pink4
    public val pink5: Long
        get() = Pink5
    public val pink9: Long
        get() = Pink9
    /**
     * pink10 passes 255 as its first component, like the three pink entries after it, none of
     * which is public.
     */
    public val pink10: Long
        get() = Pink10
}
