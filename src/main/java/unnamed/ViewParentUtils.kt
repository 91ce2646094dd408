package unnamed

import android.view.View
import android.view.ViewParent

/**
 * Returns the view's parent, or the parent kept in the view's tag when the view has none.
 */
fun View.findViewParent(): ViewParent? {
    // With no attached parent, falls back to the tagged parent; a tag that is not a ViewParent
    // yields null.
    return parent ?: getTag(ViewTreeIds.parentTag) as? ViewParent
}
