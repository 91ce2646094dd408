/*
 * Builds the CursorAnchorInfo that an input method receives for a text field. It includes the
 * selection and, when asked, the caret marker, the bounds of each composing character, the editor
 * bounds and the visible line bounds. The public builder resets the builder and then calls private
 * helpers. Each helper maps original text offsets into layout offsets through the OffsetMapping,
 * reads geometry from the TextLayoutResult and flags visibility against the inner text field
 * bounds. Editor bounds and line bounds are only added on API levels that support them.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection

@java.lang.Deprecated
fun CursorAnchorInfo.Builder.buildCursorAnchorInfo(
    textFieldValue: TextFieldValue,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    matrix: Matrix?,
    innerTextFieldBounds: Rect,
    decorationBoxBounds: Rect,
    includeInsertionMarker: Boolean,
    includeCharacterBounds: Boolean,
    includeEditorBounds: Boolean,
    includeLineBounds: Boolean
): CursorAnchorInfo {
    // Clears anything left from an earlier build, since the same builder can be reused.
    reset()
    setMatrix(matrix)

    // min and max give an ascending range even when the selection is reversed, for example 7..3
    // becomes 3..7.
    val selectionStart = textFieldValue.selection.min
    val selectionEnd = textFieldValue.selection.max
    setSelectionRange(selectionStart, selectionEnd)

    if (includeInsertionMarker) {
        addInsertionMarker(
            selectionStart,
            offsetMapping,
            textLayoutResult,
            innerTextFieldBounds
        )
    }

    if (includeCharacterBounds) {
        // With no composition both ends are -1. The check below skips that case and also an empty
        // composition where start equals end.
        val compositionStart = textFieldValue.composition
            ?.let { it.min } ?: -1
        val compositionEnd = textFieldValue.composition
            ?.let { it.max } ?: -1
        if (compositionStart >= 0 && compositionStart < compositionEnd) {
            setComposingText(
                compositionStart, textFieldValue.text
                    .subSequence(compositionStart, compositionEnd)
            )
            appendCharacterBounds(
                compositionStart,
                compositionEnd,
                offsetMapping,
                textLayoutResult,
                innerTextFieldBounds
            )
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (includeEditorBounds) {
            setEditorBounds(decorationBoxBounds)
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        if (includeLineBounds) {
            addVisibleLineBounds(textLayoutResult, innerTextFieldBounds)
        }
    }

    return build()
}

/**
 * Every edge is inclusive, so a point lying exactly on the border counts as inside.
 */
private fun Rect.containsPoint(
    x: Float,
    y: Float
) =
    x in left.rangeTo(right) &&
            y in top.rangeTo(bottom)

private fun CursorAnchorInfo.Builder.addInsertionMarker(
    selectionStart: Int,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: Rect
): CursorAnchorInfo.Builder {
    // No insertion marker without a valid selection start.
    if (selectionStart < 0) return this

    // The caret is located in transformed text, because the layout is built from the transformed
    // string rather than the original.
    val offset = offsetMapping.originalToTransformed(selectionStart)

    val caretRect = textLayoutResult.getCursorRect(offset)
    // Keep the marker inside the horizontal bounds of the text layout.
    val x = caretRect.left.coerceIn(0f, textLayoutResult.size.width.toFloat())

    // Top and bottom stay unclamped, so a caret scrolled partly out of view is reported as partly
    // invisible.
    val top = caretRect.top
    val bottom = caretRect.bottom

    // Check if the marker is visible within the visible area of the text field.
    val isTopVisible = innerTextFieldBounds.containsPoint(x, top)
    val isBottomVisible = innerTextFieldBounds.containsPoint(x, bottom)
    val isRtl = textLayoutResult.getBidiRunDirection(offset) == ResolvedTextDirection.Rtl
    // A caret with only one end inside the field gets both FLAG_HAS_VISIBLE_REGION and
    // FLAG_HAS_INVISIBLE_REGION. With neither end inside it gets only the invisible flag.
    val flags = 0 or
            (if (isRtl) CursorAnchorInfo.FLAG_IS_RTL else 0) or
            (if (isTopVisible || isBottomVisible) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0) or
            (if (isTopVisible && isBottomVisible) {
                0
            } else {
                CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            })
    // The caret bottom is passed both as the baseline and as the line bottom.
    setInsertionMarkerLocation(
        x, top, bottom, bottom, flags
    )
    return this
}

