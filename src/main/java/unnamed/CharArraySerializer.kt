package unnamed

object CharArraySerializer : hK3<Char, CharArray, kV>(mG.w(pV.a)), vl2<CharArray> {

    override fun r(): CharArray = CharArray(0)

    override fun CharArray.e(): Int = size

    override fun CharArray.k(): kV = kV(this)

    /**
     * Appends each decoded char to the builder. The checkIndex flag is ignored.
     */
    override fun h(decoder: Be0, index: Int, builder: kV, checkIndex: Boolean) {
        builder.e(decoder.u(descriptor, index))
    }

    /**
     * Writes only the first size chars, each at its own index.
     */
    override fun u(encoder: Ee0, content: CharArray, size: Int) {
        for (i in 0 until size) encoder.o(descriptor, i, content[i])
    }
}
