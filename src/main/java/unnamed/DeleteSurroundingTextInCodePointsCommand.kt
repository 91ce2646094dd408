/*
 * Deletes a given number of code points before the selection start and after the selection end,
 * counting a surrogate pair as one code point. applyTo first measures both spans in UTF-16 chars,
 * clamped to the buffer edges. It then removes the text after selectionEnd before the text before
 * selectionStart, which leaves selectionStart and everything before it unmoved for the second
 * delete. equals and hashCode compare only the two counts.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer

internal class DeleteSurroundingTextInCodePointsCommand(
  private val lengthBeforeCursor: Int,
  private val lengthAfterCursor: Int
) : EditCommand {

  init {
    // A negative count fails here with IllegalArgumentException, so applyTo can assume both counts
    // are zero or more.
    require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
      "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " +
        "$lengthBeforeCursor and $lengthAfterCursor respectively."
    }
  }

  override fun applyTo(buffer: EditingBuffer) {
    var beforeLength = 0
    repeat(lengthBeforeCursor) {
      // This clamps the span to all text before the cursor and keeps the index −2 below from going
      // negative. Example: selectionStart 3, five code points requested, no pairs: the span grows
      // to 1, then 2, then the third round sets it to 3, and later rounds keep it at 3.
      if (beforeLength + 1 >= buffer.selectionStart) {
        beforeLength = buffer.selectionStart
        return@repeat
      }

      beforeLength += if (SurrogatePairs.isSurrogatePair(
              buffer[buffer.selectionStart - beforeLength - 2],
              buffer[buffer.selectionStart - beforeLength - 1]
            )
      ) {
        2
      } else {
        1
      }
    }

    var afterLength = 0
    repeat(lengthAfterCursor) {
      // The same clamp at the end of the buffer guarantees that selectionEnd + afterLength + 1 is
      // a valid index below.
      if (buffer.selectionEnd + afterLength + 1 >= buffer.length) {
        afterLength = buffer.length - buffer.selectionEnd
        return@repeat
      }

      afterLength += if (SurrogatePairs.isSurrogatePair(
              buffer[buffer.selectionEnd + afterLength],
              buffer[buffer.selectionEnd + afterLength + 1]
            )
      ) {
        2
      } else {
        1
      }
    }

    buffer.delete(buffer.selectionEnd, buffer.selectionEnd + afterLength)
    buffer.delete(buffer.selectionStart - beforeLength, buffer.selectionStart)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    other as? DeleteSurroundingTextInCodePointsCommand ?: return false
    if (lengthBeforeCursor != other.lengthBeforeCursor) return false
    if (lengthAfterCursor != other.lengthAfterCursor) return false

    return true
  }

  override fun hashCode(): Int = 31 * lengthBeforeCursor + lengthAfterCursor

  override fun toString(): String {
    return "DeleteSurroundingTextInCodePointsCommand(" +
      "lengthBeforeCursor=$lengthBeforeCursor, " +
      "lengthAfterCursor=$lengthAfterCursor" +
      ")"
  }
}
