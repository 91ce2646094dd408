package unnamed

object UByteArraySerializer : hK3<nb5, ob5, pb5>(
    mG.E(nb5.b)
), vl2<ob5> {
    /**
     * Building starts from a zero-length array.
     */
    override fun r() = ob5.a(emptyArray())

    override fun u(
        encoder: Ee0,
        content: ob5,
        size: Int
    ) = writeElements(encoder, content.z(), size)

    override fun k(content: ob5) = content.z().toBuilder()

    override fun e(content: ob5) =
        content.z().collectionSize()

    protected fun ByteArray.collectionSize(): Int {
        return ob5.s(this)
    }

    protected fun emptyArray(): ByteArray {
        return ob5.d(0)
    }

    override fun h(
        decoder: Be0,
        index: Int,
        builder: pb5,
        checkIndex: Boolean
    ) {
        // Each element is decoded as a byte and wrapped by nb5.b before appending.
        builder.e(nb5.b(decoder.r(descriptor, index).F()))
    }

    protected fun ByteArray.toBuilder() = pb5(this)

    protected fun writeElements(
        encoder: Ee0,
        content: ByteArray,
        size: Int
    ) {
        // Writes exactly size elements, where size comes from e(content).
        for (i in 0 until size) {
            encoder.E(descriptor, i).g(ob5.q(content, i))
        }
    }
}
