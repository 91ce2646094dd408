package unnamed

/**
 * Packed outcome of processing one pointer event: bit 0x1 set when it was dispatched to a pointer
 * input modifier, bit 0x2 when any movement was consumed.
 */
@JvmInline
internal value class PointerProcessResult(val value: Int)
