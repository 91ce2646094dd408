/*
 * An editing command that clears the whole buffer by replacing the range from 0 to its length with
 * empty text. Every instance compares equal and shares one hash code.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer

class DeleteAllCommand : EditCommand {

    override fun applyTo(buffer: EditingBuffer) {
        buffer.replace(
            start = 0,
            end = buffer.length,
            text = "",
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is DeleteAllCommand
    }

    override fun hashCode(): Int {
        return DeleteAllCommand::class.hashCode()
    }

    override fun toString(): String {
        return "DeleteAllCommand()"
    }
}
