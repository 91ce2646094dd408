/*
 * Wraps an Int as an inline value type with five named constants for 0 through 4, so at runtime it
 * is carried as a plain Int.
 */
package unnamed

@JvmInline
public value class ContentDataType(public val dataType: Int) {
    public companion object {
        public val TYPE_ZERO: ContentDataType = ContentDataType(dataType = 0)
        public val TYPE_ONE: ContentDataType = ContentDataType(dataType = 1)
        public val TYPE_TWO: ContentDataType = ContentDataType(dataType = 2)
        public val TYPE_THREE: ContentDataType = ContentDataType(dataType = 3)
        public val TYPE_FOUR: ContentDataType = ContentDataType(dataType = 4)
    }
}
