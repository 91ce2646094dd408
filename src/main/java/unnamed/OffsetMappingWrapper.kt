/*
 * Each mapping call forwards to the delegate and returns its result unchanged; the check only runs
 * when the input offset lies within the source text's bounds.
 */
package unnamed

import androidx.compose.ui.text.input.OffsetMapping

/** Delegates offset mapping and validates the results against the text lengths. */
internal class OffsetMappingWrapper(
    private val delegate: OffsetMapping,
    private val originalLength: Int,
    private val transformedLength: Int,
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        val mappedOffset = delegate.originalToTransformed(offset)
        // Both ends count as in range, so with originalLength 5 offsets 0 through 5 are checked,
        // while -1 or 6 pass through unchecked.
        if (offset in 0..this.originalLength) {
            validateOriginalToTransformed(
                mappedOffset,
                this.transformedLength,
                offset,
            )
        }
        return mappedOffset
    }

    override fun transformedToOriginal(offset: Int): Int {
        val mappedOffset = delegate.transformedToOriginal(offset)
        // Same rule in reverse: only offsets within 0..transformedLength are checked.
        if (offset in 0..transformedLength) {
            validateTransformedToOriginal(
                mappedOffset,
                this.originalLength,
                offset,
            )
        }
        return mappedOffset
    }
}
