/*
 * After each edit, drops ListSpans whose text became blank and, when the cursor sits exactly at a
 * span's start, inserts a newline there and moves the cursor. The edit start and inserted count
 * recorded by the earlier callbacks give afterTextChanged the target cursor index.
 */
package unnamed

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

internal class ListSpanTextWatcher : TextWatcher {
    /**
     * True during the watcher's own insert, so the nested afterTextChanged call that the insert
     * causes only removes blank spans.
     */
    private var isInserting = false
    private var changeStart = 0
    private var changeEnd = 0
    private var insertedCount = 0
    private var previousText: CharSequence = ""

    private fun removeEmptySpans(text: Editable?) {
        if (text == null) return
        val spans = text.getSpans(0, text.length, ListSpan::class.java)
        if (spans.isNotEmpty()) {
            for (span in spans) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val spanText = text.subSequence(start, end).toString()

                // Если спан полностью потерял текст, удаляем
                if (spanText.isBlank()) {
                    // Whitespace-only text counts as lost too, since isBlank is true for it.
                    text.removeSpan(span)
                }
            }
        }
    }

    private fun insertNewlineAtSpans(lastAddedIndex: Int, text: Editable?) {
        if (text == null) return
        val cursorPosition = Selection.getSelectionStart(text)
        val spans = text.getSpans(0, text.length, ListSpan::class.java)

        if (spans.isEmpty()) return

        for (span in spans) {
            val spanStart = text.getSpanStart(span)

            // Если курсор точно в начале спана — добавляем \n
            if (cursorPosition == spanStart) {
                insertNewline(spanStart, lastAddedIndex, text)
            }
        }
    }

    private fun insertNewline(spanStart: Int, lastAddedIndex: Int, text: Editable) {
        isInserting = true
        // A selection start of 0, or -1 when there is no selection, skips the insert and clears
        // the flag again.
        if (Selection.getSelectionStart(text) <= 0) {
            isInserting = false
            return
        }
        text.insert(spanStart, "\n")
        moveCursorAfter(lastAddedIndex, text)
    }

    private fun moveCursorAfter(lastAddedIndex: Int, text: Editable) {
        Selection.setSelection(text, lastAddedIndex + 1)
        isInserting = false
    }

    override fun afterTextChanged(s: Editable?) {
        // Typing one character at index 5 gives 5 + 1 - 1 = 5, so the cursor is later set to 6; a
        // pure deletion gives changeStart - 1.
        val cursorPosition = changeStart + insertedCount - 1

        removeEmptySpans(s)

        if (isInserting) return

        // Проверяем спаны и вставляем \n, если курсор в начале спана
        insertNewlineAtSpans(cursorPosition, s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText = s.toString()
        changeStart = start
        changeEnd = start + count
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        insertedCount = count
    }
}
