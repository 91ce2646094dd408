package unnamed

fun Dp4.isUnquotedLiteral() = isInline && this == ri2.n()

private val unsignedTypeDescriptors = setOf(
    mG.F(tb5.b).descriptor,
    mG.G(zb5.b).descriptor,
    mG.E(nb5.b).descriptor,
    mG.H(Ob5.b).descriptor
)

/**
 * True only for inline descriptors that match one of the four set entries.
 */
fun Dp4.isUnsignedNumber() = isInline && (this in unsignedTypeDescriptors)
