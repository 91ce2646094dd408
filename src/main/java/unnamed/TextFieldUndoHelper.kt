/*
 * Declares undo and redo history properties and a recordEdit entry point that takes the original
 * text, a selection as a Long, a composing flag and an edit behavior defaulting to
 * MergeIfPossible. The file-wide suppression allows the reference to Compose's internal
 * TextFieldEditUndoBehavior.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior

internal class TextFieldUndoHelper {
    internal val undoManager: UndoHistory
        get() = throw NullPointerException()

    internal val redoManager: RedoHistory
        get() = throw NullPointerException()

    fun recordEdit(
        originalText: CharSequence,
        selection: Long,
        editBehavior: TextFieldEditUndoBehavior = TextFieldEditUndoBehavior.MergeIfPossible,
        isComposing: Boolean,
    ): Unit = throw NullPointerException()

    private companion object
}
