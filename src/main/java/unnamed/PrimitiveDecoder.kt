/*
 * Tree decoder for a single primitive JSON element. It pushes one fixed tag when it is built and
 * resolves that tag to the wrapped value.
 */
package unnamed

internal class PrimitiveDecoder(json: JsonCodec, private val value: JsonTreeElement, polymorphicDiscriminator: String? = null) :
    JsonTreeDecoderBase(json, value, polymorphicDiscriminator) {
    init {
        // The tag is pushed at construction, so the first decode call already has a current tag.
        pushTag("primitive")
    }

    override fun elementForTag(tag: String): JsonTreeElement {
        // Uses reference equality, so it passes for the interned literal, and an equal string
        // built at runtime would fail.
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return rootElement()
    }

    override fun rootElement(): JsonTreeElement = value
    /**
     * Always reports index 0, the single element.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptorLike): Int = 0
}
