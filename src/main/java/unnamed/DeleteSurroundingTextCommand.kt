@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer

import kotlin.math.max
import kotlin.math.min

/**
 * An [EditCommand] that deletes text with length [lengthBeforeCursor] before the cursor and
 * length [lengthAfterCursor] after the cursor.
 *
 * @param lengthBeforeCursor the length of the text to delete before the cursor
 * @param lengthAfterCursor the length of the text to delete after the cursor
 */
class DeleteSurroundingTextCommand(
    private val lengthBeforeCursor: Int,
    private val lengthAfterCursor: Int,
) : EditCommand {
    /**
     * Negative lengths are rejected at construction, so later arithmetic only adds or subtracts
     * non-negatives.
     */
    init {
        require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " +
                    "$lengthBeforeCursor and $lengthAfterCursor respectively."
        }
    }

    override fun applyTo(buffer: EditingBuffer) {
        val selectionEnd = buffer.selectionEnd
        // Overflow shows when both operands share a sign the result lacks. For example, 10 +
        // Int.MAX_VALUE wraps negative.
        val endSum = selectionEnd + lengthAfterCursor
        // On integer overflow the deletion runs to the end of the buffer.
        val deleteEnd =
            if (((selectionEnd xor endSum) and (lengthAfterCursor xor endSum)) < 0) buffer.length else endSum

        // The text after the cursor goes first. Positions before it are unaffected, so
        // selectionStart stays valid.
        buffer.delete(
            buffer.selectionEnd,
            min(deleteEnd, buffer.length)
        )

        val selectionStart = buffer.selectionStart
        // Example: cursor 5, length 3 gives start 2, deleting [2, 5).
        val startDiff = selectionStart - lengthBeforeCursor
        // On integer overflow the deletion starts at the beginning of the buffer.
        val deleteStart =
            if (((selectionStart xor startDiff) and (lengthBeforeCursor xor selectionStart)) < 0) 0 else startDiff
        // Clamped at 0: cursor 2 with length 5 gives -3, so deletion starts at 0.
        buffer.delete(
            max(0, deleteStart),
            buffer.selectionStart
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteSurroundingTextCommand) return false

        if (lengthBeforeCursor != other.lengthBeforeCursor) return false
        if (lengthAfterCursor != other.lengthAfterCursor) return false
        return true
    }

    /**
     * Hashes the same two fields equals compares, keeping them consistent.
     */
    override fun hashCode(): Int {
        var result = lengthBeforeCursor
        result = 31 * result + lengthAfterCursor
        return result
    }

    override fun toString(): String {
        return "DeleteSurroundingTextCommand(lengthBeforeCursor=" +
                "$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)"
    }
}
