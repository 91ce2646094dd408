/*
 * Applies window insets to a View as margins or padding, and rewrites a WindowInsetsCompat builder
 * for inset types already applied. AppliedInsetsTypes gives an inset type mask for each side. A
 * zero mask keeps the view's current value; otherwise the result is the initial spacing plus that
 * side of the resolved insets. resolveInsets, shared by all three paths, picks visibility-aware or
 * visibility-ignoring insets.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

internal fun View.applyMargins(
    insets: WindowInsetsCompat,
    typesToApply: AppliedInsetsTypes,
    initialMargins: InitialSpacing,
    ignoreVisibility: Boolean,
) {
    setMargins(insets, typesToApply, initialMargins, ignoreVisibility)
}

internal fun View.applyPadding(
    insets: WindowInsetsCompat,
    typesToApply: AppliedInsetsTypes,
    initialPaddings: InitialSpacing,
    ignoreVisibility: Boolean,
) {
    setPaddings(insets, typesToApply, initialPaddings, ignoreVisibility)
}

internal fun WindowInsetsCompat.Builder.applyToBuilder(
    type: Int,
    insets: WindowInsetsCompat,
    typesToApply: AppliedInsetsTypes,
    ignoreVisibility: Boolean,
): WindowInsetsCompat.Builder {
    return applyConsumedInsets(type, insets, typesToApply, ignoreVisibility)
}

private fun View.setMargins(
    insets: WindowInsetsCompat,
    typesToApply: AppliedInsetsTypes,
    initialMargins: InitialSpacing,
    ignoreVisibility: Boolean,
) {
    // With no types to apply, nothing is touched, so a view with no margin handling never reaches
    // the MarginLayoutParams check.
    if (typesToApply.isEmpty()) {
        return
    }

    val view = this
    val lp = view.layoutParams
    // Throws IllegalArgumentException when margins are requested on a view whose layout params
    // carry no margin fields.
    require(lp is ViewGroup.MarginLayoutParams) {
        "Margin window insets handling requested but View's LayoutParams do not extend " +
            "MarginLayoutParams"
    }

    val lpLeft = lp.leftMargin
    val lpTop = lp.topMargin
    val lpRight = lp.rightMargin
    val lpBottom = lp.bottomMargin

    // Example: initial left 16, a non-zero left mask and a resolved left inset of 24 give
    // leftMargin 40; a zero mask keeps the existing leftMargin.
    val newLeftMargin =
        if (typesToApply.left() == 0) {
            lpLeft
        } else {
            initialMargins.left() +
                resolveInsets(
                    insets,
                    typesToApply.left(),
                    ignoreVisibility,
                ).left
        }
    val newTopMargin =
        if (typesToApply.top() == 0) {
            lpTop
        } else {
            initialMargins.top() +
                resolveInsets(
                    insets,
                    typesToApply.top(),
                    ignoreVisibility,
                ).top
        }
    val newEndMargin =
        if (typesToApply.right() == 0) {
            lpRight
        } else {
            initialMargins.right() +
                resolveInsets(
                    insets,
                    typesToApply.right(),
                    ignoreVisibility,
                ).right
        }
    val newBottomMargin =
        if (typesToApply.bottom() == 0) {
            lpBottom
        } else {
            initialMargins.bottom() +
                resolveInsets(
                    insets,
                    typesToApply.bottom(),
                    ignoreVisibility,
                ).bottom
        }

    // The same params object is handed to setMarginsIfChanged; only a true result leads to the
    // reassignment below.
    if (MarginLayoutUtils.setMarginsIfChanged(
            lp,
            newLeftMargin,
            newTopMargin,
            newEndMargin,
            newBottomMargin,
        )
    ) {
        // Reassigning the instance makes the View request a layout, so the changed margins take
        // effect.
        view.layoutParams = lp
    }
}

private fun View.setPaddings(
    insets: WindowInsetsCompat,
    typesToApply: AppliedInsetsTypes,
    initialPaddings: InitialSpacing,
    ignoreVisibility: Boolean,
) {
    // Same early exit as for margins; padding needs no layout-params check.
    if (typesToApply.isEmpty()) {
        return
    }

    val view = this
    // Masked sides restart from initialPaddings on every call rather than from current padding, so
    // repeated inset dispatches do not stack; unmasked sides keep the view's current padding.
    val newPaddingLeft =
        if (typesToApply.left() == 0) {
            view.paddingLeft
        } else {
            initialPaddings.left() +
                resolveInsets(
                    insets,
                    typesToApply.left(),
                    ignoreVisibility,
                ).left
        }
    val newPaddingTop =
        if (typesToApply.top() == 0) {
            view.paddingTop
        } else {
            initialPaddings.top() +
                resolveInsets(
                    insets,
                    typesToApply.top(),
                    ignoreVisibility,
                ).top
        }
    val newPaddingEnd =
        if (typesToApply.right() == 0) {
            view.paddingRight
        } else {
            initialPaddings.right() +
                resolveInsets(
                    insets,
                    typesToApply.right(),
                    ignoreVisibility,
                ).right
        }
    val newPaddingBottom =
        if (typesToApply.bottom() == 0) {
            view.paddingBottom
        } else {
            initialPaddings.bottom() +
                resolveInsets(
                    insets,
                    typesToApply.bottom(),
                    ignoreVisibility,
                ).bottom
        }

    view.setPadding(newPaddingLeft, newPaddingTop, newPaddingEnd, newPaddingBottom)
}

private fun WindowInsetsCompat.Builder.applyConsumedInsets(
    type: Int,
    windowInsets: WindowInsetsCompat,
    applied: AppliedInsetsTypes,
    ignoreVisibility: Boolean,
): WindowInsetsCompat.Builder {
    // Only types that are fully applied get consumed
    if ((applied.all() and type) == type) {
        val i = resolveInsets(windowInsets, type, ignoreVisibility)
        // An all-zero inset needs no rewrite, so the builder entry for this type is left as it
        // was.
        if (i != Insets.NONE) {
            // Example: if only the top mask contains the type and resolved insets are (10, 48, 0,
            // 0), the builder gets (10, 0, 0, 0).
            setInsets(
                type,
                Insets.of(
                    if ((applied.left() and type) != 0) 0 else i.left,
                    if ((applied.top() and type) != 0) 0 else i.top,
                    if ((applied.right() and type) != 0) 0 else i.right,
                    if ((applied.bottom() and type) != 0) 0 else i.bottom,
                ),
            )
        }
    }
    // Returns the same builder so calls can chain.
    return this
}

/**
 * getInsetsIgnoringVisibility reports insets even while those bars are hidden, while getInsets
 * reports only visible ones. Per WindowInsetsCompat, the IME type with ignoreVisibility true
 * throws.
 */
private fun resolveInsets(
    insets: WindowInsetsCompat,
    typeMask: Int,
    ignoreVisibility: Boolean,
): Insets =
    if (ignoreVisibility) {
        insets.getInsetsIgnoringVisibility(typeMask)
    } else {
        insets.getInsets(typeMask)
    }
