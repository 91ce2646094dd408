package unnamed

/** Packs a 32-bit ARGB number into a colour value (sRGB: the ARGB bits in the upper half). */
object ColorValue2 {
    fun fromArgbLong(argb: Long): Long = (argb and 0xFFFFFFFFL) shl 32

    fun fromArgbInt(argb: Int): Long = fromArgbLong(argb.toLong())
}
