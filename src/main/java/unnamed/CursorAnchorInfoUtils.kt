package unnamed

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.k
import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * Fills only the parts whose include flag is set. Editor bounds additionally need API 33, and line
 * bounds need API 34.
 */
@java.lang.Deprecated
fun CursorAnchorInfo.Builder.buildCursorAnchorInfo(
    textFieldValue: TextFieldValue,
    offsetMapping: Uh3,
    textLayoutResult: KU4,
    matrix: Matrix?,
    innerTextFieldBounds: U14,
    decorationBoxBounds: U14,
    includeInsertionMarker: Boolean,
    includeCharacterBounds: Boolean,
    includeEditorBounds: Boolean,
    includeLineBounds: Boolean
): CursorAnchorInfo {
    // The builder comes from the caller, so reset clears anything left from an earlier build.
    reset()
    setMatrix(matrix)

    val selectionStart = k.l(textFieldValue.g())
    val selectionEnd = k.k(textFieldValue.g())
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
        val compositionStart = textFieldValue.f()
            ?.let { k.l(it.r()) } ?: -1
        val compositionEnd = textFieldValue.f()
            ?.let { k.k(it.r()) } ?: -1
        // Character data is sent only for a non-empty composition. A missing composition gives -1
        // and fails this check.
        if (compositionStart >= 0 && compositionStart < compositionEnd) {
            setComposingText(
                compositionStart, textFieldValue.h()
                    .subSequence(compositionStart, compositionEnd)
            )
            // Offsets passed here refer to the untransformed text; appendCharacterBounds maps them
            // itself.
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
            dq0.a(this, decorationBoxBounds)
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        if (includeLineBounds) {
            gq0.a(this, textLayoutResult, innerTextFieldBounds)
        }
    }

    return build()
}

/**
 * Inclusive on all four edges, so a point on the border counts as inside.
 */
private fun U14.containsPoint(
    x: Float,
    y: Float
) =
    x in i().rangeTo(j()) &&
            y in l().rangeTo(e())

private fun CursorAnchorInfo.Builder.addInsertionMarker(
    selectionStart: Int,
    offsetMapping: Uh3,
    textLayoutResult: KU4,
    innerTextFieldBounds: U14
): CursorAnchorInfo.Builder {
    // No insertion marker without a valid selection start.
    if (selectionStart < 0) return this

    // Layout queries work on transformed text, so the selection offset is mapped first.
    val offset = offsetMapping.b(selectionStart)

    val caretRect = textLayoutResult.e(offset)
    // Keep the marker inside the horizontal bounds of the text layout.
    val x = gZ3.m(caretRect.i(), 0f, lb2.g(textLayoutResult.B()).toFloat())

    val top = caretRect.l()
    val bottom = caretRect.e()

    // Check if the marker is visible within the visible area of the text field.
    val isTopVisible = innerTextFieldBounds.containsPoint(x, top)
    val isBottomVisible = innerTextFieldBounds.containsPoint(x, bottom)
    val isRtl = textLayoutResult.c(offset) == ResolvedTextDirection.Rtl
    // Visible when either caret end is inside the field, invisible unless both are. A partly
    // clipped caret therefore carries both flags.
    val flags = 0 or
            (if (isRtl) CursorAnchorInfo.FLAG_IS_RTL else 0) or
            (if (isTopVisible || isBottomVisible) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0) or
            (if (isTopVisible && isBottomVisible) {
                0
            } else {
                CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            })
    // The caret bottom is passed both as baseline and as line bottom.
    setInsertionMarkerLocation(
        x, top, bottom, bottom, flags
    )
    return this
}

private fun CursorAnchorInfo.Builder.appendCharacterBounds(
    startOffset: Int,
    endOffset: Int,
    offsetMapping: Uh3,
    textLayoutResult: KU4,
    innerTextFieldBounds: U14
): CursorAnchorInfo.Builder {
    // compute all of the character bounds.
    val startTransformedOffset = offsetMapping.b(startOffset)
    val endTransformedOffset = offsetMapping.b(endOffset)
    // Four floats per transformed character, in the order left, top, right, bottom. For example,
    // transformed range 3..7 gives 16 floats.
    val charBoundingBoxes =
        FloatArray((endTransformedOffset - startTransformedOffset) * 4)
    textLayoutResult.w().a(
        iV4.b(startTransformedOffset, endTransformedOffset),
        charBoundingBoxes, 0
    )

    // Iterates original offsets. Each mapped offset must lie in [startTransformedOffset,
    // endTransformedOffset) to index into the array.
    for (index in startOffset until endOffset) {
        val transformedOffset = offsetMapping.b(index)

        var characterBoxFlags = 0

        val left = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 0]
        val top = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 1]
        val right = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 2]
        val bottom = charBoundingBoxes[(transformedOffset - startTransformedOffset) * 4 + 3]
        val charRect = U14(left, top, right, bottom)

        if (innerTextFieldBounds.r(charRect)) {
            characterBoxFlags = characterBoxFlags or
                    CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
        }

        // Invisible when the top-left or bottom-right corner falls outside the field, so a partly
        // clipped box can also be flagged visible.
        if (!innerTextFieldBounds.containsPoint(charRect.i(), charRect.l()) ||
            !innerTextFieldBounds.containsPoint(charRect.j(), charRect.e())
        ) {
            characterBoxFlags = characterBoxFlags or
                    CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        }

        if (textLayoutResult.c(transformedOffset) ==
            ResolvedTextDirection.Rtl
        ) {
            characterBoxFlags =
                characterBoxFlags or CursorAnchorInfo.FLAG_IS_RTL
        }

        // Bounds are reported under the original index, not the transformed one.
        addCharacterBounds(
            index, charRect.i(), charRect.l(), charRect.j(), charRect.e(),
            characterBoxFlags
        )
    }
    return this
}