private fun CursorAnchorInfo.Builder.appendCharacterBounds(
    startOffset: Int,
    endOffset: Int,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: Rect
): CursorAnchorInfo.Builder {
    // compute all of the character bounds.
    val startTransformedOffset = offsetMapping.originalToTransformed(startOffset)
    val endTransformedOffset = offsetMapping.originalToTransformed(endOffset)
    // Four floats per transformed character, in the order left, top, right, bottom. For example,
    // transformed offsets 3..6 need 12 floats.
    val charBoundingBoxes =
        FloatArray((endTransformedOffset - startTransformedOffset) * 4)
    textLayoutResult.multiParagraph.fillBoundingBoxes(
        TextRange(startTransformedOffset, endTransformedOffset),
        charBoundingBoxes, 0
    )

    // The loop runs over original offsets and maps each one to a layout position. Original
    // characters that map to the same transformed offset report the same box.
    for (index in startOffset until endOffset) {
        val transformedOffset = offsetMapping.originalToTransformed(index)

        var characterBoxFlags = 0

        val left = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 0]
        val top = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 1]
        val right = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 2]
        val bottom = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 3]
        val charRect = Rect(left, top, right, bottom)

        // A box that overlaps the field counts as visible. If either corner falls outside, it is
        // also flagged invisible, so a clipped character carries both flags.
        if (innerTextFieldBounds.overlaps(charRect)) {
            characterBoxFlags = characterBoxFlags or
                    CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
        }

        if (!innerTextFieldBounds.containsPoint(charRect.left, charRect.top) ||
            !innerTextFieldBounds.containsPoint(charRect.right, charRect.bottom)
        ) {
            characterBoxFlags = characterBoxFlags or
                    CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        }

        if (textLayoutResult.getBidiRunDirection(transformedOffset) ==
            ResolvedTextDirection.Rtl
        ) {
            characterBoxFlags =
                characterBoxFlags or CursorAnchorInfo.FLAG_IS_RTL
        }

        addCharacterBounds(
            index, charRect.left, charRect.top, charRect.right, charRect.bottom,
            characterBoxFlags
        )
    }
    return this
}

/** The editor's bounds (API 33): the decoration box, for both the editor and handwriting. */
private fun CursorAnchorInfo.Builder.setEditorBounds(decorationBoxBounds: Rect): CursorAnchorInfo.Builder {
    val bounds = RectF(decorationBoxBounds.left, decorationBoxBounds.top, decorationBoxBounds.right, decorationBoxBounds.bottom)
    return setEditorBoundsInfo(EditorBoundsInfo.Builder().setEditorBounds(bounds).setHandwritingBounds(bounds).build())
}

/** The bounds of each text line the field shows (API 34), from the line at its top to the one at its bottom. */
private fun CursorAnchorInfo.Builder.addVisibleLineBounds(
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: Rect
): CursorAnchorInfo.Builder {
    // An empty field adds no line bounds. Otherwise the loop is inclusive, covering every line
    // from the one at the top edge through the one at the bottom edge.
    if (!innerTextFieldBounds.isEmpty) {
        val firstLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.top)
        val lastLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.bottom)
        for (line in firstLine..lastLine) {
            addVisibleLineBounds(
                textLayoutResult.getLineLeft(line),
                textLayoutResult.getLineTop(line),
                textLayoutResult.getLineRight(line),
                textLayoutResult.getLineBottom(line)
            )
        }
    }
    return this
}
