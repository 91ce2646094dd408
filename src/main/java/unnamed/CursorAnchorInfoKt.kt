/*
 * Fills an Android CursorAnchorInfo.Builder from a Compose text field so an input method can
 * locate the caret, the composing characters, the editor and the lines. buildCursorAnchorInfo
 * resets the builder and sets the matrix and selection. It then adds only the parts its flags
 * request: the insertion marker at the selection start, per-character bounds for the composing
 * range, editor bounds on API 33+ and line bounds on API 34+. Offsets from the TextFieldValue are
 * original offsets; each goes through OffsetMapping.originalToTransformed before the layout is
 * queried, while the builder receives the original offsets. Visibility flags come from comparing
 * each box with innerTextFieldBounds.
 */
package unnamed

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
import android.view.inputmethod.CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
import android.view.inputmethod.CursorAnchorInfo.FLAG_IS_RTL
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * Add character bounds info for the offsets in [start, end) of the input text.
 */
private fun CursorAnchorInfo.Builder.appendCharacterBounds(
    start: Int,
    end: Int,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: FloatRect
): CursorAnchorInfo.Builder {
    // Both ends are mapped into layout space, because the layout is built from the transformed
    // text and may be longer or shorter than the original range.
    val startTransformedIndex = offsetMapping.originalToTransformed(start)
    val endTransformedIndex = offsetMapping.originalToTransformed(end)

    // calculate the character bounds all together.
    val characterBoundsArray =
        FloatArray((endTransformedIndex - startTransformedIndex) * 4)
    // One call writes four floats per transformed character into the array, starting at index 0.
    // For example, a transformed range 10..12 fills 8 floats.
    textLayoutResult.multiParagraph.fillBoundingBoxes(
        TextRange(startTransformedIndex, endTransformedIndex),
        characterBoundsArray,
        0
    )

    for (originalOffset in start until end) {
        val transformedOffset = offsetMapping.originalToTransformed(originalOffset)
        // The box for this character sits at its transformed distance from the range start, times
        // four. For example, start 10 and offset 12 give index 8, so the box is read from elements
        // 8 to 11.
        val bufferIndex =
            (transformedOffset - startTransformedIndex) * 4
        var flags = 0
        val rect = FloatRect(
            characterBoundsArray[bufferIndex],
            characterBoundsArray[bufferIndex + 1],
            characterBoundsArray[bufferIndex + 2],
            characterBoundsArray[bufferIndex + 3]
        )

        if (innerTextFieldBounds.overlaps(rect)) {
            // At least one corner or edge of the character is within the editor bounds.
            flags = flags or FLAG_HAS_VISIBLE_REGION
        }
        if (!innerTextFieldBounds.containsPoint(rect.left, rect.top) ||
            !innerTextFieldBounds.containsPoint(rect.right, rect.bottom)) {
            // At least one corner of the character bounding box is outside the editor
            // bounds, hence the character is clipped.
            flags = flags or FLAG_HAS_INVISIBLE_REGION
        }
        if (textLayoutResult.getBidiRunDirection(transformedOffset) == ResolvedTextDirection.Rtl) {
            // The character is RTL.
            flags = flags or FLAG_IS_RTL
        }
        // Bounds are registered under the original offset, which is the offset the input method
        // knows, even though they were measured at the transformed one.
        addCharacterBounds(
            originalOffset,
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
            flags
        )
    }
    // Returns the same builder so calls can be chained.
    return this
}

/**
 * Produces a fresh CursorAnchorInfo from the current field state. The include flags decide which
 * optional sections are added.
 */
fun CursorAnchorInfo.Builder.buildCursorAnchorInfo(
    textFieldValue: TextFieldValue,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    matrix: Matrix,
    innerTextFieldBounds: FloatRect,
    decorationBoxBounds: FloatRect,
    includeInsertionMarker: Boolean,
    includeCharacterBounds: Boolean,
    includeEditorBounds: Boolean,
    includeLineBounds: Boolean
): CursorAnchorInfo {
    // Clears what a previous call added, so one builder can be reused for every update without
    // stale bounds or composing text.
    reset()
    setMatrix(matrix)
    // min and max order the selection, so a backward selection (anchor after cursor) still gives
    // start <= end.
    val selectionStart = textFieldValue.selection.min
    setSelectionRange(selectionStart, textFieldValue.selection.max)

    if (includeInsertionMarker) {
        addInsertionMarker(
            selectionStart,
            offsetMapping,
            textLayoutResult,
            innerTextFieldBounds
        )
    }

    if (includeCharacterBounds) {
        // A missing composition becomes -1 on both ends, which the next check rejects, so no
        // composing text is set.
        val compositionStart = textFieldValue.composition?.start ?: -1
        val compositionEnd = textFieldValue.composition?.end ?: -1
        // An empty composition (start == end) is skipped as well, so appendCharacterBounds never
        // gets an empty range.
        if (compositionStart >= 0 && compositionStart < compositionEnd) {
            setComposingText(
                compositionStart,
                textFieldValue.text.subSequence(compositionStart, compositionEnd)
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

    // The SDK check keeps the API 33 editor-bounds call from running on older platforms.
    if (Build.VERSION.SDK_INT >= 33 && includeEditorBounds) {
        CursorAnchorInfoHelper.applyDecorationBoxBounds(this, decorationBoxBounds)
    }

    // Line bounds are added only on API 34 or newer, and only when requested.
    if (Build.VERSION.SDK_INT >= 34 && includeLineBounds) {
        CursorAnchorHelper.addLineBounds(this, textLayoutResult, innerTextFieldBounds)
    }

    return build()
}

/**
 * All four edges are inclusive, so a point lying exactly on the border counts as inside.
 */
fun FloatRect.containsPoint(x: Float, y: Float): Boolean {
    return x in left..right && y in top..bottom
}

private fun CursorAnchorInfo.Builder.addInsertionMarker(
    location: Int,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: FloatRect
): CursorAnchorInfo.Builder {
    // A negative selection start leaves the builder unchanged, so no insertion marker is set.
    if (location < 0) return this

    val insertionIndex = offsetMapping.originalToTransformed(location)
    val cursorRect = textLayoutResult.getCursorRect(insertionIndex)
    // The caret's left edge is passed through MathUtils.clamp with 0 and the layout width as
    // bounds, so the marker is reported within the laid-out text width.
    val insertionMarkerX =
        MathUtils.clamp(
            cursorRect.left,
            0f,
            textLayoutResult.size.width.toFloat()
        )
    val topContained =
        innerTextFieldBounds.containsPoint(insertionMarkerX, cursorRect.top)
    val bottomContained =
        innerTextFieldBounds.containsPoint(insertionMarkerX, cursorRect.bottom)
    val rtl = textLayoutResult.getBidiRunDirection(insertionIndex) ==
        ResolvedTextDirection.Rtl
    // The caret counts as visible if either its top or its bottom point is inside the inner field
    // bounds.
    var flags = if (topContained || bottomContained) FLAG_HAS_VISIBLE_REGION else 0
    if (!topContained || !bottomContained) {
        // At least one corner of the caret bounding box is outside the editor bounds, hence
        // the caret is clipped.
        flags = flags or FLAG_HAS_INVISIBLE_REGION
    }
    if (rtl) {
        flags = flags or FLAG_IS_RTL
    }
    // The arguments are horizontal position, line top, baseline, line bottom and flags; the cursor
    // bottom is passed as both baseline and bottom.
    setInsertionMarkerLocation(
        insertionMarkerX,
        cursorRect.top,
        cursorRect.bottom,
        cursorRect.bottom,
        flags
    )
    return this
}
